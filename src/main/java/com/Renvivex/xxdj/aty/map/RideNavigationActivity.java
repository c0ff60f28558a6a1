/*
 * Runs a turn-by-turn ride navigation screen. initViews reads the destination and customer details
 * from the launching Intent and takes the start point from AppState. initNavi obtains the AMapNavi
 * instance with this activity as listener, and onInitNaviSuccess then requests a ride route whose
 * success callback starts real navigation. Navigation callbacks update the road, remaining
 * distance and time labels and the intersection zoom view, while button and dialog handlers call
 * the customer, cancel the order, confirm arrival, change the destination through a
 * result-returning search screen, or toggle voice and the customer panel. Every exit path calls
 * releaseNavi before finish, and releaseNavi nulls aMapNavi so that later calls, such as the one
 * from onDestroy, do nothing.
 */
package com.Renvivex.xxdj.aty.map;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v3.WaitDialog;

import app.model.GeoPoint;
import app.model.TextHolder;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.core.common.format.TimeFormatter;
import app.util.PrefsUtil;
import app.shared.state.AppState;

import org.greenrobot.eventbus.EventBus;

/**
 * 骑行的路径规划导航界面
 */
@Route(path = "/navigation/rideNavigationPathAty")
public class RideNavigationActivity extends BaseNoTitleActivity implements AMapNaviListener {
    /**
     * Start and end points for route calculation; both stay null unless the current location and
     * the Intent destination are all non-zero.
     */
    public NaviLatLng startLatLng;
    public NaviLatLng endLatLng;
    public double endLat;
    public double endLng;
    /**
     * Destination picked in the route search screen, read in onActivityResult and forwarded
     * through EventBus.
     */
    public double changeLat;
    public double changeLng;
    public String changeCity;
    public String consumerName;
    public String consumerPhone;
    public String remarks;
    public String userType;
    public String modeName;
    /**
     * Navigation engine; it is null before initNavi and after releaseNavi, which is why the voice
     * button and releaseNavi check it.
     */
    public AMapNavi aMapNavi;
    public AMapNaviViewOptions viewOptions;
    /**
     * Starts true to match initNavi turning on the built-in voice; only the voice button flips it.
     */
    public boolean voiceOpen = true;
    /**
     * Intended state of the customer panel; the ride_client handler flips it and animates only
     * when the panel's actual visibility differs from the target state.
     */
    public boolean userInfoShown = false;
    /**
     * Loaded on first use in the ride_client handler and reused afterwards.
     */
    public Animation outAnimation, inAnimation;

    @BindView(R.id.nav_map)
    public AMapNaviView nav_map;
    //路口放大图
    @BindView(R.id.myZoomInIntersectionView)
    public ZoomInIntersectionView myZoomInIntersectionView;

    /** 道路名称 */
    @BindView(R.id.roadName)
    public TextView roadName;

    @BindView(R.id.allDitance)
    public TextView allDitance;//距离

    @BindView(R.id.allTime)
    public TextView allTime;//时间

    @BindView(R.id.order_remark_value)
    public TextView order_remark_value;//订单备注

    @BindView(R.id.user_type_value)
    public TextView user_type_value;//用户类型

    /** 下一路口转向提示 */
    @BindView(R.id.myDirectionView)
    public NextTurnTipView myDirectionView;

    /**
     * The all_voice_rea view is both this label, whose top icon shows the voice state, and the
     * voice toggle button.
     */
    @BindView(R.id.all_voice_rea)
    public TextView voice_value;//开启语音播报

    @BindView(R.id.user_name_value)
    public TextView userNameValue;//用户姓名

    @BindView(R.id.order_type_value)
    public TextView orderTypeValue;//订单类型

    @BindView(R.id.user_phone_number_value)
    public TextView user_phone_number_value;//用户电话

    @BindView(R.id.user_info)
    public ConstraintLayout user_info;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ride_navigation;
    }

    /**
     * 初始化Views
     */
    @Override
    public void initViews() {
        initNavi();
        ImmersionBar.with(this).titleBar(statusBarView).statusBarColor(R.color.colorPrimary).init();

        // A missing extra reads as 0.0, which the check below treats as no destination.
        endLat = getIntent().getDoubleExtra("endLat", 0.00);
        endLng = getIntent().getDoubleExtra("endLng", 0.00);
        consumerName = getIntent().getStringExtra("consumer_name");
        consumerPhone = getIntent().getStringExtra("consumer_phone");
        modeName = getIntent().getStringExtra("mode_name");
        remarks = getIntent().getStringExtra("remarks");
        userType = getIntent().getStringExtra("user_type");


        // A coordinate equal to exactly 0.0 counts as unknown, and in that case both points stay
        // null.
        if( 0.00 != AppState.getInstance().latitude && 0.00 != AppState.getInstance().longitude &&
                0.00 != endLat && 0.00 != endLng){
            startLatLng = new NaviLatLng(AppState.getInstance().latitude, AppState.getInstance().longitude);
            endLatLng = new NaviLatLng(endLat, endLng);
        }
        userNameValue.setText(consumerName);
        orderTypeValue.setText(modeName);
        user_phone_number_value.setText(consumerPhone);
        order_remark_value.setText(remarks);
        user_type_value.setText(userType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data there is no new destination, so navigation continues unchanged.
        if (data == null){
            return;
        }
        // 103 is the request code used when the route search screen is opened from change_end_rea.
        // Navigation is released and this screen finishes, handing the new point and city to
        // subscribers under the ride_change tag instead of recalculating here.
        if (requestCode == 103){
            releaseNavi();
            changeLat = data.getDoubleExtra("lat", 0.00);
            changeLng = data.getDoubleExtra("lng", 0.00);
            changeCity = data.getStringExtra("city");
            EventBus.getDefault().post(new GeoPoint("ride_change", changeLat, changeLng, changeCity));
            nav_map.removeAllViews();
            finish();
        }
    }

    /**
     * 配置地图界面，接入AMapNaviView，完成导航的配置
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view receives onCreate with the saved state before any of its options or UI
        // settings are applied; onResume, onPause and onDestroy below forward the rest of the
        // lifecycle to it.
        nav_map.onCreate(savedInstanceState);
        nav_map.setAMapNaviViewListener(this);
        nav_map.setNaviMode(0);//导航视角模式
        viewOptions = new AMapNaviViewOptions();
        viewOptions.setScreenAlwaysBright(true);//屏幕常亮
        // The built-in layout is hidden because this screen supplies its own labels and turn view.
        viewOptions.setLayoutVisible(false);// 设置驾车界面组件是否可见
        viewOptions.setAfterRouteAutoGray(true);//设置途径路线是否置灰
        viewOptions.setAutoNaviViewNightMode(false);//设置导航界面白天黑夜模式
        viewOptions.setAutoLockCar(true);//设置是否自动锁车
        viewOptions.setLaneInfoShow(true);//设置是否显示实时车道信息
        viewOptions.setTilt(0);//设置导航界面俯仰角

        nav_map.setViewOptions(viewOptions);

        // 使用自定义的下面view来显示距离哪些转向点
        nav_map.setLazyNextTurnTipView(myDirectionView);

        // 禁用旋转和倾斜手势
        nav_map.getMap().getUiSettings().setRotateGesturesEnabled(false);
        nav_map.getMap().getUiSettings().setTiltGesturesEnabled(false);
        // 允许拖动地图，隐藏缩放按钮
        nav_map.getMap().getUiSettings().setScrollGesturesEnabled(true);
        nav_map.getMap().getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * 隐藏路口放大图
     */
    @Override
    public void hideCross() {
        myZoomInIntersectionView.setVisibility(View.GONE);
    }

    /**
     * 导航初始化成功后开始算路
     */
    @Override
    public void onInitNaviSuccess() {
        // 第一个参数表示算路的起点，不能为null。第二个参数表示算路的终点，不能为null
        if (startLatLng == null || endLatLng == null) {
            releaseNavi();
            ToastUtil.show("路径规划失败，请重新导航");
            finish();
            return;
        }
        WaitDialog.show(this, "路径规划中...").setCancelable(false);
        // The result arrives later in one of the onCalculateRouteSuccess overloads or in
        // onCalculateRouteFailure. The wait dialog cannot be cancelled by the user, and the
        // success overloads call dismissTipDialog.
        aMapNavi.calculateRideRoute(startLatLng, endLatLng);
    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        super.onLocationChange(aMapNaviLocation);
    }

    /**
     * 导航初始化失败的回调
     */
    @Override
    public void onInitNaviFailure() {
        super.onInitNaviFailure();
        // Releasing before finishing removes this activity as listener and destroys the navigation
        // instance.
        releaseNavi();
        ToastUtil.show("路径规划失败，请重新导航");
        finish();
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
    }

    /*
     * 导航的回调
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // Example: with 300 metres left in the current step and next road X, roadName shows
        // formatDistance(300) followed by 进入 and X. The remaining path distance and time go to
        // allDitance and allTime with their prefixes.
        if (naviInfo != null) {
            int curStepRetainDistance = naviInfo.getCurStepRetainDistance();
            String nextRoadName = naviInfo.getNextRoadName();
            int pathRetainDistance = naviInfo.getPathRetainDistance();
            int pathRetainTime = naviInfo.getPathRetainTime();
            roadName.setText(TimeFormatter.formatDistance(curStepRetainDistance) + "进入" + nextRoadName);
            allDitance.setText("剩余约" + TimeFormatter.formatDistance(pathRetainDistance));
            allTime.setText("预计" + TimeFormatter.formatDuration(pathRetainTime));
        }
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfo) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        // 在这个回调中获取图片,然后设置给view就可以了,不需要考虑其他的,
        myZoomInIntersectionView.setImageBitmap(aMapNaviCross.getBitmap());
        myZoomInIntersectionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public void onGpsSignalWeak(boolean b) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // Same exit as an initialization failure: release, tell the user, close.
        releaseNavi();
        ToastUtil.show("路径规划失败，请重新导航");
        finish();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        dismissTipDialog();
        aMapNavi.startNavi(1);//开始实时导航
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        super.onCalculateRouteSuccess(ints);
        // Only a non-null route id array dismisses the wait dialog and starts navigation.
        if (ints != null) {
            dismissTipDialog();
            aMapNavi.startNavi(1);//开始实时导航
        }
    }

    @Override
    public void notifyParallelRoad(int i) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public void onPlayRing(int i) {
    }



    /**
     * 监听对话框
     */
    @Override
    public void onConfirm(int what) {
        super.onConfirm(what);
        // what is the request code passed to showMessageDialog in onViewClicked: 1 for calling the
        // customer, 2 for cancelling the order, 3 for confirming arrival.
        switch (what) {
            case 1: //判断是否是链接电话功能
                if (!isOffline()) {
                    StringUtils.callPhone(this, consumerPhone);
                }
                break;
            case 2: //判断是否是取消订单功能
                if (!isOffline()) {
                    ARouter.getInstance().build("/cancle_order/CancleOrderAty").navigation();
                }
                break;
            case 3: //确认，确实已经到达目的地
                if (!isOffline()) {
                    // Confirmed arrival releases navigation and broadcasts navigation_close before
                    // closing this screen.
                    releaseNavi();
                    EventBus.getDefault().post(new TextHolder("navigation_close"));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.finish, R.id.ride_client, R.id.back_location_rea,
            R.id.cancle_order, R.id.call_phone, R.id.already_subscribe, R.id.change_end_rea,
            R.id.all_location_rea, R.id.all_voice_rea})
    public void onViewClicked(View view) {
        Drawable drawable;
        switch (view.getId()) {
            case R.id.finish:   //结束导航
                releaseNavi();
                finish();
                break;
            case R.id.ride_client:  //展示或收起乘客信息
                if(!isOffline()){
                    // userInfoShown decides the direction, and the visibility check avoids
                    // replaying the animation when the panel is already in the target state.
                    if (userInfoShown) {
                        if (user_info.getVisibility() == View.VISIBLE) {
                            user_info.setVisibility(View.GONE);
                            if (outAnimation == null) {
                                outAnimation = AnimationUtils.loadAnimation(this, R.anim.out);
                            }
                            user_info.startAnimation(outAnimation);
                            // Fill-after keeps the animation's end transform applied once it
                            // finishes.
                            outAnimation.setFillAfter(true);
                        }
                        userInfoShown = false;
                    } else {
                        if (user_info.getVisibility() == View.GONE) {
                            user_info.setVisibility(View.VISIBLE);
                            if (inAnimation == null) {
                                inAnimation = AnimationUtils.loadAnimation(this, R.anim.in);
                            }
                            user_info.startAnimation(inAnimation);
                            inAnimation.setFillAfter(true);
                        }
                        userInfoShown = true;
                    }
                }
                break;
            case R.id.back_location_rea:    //回到当前定位
                if (!isOffline()) {
                    nav_map.recoverLockMode();
                }
                break;
            case R.id.cancle_order: //弹出dialog询问是否要取消订单
                if (!isOffline()) {
                    showMessageDialog("是否要取消本次订单，取消订单可能会对您以后接单造成影响", "是", "否", this, 2);
                }
                break;
            case R.id.call_phone:   //弹出dialog询问是否要拨打电话
                if (!isOffline()) {
                    // The dialog text includes the number stored under myself_phone in
                    // preferences.
                    showMessageDialog("是否要拨打客户电话? \n\n请已:"+ PrefsUtil.getString(this,"myself_phone")+" 呼叫", "呼叫", "取消", this, 1);
                }
                break;
            case R.id.already_subscribe:    //弹出dialog确认是否到达目的地
                if (!isOffline()) {
                    showMessageDialog("确定到达目的地？", "是", "否", this, 3);
                }
                break;
            case R.id.change_end_rea: //跳转到路径检索界面，准备路线变更
                if (!isOffline()) {
                    // Request code 103 is matched in onActivityResult, which receives the chosen
                    // point.
                    ARouter.getInstance().build("/routesearch/RouteSearchAty").navigation(this, 103);
                }
                break;
            case R.id.all_location_rea: //查看全览
                // Shows the whole route; back_location_rea's recoverLockMode returns the view to
                // following the position.
                nav_map.displayOverview();
                break;
            case R.id.all_voice_rea: //语音打开
                // The toggle is ignored once navigation has been released.
                if (aMapNavi != null) {
                    if (voiceOpen) {
                        //关闭声音播报
                        aMapNavi.stopSpeak();
                        voiceOpen = false;
                        drawable = getResources().getDrawable(R.drawable.ic_voice_close);
                        voice_value.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    } else {
                        //开启声音播报
                        aMapNavi.startSpeak();
                        drawable = getResources().getDrawable(R.drawable.ic_voice_open);
                        voice_value.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        voiceOpen = true;
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 退出导航的页面，需要进行资源的释放
     */
    public final void releaseNavi() {
        // The null check makes repeated calls harmless. The first call nulls aMapNavi, so a later
        // call from onDestroy after an exit path has already released does nothing.
        if (null != aMapNavi) {
            aMapNavi.removeAMapNaviListener(this);
            aMapNavi.stopSpeak();
            // destroy is static and tears down the shared instance, so a later initNavi has to
            // obtain a new one through getInstance.
            AMapNavi.destroy();
            viewOptions = null;
            aMapNavi = null;
        }
    }

    @Override
    public void onDestroy() {
        // Release comes before super.onDestroy and the map view's own onDestroy; if an exit path
        // already released, this call is a no-op.
        releaseNavi();
        super.onDestroy();
        nav_map.onDestroy();
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onStartNavi(int i) {
    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    /**
     * 初始化AMapNavi实例
     */
    public final void initNavi() {
        try {
            // Guards against creating the instance and registering the listener twice.
            if (aMapNavi == null) {
                aMapNavi = AMapNavi.getInstance(this);
                aMapNavi.addAMapNaviListener(this);
                //使用内置语音播报
                aMapNavi.setUseInnerVoice(true);
            }
        } catch (AMapException e) {
            // On AMapException aMapNavi stays null, and the null-checked voice toggle and
            // releaseNavi skip it.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keep-screen-on is added here and cleared in onStop, so the flag is held only while the
        // activity is between onResume and onStop.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        nav_map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        nav_map.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back releases navigation and closes the screen; returning true stops the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releaseNavi();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
