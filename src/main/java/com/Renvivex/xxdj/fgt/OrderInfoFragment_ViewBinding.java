/*
 * Binds the order details list into OrderInfoFragment. The constructor finds the RecyclerView with
 * id order_info_recycle in the given view, checks its type and assigns it to the fragment's field.
 * unbind clears that field again.
 */
package com.Renvivex.xxdj.fgt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class OrderInfoFragment_ViewBinding implements Unbinder {
  public OrderInfoFragment target;

  @UiThread
  public OrderInfoFragment_ViewBinding(OrderInfoFragment target, View source) {
    this.target = target;

    target.order_info_recycle = Utils.findRequiredViewAsType(source, R.id.order_info_recycle, "field 'order_info_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_info_recycle = null;
  }
}
