/*
 * Connects RideNavigationActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each required view in source, assigns it to the target's field, and
 * attaches a DebouncingOnClickListener that forwards to onViewClicked for the nine clickable ids.
 * References to the clickable views are kept here so unbind can detach their listeners. unbind
 * clears every target field and listener once, and a second call throws.
 */
package com.Renvivex.xxdj.aty.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.ZoomInIntersectionView;

public class RideNavigationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    public RideNavigationActivity target;

    /**
     * These fields exist so unbind can remove the click listener from each view.
     */
    public View backLocationView;
    public View changeEndView;
    public View alreadySubscribeView;
    public View voiceView;
    public View cancelOrderView;
    public View rideClientView;
    public View callPhoneView;
    public View allLocationView;
    public View finishView;

    @UiThread
    public RideNavigationActivity_ViewBinding(final RideNavigationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field if the id is missing from
        // the layout or has the wrong type. A layout change therefore fails here rather than as a
        // null later.
        target.nav_map = Utils.findRequiredViewAsType(source, R.id.nav_map, "field 'nav_map'", AMapNaviView.class);
        target.myZoomInIntersectionView = Utils.findRequiredViewAsType(source, R.id.myZoomInIntersectionView, "field 'myZoomInIntersectionView'", ZoomInIntersectionView.class);
        target.roadName = Utils.findRequiredViewAsType(source, R.id.roadName, "field 'roadName'", TextView.class);
        target.allDitance = Utils.findRequiredViewAsType(source, R.id.allDitance, "field 'allDitance'", TextView.class);
        target.allTime = Utils.findRequiredViewAsType(source, R.id.allTime, "field 'allTime'", TextView.class);
        target.order_remark_value = Utils.findRequiredViewAsType(source, R.id.order_remark_value, "field 'order_remark_value'", TextView.class);
        target.user_type_value = Utils.findRequiredViewAsType(source, R.id.user_type_value, "field 'user_type_value'", TextView.class);
        target.myDirectionView = Utils.findRequiredViewAsType(source, R.id.myDirectionView, "field 'myDirectionView'", NextTurnTipView.class);
        // all_voice_rea is both a field and a click target, so it is found once, cast to TextView
        // for voice_value and reused for the listener.
        view = Utils.findRequiredView(source, R.id.all_voice_rea, "field 'voice_value' and method 'onViewClicked'");
        target.voice_value = Utils.castView(view, R.id.all_voice_rea, "field 'voice_value'", TextView.class);
        voiceView = view;
        // Debouncing drops a second click that arrives before the first has been handled, so a
        // double tap does not run onViewClicked twice, for example opening two route search
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userNameValue = Utils.findRequiredViewAsType(source, R.id.user_name_value, "field 'userNameValue'", TextView.class);
        target.orderTypeValue = Utils.findRequiredViewAsType(source, R.id.order_type_value, "field 'orderTypeValue'", TextView.class);
        target.user_phone_number_value = Utils.findRequiredViewAsType(source, R.id.user_phone_number_value, "field 'user_phone_number_value'", TextView.class);
        target.user_info = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'user_info'", ConstraintLayout.class);
        // Views bound only for clicks have no field on the target, so this class keeps the only
        // reference to them.
        view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ride_client, "method 'onViewClicked'");
        rideClientView = view;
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
        view = Utils.findRequiredView(source, R.id.cancle_order, "method 'onViewClicked'");
        cancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.call_phone, "method 'onViewClicked'");
        callPhoneView = view;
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
        view = Utils.findRequiredView(source, R.id.change_end_rea, "method 'onViewClicked'");
        changeEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_location_rea, "method 'onViewClicked'");
        allLocationView = view;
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
        RideNavigationActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above fails on any later call.
        this.target = null;

        target.nav_map = null;
        target.myZoomInIntersectionView = null;
        target.roadName = null;
        target.allDitance = null;
        target.allTime = null;
        target.order_remark_value = null;
        target.user_type_value = null;
        target.myDirectionView = null;
        target.voice_value = null;
        target.userNameValue = null;
        target.orderTypeValue = null;
        target.user_phone_number_value = null;
        target.user_info = null;

        // Removing the listeners drops the anonymous classes that reference target, so the views
        // no longer hold the activity.
        voiceView.setOnClickListener(null);
        voiceView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        rideClientView.setOnClickListener(null);
        rideClientView = null;
        backLocationView.setOnClickListener(null);
        backLocationView = null;
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
        alreadySubscribeView.setOnClickListener(null);
        alreadySubscribeView = null;
        changeEndView.setOnClickListener(null);
        changeEndView = null;
        allLocationView.setOnClickListener(null);
        allLocationView = null;
    }
}
