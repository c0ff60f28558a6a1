/*
 * ButterKnife binding for DriverDanActivity. It assigns url_view from the root view, failing at
 * bind time if the layout lacks it, and unbind clears the field and throws if it is called twice.
 */
package com.Renvivex.xxdj.aty;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class DriverDanActivity_ViewBinding implements Unbinder {
  public DriverDanActivity target;

  @UiThread
  public DriverDanActivity_ViewBinding(DriverDanActivity target, View source) {
    this.target = target;

    target.url_view = Utils.findRequiredViewAsType(source, R.id.url_view, "field 'url_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the check above.
    this.target = null;

    target.url_view = null;
  }
}
