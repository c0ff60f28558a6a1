/*
 * Binds RechargeInsuranceFragment's views. The constructor finds each required view by id, casts
 * it and stores it in the fragment's public fields, and it gives balance_pay and ali_pay
 * debouncing click listeners that call onViewClicked. The two clickable views are also kept here
 * so that unbind can detach their listeners. unbind clears everything and can run only once.
 */
package com.Renvivex.xxdj.fgt;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class RechargeInsuranceFragment_ViewBinding implements Unbinder {
  public RechargeInsuranceFragment target;

  public View balancePayView;

  public View aliPayView;

  @UiThread
  public RechargeInsuranceFragment_ViewBinding(final RechargeInsuranceFragment target,
      View source) {
    this.target = target;

    View view;
    // Each description string appears in the error thrown when the id is missing or the view has
    // the wrong type.
    target.myInsurance = Utils.findRequiredViewAsType(source, R.id.my_insurance, "field 'myInsurance'", TextView.class);
    target.moneyGroup = Utils.findRequiredViewAsType(source, R.id.money_group, "field 'moneyGroup'", RadioGroup.class);
    target.oneBtn = Utils.findRequiredViewAsType(source, R.id.one_btn, "field 'oneBtn'", RadioButton.class);
    target.twoBtn = Utils.findRequiredViewAsType(source, R.id.two_btn, "field 'twoBtn'", RadioButton.class);
    target.threeBtn = Utils.findRequiredViewAsType(source, R.id.three_btn, "field 'threeBtn'", RadioButton.class);
    target.my_recharge_edit = Utils.findRequiredViewAsType(source, R.id.my_recharge_edit, "field 'my_recharge_edit'", EditText.class);
    // balance_pay is both a field and a click target, so it is found once, cast to TextView for
    // the field, and reused for its listener.
    view = Utils.findRequiredView(source, R.id.balance_pay, "field 'balance_pay' and method 'onViewClicked'");
    target.balance_pay = Utils.castView(view, R.id.balance_pay, "field 'balance_pay'", TextView.class);
    balancePayView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset has
    // run. For balance_pay it is the only click filter, because onViewClicked checks isFastClick
    // only for ali_pay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ali_pay has no field, so only its listener is bound and its view kept.
    view = Utils.findRequiredView(source, R.id.ali_pay, "method 'onViewClicked'");
    aliPayView = view;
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
    RechargeInsuranceFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myInsurance = null;
    target.moneyGroup = null;
    target.oneBtn = null;
    target.twoBtn = null;
    target.threeBtn = null;
    target.my_recharge_edit = null;
    target.balance_pay = null;

    // The listeners capture target, so they are removed before the views are dropped, letting the
    // fragment be collected.
    balancePayView.setOnClickListener(null);
    balancePayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
  }
}
