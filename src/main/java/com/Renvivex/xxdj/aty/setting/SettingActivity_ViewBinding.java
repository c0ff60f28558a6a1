/*
 * Connects SettingActivity to its layout. The constructor looks up the version label and each
 * clickable row, stores each row, and gives it a debouncing listener that forwards to
 * onViewClicked. unbind undoes this: it clears the target first, so a second call fails fast, then
 * detaches every listener and drops the stored views.
 */
package com.Renvivex.xxdj.aty.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  public SettingActivity target;

  /**
   * Each stored view is kept so that unbind can remove the listener set on it.
   */
  public View logoutDialogView;

  public View changePwdView;

  public View changeMyView;

  public View checkUpdateView;

  public View loginOutView;

  public View privacyView;

  public View userView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw IllegalStateException naming the field or
    // method when the id is absent from source, so a layout missing any of these ids fails at bind
    // time.
    target.setting_check_version = Utils.findRequiredViewAsType(source, R.id.setting_check_version, "field 'setting_check_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_logout_dialog, "method 'onViewClicked'");
    logoutDialogView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd, "method 'onViewClicked'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_my, "method 'onViewClicked'");
    changeMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_check_update, "method 'onViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_login_out, "method 'onViewClicked'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tv, "method 'onViewClicked'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_check_version = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a path
    // back to the activity.
    logoutDialogView.setOnClickListener(null);
    logoutDialogView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    changeMyView.setOnClickListener(null);
    changeMyView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
