/*
 * Binds verifyImg, remarkTv and fail_btn of AuditScheduleActivity and routes clicks on fail_btn to
 * the no-argument onViewClicked(). The button view is kept in this class so unbind can remove its
 * listener before clearing the fields. unbind may run only once per binding.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class AuditScheduleActivity_ViewBinding implements Unbinder {
  public AuditScheduleActivity target;

  /**
   * Kept apart from target.fail_btn so unbind can still reach the button after the activity's
   * fields are nulled.
   */
  public View failBtnView;

  @UiThread
  public AuditScheduleActivity_ViewBinding(final AuditScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.verifyImg = Utils.findRequiredViewAsType(source, R.id.verify_img, "field 'verifyImg'", ImageView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkTv'", TextView.class);
    // The lookup fails when fail_btn is missing from source. The quoted text names both the field
    // and the method in that failure message.
    view = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn' and method 'onViewClicked'");
    target.fail_btn = Utils.castView(view, R.id.fail_btn, "field 'fail_btn'", Button.class);
    failBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditScheduleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyImg = null;
    target.remarkTv = null;
    target.fail_btn = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    failBtnView.setOnClickListener(null);
    failBtnView = null;
  }
}
