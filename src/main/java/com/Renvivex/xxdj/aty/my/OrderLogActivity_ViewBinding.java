/*
 * Binds the order log RecyclerView and its SmartRefreshLayout into OrderLogActivity's fields;
 * unbind releases them along with the target reference.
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

public class OrderLogActivity_ViewBinding implements Unbinder {
  public OrderLogActivity target;

  @UiThread
  public OrderLogActivity_ViewBinding(OrderLogActivity target, View source) {
    this.target = target;

    // Both lookups are required, so binding fails at once if either id is absent or has the wrong
    // view type.
    target.order_log_view = Utils.findRequiredViewAsType(source, R.id.order_log_view, "field 'order_log_view'", RecyclerView.class);
    target.order_log_refresh = Utils.findRequiredViewAsType(source, R.id.order_log_refresh, "field 'order_log_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogActivity target = this.target;
    // target doubles as the cleared flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_log_view = null;
    target.order_log_refresh = null;
  }
}
