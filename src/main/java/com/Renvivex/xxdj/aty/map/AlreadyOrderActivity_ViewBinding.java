/*
 * Connects AlreadyOrderActivity's fields to its layout, and sends clicks on eight views to the
 * activity's one onViewClicked(View) handler. The bound fields are a map view, text views, two
 * buttons and three ConstraintLayouts. Lookups run in the constructor against the inflated source
 * view and throw if an id is missing or has another class, so the layout and the field types must
 * match. Each click view is also stored here so that unbind() can remove its listener, including
 * the five that have no activity field. unbind() clears everything once and rejects a second call.
 */
package com.Renvivex.xxdj.aty.map;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.amap.api.maps.MapView;

public class AlreadyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses the null value to detect a repeated
   * call.
   */
  public AlreadyOrderActivity target;

  /**
   * The first three click views are also activity fields. The later five are reachable only
   * through the fields of this object.
   */
  public View viewGoSubscribe;

  public View viewGoBtn;

  public View viewRideNavigation;

  public View viewRideClient;

  public View viewCallPhone;

  public View viewCancleOrder;

  public View viewAlreadyFinish;

  public View viewDriverTogether;

  @UiThread
  public AlreadyOrderActivity_ViewBinding(final AlreadyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Only the reference is set here; nothing in this class passes lifecycle calls on to the map
    // view.
    target.alreadyMap = Utils.findRequiredViewAsType(source, R.id.already_map, "field 'alreadyMap'", MapView.class);
    target.userNameValue = Utils.findRequiredViewAsType(source, R.id.user_name_value, "field 'userNameValue'", TextView.class);
    target.orderTypeValue = Utils.findRequiredViewAsType(source, R.id.order_type_value, "field 'orderTypeValue'", TextView.class);
    target.bottomStartAddress = Utils.findRequiredViewAsType(source, R.id.bottom_start_address, "field 'bottomStartAddress'", TextView.class);
    target.bottomEndAddress = Utils.findRequiredViewAsType(source, R.id.bottom_end_address, "field 'bottomEndAddress'", TextView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.order_remark_value = Utils.findRequiredViewAsType(source, R.id.order_remark_value, "field 'order_remark_value'", TextView.class);
    target.user_phone_number_value = Utils.findRequiredViewAsType(source, R.id.user_phone_number_value, "field 'user_phone_number_value'", TextView.class);
    target.driver_wait_txt = Utils.findRequiredViewAsType(source, R.id.driver_wait_txt, "field 'driver_wait_txt'", TextView.class);
    target.user_type_value = Utils.findRequiredViewAsType(source, R.id.user_type_value, "field 'user_type_value'", TextView.class);
    // Each click target is found once. The description names both the field and the handler, so a
    // failed lookup says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.go_subscribe, "field 'goSubscribe' and method 'onViewClicked'");
    target.goSubscribe = Utils.castView(view, R.id.go_subscribe, "field 'goSubscribe'", Button.class);
    viewGoSubscribe = view;
    // Debounced: a click arriving while an earlier debounced click is still pending is ignored, so
    // onViewClicked is not called twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_btn, "field 'goBtn' and method 'onViewClicked'");
    target.goBtn = Utils.castView(view, R.id.go_btn, "field 'goBtn'", Button.class);
    viewGoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ride_navigation, "field 'ride_navigation' and method 'onViewClicked'");
    target.ride_navigation = Utils.castView(view, R.id.ride_navigation, "field 'ride_navigation'", TextView.class);
    viewRideNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bind order has no effect here, because each lookup reads source independently.
    target.allDitance = Utils.findRequiredViewAsType(source, R.id.allDitance, "field 'allDitance'", TextView.class);
    target.allTime = Utils.findRequiredViewAsType(source, R.id.allTime, "field 'allTime'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.bottomConstraintLayout = Utils.findRequiredViewAsType(source, R.id.bottom_constraintLayout, "field 'bottomConstraintLayout'", ConstraintLayout.class);
    target.user_info = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'user_info'", ConstraintLayout.class);
    // From here on the views are click-only. The activity gets no field, so the stored reference
    // below is the only one this binding keeps.
    view = Utils.findRequiredView(source, R.id.ride_client, "method 'onViewClicked'");
    viewRideClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onViewClicked'");
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_order, "method 'onViewClicked'");
    viewCancleOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_finish, "method 'onViewClicked'");
    viewAlreadyFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_together, "method 'onViewClicked'");
    viewDriverTogether = view;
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
    AlreadyOrderActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit the already nulled click-view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views, the map view among them, even if the
    // activity object itself is still held.
    target.alreadyMap = null;
    target.userNameValue = null;
    target.orderTypeValue = null;
    target.bottomStartAddress = null;
    target.bottomEndAddress = null;
    target.orderTitle = null;
    target.order_remark_value = null;
    target.user_phone_number_value = null;
    target.driver_wait_txt = null;
    target.user_type_value = null;
    target.goSubscribe = null;
    target.goBtn = null;
    target.ride_navigation = null;
    target.allDitance = null;
    target.allTime = null;
    target.top = null;
    target.bottomConstraintLayout = null;
    target.user_info = null;

    // These fields are all non-null here, because the constructor either assigns every one of them
    // or throws.
    viewGoSubscribe.setOnClickListener(null);
    viewGoSubscribe = null;
    viewGoBtn.setOnClickListener(null);
    viewGoBtn = null;
    viewRideNavigation.setOnClickListener(null);
    viewRideNavigation = null;
    viewRideClient.setOnClickListener(null);
    viewRideClient = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewCancleOrder.setOnClickListener(null);
    viewCancleOrder = null;
    viewAlreadyFinish.setOnClickListener(null);
    viewAlreadyFinish = null;
    viewDriverTogether.setOnClickListener(null);
    viewDriverTogether = null;
  }
}
