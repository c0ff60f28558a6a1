/*
 * Wires PromotionDetailsActivity to its layout. The constructor looks up nine required views by id
 * and assigns them to the activity's fields. It then attaches click listeners to the finish and
 * start_promotion views; both listeners call onViewClicked, which tells the two views apart by id.
 * unbind reverses this by nulling the fields and detaching the listeners, and it can run only
 * once.
 */
package com.Renvivex.xxdj.aty.promotion;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class PromotionDetailsActivity_ViewBinding implements Unbinder {
  public PromotionDetailsActivity target;

  /**
   * Kept here rather than on the activity so that unbind can still reach the finish view and
   * remove its listener.
   */
  public View finishView;

  public View startPromotionView;

  @UiThread
  public PromotionDetailsActivity_ViewBinding(final PromotionDetailsActivity target, View source) {
    this.target = target;

    // view is reused for both click targets. Each lookup's description names the field or method
    // being bound, so a missing id reports which binding failed.
    View view;
    target.promotionTitle = Utils.findRequiredViewAsType(source, R.id.promotion_title, "field 'promotionTitle'", TextView.class);
    target.num_txt = Utils.findRequiredViewAsType(source, R.id.num, "field 'num_txt'", TextView.class);
    target.awardCount = Utils.findRequiredViewAsType(source, R.id.award_count, "field 'awardCount'", TextView.class);
    target.promoteCount = Utils.findRequiredViewAsType(source, R.id.promote_count, "field 'promoteCount'", TextView.class);
    target.activityPoint = Utils.findRequiredViewAsType(source, R.id.activity_point, "field 'activityPoint'", TextView.class);
    target.monitor_point = Utils.findRequiredViewAsType(source, R.id.monitor_point, "field 'monitor_point'", TextView.class);
    target.priorityPoint = Utils.findRequiredViewAsType(source, R.id.priority_point, "field 'priorityPoint'", TextView.class);
    target.priorityCoupon = Utils.findRequiredViewAsType(source, R.id.priority_coupon, "field 'priorityCoupon'", TextView.class);
    target.urlView = Utils.findRequiredViewAsType(source, R.id.url_view, "field 'urlView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    finishView = view;
    // The listener passes the clicked view to doClick, which forwards it to onViewClicked. That
    // method switches on the view's id, so one handler serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_promotion, "method 'onViewClicked'");
    startPromotionView = view;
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
    PromotionDetailsActivity target = this.target;
    // A second unbind finds target already null and throws before touching any field or listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotionTitle = null;
    target.num_txt = null;
    target.awardCount = null;
    target.promoteCount = null;
    target.activityPoint = null;
    target.monitor_point = null;
    target.priorityPoint = null;
    target.priorityCoupon = null;
    target.urlView = null;

    // The listeners are removed so the views can no longer call back into the activity once its
    // fields are cleared.
    finishView.setOnClickListener(null);
    finishView = null;
    startPromotionView.setOnClickListener(null);
    startPromotionView = null;
  }
}
