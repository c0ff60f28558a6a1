/*
 * Binds HotActivity's list and refresh-layout fields to the views in its layout by id. unbind
 * clears them and the stored target, and calling unbind twice throws IllegalStateException.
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

public class HotActivity_ViewBinding implements Unbinder {
  public HotActivity target;

  @UiThread
  public HotActivity_ViewBinding(HotActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or its view has
    // another type.
    target.hotView = Utils.findRequiredViewAsType(source, R.id.hot_view, "field 'hotView'", RecyclerView.class);
    target.hotRefresh = Utils.findRequiredViewAsType(source, R.id.hot_refresh, "field 'hotRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActivity target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotView = null;
    target.hotRefresh = null;
  }
}
