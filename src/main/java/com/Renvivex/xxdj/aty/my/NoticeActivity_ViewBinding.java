/*
 * Looks up the notice RecyclerView and SmartRefreshLayout in the source view and stores them in
 * NoticeActivity's fields; unbind nulls both fields and the binding's own target.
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

public class NoticeActivity_ViewBinding implements Unbinder {
  public NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong type stops binding before the activity
    // can use either field.
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", RecyclerView.class);
    target.notice_refresh = Utils.findRequiredViewAsType(source, R.id.notice_refresh, "field 'notice_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeView = null;
    target.notice_refresh = null;
  }
}
