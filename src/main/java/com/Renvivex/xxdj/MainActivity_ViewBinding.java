// Generated code from Butter Knife (butterknife-compiler 10.2.3), as the other checked-in bindings.
package com.Renvivex.xxdj;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.Renvivex.xxly.R;
import com.amap.api.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MainActivity's MapView, SlidingUpPanelLayout, two RecyclerViews, check boxes, a button and
 * its text and image views into its fields. It also sends fifteen clickable views to one
 * onViewClicked. unbind reverses both and may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; null means the binding is already
   * unbound.
   */
  private MainActivity target;

  /**
   * Kept for unbind alone, which takes the click listener off this view. Each of the view fields
   * below serves the same purpose for one clickable view.
   */
  private View view7f0d025d;

  private View view7f0d026e;

  private View view7f0d026f;

  private View view7f0d026a;

  private View view7f0d0275;

  private View view7f0d0272;

  private View view7f0d0273;

  private View view7f0d0260;

  private View view7f0d0276;

  private View view7f0d0277;

  private View view7f0d026b;

  private View view7f0d026c;

  private View view7f0d0264;

  private View view7f0d0278;

  private View view7f0d0279;

  /**
   * Looks the views up under the window's decor view, so the content view must already be set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched. A missing id or a wrong type throws
   * IllegalStateException at once, leaving the fields bound so far set and the rest null.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // designated_driver and errand_driver are cast to CheckBox, so the layout must keep them as
    // check boxes, or subclasses of CheckBox, for the cast to pass.
    target.designated_driver = Utils.findRequiredViewAsType(source, R.id.designated_driver, "field 'designated_driver'", CheckBox.class);
    target.errand_driver = Utils.findRequiredViewAsType(source, R.id.errand_driver, "field 'errand_driver'", CheckBox.class);
    target.now_address = Utils.findRequiredViewAsType(source, R.id.now_address, "field 'now_address'", TextView.class);
    // The field name mainUserImg differs from the id main_userImg. The lookup uses the id; the
    // quoted string is used only in an error message.
    view = Utils.findRequiredView(source, R.id.main_userImg, "field 'mainUserImg' and method 'onViewClicked'");
    target.mainUserImg = Utils.castView(view, R.id.main_userImg, "field 'mainUserImg'", ImageView.class);
    view7f0d025d = view;
    // After one click, further clicks on any debounced view are ignored until the main thread has
    // run the re-enable that this listener posts. Rapid taps on two of these buttons therefore
    // produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is handed over as p0. onViewClicked receives clicks from all fifteen
        // views here and must separate them itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_order_state, "field 'main_order_state' and method 'onViewClicked'");
    // main_order_state is the only view here cast to Button.
    target.main_order_state = Utils.castView(view, R.id.main_order_state, "field 'main_order_state'", Button.class);
    view7f0d026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_txt, "field 'work_txt' and method 'onViewClicked'");
    target.work_txt = Utils.castView(view, R.id.work_txt, "field 'work_txt'", TextView.class);
    view7f0d026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Despite its name, work_linear is bound as a ConstraintLayout, as is order_info_constraint.
    target.work_linear = Utils.findRequiredViewAsType(source, R.id.work_linear, "field 'work_linear'", ConstraintLayout.class);
    target.order_info_constraint = Utils.findRequiredViewAsType(source, R.id.order_info_constraint, "field 'order_info_constraint'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.order_in_user_phone_number_value, "field 'order_in_user_phone_number_value' and method 'onViewClicked'");
    target.order_in_user_phone_number_value = Utils.castView(view, R.id.order_in_user_phone_number_value, "field 'order_in_user_phone_number_value'", TextView.class);
    view7f0d026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.order_in_status = Utils.findRequiredViewAsType(source, R.id.order_in_status, "field 'order_in_status'", TextView.class);
    target.order_in_start_expect = Utils.findRequiredViewAsType(source, R.id.order_in_start_expect, "field 'order_in_start_expect'", TextView.class);
    target.order_in_start_address = Utils.findRequiredViewAsType(source, R.id.order_in_start_address, "field 'order_in_start_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_ipc, "field 'main_ipc' and method 'onViewClicked'");
    target.main_ipc = Utils.castView(view, R.id.main_ipc, "field 'main_ipc'", TextView.class);
    view7f0d0275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.main_order_come = Utils.findRequiredViewAsType(source, R.id.main_order_come, "field 'main_order_come'", ImageView.class);
    // The field mapView is bound from the id map, not from an id of its own name.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.work_today_generalize = Utils.findRequiredViewAsType(source, R.id.work_today_generalize, "field 'work_today_generalize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_order_num, "field 'work_order_num' and method 'onViewClicked'");
    target.work_order_num = Utils.castView(view, R.id.work_order_num, "field 'work_order_num'", TextView.class);
    view7f0d0272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_today_money, "field 'work_today_money' and method 'onViewClicked'");
    target.work_today_money = Utils.castView(view, R.id.work_today_money, "field 'work_today_money'", TextView.class);
    view7f0d0273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.work_order_time = Utils.findRequiredViewAsType(source, R.id.work_order_time, "field 'work_order_time'", TextView.class);
    target.main_message = Utils.findRequiredViewAsType(source, R.id.main_message, "field 'main_message'", TextView.class);
    // notice_view and banner_view are both bound as RecyclerViews; sliding_layout below is the
    // SlidingUpPanelLayout.
    target.notice_view = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'notice_view'", RecyclerView.class);
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.leg_relink, "field 'leg_relink' and method 'onViewClicked'");
    target.leg_relink = Utils.castView(view, R.id.leg_relink, "field 'leg_relink'", TextView.class);
    view7f0d0260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.account_status_value = Utils.findRequiredViewAsType(source, R.id.account_status_value, "field 'account_status_value'", TextView.class);
    target.account_status = Utils.findRequiredViewAsType(source, R.id.account_status, "field 'account_status'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_partner, "field 'main_partner' and method 'onViewClicked'");
    target.main_partner = Utils.castView(view, R.id.main_partner, "field 'main_partner'", TextView.class);
    view7f0d0276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_hot, "field 'main_hot' and method 'onViewClicked'");
    target.main_hot = Utils.castView(view, R.id.main_hot, "field 'main_hot'", TextView.class);
    view7f0d0277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From order_in on, the views are bound only for their clicks. MainActivity has no fields for
    // order_in, order_cancle, now_address_check, main_promotion or main_create_order.
    view = Utils.findRequiredView(source, R.id.order_in, "method 'onViewClicked'");
    view7f0d026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_cancle, "method 'onViewClicked'");
    view7f0d026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.now_address_check, "method 'onViewClicked'");
    view7f0d0264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_promotion, "method 'onViewClicked'");
    view7f0d0278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_create_order, "method 'onViewClicked'");
    view7f0d0279 = view;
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
    MainActivity target = this.target;
    // A second call throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 28 bound fields are nulled, so the activity keeps no references to its views. Anything
    // in it that runs after unbind and reads them gets null.
    target.designated_driver = null;
    target.errand_driver = null;
    target.now_address = null;
    target.mainUserImg = null;
    target.main_order_state = null;
    target.work_txt = null;
    target.work_linear = null;
    target.order_info_constraint = null;
    target.order_in_user_phone_number_value = null;
    target.order_in_status = null;
    target.order_in_start_expect = null;
    target.order_in_start_address = null;
    target.main_ipc = null;
    target.main_order_come = null;
    target.mapView = null;
    target.work_today_generalize = null;
    target.work_order_num = null;
    target.work_today_money = null;
    target.work_order_time = null;
    target.main_message = null;
    target.notice_view = null;
    target.sliding_layout = null;
    target.banner_view = null;
    target.leg_relink = null;
    target.account_status_value = null;
    target.account_status = null;
    target.main_partner = null;
    target.main_hot = null;

    // Each listener captured target, so removing them keeps a view that is still referenced
    // elsewhere from keeping the activity alive with it.
    view7f0d025d.setOnClickListener(null);
    view7f0d025d = null;
    view7f0d026e.setOnClickListener(null);
    view7f0d026e = null;
    view7f0d026f.setOnClickListener(null);
    view7f0d026f = null;
    view7f0d026a.setOnClickListener(null);
    view7f0d026a = null;
    view7f0d0275.setOnClickListener(null);
    view7f0d0275 = null;
    view7f0d0272.setOnClickListener(null);
    view7f0d0272 = null;
    view7f0d0273.setOnClickListener(null);
    view7f0d0273 = null;
    view7f0d0260.setOnClickListener(null);
    view7f0d0260 = null;
    view7f0d0276.setOnClickListener(null);
    view7f0d0276 = null;
    view7f0d0277.setOnClickListener(null);
    view7f0d0277 = null;
    view7f0d026b.setOnClickListener(null);
    view7f0d026b = null;
    view7f0d026c.setOnClickListener(null);
    view7f0d026c = null;
    view7f0d0264.setOnClickListener(null);
    view7f0d0264 = null;
    view7f0d0278.setOnClickListener(null);
    view7f0d0278 = null;
    // main_create_order's listener is the last to go; after this the binding holds neither the
    // activity nor any view.
    view7f0d0279.setOnClickListener(null);
    view7f0d0279 = null;
  }
}
