/*
 * Binds the two views of an order-list fragment. The constructor looks up a RecyclerView and a
 * SmartRefreshLayout by id in the source view and writes them into the target's fields. unbind
 * clears those fields again.
 */
package com.Renvivex.xxdj.fgt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderNoPayFragment_ViewBinding implements Unbinder {
    public OrderNoPayFragment target;

    @UiThread
    public OrderNoPayFragment_ViewBinding(OrderNoPayFragment target, View source) {
        this.target = target;

        target.orderView = Utils.findRequiredViewAsType(source, R.id.order_view, "field 'orderView'", RecyclerView.class);
        target.orderRefresh = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'orderRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderNoPayFragment target = this.target;
        // unbind may run only once per binding: the first call nulls this.target, so a second call
        // throws instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderView = null;
        target.orderRefresh = null;
    }
}
