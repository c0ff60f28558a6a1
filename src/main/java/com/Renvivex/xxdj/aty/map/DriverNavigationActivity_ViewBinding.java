/*
 * Connects the navigation screen's layout views to its fields and click handler. The constructor
 * finds each required view by id, casts it and assigns it to the target, then attaches debounced
 * listeners for seven clickable ids, all of which forward to onViewClicked. The clickable views
 * are kept so unbind can detach their listeners and null the target's fields. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.Renvivex.xxdj.aty.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.ZoomInIntersectionView;

public class DriverNavigationActivity_ViewBinding implements Unbinder {
  public DriverNavigationActivity target;

  /**
   * This field and the other view fields below are held only so unbind can remove the click
   * listener they were given.
   */
  public View voiceView;

  public View goOnLocationView;

  public View backLocationView;

  public View changeView;

  public View waitView;

  public View alreadySubscribeView;

  public View backView;

  /**
   * Each lookup is required: ButterKnife's Utils throws if an id is missing from the layout or a
   * view has the wrong type, so the layout must contain every id used here.
   */
  @UiThread
  public DriverNavigationActivity_ViewBinding(final DriverNavigationActivity target,
      View source) {
    this.target = target;

    View view;
    target.nav_map = Utils.findRequiredViewAsType(source, R.id.nav_map, "field 'nav_map'", AMapNaviView.class);
    target.myZoomInIntersectionView = Utils.findRequiredViewAsType(source, R.id.myZoomInIntersectionView, "field 'myZoomInIntersectionView'", ZoomInIntersectionView.class);
    target.roadName = Utils.findRequiredViewAsType(source, R.id.roadName, "field 'roadName'", TextView.class);
    target.allDitance = Utils.findRequiredViewAsType(source, R.id.allDitance, "field 'allDitance'", TextView.class);
    target.allTime = Utils.findRequiredViewAsType(source, R.id.allTime, "field 'allTime'", TextView.class);
    target.myDirectionView = Utils.findRequiredViewAsType(source, R.id.myDirectionView, "field 'myDirectionView'", NextTurnTipView.class);
    target.all_amount = Utils.findRequiredViewAsType(source, R.id.all_amount, "field 'all_amount'", TextView.class);
    target.weilan = Utils.findRequiredViewAsType(source, R.id.weilan, "field 'weilan'", ImageView.class);
    target.travel_mileage_value = Utils.findRequiredViewAsType(source, R.id.travel_mileage_value, "field 'travel_mileage_value'", TextView.class);
    target.onWayDuration = Utils.findRequiredViewAsType(source, R.id.on_way_duration, "field 'onWayDuration'", TextView.class);
    target.freeAreaDuration = Utils.findRequiredViewAsType(source, R.id.free_area_duration, "field 'freeAreaDuration'", TextView.class);
    // voice_Rea is both a bound field and a click target, so it is found once, then cast and
    // stored for both uses.
    view = Utils.findRequiredView(source, R.id.voice_Rea, "field 'voice_value' and method 'onViewClicked'");
    target.voice_value = Utils.castView(view, R.id.voice_Rea, "field 'voice_value'", TextView.class);
    voiceView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has run again, which
    // stops double taps firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on_location_rea, "method 'onViewClicked'");
    goOnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_location_rea, "method 'onViewClicked'");
    backLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waite_rea, "method 'onViewClicked'");
    waitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_Rea, "method 'onViewClicked'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_subscribe, "method 'onViewClicked'");
    alreadySubscribeView = view;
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
    DriverNavigationActivity target = this.target;
    // The target doubles as the bound flag; a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views so they can be released
    // after unbinding.
    target.nav_map = null;
    target.myZoomInIntersectionView = null;
    target.roadName = null;
    target.allDitance = null;
    target.allTime = null;
    target.myDirectionView = null;
    target.all_amount = null;
    target.weilan = null;
    target.travel_mileage_value = null;
    target.onWayDuration = null;
    target.freeAreaDuration = null;
    target.voice_value = null;

    // The listeners are removed because each anonymous listener holds the target activity.
    voiceView.setOnClickListener(null);
    voiceView = null;
    goOnLocationView.setOnClickListener(null);
    goOnLocationView = null;
    backLocationView.setOnClickListener(null);
    backLocationView = null;
    waitView.setOnClickListener(null);
    waitView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    backView.setOnClickListener(null);
    backView = null;
    alreadySubscribeView.setOnClickListener(null);
    alreadySubscribeView = null;
  }
}
