/*
 * Binds ShareUrlActivity's urlBase field to the url_base container on construction and clears it
 * in unbind. The constructor throws if that view is missing or not a LinearLayout; a second unbind
 * throws because target is already null.
 */
package com.Renvivex.xxdj.aty;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class ShareUrlActivity_ViewBinding implements Unbinder {
  public ShareUrlActivity target;

  @UiThread
  public ShareUrlActivity_ViewBinding(ShareUrlActivity target, View source) {
    this.target = target;

    target.urlBase = Utils.findRequiredViewAsType(source, R.id.url_base, "field 'urlBase'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlBase = null;
  }
}
