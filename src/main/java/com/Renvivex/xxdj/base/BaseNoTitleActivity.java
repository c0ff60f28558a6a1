package com.Renvivex.xxdj.base;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.Renvivex.xxly.R;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.gyf.immersionbar.ImmersionBar;

import android.view.View;

import app.util.ToastUtil;
import butterknife.ButterKnife;

/**
 * A full-screen activity without the shared title bar: onCreate shows getLayoutId(), binds it with
 * ButterKnife and then calls initViews, so bound fields are ready there. The AMap navigation view
 * callbacks do nothing unless a navigation screen overrides them.
 */
public abstract class BaseNoTitleActivity extends ParentActivity implements AMapNaviViewListener {

    /** The view ImmersionBar pads below the status bar; null unless a subclass sets it. */
    public View statusBarView;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    public void setNavBarColor(Activity activity) {
        ImmersionBar.with(activity).navigationBarColor(R.color.colorPrimary).init();
    }

    /** Reminds the driver to switch GPS on when it is off. */
    public void checkLocationService() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ToastUtil.show("请开启GPS导航...");
        }
    }

    // AMapNaviListener callbacks the navigation screens hand on to with super
    public void onInitNaviFailure() {
    }

    public void onLocationChange(AMapNaviLocation location) {
    }

    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviCancel() {
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int mode) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean locked) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int type) {
    }

    @Override
    public void onNaviViewShowMode(int mode) {
    }
}
