/*
 * Binds the promotion activity's views and click handlers, and undoes that binding. The
 * constructor looks up each required view in source, assigns it to the activity's field and
 * attaches a debouncing listener. The listener forwards the nine image taps to onViewClicked(View)
 * and the submit tap to the parameterless onViewClicked. It keeps its own references to the
 * clickable views so unbind can detach the listeners and null every field; unbind then leaves
 * target null, so a second call throws.
 */
package com.Renvivex.xxdj.aty.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class PromotionGoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  public PromotionGoActivity target;

  /**
   * Kept only so unbind can remove each view's click listener.
   */
  public View oneImgView;
  public View twoImgView;
  public View threeImgView;
  public View fourImgView;
  public View fiveImgView;
  public View sixImgView;
  public View sevenImgView;
  public View eightImgView;
  public View nineImgView;
  public View submitView;

  /**
   * findRequiredView throws if an id is absent from source, so the layout must contain every id
   * looked up here. The description string names the field and method for that error.
   */
  @UiThread
  public PromotionGoActivity_ViewBinding(PromotionGoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.one_img, "field 'oneImg' and method 'onViewClicked'");
    target.oneImg = Utils.castView(view, R.id.one_img, "field 'oneImg'", ImageView.class);
    oneImgView = view;
    // DebouncingOnClickListener drops a click that arrives before the previously handled one has
    // cleared, so a fast double tap opens the camera only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_img, "field 'twoImg' and method 'onViewClicked'");
    target.twoImg = Utils.castView(view, R.id.two_img, "field 'twoImg'", ImageView.class);
    twoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_img, "field 'threeImg' and method 'onViewClicked'");
    target.threeImg = Utils.castView(view, R.id.three_img, "field 'threeImg'", ImageView.class);
    threeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // one_linear is bound by type with no click handler, so no view reference is kept for it.
    target.oneLinear = Utils.findRequiredViewAsType(source, R.id.one_linear, "field 'oneLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.four_img, "field 'fourImg' and method 'onViewClicked'");
    target.fourImg = Utils.castView(view, R.id.four_img, "field 'fourImg'", ImageView.class);
    fourImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_img, "field 'fiveImg' and method 'onViewClicked'");
    target.fiveImg = Utils.castView(view, R.id.five_img, "field 'fiveImg'", ImageView.class);
    fiveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.six_img, "field 'sixImg' and method 'onViewClicked'");
    target.sixImg = Utils.castView(view, R.id.six_img, "field 'sixImg'", ImageView.class);
    sixImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven_img, "field 'sevenImg' and method 'onViewClicked'");
    target.sevenImg = Utils.castView(view, R.id.seven_img, "field 'sevenImg'", ImageView.class);
    sevenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eight_img, "field 'eightImg' and method 'onViewClicked'");
    target.eightImg = Utils.castView(view, R.id.eight_img, "field 'eightImg'", ImageView.class);
    eightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nine_img, "field 'nineImg' and method 'onViewClicked'");
    target.nineImg = Utils.castView(view, R.id.nine_img, "field 'nineImg'", ImageView.class);
    nineImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit has no activity field; the tap goes to the parameterless overload, which checks
    // isOffline and then calls addPromote.
    view = Utils.findRequiredView(source, R.id.promotion_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionGoActivity target = this.target;
    // Calling unbind a second time fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are cleared so the activity holds no views after unbinding.
    target.oneImg = null;
    target.twoImg = null;
    target.threeImg = null;
    target.oneLinear = null;
    target.fourImg = null;
    target.fiveImg = null;
    target.sixImg = null;
    target.sevenImg = null;
    target.eightImg = null;
    target.nineImg = null;

    // Listeners are removed as well as references dropped, because each listener holds target and
    // would otherwise keep the activity reachable from its views.
    oneImgView.setOnClickListener(null);
    oneImgView = null;
    twoImgView.setOnClickListener(null);
    twoImgView = null;
    threeImgView.setOnClickListener(null);
    threeImgView = null;
    fourImgView.setOnClickListener(null);
    fourImgView = null;
    fiveImgView.setOnClickListener(null);
    fiveImgView = null;
    sixImgView.setOnClickListener(null);
    sixImgView = null;
    sevenImgView.setOnClickListener(null);
    sevenImgView = null;
    eightImgView.setOnClickListener(null);
    eightImgView = null;
    nineImgView.setOnClickListener(null);
    nineImgView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
