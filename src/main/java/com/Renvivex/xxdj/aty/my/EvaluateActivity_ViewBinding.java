/*
 * Connects EvaluateActivity's annotated view fields to the views in its inflated layout, and
 * clears them again. The constructor fills every field from the source view by id. unbind nulls
 * the same fields and the stored target, so a binding can be cleared only once.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluateActivity_ViewBinding implements Unbinder {
  public EvaluateActivity target;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and of the given type. If there is none, the quoted
    // field name appears in the error that is thrown.
    target.evaluateView = Utils.findRequiredViewAsType(source, R.id.evaluate_view, "field 'evaluateView'", RecyclerView.class);
    target.evaluateRefresh = Utils.findRequiredViewAsType(source, R.id.evaluate_refresh, "field 'evaluateRefresh'", SmartRefreshLayout.class);
    target.pingjia = Utils.findRequiredViewAsType(source, R.id.pingjia, "field 'pingjia'", TextView.class);
    target.total_level_view = Utils.findRequiredViewAsType(source, R.id.total_level_view, "field 'total_level_view'", RecyclerView.class);
    target.rating_img = Utils.findRequiredViewAsType(source, R.id.rating_img, "field 'rating_img'", SimpleRatingBar.class);
    target.one_star = Utils.findRequiredViewAsType(source, R.id.one_star, "field 'one_star'", TextView.class);
    target.two_star = Utils.findRequiredViewAsType(source, R.id.two_star, "field 'two_star'", TextView.class);
    target.three_star = Utils.findRequiredViewAsType(source, R.id.three_star, "field 'three_star'", TextView.class);
    target.four_star = Utils.findRequiredViewAsType(source, R.id.four_star, "field 'four_star'", TextView.class);
    target.five_star = Utils.findRequiredViewAsType(source, R.id.five_star, "field 'five_star'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer refers to the
    // activity.
    this.target = null;

    // Nulling each field keeps the activity from holding the views of its layout after unbinding.
    target.evaluateView = null;
    target.evaluateRefresh = null;
    target.pingjia = null;
    target.total_level_view = null;
    target.rating_img = null;
    target.one_star = null;
    target.two_star = null;
    target.three_star = null;
    target.four_star = null;
    target.five_star = null;
  }
}
