/*
 * Assigns PromotionActivity's promotion_refresh and promotion_recycle fields from their views in
 * the given root view, which must happen before initView uses them. unbind nulls both fields
 * again.
 */
package com.Renvivex.xxdj.aty.promotion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionActivity_ViewBinding implements Unbinder {
  public PromotionActivity target;

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
    this.target = target;

    target.promotion_refresh = Utils.findRequiredViewAsType(source, R.id.promotion_refresh, "field 'promotion_refresh'", SmartRefreshLayout.class);
    target.promotion_recycle = Utils.findRequiredViewAsType(source, R.id.promotion_recycle, "field 'promotion_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionActivity target = this.target;
    // target is non-null only between construction and the first unbind, so a repeated unbind
    // throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotion_refresh = null;
    target.promotion_recycle = null;
  }
}
