/*
 * Runs turn-by-turn driving navigation to a destination given in the launching intent, and shows
 * live order figures pushed by a socket heartbeat. initViews reads the destination and creates the
 * navigation engine. The engine's init-success callback plans the route; a planned route starts
 * navigation, and a failed one closes the screen. Navigation callbacks fill the road, distance and
 * time labels and the intersection image, and write the current position into the shared AppState.
 * Button and dialog choices reach onConfirm through numeric codes, and request code 103 carries a
 * new destination back from the route search screen; each finish call here comes right after
 * releaseNavi.
 */
package com.Renvivex.xxdj.aty.map;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxdj.json.JsonNewOrder;
import com.Renvivex.xxdj.socket.KeepLiveService;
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
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import app.model.GeoPoint;
import app.model.NamePair;
import app.core.common.format.TimeFormatter;
import app.socket.SocketClient;
import app.util.FeatureSwitch;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.shared.state.AppState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * The route path lets ARouter open this screen by string path instead of by class.
 */
@Route(path = "/navigation/driverNavigationAty")
public class DriverNavigationActivity extends BaseNoTitleActivity implements AMapNaviListener {

    @BindView(R.id.nav_map)
    public AMapNaviView nav_map;
    @BindView(R.id.myZoomInIntersectionView)
    public ZoomInIntersectionView myZoomInIntersectionView;
    @BindView(R.id.roadName)
    public TextView roadName;
    @BindView(R.id.allDitance)
    public TextView allDitance;
    @BindView(R.id.allTime)
    public TextView allTime;
    @BindView(R.id.myDirectionView)
    public NextTurnTipView myDirectionView;
    @BindView(R.id.all_amount)
    public TextView all_amount;
    @BindView(R.id.weilan)
    public ImageView weilan;
    @BindView(R.id.travel_mileage_value)
    public TextView travel_mileage_value;
    @BindView(R.id.on_way_duration)
    public TextView onWayDuration;
    @BindView(R.id.free_area_duration)
    public TextView freeAreaDuration;
    @BindView(R.id.voice_Rea)
    public TextView voice_value;

    /**
     * The navigation engine. Null means it was never created or has been released; initNavi only
     * builds it while null, and releaseNavi sets it back to null.
     */
    public AMapNavi aMapNavi;
    public AMapNaviViewOptions naviViewOptions;
    /**
     * Tracks whether voice guidance is on. It starts true and is flipped only by the voice button,
     * which also swaps that button's icon.
     */
    public boolean voiceOn = true;
    /**
     * Destination coordinates. Zero means missing, and calculateRoute refuses to plan a route if
     * either one is zero.
     */
    public double destLatitude,destLongitude;
    /**
     * When this equals "relink_wait", onCreate reopens the waiting dialog.
     */
    public String relinkWaitFlag;    //等待状态恢复标志
    /**
     * City text from the route search result, sent to the server as end_name.
     */
    public String endCityName;


    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .titleBar(statusBarView)
                .statusBarColor(R.color.colorPrimary)
                .init();
        // A missing extra defaults to 0, which calculateRoute then treats as an invalid
        // destination.
        destLatitude = getIntent().getDoubleExtra("lat", 0);
        destLongitude = getIntent().getDoubleExtra("lng", 0);
        relinkWaitFlag = getIntent().getStringExtra("relink_wait");
        // Only creates the engine here; route planning waits for onInitNaviSuccess.
        initNavi();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initNavi does nothing while an engine exists, and the new intent's extras are not read
        // here, so the destination fields keep their earlier values.
        initNavi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_navigation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AMapNaviView needs the activity lifecycle forwarded to it; onResume, onPause, onDestroy
        // and onSaveInstanceState are forwarded the same way below.
        nav_map.onCreate(savedInstanceState);
        setNavBarColor(this);
        checkLocationService();
        registerEventBus(this);
        createLoadingDialog();
        nav_map.setAMapNaviViewListener(this);
        nav_map.setNaviMode(0);
        naviViewOptions = new AMapNaviViewOptions();//实例化设置选项类 AMapNaviViewOptions
        naviViewOptions.setScreenAlwaysBright(true);
        // The SDK's own navigation panel is hidden, because this screen shows road, distance and
        // time in its own views, filled by onNaviInfoUpdate.
        naviViewOptions.setLayoutVisible(false); //设置导航界面UI是否显示。
        naviViewOptions.setAfterRouteAutoGray(true);//设置走过的路线是否置灰
        naviViewOptions.setAutoNaviViewNightMode(false);//设置导航界面夜间模式。
        naviViewOptions.setTilt(0);//设置导航地图俯仰角。
        naviViewOptions.setCameraInfoUpdateEnabled(true);
        naviViewOptions.setAutoLockCar(true);//设置是否自动锁车
        naviViewOptions.setLaneInfoShow(true);//设置是否显示车道信息

        nav_map.setViewOptions(naviViewOptions);
        // The next-turn arrow is drawn into the layout's myDirectionView instead of the hidden
        // built-in panel.
        nav_map.setLazyNextTurnTipView(myDirectionView);
        // With rotate and tilt gestures off and zoom buttons hidden, scrolling is the only map
        // gesture the user has.
        nav_map.getMap().getUiSettings().setRotateGesturesEnabled(false);//禁止手势旋转
        nav_map.getMap().getUiSettings().setTiltGesturesEnabled(false);
        nav_map.getMap().getUiSettings().setScrollGesturesEnabled(true);
        nav_map.getMap().getUiSettings().setZoomControlsEnabled(false);
        if ("relink_wait".equals(relinkWaitFlag)){
            // Result code 10 goes to onConfirm, which sends wait mode "0" to leave waiting.
            showWaitDialogWithCancel(DriverNavigationActivity.this, 10);
        }
    }

    //使用传入的终点经纬度规划路线
    public final void calculateRoute() {
        // Only the destination is listed. Passing no start point makes the engine route from its
        // current location, and the null argument means there are no waypoints.
        List<NaviLatLng> end = new ArrayList<>();
        // All four values must be non-zero: the destination and the driver position in AppState.
        // For example, a launch without a "lat" extra leaves destLatitude at 0, so the toast is
        // shown and the screen closes. A coordinate that is exactly 0 is rejected the same way.
        if (0 != destLatitude && 0 != destLongitude && 0 != AppState.getInstance().latitude && 0 != AppState.getInstance().longitude) {
            end.add(new NaviLatLng(destLatitude, destLongitude));
            // The progress dialog stays up until onCalculateRouteSuccess calls dismissTipDialog.
            WaitDialog.show(DriverNavigationActivity.this, "路径规划中...");
            try {
                aMapNavi.calculateDriveRoute(end, null, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("坐标出错,请重新规划路线");
            releaseNavi();
            finish();
        }
    }

    public final void initNavi() {
        try {
            // The guard keeps the listener from being added twice when initNavi runs again from
            // onNewIntent.
            if (aMapNavi == null) {
                // If getInstance throws, the exception is only printed and aMapNavi stays null, so
                // no init callback will start route planning.
                aMapNavi = AMapNavi.getInstance(this);
                aMapNavi.addAMapNaviListener(this);
                aMapNavi.setUseInnerVoice(true);
                aMapNavi.startGPS();//开始定位
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitNaviFailure() {
        super.onInitNaviFailure();
    }

    @Override
    public void onInitNaviSuccess() {
        // Planning has to wait for this callback, because the engine is not ready to route before
        // it.
        calculateRoute();
    }

    //路线规划成功
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        dismissTipDialog();
        // In the AMap SDK, navigation type 1 means real GPS navigation rather than emulation.
        aMapNavi.startNavi(1);
    }

    //路线规划失败
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // A failed plan releases the engine and closes the screen, so the user has to reopen
        // navigation to try again.
        ToastUtil.show("路径规划失败，请重试");
        releaseNavi();
        finish();
    }

    /**
     * This and the other empty callbacks below exist only because AMapNaviListener requires them.
     */
    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }


    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        // Shows the enlarged intersection image the engine supplies; hideCross hides the view
        // again.
        myZoomInIntersectionView.setImageBitmap(aMapNaviCross.getBitmap());
        myZoomInIntersectionView.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideCross() {
        myZoomInIntersectionView.setVisibility(View.GONE);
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
    public void onGetNavigationText(int i, String s) {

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

    @Override
    public void onArriveDestination() {
        // The OK button (modify) opens route search with request code 103, handled in
        // onActivityResult. The cancel button (finish order) asks for settlement confirmation with
        // code 2, handled in onConfirm. The third button only closes the dialog.
        MessageDialog.show(DriverNavigationActivity.this, "提示", "目的地已到达，是否重新修改终点", "修改", "完成订单", "取消").setOnOkButtonClickListener((baseDialog, v) -> {
            ARouter.getInstance().build("/routesearch/RouteSearchAty").navigation(this, 103);
            return false;
        }).setOnCancelButtonClickListener((baseDialog, v) -> {
            // isFastClick filters rapid repeat taps so the settlement dialog is not stacked.
            if (!StringUtils.isFastClick()) {
                showMessageDialog("确定结算？", "是", "否", DriverNavigationActivity.this, 2);
            }
            return false;
        }).setOnOtherButtonClickListener((baseDialog, v) -> {
            return false;
        });

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    /*
     * 位置更新，接口中可获取当前位置的经纬度、速度、角度等信息
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        super.onLocationChange(aMapNaviLocation);
        // Publishes the live navigation position in AppState so code outside this screen can read
        // it. releaseNavi resets both values to 0.
        AppState.getInstance().naviLatitude = aMapNaviLocation.getCoord().getLatitude();
        AppState.getInstance().naviLongitude = aMapNaviLocation.getCoord().getLongitude();
    }

    /*
     * 步行或者驾车导航时，导航信息更新的回调信息
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        if (naviInfo != null) {
            // Distance left on the current step is paired with the next road name. For example,
            // 350 m left before the next road gives the formatted distance followed by "进入" and
            // that road's name.
            int currentRoadDistance = naviInfo.getCurStepRetainDistance();
            String currentRoadName = naviInfo.getNextRoadName();
            int remainDistance = naviInfo.getPathRetainDistance();
            // Distance and time are for the whole remaining route, unlike currentRoadDistance,
            // which covers only the current step.
            int remainTime = naviInfo.getPathRetainTime();

            roadName.setText(TimeFormatter.formatDistance(currentRoadDistance) + "进入" + currentRoadName);
            allDitance.setText("剩余约" + TimeFormatter.formatDistance(remainDistance));
            allTime.setText("预计" + TimeFormatter.formatSeconds(remainTime));
        }
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    /*
     * 导航播报信息回调函数
     */
    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    /*
     *收到GPS是否被打开的回调
     */
    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }


    @Override
    public void onTrafficStatusUpdate() {

    }


    /**
     * 收到GPS强/弱信号的回调
     *
     * @param flag
     */
    @Override
    public void onGpsSignalWeak(boolean flag) {

    }


    public final void releaseNavi() {
        // The null guard makes repeated calls harmless; after the first call, only the AppState
        // reset runs again.
        if (aMapNavi != null) {
            // The listener is removed before teardown so callbacks stop reaching this activity
            // while the engine is destroyed.
            aMapNavi.removeAMapNaviListener(this);
            AMapNavi.releaseLocManager();
            if (aMapNavi.getNaviSetting() != null) {
                aMapNavi.getNaviSetting().destroy();
            }
            // The static destroy discards the shared engine, which is why the field is cleared and
            // initNavi must call getInstance again.
            AMapNavi.destroy();
            aMapNavi.stopSpeak();
            aMapNavi = null;
            naviViewOptions = null;
        }
        // The shared coordinates are reset even when no engine existed, so stale navigation
        // positions do not outlive this screen.
        AppState.getInstance().naviLatitude = 0.0;
        AppState.getInstance().naviLongitude = 0.0;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the only way out from here is confirming the
        // exit dialog (code 66).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showMessageDialog("是否退出导航", "退出", "取消", DriverNavigationActivity.this, 66);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onStop() {
        super.onStop();
        // The keep-screen-on flag is held only while the screen is visible: it is added in
        // onResume and cleared here.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {

        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        nav_map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        nav_map.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs even if an exit path already released the engine; the null guard in releaseNavi
        // makes that safe.
        releaseNavi();
        nav_map.onDestroy();
        nav_map.removeAllViews();
        FeatureSwitch.unregister(this);
        unregisterEventBus(this);
    }

    /**
     * 调用onSaveInstanceState时，执行nav_map.onSaveInstanceState (outState)，保存地图当前的状态
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        nav_map.onSaveInstanceState(outState);
    }

    @Override
    public void onNaviViewLoaded() {
        super.onNaviViewLoaded();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when route search closes without returning data, is ignored.
        if (data == null) return;
        switch (requestCode) {
            case 103:
                // The engine is released before leaving, because this screen does not re-plan the
                // new route itself.
                releaseNavi();
                destLatitude = data.getDoubleExtra("lat", 0);
                destLongitude = data.getDoubleExtra("lng", 0);
                endCityName = data.getStringExtra("city");

                nav_map.removeAllViews();
                // Longitude comes first. For example, lat 30.5 and lng 114.3 become "114.3,30.5".
                String endcoodinate = destLongitude + "," + destLatitude;
                // The message is built by string concatenation, so the city name and order code
                // are inserted as they are.
                SocketClient.getInstance().send("{\"ws_mode\":\"driverChangeEndInfo\",\"end_name\":\"" + endCityName + "\",\"end_coordinate\":\"" + endcoodinate + "\",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");

                // Posts the new destination on the EventBus under the tag "driver_change" for
                // subscribers elsewhere, then closes this screen.
                EventBus.getDefault().post(new GeoPoint("driver_change", destLatitude, destLongitude,endCityName));
                finish();
                break;

        }
    }

    @Override
    public void onSocketEvent(String ws_mode, String status, String error, String data) {
        // The base class handles the event first; this method adds the handling specific to this
        // screen.
        super.onSocketEvent(ws_mode, status, error, data);
        if ("driverHeartbeat".equals(ws_mode)) {
            if ("success".equals(status)) {
                //心跳返回
                JsonNewOrder jsonNewOrder = gson.fromJson(data, JsonNewOrder.class);
                if (jsonNewOrder == null) {
                    return;
                } else {
                    // A heartbeat with an empty mode or no data block is ignored, and the
                    // displayed figures keep their previous values.
                    if (StringUtils.isEmpty(jsonNewOrder.getHeatBeatMode()))
                        return;

                    JsonNewOrder.DataBean dataBean = jsonNewOrder.getData();
                    if (dataBean == null) {
                        return;
                    }
                    // waitDurationText comes from the base class and may not exist on this screen,
                    // hence the null check.
                    if (waitDurationText != null) {
                        waitDurationText.setText(TimeFormatter.formatDuration(Integer.parseInt(dataBean.getWaitDuration())));
                    }

                    //金额
                    all_amount.setText("¥ " + dataBean.getAmount());
                    //行驶时长
                    onWayDuration.setText("总:" + TimeFormatter.formatDuration(Integer.parseInt(dataBean.getOnWayDuration())));
                    //圈内时长
                    freeAreaDuration.setText("圈:" + TimeFormatter.formatDuration(Integer.parseInt(dataBean.getFreeAreaDuration())));
                    //行驶里程
                    travel_mileage_value.setText(TimeFormatter.formatDistance(Double.parseDouble(dataBean.getOnWayDistance())));

                    // Fence icon rules: free 1 with far 0 shows ic_weilan, both 0 shows
                    // ic_weilan_out, and free 0 with far 1 shows ic_weilan_far. Any other pair,
                    // such as both 1, leaves the icon unchanged.
                    if (1 == Integer.parseInt(dataBean.getFreeAreaMode()) && Integer.parseInt(dataBean.getFarAreaMode()) == 0) {
                        weilan.setImageResource(R.drawable.ic_weilan);
                    }

                    if (Integer.parseInt(dataBean.getFreeAreaMode()) == 0 && Integer.parseInt(dataBean.getFarAreaMode()) == 0) {
                        weilan.setImageResource(R.drawable.ic_weilan_out);
                    }

                    if (Integer.parseInt(dataBean.getFreeAreaMode()) == 0 && 1 == Integer.parseInt(dataBean.getFarAreaMode())) {
                        weilan.setImageResource(R.drawable.ic_weilan_far);
                    }

                }
            }
        }

        // The two modes below are handled only while the feature switch for this activity is
        // active.
        if (FeatureSwitch.isActive("aty.map.DriverNavigationActivity")){
            // A successful destination change posts "client_change", releases the engine and
            // closes the screen.
            if ("driverChangeEndInfo".equals(ws_mode)) {
                if ("success".equals(status)) {
                    EventBus.getDefault().post(new NamePair("client_change"));
                    releaseNavi();
                    finish();
                }
            }

            // This is the server's answer to sendWaitMode. For example, tapping wait sends "1",
            // the reply's wait_mode 1 sets wait_order and opens the dialog, and confirming that
            // dialog sends "0", whose reply sets on_way_order. A missing or non-integer wait_mode
            // throws JSONException, which is caught, so nothing changes.
            if ("orderWait".equals(ws_mode)) {
                if ("success".equals(status)) {
                    try {
                        JSONObject obj=new JSONObject(data);
                        int wait_mode=obj.getInt("wait_mode");
                        if (wait_mode==1){
                            AppState.getInstance().orderStatus="wait_order";
                            showWaitDialogWithCancel(DriverNavigationActivity.this, 10);
                        }else {
                            AppState.getInstance().orderStatus="on_way_order";
                            dismissLoadingDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }



    }

    @Override
    public void onConfirm(int resCode) {
        super.onConfirm(resCode);
        switch (resCode) {
            // Exit (code 66) starts KeepLiveService before releasing the engine and closing the
            // screen.
            case 66:
                if (nav_map != null) {
                    nav_map.removeAllViews();
                }
                startService(new Intent(this, KeepLiveService.class));
                releaseNavi();
                finish();
                break;
            // Settlement (code 2) posts "driver_order_finish" on the EventBus so other code can
            // complete the order.
            case 2:
                EventBus.getDefault().post(new NamePair("driver_order_finish"));
                releaseNavi();
                finish();
                if (nav_map != null) {
                    nav_map.removeAllViews();
                }
                break;
            case 10:
                // "0" is sent in every case except when a socket exists and webSocket.isOpen() returns
                // false. In that case a toast is shown and the waiting state is kept.
                if (SocketClient.getInstance().webSocket != null) {
                    if (SocketClient.getInstance() != null && SocketClient.getInstance().webSocket != null) {
                        if (SocketClient.getInstance() != null && SocketClient.getInstance().webSocket.isOpen()) {
                            sendWaitMode("0");
                        }else {
                            ToastUtil.show("服务器开小差了，请稍后重试");
                            return;
                        }
                    }else {
                        sendWaitMode("0");
                    }
               }else {
                    sendWaitMode("0");
                }
                break;
        }
    }

    @OnClick({R.id.waite_rea,
            R.id.change_Rea,
            R.id.back,
            R.id.go_on_location_rea,
            R.id.back_location_rea,
            R.id.voice_Rea,
            R.id.already_subscribe
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The wait request only sends wait mode "1"; the dialog opens when the server answers
            // in onSocketEvent.
            case R.id.waite_rea://等待
                if (!StringUtils.isFastClick()) {
                    sendWaitMode("1");
                }

                break;
            // Opens route search with request code 103, the same path as the arrival dialog's
            // modify button.
            case R.id.change_Rea://更换目的地
                if (!StringUtils.isFastClick())
                    ARouter.getInstance().build("/routesearch/RouteSearchAty").navigation(this, 103);

                break;
            case R.id.back://返回
                showMessageDialog("是否退出导航", "退出", "取消", DriverNavigationActivity.this, 66);
                break;
            case R.id.go_on_location_rea://回到当前位置导航状态
                // Returns the camera to following the car after the user has scrolled the map.
                nav_map.recoverLockMode();
                break;
            case R.id.back_location_rea://路线总览
                nav_map.displayOverview();
                break;
            case R.id.voice_Rea:
                // With no engine, the tap does nothing, and neither voiceOn nor the icon changes.
                if (aMapNavi != null) {
                    if (voiceOn) {
                        aMapNavi.stopSpeak();
                        voiceOn = false;
                        Drawable drawabl = getResources().getDrawable(R.drawable.ic_voice_close);
                        // The icon is set as the label's top compound drawable.
                        voice_value.setCompoundDrawablesWithIntrinsicBounds(null, drawabl, null, null);

                    } else {
                        aMapNavi.startSpeak();
                        Drawable drawabl = getResources().getDrawable(R.drawable.ic_voice_open);
                        voice_value.setCompoundDrawablesWithIntrinsicBounds(null, drawabl, null, null);
                        voiceOn = true;
                    }
                }
                break;

            case R.id.already_subscribe:
                if (!StringUtils.isFastClick())
                showMessageDialog("确定结算？", "是", "否", DriverNavigationActivity.this, 2);
                break;
           }
    }

    public final void sendWaitMode(String s){
        // s is inserted without quotes, so wait_mode goes out as a JSON number. Callers pass only
        // "0" or "1".
        SocketClient.getInstance().send("{\"ws_mode\":\"orderWait\",\"wait_mode\":" + s + ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
    }
}
