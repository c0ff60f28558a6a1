/*
 * Binds OrderPayFragment's order list and refresh layout. The constructor finds both views by
 * their ids in the source view and assigns them to the fragment's fields, and unbind sets both
 * fields back to null.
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

public class OrderPayFragment_ViewBinding implements Unbinder {
    public OrderPayFragment target;

    @UiThread
    public OrderPayFragment_ViewBinding(OrderPayFragment target, View source) {
        this.target = target;

        target.orderView = Utils.findRequiredViewAsType(source, R.id.order_chose_view, "field 'orderView'", RecyclerView.class);
        target.orderRefresh = Utils.findRequiredViewAsType(source, R.id.order_chose_refresh, "field 'orderRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPayFragment target = this.target;
        // unbind may run only once: this.target is cleared first, so a repeated call throws
        // instead of touching the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderView = null;
        target.orderRefresh = null;
    }
}
