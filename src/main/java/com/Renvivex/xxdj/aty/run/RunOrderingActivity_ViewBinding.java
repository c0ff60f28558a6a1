/*
 * Binds the running-order screen of RunOrderingActivity: a map, a sliding panel, address, goods
 * and order text, three goods images and a set of action buttons. Views that react to clicks are
 * cast into activity fields where one exists, remembered in view* fields, and given a listener
 * that calls the activity's shared onViewClicked. Display-only views are looked up and cast in one
 * step. The constructor must run before the activity touches any of these fields, and unbind must
 * run at most once, after which every bound field is null.
 */
package com.Renvivex.xxdj.aty.run;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.amap.api.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class RunOrderingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind clears it to null, which records that cleanup
     * has happened.
     */
    public RunOrderingActivity target;

    /**
     * The eight view* fields hold the clickable views so unbind can remove their listeners,
     * including location_back, which has no activity field.
     */
    public View viewCallCustomer;

    public View viewGetGoods;

    public View viewStartNavigation;

    public View viewEndNavigation;

    public View viewRunOrderingCopy;

    public View viewRunOrderingBack;

    public View viewCancelOrder;

    public View viewLocationBack;

    @UiThread
    public RunOrderingActivity_ViewBinding(final RunOrderingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view is not the given class.
        // The map must be an AMap MapView and the panel a SlidingUpPanelLayout from the imported
        // library.
        target.runOrderingMap = Utils.findRequiredViewAsType(source, R.id.run_ordering_map, "field 'runOrderingMap'", MapView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
        // Clickable views are found first and then cast, so one lookup serves both the activity
        // field and the stored listener view.
        view = Utils.findRequiredView(source, R.id.call_customer, "field 'callCustomer' and method 'onViewClicked'");
        target.callCustomer = Utils.castView(view, R.id.call_customer, "field 'callCustomer'", TextView.class);
        viewCallCustomer = view;
        // Every listener in this class calls the same onViewClicked, so adding a button means
        // handling its view in that method. The debouncing base class ignores repeat taps made
        // before the last one was handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_goods, "field 'getGoods' and method 'onViewClicked'");
        target.getGoods = Utils.castView(view, R.id.get_goods, "field 'getGoods'", TextView.class);
        viewGetGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The following views are display-only. They get fields but no listeners, so unbind only
        // nulls them.
        target.runBottomLayout = Utils.findRequiredViewAsType(source, R.id.run_bottom_layout, "field 'runBottomLayout'", LinearLayout.class);
        target.runOrderingStartAddress = Utils.findRequiredViewAsType(source, R.id.run_ordering_start_address, "field 'runOrderingStartAddress'", TextView.class);
        target.runOrderingStartMessage = Utils.findRequiredViewAsType(source, R.id.run_ordering_start_message, "field 'runOrderingStartMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_navigation, "field 'startNavigation' and method 'onViewClicked'");
        // startNavigation and endNavigation are bound as LinearLayout, not TextView, so their
        // layout entries must be of that type.
        target.startNavigation = Utils.castView(view, R.id.start_navigation, "field 'startNavigation'", LinearLayout.class);
        viewStartNavigation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.runOrderingEndAddress = Utils.findRequiredViewAsType(source, R.id.run_ordering_end_address, "field 'runOrderingEndAddress'", TextView.class);
        target.runOrderingEndMessage = Utils.findRequiredViewAsType(source, R.id.run_ordering_end_message, "field 'runOrderingEndMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.end_navigation, "field 'endNavigation' and method 'onViewClicked'");
        target.endNavigation = Utils.castView(view, R.id.end_navigation, "field 'endNavigation'", LinearLayout.class);
        viewEndNavigation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.goodsType = Utils.findRequiredViewAsType(source, R.id.goods_type, "field 'goodsType'", TextView.class);
        target.goodsWeight = Utils.findRequiredViewAsType(source, R.id.goods_weight, "field 'goodsWeight'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        target.runOrderNum = Utils.findRequiredViewAsType(source, R.id.run_order_num, "field 'runOrderNum'", TextView.class);
        // runOrderingCopy is a clickable TextView. Like the other buttons, what a click does is
        // decided only in onViewClicked.
        view = Utils.findRequiredView(source, R.id.run_ordering_copy, "field 'runOrderingCopy' and method 'onViewClicked'");
        target.runOrderingCopy = Utils.castView(view, R.id.run_ordering_copy, "field 'runOrderingCopy'", TextView.class);
        viewRunOrderingCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.takeGiveTime = Utils.findRequiredViewAsType(source, R.id.take_give_time, "field 'takeGiveTime'", TextView.class);
        // This RecyclerView is only located here. Its adapter and layout manager are not set in
        // this class.
        target.revenueDetailedRecyclerView = Utils.findRequiredViewAsType(source, R.id.revenue_detailed_recycler_view, "field 'revenueDetailedRecyclerView'", RecyclerView.class);
        target.balanceTime = Utils.findRequiredViewAsType(source, R.id.balance_time, "field 'balanceTime'", TextView.class);
        target.locationCenter = Utils.findRequiredViewAsType(source, R.id.location_center, "field 'locationCenter'", LinearLayout.class);
        // goods_picture_linear and the three image fields use names that differ from the camelCase
        // of the rest, and unbind clears them under those same names.
        target.goods_picture_linear = Utils.findRequiredViewAsType(source, R.id.goods_picture_linear, "field 'goods_picture_linear'",
                LinearLayout.class);
        // The layout ids img_one, img_two and img_three map to fields ic_img_one, ic_img_two and
        // ic_img_three. The ids and field names are paired here, not derived from each other.
        target.ic_img_one = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'ic_img_one'", ImageView.class);
        target.ic_img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'ic_img_two'", ImageView.class);
        target.ic_img_three = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'ic_img_three'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.run_ordering_back, "field 'runOrderingBack' and method 'onViewClicked'");
        target.runOrderingBack = Utils.castView(view, R.id.run_ordering_back, "field 'runOrderingBack'", ImageView.class);
        viewRunOrderingBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.runOrderingTitle = Utils.findRequiredViewAsType(source, R.id.run_ordering_title, "field 'runOrderingTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onViewClicked'");
        target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
        viewCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // location_back has a listener but no activity field, so the activity can see it only
        // through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.location_back, "method 'onViewClicked'");
        viewLocationBack = view;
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
        RunOrderingActivity target = this.target;
        // A second unbind throws IllegalStateException, because target was set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references. Code that runs after
        // unbind and reads these fields will find null.
        target.runOrderingMap = null;
        target.scroll = null;
        target.slidingLayout = null;
        target.callCustomer = null;
        target.getGoods = null;
        target.runBottomLayout = null;
        target.runOrderingStartAddress = null;
        target.runOrderingStartMessage = null;
        target.startNavigation = null;
        target.runOrderingEndAddress = null;
        target.runOrderingEndMessage = null;
        target.endNavigation = null;
        target.goodsType = null;
        target.goodsWeight = null;
        target.goodsPrice = null;
        target.runOrderNum = null;
        target.runOrderingCopy = null;
        target.takeGiveTime = null;
        target.revenueDetailedRecyclerView = null;
        target.balanceTime = null;
        target.locationCenter = null;
        target.goods_picture_linear = null;
        target.ic_img_one = null;
        target.ic_img_two = null;
        target.ic_img_three = null;
        target.runOrderingBack = null;
        target.runOrderingTitle = null;
        target.cancelOrder = null;

        // Listeners are removed from the eight stored views, because each anonymous listener holds
        // the final target and would otherwise keep the activity reachable from the views.
        viewCallCustomer.setOnClickListener(null);
        viewCallCustomer = null;
        viewGetGoods.setOnClickListener(null);
        viewGetGoods = null;
        viewStartNavigation.setOnClickListener(null);
        viewStartNavigation = null;
        viewEndNavigation.setOnClickListener(null);
        viewEndNavigation = null;
        viewRunOrderingCopy.setOnClickListener(null);
        viewRunOrderingCopy = null;
        viewRunOrderingBack.setOnClickListener(null);
        viewRunOrderingBack = null;
        viewCancelOrder.setOnClickListener(null);
        viewCancelOrder = null;
        viewLocationBack.setOnClickListener(null);
        viewLocationBack = null;
    }
}
