/*
 * Butter Knife view binding for ReceiveGoodsCodeActivity. The constructor finds each annotated
 * view, assigns it to the activity field, and wires the four clickable ones to onViewClicked
 * through debouncing listeners. It keeps those four views in its own fields so unbind can remove
 * the listeners. unbind clears the activity fields and listeners once; a second call throws.
 */
package com.Renvivex.xxdj.aty.run;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class ReceiveGoodsCodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind checks it to refuse a second run.
     */
    public ReceiveGoodsCodeActivity target;

    /**
     * Held only so unbind can remove the click listener from the view that triggers finish.
     */
    public View finishOrderBackView;
    public View orderFinishView;
    public View noReceiveCodeView;
    public View receiveCodeExplainView;

    @UiThread
    public ReceiveGoodsCodeActivity_ViewBinding(final ReceiveGoodsCodeActivity target, View source) {
        this.target = target;

        View view;
        // For views that are both a field and a click target, the view is found once, then
        // castView checks its type and assigns it.
        view = Utils.findRequiredView(source, R.id.finish_order_back, "field 'finishOrderBack' and method 'onViewClicked'");
        target.finishOrderBack = Utils.castView(view, R.id.finish_order_back, "field 'finishOrderBack'", ImageView.class);
        finishOrderBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two are fields only, with no click handling, so they are looked up and
        // type-checked in one call.
        target.topTitleLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'topTitleLayout'", RelativeLayout.class);
        // A layout whose verify_code_view is not a VerifyCodeView fails here instead of when the
        // code is read.
        target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
        // Finish button: bound as a field and routed to onViewClicked, which checks the
        // four-character code.
        view = Utils.findRequiredView(source, R.id.order_finish, "field 'orderFinish' and method 'onViewClicked'");
        target.orderFinish = Utils.castView(view, R.id.order_finish, "field 'orderFinish'", TextView.class);
        orderFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The no-code row opens the resend-or-call dialog through the same shared click handler.
        view = Utils.findRequiredView(source, R.id.no_receive_code, "field 'noReceiveCode' and method 'onViewClicked'");
        target.noReceiveCode = Utils.castView(view, R.id.no_receive_code, "field 'noReceiveCode'", LinearLayout.class);
        noReceiveCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The explanation row is the last of the four clickable views wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.receive_code_explain, "field 'receiveCodeExplain' and method 'onViewClicked'");
        target.receiveCodeExplain = Utils.castView(view, R.id.receive_code_explain, "field 'receiveCodeExplain'", LinearLayout.class);
        receiveCodeExplainView = view;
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
        ReceiveGoodsCodeActivity target = this.target;
        // The target is taken and cleared before anything else, so a repeat unbind throws at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set on the activity is nulled, so the activity no longer
        // holds released views.
        target.finishOrderBack = null;
        target.topTitleLayout = null;
        target.verifyCodeView = null;
        target.orderFinish = null;
        target.noReceiveCode = null;
        target.receiveCodeExplain = null;

        // Removing the listeners drops the anonymous classes that capture the activity.
        finishOrderBackView.setOnClickListener(null);
        finishOrderBackView = null;
        orderFinishView.setOnClickListener(null);
        orderFinishView = null;
        noReceiveCodeView.setOnClickListener(null);
        noReceiveCodeView = null;
        receiveCodeExplainView.setOnClickListener(null);
        receiveCodeExplainView = null;
    }
}
