/*
 * Binds SignDriverActivity's annotated fields to views looked up by id in the given source view,
 * and routes clicks on sign_day and sign_ok to onViewClicked. The listeners are Butter Knife
 * debouncing listeners, which drop a repeat click that comes too soon after the first. unbind
 * reverses all of this and may run only once for each binding.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class SignDriverActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected.
   */
  private SignDriverActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View signDayView;

  private View signOkView;

  @UiThread
  public SignDriverActivity_ViewBinding(final SignDriverActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing from the layout, so renaming an id in
    // the XML must be matched here.
    target.signMoney = Utils.findRequiredViewAsType(source, R.id.sign_money, "field 'signMoney'", TextView.class);
    target.signExpireTime = Utils.findRequiredViewAsType(source, R.id.sign_expire_time, "field 'signExpireTime'", TextView.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signView'", RecyclerView.class);
    // sign_day is both a field and a click source, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.sign_day, "field 'sign_day' and method 'onViewClicked'");
    target.sign_day = Utils.castView(view, R.id.sign_day, "field 'sign_day'", TextView.class);
    signDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.month_charge = Utils.findRequiredViewAsType(source, R.id.month_charge, "field 'month_charge'", RadioButton.class);
    target.day_charge = Utils.findRequiredViewAsType(source, R.id.day_charge, "field 'day_charge'", RadioButton.class);
    target.day_view = Utils.findRequiredView(source, R.id.day_view, "field 'day_view'");
    target.month_view = Utils.findRequiredView(source, R.id.month_view, "field 'month_view'");
    target.bottom_con = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'bottom_con'", ConstraintLayout.class);
    target.sign_expire_money_view = Utils.findRequiredView(source, R.id.sign_expire_money_view, "field 'sign_expire_money_view'");
    target.sign_day_view = Utils.findRequiredView(source, R.id.sign_day_view, "field 'sign_day_view'");
    target.sign_estimate_insurance_money = Utils.findRequiredViewAsType(source, R.id.sign_estimate_insurance_money, "field 'sign_estimate_insurance_money'", TextView.class);
    target.sign_expire_money_month = Utils.findRequiredViewAsType(source, R.id.sign_expire_money_month, "field 'sign_expire_money_month'", TextView.class);
    target.sign_expire_money = Utils.findRequiredViewAsType(source, R.id.sign_expire_money, "field 'sign_expire_money'", TextView.class);
    // sign_ok only has a click handler and no field in the activity, so it is held only in
    // signOkView.
    view = Utils.findRequiredView(source, R.id.sign_ok, "method 'onViewClicked'");
    signOkView = view;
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
    SignDriverActivity target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signMoney = null;
    target.signExpireTime = null;
    target.signView = null;
    target.sign_day = null;
    target.month_charge = null;
    target.day_charge = null;
    target.day_view = null;
    target.month_view = null;
    target.bottom_con = null;
    target.sign_expire_money_view = null;
    target.sign_day_view = null;
    target.sign_estimate_insurance_money = null;
    target.sign_expire_money_month = null;
    target.sign_expire_money = null;

    // Removing the listeners drops the lambdas that point at the old target, so the views no
    // longer reach the activity.
    signDayView.setOnClickListener(null);
    signDayView = null;
    signOkView.setOnClickListener(null);
    signOkView = null;
  }
}
