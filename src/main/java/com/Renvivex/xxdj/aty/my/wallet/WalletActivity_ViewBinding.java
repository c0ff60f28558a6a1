/*
 * Connects WalletActivity's fields and click handlers to the views inside the given source view.
 * The constructor looks up five TextViews by id and stores them in the activity's fields. It then
 * puts a DebouncingOnClickListener on seven clickable views, each forwarding to
 * onViewClicked(View), and one more on the root view that forwards to the parameterless
 * onViewClicked(). unbind reverses all of this once: it clears the fields, removes every listener
 * and drops the references. Clicks that reach the activity still go through its own isFastClick
 * check.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means the bindings are already
   * gone.
   */
  public WalletActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener later.
   */
  public View backView;

  public View rechargeView;

  public View withdrawView;

  public View myOrderView;

  public View noPayView;

  public View canWithdrawView;

  public View closeView;

  public View rootView;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The text
    // argument names the field in that error message.
    target.walletValue = Utils.findRequiredViewAsType(source, R.id.wallet_value, "field 'walletValue'", TextView.class);
    target.walletCloseValue = Utils.findRequiredViewAsType(source, R.id.wallet_close_value, "field 'walletCloseValue'", TextView.class);
    target.freeze_value = Utils.findRequiredViewAsType(source, R.id.freeze_value, "field 'freeze_value'", TextView.class);
    target.wallet_cash_value = Utils.findRequiredViewAsType(source, R.id.wallet_cash_value, "field 'wallet_cash_value'", TextView.class);
    target.insurance_value = Utils.findRequiredViewAsType(source, R.id.insurance_value, "field 'insurance_value'", TextView.class);
    // The ids bound here must match the ids in the activity's @OnClick list, or the switch in
    // onViewClicked never sees them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_my_order, "method 'onViewClicked'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_no_pay, "method 'onViewClicked'");
    noPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_can_withdraw, "method 'onViewClicked'");
    canWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root view gets its own listener, which calls the parameterless onViewClicked.
    rootView = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletValue = null;
    target.walletCloseValue = null;
    target.freeze_value = null;
    target.wallet_cash_value = null;
    target.insurance_value = null;

    // Removing each listener stops the views from holding anonymous classes that reference the old
    // target.
    backView.setOnClickListener(null);
    backView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    noPayView.setOnClickListener(null);
    noPayView = null;
    canWithdrawView.setOnClickListener(null);
    canWithdrawView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
