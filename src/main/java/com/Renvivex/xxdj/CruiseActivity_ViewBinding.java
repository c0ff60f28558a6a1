// Generated code from Butter Knife (butterknife-compiler 10.2.3), as the other checked-in bindings.
package com.Renvivex.xxdj;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.Renvivex.xxly.R;
import com.amap.api.maps.MapView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CruiseActivity's layout views into its fields and routes nine clickable views to its
 * single onViewClicked. unbind undoes both and may run only once.
 */
public class CruiseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private CruiseActivity target;

  /**
   * Each of these view fields keeps one clickable view only so that unbind can take its listener
   * off again. Nothing else reads them.
   */
  private View view7f0d0218;

  private View view7f0d021b;

  private View view7f0d021c;

  private View view7f0d022c;

  private View view7f0d0229;

  private View view7f0d01c3;

  private View view7f0d022b;

  private View view7f0d0214;

  private View view7f0d022a;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; otherwise the required lookups fail.
   */
  @UiThread
  public CruiseActivity_ViewBinding(CruiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is missing under source or the view has
   * another type. A layout change that drops or retypes one of these views therefore fails here,
   * at binding time, rather than later.
   */
  @UiThread
  public CruiseActivity_ViewBinding(final CruiseActivity target, View source) {
    this.target = target;

    View view;
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MapView.class);
    // The description string only ends up in an exception message. For a view that is both a field
    // and a click target, it names both roles.
    view = Utils.findRequiredView(source, R.id.new_all_amount, "field 'new_all_amount' and method 'onViewClicked'");
    // castView checks the type. If new_all_amount were not a TextView in the layout, binding would
    // stop here with an exception naming field 'new_all_amount'.
    target.new_all_amount = Utils.castView(view, R.id.new_all_amount, "field 'new_all_amount'", TextView.class);
    view7f0d0218 = view;
    // The debouncing listener drops any further click that arrives before the main thread has run
    // the re-enable posted after the last one. That flag is shared by every such listener, so two
    // quick taps on different buttons also count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view on this screen calls the same onViewClicked and passes itself as
        // p0, so that method has to tell the views apart.
        target.onViewClicked(p0);
      }
    });
    target.new_all_time = Utils.findRequiredViewAsType(source, R.id.new_all_time, "field 'new_all_time'", TextView.class);
    target.new_all_wei = Utils.findRequiredViewAsType(source, R.id.new_all_wei, "field 'new_all_wei'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.gps = Utils.findRequiredViewAsType(source, R.id.gps, "field 'gps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remarks_phone, "field 'remarks_phone' and method 'onViewClicked'");
    target.remarks_phone = Utils.castView(view, R.id.remarks_phone, "field 'remarks_phone'", TextView.class);
    view7f0d021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_mode, "field 'order_mode' and method 'onViewClicked'");
    target.order_mode = Utils.castView(view, R.id.order_mode, "field 'order_mode'", TextView.class);
    view7f0d021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.starting_amount = Utils.findRequiredViewAsType(source, R.id.starting_amount, "field 'starting_amount'", TextView.class);
    target.duration_amount = Utils.findRequiredViewAsType(source, R.id.duration_amount, "field 'duration_amount'", TextView.class);
    target.distance_amount_value = Utils.findRequiredViewAsType(source, R.id.distance_amount_value, "field 'distance_amount_value'", TextView.class);
    target.wait_amount_value = Utils.findRequiredViewAsType(source, R.id.wait_amount_value, "field 'wait_amount_value'", TextView.class);
    target.far_area_amount_value = Utils.findRequiredViewAsType(source, R.id.far_area_amount_value, "field 'far_area_amount_value'", TextView.class);
    target.on_way_distance_value = Utils.findRequiredViewAsType(source, R.id.on_way_distance_value, "field 'on_way_distance_value'", TextView.class);
    target.free_area_distance_value = Utils.findRequiredViewAsType(source, R.id.free_area_distance_value, "field 'free_area_distance_value'", TextView.class);
    target.un_free_area_distance_value = Utils.findRequiredViewAsType(source, R.id.un_free_area_distance_value, "field 'un_free_area_distance_value'", TextView.class);
    target.out_time_free_area_distance_value = Utils.findRequiredViewAsType(source, R.id.out_time_free_area_distance_value, "field 'out_time_free_area_distance_value'", TextView.class);
    target.on_way_duration_value = Utils.findRequiredViewAsType(source, R.id.on_way_duration_value, "field 'on_way_duration_value'", TextView.class);
    target.free_area_duration_value = Utils.findRequiredViewAsType(source, R.id.free_area_duration_value, "field 'free_area_duration_value'", TextView.class);
    target.wait_duration_value = Utils.findRequiredViewAsType(source, R.id.wait_duration_value, "field 'wait_duration_value'", TextView.class);
    // Despite its name, bottomGoConstraintLayout is bound and cast as a ScrollView, and web_view
    // below is bound as a LinearLayout. Changing either field's type needs the layout to match.
    target.bottomGoConstraintLayout = Utils.findRequiredViewAsType(source, R.id.bottom_go_constraintLayout, "field 'bottomGoConstraintLayout'", ScrollView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", LinearLayout.class);
    target.travel_mileage_value = Utils.findRequiredViewAsType(source, R.id.travel_mileage_value, "field 'travel_mileage_value'", TextView.class);
    // already_subscribe and the views after it are bound for their clicks alone. The activity gets
    // no field for them; only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.already_subscribe, "method 'onViewClicked'");
    view7f0d022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_wait, "method 'onViewClicked'");
    view7f0d0229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_together, "method 'onViewClicked'");
    view7f0d01c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_end_location, "method 'onViewClicked'");
    view7f0d022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cruise_finish, "method 'onViewClicked'");
    view7f0d0214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_navigation, "method 'onViewClicked'");
    view7f0d022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CruiseActivity target = this.target;
    // Unbinding twice throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no views after unbind. Activity code
    // that runs later and reads them gets null.
    target.map_view = null;
    target.new_all_amount = null;
    target.new_all_time = null;
    target.new_all_wei = null;
    target.status = null;
    target.gps = null;
    target.remarks_phone = null;
    target.order_mode = null;
    target.starting_amount = null;
    target.duration_amount = null;
    target.distance_amount_value = null;
    target.wait_amount_value = null;
    target.far_area_amount_value = null;
    target.on_way_distance_value = null;
    target.free_area_distance_value = null;
    target.un_free_area_distance_value = null;
    target.out_time_free_area_distance_value = null;
    target.on_way_duration_value = null;
    target.free_area_duration_value = null;
    target.wait_duration_value = null;
    target.bottomGoConstraintLayout = null;
    target.web_view = null;
    target.travel_mileage_value = null;

    // Each listener captured target, so removing it stops a view that outlives the binding from
    // keeping the activity reachable.
    view7f0d0218.setOnClickListener(null);
    view7f0d0218 = null;
    view7f0d021b.setOnClickListener(null);
    view7f0d021b = null;
    view7f0d021c.setOnClickListener(null);
    view7f0d021c = null;
    view7f0d022c.setOnClickListener(null);
    view7f0d022c = null;
    view7f0d0229.setOnClickListener(null);
    view7f0d0229 = null;
    view7f0d01c3.setOnClickListener(null);
    view7f0d01c3 = null;
    view7f0d022b.setOnClickListener(null);
    view7f0d022b = null;
    view7f0d0214.setOnClickListener(null);
    view7f0d0214 = null;
    view7f0d022a.setOnClickListener(null);
    view7f0d022a = null;
  }
}
