/*
 * Connects RechargeBalanceFragment to its layout. The constructor looks up each required view by
 * id, casts it and writes it into the fragment's public fields, and it wires ali_pay to
 * onViewClicked through a debouncing listener. unbind reverses this work and may be called only
 * once.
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

public class RechargeBalanceFragment_ViewBinding implements Unbinder {
  public RechargeBalanceFragment target;

  public View aliPayView;

  @UiThread
  public RechargeBalanceFragment_ViewBinding(final RechargeBalanceFragment target, View source) {
    this.target = target;

    View view;
    // Each description string is used in the error thrown when the id is missing from the layout
    // or the view has another type.
    target.myRecharge = Utils.findRequiredViewAsType(source, R.id.my_recharge, "field 'myRecharge'", TextView.class);
    target.moneyGroup = Utils.findRequiredViewAsType(source, R.id.money_group, "field 'moneyGroup'", RadioGroup.class);
    target.oneBtn = Utils.findRequiredViewAsType(source, R.id.one_btn, "field 'oneBtn'", RadioButton.class);
    target.twoBtn = Utils.findRequiredViewAsType(source, R.id.two_btn, "field 'twoBtn'", RadioButton.class);
    target.threeBtn = Utils.findRequiredViewAsType(source, R.id.three_btn, "field 'threeBtn'", RadioButton.class);
    target.my_recharge_edit = Utils.findRequiredViewAsType(source, R.id.my_recharge_edit, "field 'my_recharge_edit'", EditText.class);
    // ali_pay has no field; its view is kept here only so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ali_pay, "method 'onViewClicked'");
    aliPayView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the reset from the previous
    // click has run, on top of the fragment's own isFastClick check.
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
    RechargeBalanceFragment target = this.target;
    // target is nulled before clearing, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecharge = null;
    target.moneyGroup = null;
    target.oneBtn = null;
    target.twoBtn = null;
    target.threeBtn = null;
    target.my_recharge_edit = null;

    // The anonymous listener holds target, so removing it lets the fragment be released even if
    // the view lives on.
    aliPayView.setOnClickListener(null);
    aliPayView = null;
  }
}
