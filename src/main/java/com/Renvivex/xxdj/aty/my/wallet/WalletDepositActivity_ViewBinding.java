/*
 * Binds WalletDepositActivity's fields to views in its inflated layout. Each clickable id gets one
 * debouncing listener that forwards to the activity's onViewClicked, whose switch on the view id
 * picks the action. The constructor runs on the UI thread after inflation. unbind nulls the
 * activity fields, removes every listener, and can run only once.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class WalletDepositActivity_ViewBinding implements Unbinder {
    public WalletDepositActivity target;

    /**
     * One reference per clickable view, kept so unbind can remove its listener. back, rule, record
     * and ok_deposit have no activity field, so these references are the only handle on them.
     */
    public View viewChoseBank;
    public View viewAliPayNumberTxt;
    public View viewDepositAlipay;
    public View viewBack;
    public View viewRule;
    public View viewRecord;
    public View viewOkDeposit;

    @UiThread
    public WalletDepositActivity_ViewBinding(final WalletDepositActivity target, View source) {
        this.target = target;

        View view;
        target.myDeposit = Utils.findRequiredViewAsType(source, R.id.my_deposit, "field 'myDeposit'", TextView.class);
        target.myDepositEdit = Utils.findRequiredViewAsType(source, R.id.my_deposit_edit, "field 'myDepositEdit'", EditText.class);
        // findRequiredView followed by castView lets one view serve as both a field and a click
        // source. A view of the wrong type fails at castView, with the description text naming the
        // field.
        view = Utils.findRequiredView(source, R.id.chose_bank, "field 'choseBank' and method 'onViewClicked'");
        target.choseBank = Utils.castView(view, R.id.chose_bank, "field 'choseBank'", TextView.class);
        viewChoseBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The Alipay row is bound as a field only, with no listener; onSuccess drives its
        // visibility.
        target.ali_pay_number_rea=Utils.findRequiredViewAsType(source, R.id.ali_pay_number_rea, "field 'ali_pay_number_rea'", RelativeLayout.class);
        target.ali_pay_number = Utils.findRequiredViewAsType(source, R.id.ali_pay_number, "field 'ali_pay_number'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ali_pay_number_txt, "field 'ali_pay_number_txt' and method 'onViewClicked'");
        target.ali_pay_number_txt= Utils.castView(view, R.id.ali_pay_number_txt, "field 'ali_pay_number_txt'", TextView.class);
        viewAliPayNumberTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_alipay, "field 'deposit_alipay' and method 'onViewClicked'");
        target.deposit_alipay= Utils.castView(view, R.id.deposit_alipay, "field 'deposit_alipay'", Button.class);
        viewDepositAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txt_remarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txt_remarks'", TextView.class);
        // back, rule and record get listeners but no activity field, so unbind has nothing to null
        // on the activity for them.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rule, "method 'onViewClicked'");
        viewRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.record, "method 'onViewClicked'");
        viewRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ok_deposit is bound here only for its click method.
        view = Utils.findRequiredView(source, R.id.ok_deposit, "method 'onViewClicked'");
        viewOkDeposit = view;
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
        WalletDepositActivity target = this.target;
        // Nulling target before clearing anything makes any later call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myDeposit = null;
        target.myDepositEdit = null;
        target.choseBank = null;
        target.ali_pay_number_rea=null;
        target.ali_pay_number = null;
        target.ali_pay_number_txt = null;
        target.deposit_alipay = null;
        target.txt_remarks = null;

        // Listeners are removed after the fields are cleared. The constructor set every stored
        // view, so none is null on the first unbind.
        viewChoseBank.setOnClickListener(null);
        viewChoseBank = null;
        viewAliPayNumberTxt.setOnClickListener(null);
        viewAliPayNumberTxt = null;
        viewDepositAlipay.setOnClickListener(null);
        viewDepositAlipay = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRule.setOnClickListener(null);
        viewRule = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;
        viewOkDeposit.setOnClickListener(null);
        viewOkDeposit = null;

    }
}
