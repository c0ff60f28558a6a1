/*
 * Binds PayInfoFragment's details list. The constructor finds the RecyclerView by id in the source
 * view and stores it in the fragment's field. unbind clears that field and may be called only
 * once, because a repeated call throws.
 */
package com.Renvivex.xxdj.fgt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class PayInfoFragment_ViewBinding implements Unbinder {
    public PayInfoFragment target;

    @UiThread
    public PayInfoFragment_ViewBinding(PayInfoFragment target, View source) {
        this.target = target;

        target.pay_info_recycle = Utils.findRequiredViewAsType(source, R.id.pay_info_recycle, "field 'pay_info_recycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pay_info_recycle = null;
    }
}
