/*
 * Assigns WalletRechargeActivity's tabLayout field from the view with id
 * wallet_balannce_tab_layout inside the given root view, and unbind clears it again. The
 * constructor must run before the activity uses tabLayout. unbind works only once: target acts as
 * the bound flag, so a second call finds it null and throws IllegalStateException.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.google.android.material.tabs.TabLayout;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
  public WalletRechargeActivity target;

  @UiThread
  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.wallet_balannce_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
