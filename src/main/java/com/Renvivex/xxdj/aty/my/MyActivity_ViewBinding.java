/*
 * Connects MyActivity's layout to its fields and its click handler, following ButterKnife's
 * binding pattern. The constructor looks up each required view in source, casts and stores the
 * eight field views into target, and gives every clickable view a debouncing listener that
 * forwards to target.onViewClicked. Each clickable view is also kept in a field of this class so
 * that unbind can detach its listener. unbind clears the activity's fields and all listeners, and
 * it may run only once.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class MyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  public MyActivity target;

  /**
   * Each View field below holds one clickable view. The constructor sets it once, and unbind uses
   * it to remove the listener.
   */
  public View viewMyUserImg;

  public View viewMyUserName;

  public View viewMyGathering;

  public View viewMyQrcode;

  public View viewMyWallet;

  public View viewMyOrder;

  public View viewMyDriverHelp;

  public View viewMySafetyCenter;

  public View viewMyActivity;

  public View viewMyDriverEvaluate;

  public View viewMyGoodDriver;

  public View viewDriverClass;

  public View viewOrderRanking;

  public View viewOrderLog;

  public View viewOrderStatis;

  public View viewNoticeTv;

  public View viewMyBack;

  public View viewMySetting;

  public View viewRuleTv;

  public View viewMyRecommendDriver;

  @UiThread
  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    // view is reused for each click target: it is found, stored in its own field, and then given a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.my_user_img, "field 'myUserImg' and method 'onViewClicked'");
    // myUserImg is both a field and a click target, so the found view is cast to ImageView and
    // assigned before its listener is set.
    target.myUserImg = Utils.castView(view, R.id.my_user_img, "field 'myUserImg'", ImageView.class);
    viewMyUserImg = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound only as fields are found and cast in one step and get no listener.
    target.driver_type = Utils.findRequiredViewAsType(source, R.id.driver_type, "field 'driver_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_user_name, "field 'myUserName' and method 'onViewClicked'");
    // myUserName is the second view that is both a field and a click target, cast to TextView.
    target.myUserName = Utils.castView(view, R.id.my_user_name, "field 'myUserName'", TextView.class);
    viewMyUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.driver_point = Utils.findRequiredViewAsType(source, R.id.driver_point, "field 'driver_point'", TextView.class);
    target.myWithdrawDeposit = Utils.findRequiredViewAsType(source, R.id.my_withdraw_deposit, "field 'myWithdrawDeposit'", TextView.class);
    target.my_order_number = Utils.findRequiredViewAsType(source, R.id.my_order_number, "field 'my_order_number'", TextView.class);
    target.my_star_title = Utils.findRequiredViewAsType(source, R.id.my_star_title, "field 'my_star_title'", TextView.class);
    target.myBanner = Utils.findRequiredViewAsType(source, R.id.my_banner, "field 'myBanner'", RecyclerView.class);
    // Click-only views are never assigned to target; only this class keeps references to them.
    view = Utils.findRequiredView(source, R.id.my_gathering, "method 'onViewClicked'");
    viewMyGathering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_qrcode, "method 'onViewClicked'");
    viewMyQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet, "method 'onViewClicked'");
    viewMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "method 'onViewClicked'");
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_driver_help, "method 'onViewClicked'");
    viewMyDriverHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_safety_center, "method 'onViewClicked'");
    viewMySafetyCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity, "method 'onViewClicked'");
    viewMyActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_driver_evaluate, "method 'onViewClicked'");
    viewMyDriverEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_good_driver, "method 'onViewClicked'");
    viewMyGoodDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_class, "method 'onViewClicked'");
    viewDriverClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ranking, "method 'onViewClicked'");
    viewOrderRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_log, "method 'onViewClicked'");
    viewOrderLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_statis, "method 'onViewClicked'");
    viewOrderStatis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_tv, "method 'onViewClicked'");
    viewNoticeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // my_back forwards like the others; onViewClicked decides whether finish() actually runs.
    view = Utils.findRequiredView(source, R.id.my_back, "method 'onViewClicked'");
    viewMyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting, "method 'onViewClicked'");
    viewMySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rule_tv and my_recommend_driver follow the same pattern, and their handling lies entirely in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rule_tv, "method 'onViewClicked'");
    viewRuleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_recommend_driver, "method 'onViewClicked'");
    viewMyRecommendDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException. target is cleared before
   * anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's bound fields drops its references to the view tree.
    target.myUserImg = null;
    target.driver_type = null;
    target.myUserName = null;
    target.driver_point = null;
    target.myWithdrawDeposit = null;
    target.my_order_number = null;
    target.my_star_title = null;
    target.myBanner = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // back into the activity.
    viewMyUserImg.setOnClickListener(null);
    viewMyUserImg = null;
    viewMyUserName.setOnClickListener(null);
    viewMyUserName = null;
    viewMyGathering.setOnClickListener(null);
    viewMyGathering = null;
    viewMyQrcode.setOnClickListener(null);
    viewMyQrcode = null;
    viewMyWallet.setOnClickListener(null);
    viewMyWallet = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewMyDriverHelp.setOnClickListener(null);
    viewMyDriverHelp = null;
    viewMySafetyCenter.setOnClickListener(null);
    viewMySafetyCenter = null;
    viewMyActivity.setOnClickListener(null);
    viewMyActivity = null;
    viewMyDriverEvaluate.setOnClickListener(null);
    viewMyDriverEvaluate = null;
    viewMyGoodDriver.setOnClickListener(null);
    viewMyGoodDriver = null;
    viewDriverClass.setOnClickListener(null);
    viewDriverClass = null;
    viewOrderRanking.setOnClickListener(null);
    viewOrderRanking = null;
    viewOrderLog.setOnClickListener(null);
    viewOrderLog = null;
    viewOrderStatis.setOnClickListener(null);
    viewOrderStatis = null;
    viewNoticeTv.setOnClickListener(null);
    viewNoticeTv = null;
    viewMyBack.setOnClickListener(null);
    viewMyBack = null;
    viewMySetting.setOnClickListener(null);
    viewMySetting = null;
    viewRuleTv.setOnClickListener(null);
    viewRuleTv = null;
    viewMyRecommendDriver.setOnClickListener(null);
    viewMyRecommendDriver = null;
  }
}
