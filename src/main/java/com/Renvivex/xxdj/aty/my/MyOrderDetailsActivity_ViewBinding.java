/*
 * Binds the required tab layout from the source view into MyOrderDetailsActivity.tabLayout; unbind
 * clears it again along with the target reference.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.google.android.material.tabs.TabLayout;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
  public MyOrderDetailsActivity target;

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target, View source) {
    this.target = target;

    // The lookup is required, so binding stops at once if the id is absent or the view is not a
    // TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.order_details_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailsActivity target = this.target;
    // Bindings clear only once; calling unbind again throws rather than touching a detached
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
