/*
 * Finds the record list and its refresh layout in WalletDepositRecordActivity's inflated view and
 * stores them on the activity, with no click wiring. unbind clears both fields and throws if it is
 * called a second time.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletDepositRecordActivity_ViewBinding implements Unbinder {
    public WalletDepositRecordActivity target;

    @UiThread
    public WalletDepositRecordActivity_ViewBinding(WalletDepositRecordActivity target, View source) {
        this.target = target;

        // Both ids are required, so a layout missing either one fails here rather than at first
        // use in initView.
        target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecyclerView.class);
        target.recordRefresh = Utils.findRequiredViewAsType(source, R.id.record_refresh, "field 'recordRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletDepositRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordView = null;
        target.recordRefresh = null;

    }
}
