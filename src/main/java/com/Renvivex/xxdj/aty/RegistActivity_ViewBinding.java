/*
 * Binds RegistActivity's regist_web field to the register_linear container on construction and
 * clears it in unbind. A missing or wrongly typed view makes the constructor throw; a second
 * unbind throws because target is already null.
 */
package com.Renvivex.xxdj.aty;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class RegistActivity_ViewBinding implements Unbinder {
  public RegistActivity target;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    target.regist_web = Utils.findRequiredViewAsType(source, R.id.register_linear, "field 'regist_web'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regist_web = null;
  }
}
