/*
 * Butter Knife view binding for CancleRunOrderActivity. The constructor assigns the reason list
 * and routes clicks on both buttons to onViewClicked through debouncing listeners. It keeps the
 * two button views so unbind can detach their listeners, and it clears the target first so a
 * second unbind throws instead of running twice.
 */
package com.Renvivex.xxdj.aty.run;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class CancleRunOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already released.
     */
    public CancleRunOrderActivity target;

    public View noCancleBtnView;
    public View cancleBtnView;

    @UiThread
    public CancleRunOrderActivity_ViewBinding(final CancleRunOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name if the id is missing or has
        // another type.
        target.reasonList = Utils.findRequiredViewAsType(source, R.id.reason_list, "field 'reasonList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.no_cancle_btn, "method 'onViewClicked'");
        noCancleBtnView = view;
        // Both buttons share one handler; onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancle_btn, "method 'onViewClicked'");
        cancleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancleRunOrderActivity target = this.target;
        // A second unbind finds target null and throws rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reasonList = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // click classes.
        noCancleBtnView.setOnClickListener(null);
        noCancleBtnView = null;
        cancleBtnView.setOnClickListener(null);
        cancleBtnView = null;
    }
}
