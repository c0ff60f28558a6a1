/*
 * Butter Knife binding for CreateOrderActivity. The constructor looks up every id in source and
 * writes fifteen views into the activity's fields. It attaches debouncing click listeners to eight
 * views, and all of them call onViewClicked. The eight clicked views are kept in this object's
 * fields, because three of them have no field in the activity. unbind runs once: it clears the
 * target, the activity fields and the listeners, in that order.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first thing in unbind; a null value makes any later unbind throw.
   */
  public CreateOrderActivity target;

  /**
   * The eight clicked views are held here for unbind; finish, order_btn and refresh_start are
   * bound only for their clicks, so these fields are their only references.
   */
  public View viewOrderStartAddress;

  public View viewOrderEndAddress;

  public View viewTogether;

  public View viewBendOrder;

  public View viewNomarl;

  public View viewFinish;

  public View viewOrderBtn;

  public View viewRefreshStart;

  /**
   * Precondition: each id must exist in source with a matching type, or the lookup throws with the
   * quoted description. Views bound before the failing one keep their values.
   */
  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.order_money_remarks = Utils.findRequiredViewAsType(source, R.id.order_money_remarks, "field 'order_money_remarks'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    // These are cast to EditText, so a layout with another widget under these ids fails at
    // binding, not later.
    target.orderUserPhone = Utils.findRequiredViewAsType(source, R.id.order_user_phone, "field 'orderUserPhone'", EditText.class);
    target.orderUserName = Utils.findRequiredViewAsType(source, R.id.order_user_name, "field 'orderUserName'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.order_start_address, "field 'orderStartAddress' and method 'onViewClicked'");
    target.orderStartAddress = Utils.castView(view, R.id.order_start_address, "field 'orderStartAddress'", TextView.class);
    viewOrderStartAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_end_address, "field 'orderEndAddress' and method 'onViewClicked'");
    target.orderEndAddress = Utils.castView(view, R.id.order_end_address, "field 'orderEndAddress'", TextView.class);
    viewOrderEndAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.order_model_refresh = Utils.findRequiredViewAsType(source, R.id.order_model_refresh, "field 'order_model_refresh'", SmartRefreshLayout.class);
    // The radio buttons get their own click listeners. onViewClicked therefore sees taps on
    // together, bend_order and nomarl, not the group's checked changes.
    view = Utils.findRequiredView(source, R.id.together, "field 'together' and method 'onViewClicked'");
    target.together = Utils.castView(view, R.id.together, "field 'together'", RadioButton.class);
    viewTogether = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The group is bound as a field only, and no checked-change listener is set here.
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bend_order, "field 'bend_order' and method 'onViewClicked'");
    target.bend_order = Utils.castView(view, R.id.bend_order, "field 'bend_order'", RadioButton.class);
    viewBendOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nomarl, "field 'nomarl' and method 'onViewClicked'");
    target.nomarl = Utils.castView(view, R.id.nomarl, "field 'nomarl'", RadioButton.class);
    viewNomarl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are kept as plain View, so no cast is made and any widget type passes.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onViewClicked'");
    viewOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_start, "method 'onViewClicked'");
    viewRefreshStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners pass the tapped view, so onViewClicked must switch on its id to tell
        // them apart.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is cleared before any other step, so a
    // repeat call stops at the check.
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all fifteen fields, including the refresh layout and the radio group, leaves the
    // activity with no references to these views.
    target.orderMoney = null;
    target.order_money_remarks = null;
    target.orderTime = null;
    target.orderUserPhone = null;
    target.orderUserName = null;
    target.orderStartAddress = null;
    target.orderEndAddress = null;
    target.order_model_refresh = null;
    target.together = null;
    target.radio_group = null;
    target.bend_order = null;
    target.nomarl = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;

    // Each listener captures target, so removing them releases the activity from views that may
    // outlive it.
    viewOrderStartAddress.setOnClickListener(null);
    viewOrderStartAddress = null;
    viewOrderEndAddress.setOnClickListener(null);
    viewOrderEndAddress = null;
    viewTogether.setOnClickListener(null);
    viewTogether = null;
    viewBendOrder.setOnClickListener(null);
    viewBendOrder = null;
    viewNomarl.setOnClickListener(null);
    viewNomarl = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewOrderBtn.setOnClickListener(null);
    viewOrderBtn = null;
    viewRefreshStart.setOnClickListener(null);
    viewRefreshStart = null;
  }
}
