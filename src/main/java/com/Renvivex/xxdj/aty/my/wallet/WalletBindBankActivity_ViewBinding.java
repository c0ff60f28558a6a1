/*
 * Puts WalletBindBankActivity's views from its inflated layout into the activity's fields. Taps on
 * the bank-edit text and the confirm button are sent to the activity's onViewClicked. unbind later
 * undoes all of this. Each lookup is required, so the constructor fails if an id is missing from
 * the layout. unbind may run only once: it nulls target and throws on a second call.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class WalletBindBankActivity_ViewBinding implements Unbinder {
    public WalletBindBankActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners after the activity
     * fields are cleared.
     */
    public View viewMyBankEdit;
    public View viewOkDeposit;

    @UiThread
    public WalletBindBankActivity_ViewBinding(final WalletBindBankActivity target, View source) {
        this.target = target;

        View view;
        target.myBankName = Utils.findRequiredViewAsType(source, R.id.my_bank_name, "field 'myBankName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.my_bank_edit, "field 'myBankEdit' and method 'onViewClicked'");
        target.myBankEdit = Utils.castView(view, R.id.my_bank_edit, "field 'myBankEdit'", TextView.class);
        viewMyBankEdit = view;
        // The debouncing listener ignores a repeat tap until the previous click has been handled,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.myBankOpening = Utils.findRequiredViewAsType(source, R.id.my_bank_opening, "field 'myBankOpening'", EditText.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ok_deposit, "field 'okDeposit' and method 'onViewClicked'");
        target.okDeposit = Utils.castView(view, R.id.ok_deposit, "field 'okDeposit'", Button.class);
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
        // Copying target to a local and nulling the field first is what makes a second unbind
        // throw instead of clearing twice.
        WalletBindBankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myBankName = null;
        target.myBankEdit = null;
        target.myBankOpening = null;
        target.bankName = null;
        target.okDeposit = null;

        // Removing the listeners drops the anonymous listeners and the activity reference they
        // captured.
        viewMyBankEdit.setOnClickListener(null);
        viewMyBankEdit = null;
        viewOkDeposit.setOnClickListener(null);
        viewOkDeposit = null;

    }
}
