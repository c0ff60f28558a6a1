/*
 * Binds MessageActivity's message list and refresh-layout fields to the views in its layout by id.
 * unbind nulls both fields and the stored target, and a second call throws IllegalStateException.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the id is missing or its view has another
    // type.
    target.message_view = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'message_view'", RecyclerView.class);
    target.messageRefresh = Utils.findRequiredViewAsType(source, R.id.message_refresh, "field 'messageRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_view = null;
    target.messageRefresh = null;
  }
}
