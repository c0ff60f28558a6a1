/*
 * Connects AccountActivity's fields to the views in its layout, and routes clicks on five views to
 * the activity's single onViewClicked(View) handler, which tells them apart by the clicked view.
 * The constructor needs the already inflated source view, because each lookup throws if an id is
 * missing or the view has another class. Each clickable view is also kept in a field here so that
 * unbind() can later detach its listener. unbind() may run only once, and it leaves every bound
 * activity field null.
 */
package com.Renvivex.xxdj.aty.map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value here marks the bindings as already cleared.
   */
  public AccountActivity target;

  /**
   * Click views are kept here as well as on the target because account_finish has no field on the
   * activity, yet unbind() must still reach it to remove its listener.
   */
  public View viewPhoneRemarks;

  public View viewOpen;

  public View viewClose;

  public View viewAccountBtn;

  public View viewAccountFinish;

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of another class stops binding with an exception
    // that quotes the field text, instead of leaving a null field behind.
    target.allAccount = Utils.findRequiredViewAsType(source, R.id.all_account, "field 'allAccount'", TextView.class);
    target.accountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'accountView'", RecyclerView.class);
    target.additionEdit = Utils.findRequiredViewAsType(source, R.id.addition_edit, "field 'additionEdit'", EditText.class);
    target.paymentEdit = Utils.findRequiredViewAsType(source, R.id.payment_edit, "field 'paymentEdit'", EditText.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.preferential_amount_edit = Utils.findRequiredViewAsType(source, R.id.preferential_amount_edit, "field 'preferential_amount_edit'", EditText.class);
    // phone_remarks needs both a typed field and a click listener, so the raw view is fetched
    // once, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.phone_remarks, "field 'phone_remarks' and method 'onViewClicked'");
    target.phone_remarks = Utils.castView(view, R.id.phone_remarks, "field 'phone_remarks'", TextView.class);
    viewPhoneRemarks = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.startAmountValue = Utils.findRequiredViewAsType(source, R.id.start_amount_value, "field 'startAmountValue'", TextView.class);
    target.timeAmountValue = Utils.findRequiredViewAsType(source, R.id.time_amount_value, "field 'timeAmountValue'", TextView.class);
    target.distanceAmountValue = Utils.findRequiredViewAsType(source, R.id.distance_amount_value, "field 'distanceAmountValue'", TextView.class);
    target.waitAmountValue = Utils.findRequiredViewAsType(source, R.id.wait_amount_value, "field 'waitAmountValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_btn, "field 'account_btn' and method 'onViewClicked'");
    target.account_btn = Utils.castView(view, R.id.account_btn, "field 'account_btn'", Button.class);
    viewAccountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // account_finish is bound for clicks only, so the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.account_finish, "method 'onViewClicked'");
    viewAccountFinish = view;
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
    AccountActivity target = this.target;
    // A second unbind() fails here rather than calling setOnClickListener on the click views,
    // which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected even if the activity object is
    // still referenced.
    target.allAccount = null;
    target.accountView = null;
    target.additionEdit = null;
    target.paymentEdit = null;
    target.remarks = null;
    target.preferential_amount_edit = null;
    target.phone_remarks = null;
    target.startAmountValue = null;
    target.timeAmountValue = null;
    target.distanceAmountValue = null;
    target.waitAmountValue = null;
    target.open = null;
    target.close = null;
    target.account_btn = null;

    // Removing the listeners drops the anonymous classes, each of which captures the activity.
    viewPhoneRemarks.setOnClickListener(null);
    viewPhoneRemarks = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAccountBtn.setOnClickListener(null);
    viewAccountBtn = null;
    viewAccountFinish.setOnClickListener(null);
    viewAccountFinish = null;
  }
}
