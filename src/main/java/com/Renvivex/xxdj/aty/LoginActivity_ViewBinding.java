/*
 * Connects a LoginActivity to its inflated layout: the constructor looks up each required view
 * under source, stores it in the activity's fields, and wires six clickable views to the
 * activity's single onViewClicked handler. The clickable views are also kept in this object's own
 * fields, because unbind must still reach them after the activity's fields are cleared. The
 * constructor runs once on the UI thread before the activity uses those fields, and unbind runs
 * once afterwards; a second unbind throws.
 */
package com.Renvivex.xxdj.aty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null as its already-cleared marker.
   */
  public LoginActivity target;

  /**
   * Held only so unbind can detach the listener; the other View fields below serve the same
   * purpose.
   */
  public View eyesView;

  public View loginBtnView;

  public View privacyPolicyView;

  public View toRegistView;

  public View forgetPwdView;

  public View userAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given type; the quoted text names the field in that error.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    target.agreeXy = Utils.findRequiredViewAsType(source, R.id.agree_xy, "field 'agreeXy'", AppCompatCheckBox.class);
    // eyes is both a field and a click target, so it is found once as a plain View and then cast,
    // not looked up twice.
    view = Utils.findRequiredView(source, R.id.eyes, "field 'eyes' and method 'onViewClicked'");
    target.eyes = Utils.castView(view, R.id.eyes, "field 'eyes'", ImageView.class);
    eyesView = view;
    // Debounced, so a burst of taps delivered together reaches onViewClicked once; the handler
    // tells the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.regist_txt = Utils.findRequiredViewAsType(source, R.id.regist_txt, "field 'regist_txt'", TextView.class);
    // login_btn and the views after it are click targets only; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_regist, "method 'onViewClicked'");
    toRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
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
    LoginActivity target = this.target;
    // Guards a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views of this layout.
    target.loginPhone = null;
    target.loginPwd = null;
    target.agreeXy = null;
    target.eyes = null;
    target.regist_txt = null;

    // Listeners are removed before the references go, because each anonymous listener holds the
    // activity through the captured target.
    eyesView.setOnClickListener(null);
    eyesView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    toRegistView.setOnClickListener(null);
    toRegistView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
