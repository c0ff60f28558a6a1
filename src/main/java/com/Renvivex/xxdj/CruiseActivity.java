/*
 * Runs the in-trip cruise screen: a map with the driver's marker and fence polygons, a fare and
 * distance breakdown panel, and a web panel with order-mode details. Live figures come from two
 * sources: a sticky EventBus snapshot on reconnect, and socket heartbeats routed through
 * onSocketEvent. Driver actions such as settle, wait, same-order lookup and destination change are
 * sent as hand-built JSON strings over the shared SocketClient. Server replies to those actions
 * arrive back in onSocketEvent. Order code, cruising flag and order status live in the AppState
 * singleton, which other screens also read. Map setup is posted from onCreate, so map is only
 * usable once that posted block has run; fence data arrives later through onSuccess.
 */
package com.Renvivex.xxdj;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.adapter.OrderWithAdapter;
import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxdj.json.JsonAccount;
import com.Renvivex.xxdj.json.JsonCityRail;
import com.Renvivex.xxdj.json.JsonNewOrder;
import com.Renvivex.xxdj.json.JsonOrderChangeEndInfo;
import com.Renvivex.xxdj.json.JsonOrderTogether;
import com.Renvivex.xxdj.json.JsonRelinkOrderOnWay;
import com.Renvivex.xxdj.socket.KeepLiveService;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;

import app.driver.api.DriverApi;
import app.driver.core.api.UrlBuilder;
import app.model.GeoPoint;
import app.model.NamePair;
import app.core.common.format.TimeFormatter;
import app.driver.common.resource.ColorRes;
import app.driver.core.sound.SoundPlayer;
import app.socket.SocketClient;
import app.util.FeatureSwitch;
import app.util.PrefsUtil;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.driver.common.widget.RoundBackgroundDrawable;
import com.zlw.main.recorderlib.RecordManager;
import app.shared.state.AppState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import vip.ruoyun.permission.pro.MissPermission;
import vip.ruoyun.permission.pro.PermissionRequest;

/**
 * 巡航
 */
@Route(path = "/navigation/cruiseAty")
public class CruiseActivity extends BaseNoTitleActivity {
    /**
     * Its lifecycle is forwarded by hand: onCreate inside the posted block, then onResume,
     * onSaveInstanceState and onDestroy.
     */
    @BindView(R.id.map_view)
    public MapView map_view;
    /**
     * Shows the total fare and also toggles the breakdown panel when tapped; its right-hand icon
     * switches between the down and up drawables to show the panel state.
     */
    @BindView(R.id.new_all_amount)
    public TextView new_all_amount;
    /**
     * Total trip time, written with formatSeconds from the on-way duration.
     */
    @BindView(R.id.new_all_time)
    public TextView new_all_time;
    /**
     * Time spent inside the fence, written with formatSeconds from the free-area duration.
     */
    @BindView(R.id.new_all_wei)
    public TextView new_all_wei;
    /**
     * Connection label: set to normal in onCreate and after a successful "link" event, and to
     * abnormal in red by a "service_error" event.
     */
    @BindView(R.id.status)
    public TextView status;
    /**
     * GPS quality text, refreshed only on successful heartbeats while cruising.
     */
    @BindView(R.id.gps)
    public TextView gps;
    /**
     * Displays the order remarks; tapping dials them only when they pass the phone-number check.
     */
    @BindView(R.id.remarks_phone)
    public TextView remarks_phone;
    /**
     * Shows the order mode name and toggles the web panel when tapped.
     */
    @BindView(R.id.order_mode)
    public TextView order_mode;
    /**
     * The breakdown labels from here down are filled the same way by the relink snapshot and by
     * each heartbeat: amounts get a "¥ " prefix, distances go through formatDistance and durations
     * through formatDuration.
     */
    @BindView(R.id.starting_amount)
    public TextView starting_amount;
    @BindView(R.id.duration_amount)
    public TextView duration_amount;
    @BindView(R.id.distance_amount_value)
    public TextView distance_amount_value;
    @BindView(R.id.wait_amount_value)
    public TextView wait_amount_value;
    @BindView(R.id.far_area_amount_value)
    public TextView far_area_amount_value;
    @BindView(R.id.on_way_distance_value)
    public TextView on_way_distance_value;
    @BindView(R.id.free_area_distance_value)
    public TextView free_area_distance_value;
    @BindView(R.id.un_free_area_distance_value)
    public TextView un_free_area_distance_value;
    @BindView(R.id.out_time_free_area_distance_value)
    public TextView out_time_free_area_distance_value;
    @BindView(R.id.on_way_duration_value)
    public TextView on_way_duration_value;
    @BindView(R.id.free_area_duration_value)
    public TextView free_area_duration_value;
    @BindView(R.id.wait_duration_value)
    public TextView wait_duration_value;
    /**
     * Scrollable breakdown panel, shown and hidden only through showBottomPanel and
     * hideBottomPanel.
     */
    @BindView(R.id.bottom_go_constraintLayout)
    public ScrollView bottomGoConstraintLayout;

    /**
     * Container that AgentWeb fills with its WebView in loadWebPage; the panel animations act on
     * this layout.
     */
    @BindView(R.id.web_view)
    public LinearLayout web_view;
    // 底部面板动画
    public Animation bottomUpAnim, bottomDownAnim;
    // 顶部WebView动画
    public Animation webUpAnim, webDownAnim;
    /**
     * Tracks whether the breakdown panel is open; tapping the total fare reads it to choose
     * between show and hide.
     */
    public boolean bottomExpanded = false;
    /**
     * Tracks whether the web panel is open; tapping the order mode reads it to choose between show
     * and hide.
     */
    public boolean webExpanded = false;
    /**
     * Counts heartbeats that carry a coordinate, so the camera is re-centred only every fifth one.
     * Trace: it is 0 on the first, so the camera moves, the counter resets and becomes 1. It then
     * reaches 5 by the sixth heartbeat, which moves the camera again.
     */
    public int locateCounter = 0;
    /**
     * Stops error dialogs from stacking; the dialog's OK handler clears it so the next error can
     * show.
     */
    public boolean errorDialogShown = false;
    /**
     * Makes the weak or unknown GPS sound play once per bad spell; a good reading (level 1) clears
     * it.
     */
    public boolean gpsWeakWarned;
    /**
     * Makes the background sound play once per stay in the background; onResume clears it.
     */
    public boolean backgroundSoundPlayed;
    /**
     * Trip mileage summary. Its left icon shows inside-fence, outside-fence or far-area status.
     * Settlement is refused while it still reads the "计算中" placeholder.
     */
    @BindView(R.id.travel_mileage_value)
    public TextView travel_mileage_value;
    /**
     * Created in loadWebPage and driven through onPause, onResume and onDestroy; it is set to null
     * after being destroyed.
     */
    public AgentWeb agentWeb;
    /**
     * The driver's own marker. It is added once when the map is ready and moved on heartbeats that
     * carry a last coordinate.
     */
    public Marker cruiseMarker;
    /**
     * One options object shared by every same-order driver marker; addTogetherMarker overwrites
     * its position and icon on each call.
     */
    public MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Same-order driver dialog; the cancel button dismisses it and clears this reference.
     */
    public CustomDialog orderWithDialog;
    /**
     * Replaced on every successful orderTogether reply. The adapter, the marker loop and the row
     * click handler all index into it by position.
     */
    public List<JsonOrderTogether.OrderDetailsBean> togetherOrders;
    /**
     * Rebuilt from scratch on each drawFreeAreaPolygon call.
     */
    public List<LatLng> freeAreaLatLngs;
    /**
     * Rebuilt from scratch on each drawFarAreaPolygon call.
     */
    public List<LatLng> farAreaLatLngs;
    /**
     * Fence vertices from the city-details response. It is replaced whenever the response holds a
     * non-null list, even an empty one.
     */
    public List<JsonCityRail.DataBean.FreeAreaCoordinateArrayBean> freeAreaCoordinates;
    /**
     * Far-area vertices from the city-details response. It is replaced only when the response
     * holds at least one vertex.
     */
    public List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> farAreaCoordinates;
    /**
     * Destination latitude. It comes from the intent, from a route-search result, or from the
     * server after a destination change. When both endLat and endLng are 0.0, the destination
     * counts as unset.
     */
    public double endLat;
    public double endLng;
    /**
     * Picked city from the route-search result, sent to the server as end_name.
     */
    public String changedCity;
    /**
     * Order remarks from the intent: displayed, dialed when they form a phone number, and passed
     * on to the account screen.
     */
    public String remarks;
    /**
     * When it equals "relink_wait", the wait dialog is reopened as the map finishes setting up.
     */
    public String relinkWait;
    public String modeName;
    public String orderModeCode;

    /**
     * Chooses the layout from the "sp_compatibility" preference: true gives activity_cruise,
     * otherwise activity_cruise_again. Both layouts must hold every view id bound above.
     */
    @Override
    public int getLayoutId() {
        boolean compatibilityValue = PrefsUtil.getBoolean(CruiseActivity.this, "sp_compatibility");
        if (compatibilityValue) {
            return R.layout.activity_cruise;
        } else {
            return R.layout.activity_cruise_again;
        }


    }

    /**
     * Sticky, so a reconnect snapshot posted before this screen registered is still delivered when
     * it registers in onCreate. Priority 30 and the main thread let it write views directly. The
     * string fields must hold numeric text, because parseDouble and parseInt throw on anything
     * else.
     */
    @Subscribe(priority = 30, threadMode = ThreadMode.MAIN, sticky = true)
    public void getOnWayOrderInfo(JsonRelinkOrderOnWay jsonRelinkOrderOnWay) {
        if (jsonRelinkOrderOnWay == null) return;

        new_all_amount.setText("¥ " + jsonRelinkOrderOnWay.getAmount());
        starting_amount.setText("¥ " + jsonRelinkOrderOnWay.getStartingAmount());
        duration_amount.setText("¥ " + jsonRelinkOrderOnWay.getDurationAmount());
        distance_amount_value.setText("¥ " + jsonRelinkOrderOnWay.getDistanceAmount());
        wait_amount_value.setText("¥ " + jsonRelinkOrderOnWay.getWaitAmount());
        far_area_amount_value.setText("¥ " + jsonRelinkOrderOnWay.getFarAreaAmount());

        // The same on-way distance goes both into the breakdown and into the mileage summary.
        on_way_distance_value.setText(TimeFormatter.formatDistance(Double.parseDouble(jsonRelinkOrderOnWay.getOnWayDistance())));
        travel_mileage_value.setText(TimeFormatter.formatDistance(Double.parseDouble(jsonRelinkOrderOnWay.getOnWayDistance())));
        free_area_distance_value.setText(TimeFormatter.formatDistance(Double.parseDouble(jsonRelinkOrderOnWay.getFreeAreaDistance())));
        un_free_area_distance_value.setText(TimeFormatter.formatDistance(Double.parseDouble(jsonRelinkOrderOnWay.getUnFreeAreaDistance())));
        out_time_free_area_distance_value.setText(TimeFormatter.formatDistance(Double.parseDouble(jsonRelinkOrderOnWay.getOutTimeFreeAreaDistance())));

        on_way_duration_value.setText(TimeFormatter.formatDuration(Integer.parseInt(jsonRelinkOrderOnWay.getOnWayDuration())));
        free_area_duration_value.setText(TimeFormatter.formatDuration(Integer.parseInt(jsonRelinkOrderOnWay.getFreeAreaDuration())));
        wait_duration_value.setText(TimeFormatter.formatDuration(Integer.parseInt(jsonRelinkOrderOnWay.getWaitDuration())));

        new_all_time.setText("全程:" + TimeFormatter.formatSeconds(Integer.parseInt(jsonRelinkOrderOnWay.getOnWayDuration())));
        new_all_wei.setText("围栏:" + TimeFormatter.formatSeconds(Integer.parseInt(jsonRelinkOrderOnWay.getFreeAreaDuration())));
        // 如果在围栏内
        if (1 == Integer.parseInt(jsonRelinkOrderOnWay.getFreeAreaMode()) && Integer.parseInt(jsonRelinkOrderOnWay.getFarAreaMode()) == 0) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_weilan);
            travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        }
        //围栏外
        if (Integer.parseInt(jsonRelinkOrderOnWay.getFreeAreaMode()) == 0 && Integer.parseInt(jsonRelinkOrderOnWay.getFarAreaMode()) == 0) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_weilan_out);
            travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // 远程区域
        if (Integer.parseInt(jsonRelinkOrderOnWay.getFreeAreaMode()) == 0 && 1 == Integer.parseInt(jsonRelinkOrderOnWay.getFarAreaMode())) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_weilan_far);
            travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }


    }

    @Override
    public void initViews() {
    }

    /**
     * Default thread mode, so it runs on the poster's thread. Only a point named "driver_change"
     * opens the navigation screen at that point's coordinates.
     */
    @Subscribe
    public void navigationChange(GeoPoint geoPoint) {
        String name = geoPoint.getName();
        if ("driver_change".equals(name)) {
            double lat = geoPoint.getLatitude();
            double lng = geoPoint.getLongitude();
            ARouter.getInstance().build("/navigation/driverNavigationAty").withDouble("lat", lat).withDouble("lng", lng).navigation();
        }

    }

    /**
     * Every NamePair event reaches this method and serviceError alike; each filters on the first
     * value. "driver_order_finish" sends the settle request straight away, without the confirm
     * dialog that the settle button shows.
     */
    @Subscribe
    public void navigationStop(NamePair namePair) {
        if ("driver_order_finish".equals(namePair.getFirst())) {
            // 分发 订单结算请求 给服务器
            String s = "{\"ws_mode\":\"orderFinish\",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}";
            SocketClient.getInstance().send(s);
        }
        if ("client_change".equals(namePair.getFirst())) {
            // 变更终点后回到导航界面
            ARouter.getInstance().build("/navigation/driverNavigationAty").withDouble("lat", endLat).withDouble("lng", endLng).navigation();
        }
    }

    // 返回回来的纬度，经度，城市
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, whatever the request code.
        if (data == null) return;
        // Request code 103 matches the route-search launch from the change-destination button.
        if (requestCode == 103) {
            endLat = data.getDoubleExtra("lat", 0.0);
            endLng = data.getDoubleExtra("lng", 0.0);
            changedCity = data.getStringExtra("city");
            // The coordinate is written longitude first; lat 30.5 and lng 114.3 give "114.3,30.5".
            String change_coordinate = endLng + "," + endLat;

            // 分发 变更目的地 给服务器
            String s = "{" +
                    "\"ws_mode\":\"driverChangeEndInfo\"," +
                    "\"end_name\":\"" + changedCity + "\"," +
                    "\"end_coordinate\":\"" + change_coordinate + "\"," +
                    "\"order_code\":\"" + AppState.getInstance().orderCode + "\"}";
            // The local destination is already updated here; the server's driverChangeEndInfo
            // reply overwrites it again with its own values.
            SocketClient.getInstance().send(s);

        }


    }

    /**
     * Starts the keep-alive service, registers for events, asks for recording permission and reads
     * the trip extras. It then posts all map and web setup to run after onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 启动保活服务
        startService(new Intent(this, KeepLiveService.class));
        // 注册订阅
        registerEventBus((Activity) this);
        // 录音权限
        requestRecordPermission();
        // 接收目的地传递的参数
        Intent intent = getIntent();
        // A missing extra defaults to 0.0, which leaves the destination unset.
        endLng = intent.getDoubleExtra("end_lng", 0.0);
        endLat = intent.getDoubleExtra("end_lat", 0.0);
        relinkWait = intent.getStringExtra("relink_wait");
        modeName = intent.getStringExtra("mode_name");
        orderModeCode = intent.getStringExtra("order_mode_code");
        remarks = intent.getStringExtra("remarks");
        order_mode.setText(modeName);
        remarks_phone.setText("订单备注：" + remarks);
        status.setText("状态:正常");

        // Posted to the decor view, so this block runs on a later main-loop turn; until it does,
        // map stays null. onResume relies on that null to delay its own map work.
        getWindow().getDecorView().post(() -> {
            // 初始化视图
            map_view.onCreate(savedInstanceState);
            if (map_view != null) {
                map = map_view.getMap();
            }

            // The marker is placed at the last known AppState position, drawn flat and made
            // non-clickable so it never opens an info window.
            if (cruiseMarker == null) {
                if (map != null) {
                    cruiseMarker = map.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.cruise))
                            .position(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude)).setFlat(true));
                    cruiseMarker.setClickable(false);
                    cruiseMarker.hideInfoWindow();
                }
            }

            createLoadingDialog();
            // 重连
            if ("relink_wait".equals(relinkWait)) {
                // Passes 10, the request code that onConfirm answers by sending wait_mode 0.
                showWaitDialogWithCancel(this, 10);
            }
            //控制地图缩放的最大比例
            map.setMaxZoomLevel(16);

            // 设置地图控件
            setupMapSettings();

            String url = "https://h5.v3.driver-portal.example/#/pages/modeInfo/modeInfo?";
            // Adds the current order_mode_code as a query parameter so the page shows this order's
            // mode.
            url = UrlBuilder.appendParams(url, "&order_mode_code=" + orderModeCode);
            // 加载网页
            loadWebPage(web_view, url);
            // 清除
            PrefsUtil.remove(this, "ride_change_name");
            PrefsUtil.remove(this, "ride_lat");
            PrefsUtil.remove(this, "ride_lng");

            // 请求围栏等数据
            new DriverApi(this, this).getCityDetails();
        });

    }


    /**
     * Releases the web view, the wait dialog and its timer, the map and the four panel animations,
     * then unregisters from the event bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (agentWeb != null) {
            // 销毁
            agentWeb.getWebLifeCycle().onDestroy();
            agentWeb = null;
        }

        cancelWaitDialogAndTimer();
        map_view.onDestroy();

        if (bottomUpAnim != null) {
            bottomUpAnim.cancel();
            bottomUpAnim = null;
        }
        if (bottomDownAnim != null) {
            bottomDownAnim.cancel();
            bottomDownAnim = null;
        }

        if (webUpAnim != null) {
            webUpAnim.cancel();
            webUpAnim = null;
        }
        if (webDownAnim != null) {
            webDownAnim.cancel();
            webDownAnim = null;
        }

        // 取消注册
        unregisterEventBus((Activity) this);
    }


    /**
     * Back acts like the cruise-finish button: it flags the return, opens the main screen and
     * finishes. Returning true stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppState.getInstance().backToMain = true;
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    /**
     * On first launch this runs before the posted setup in onCreate has assigned map. In that case
     * the same work waits 100 ms; otherwise it runs at once. Both paths mark cruising as true,
     * clear the background-sound flag, resume the map and centre it on the current position at
     * zoom 15.5.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (map == null) {
            // 延迟确保地图初始化完成
            getWindow().getDecorView().postDelayed(() -> {
                if (agentWeb != null) {
                    agentWeb.getWebLifeCycle().onResume();
                }
                AppState.getInstance().cruising = true;
                backgroundSoundPlayed = false;
                map_view.onResume();
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude), 15.5f));
            }, 100);
        } else {
            if (agentWeb != null) {
                agentWeb.getWebLifeCycle().onResume();
            }
            AppState.getInstance().cruising = true;
            backgroundSoundPlayed = false;
            map_view.onResume();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude), 15.5f));
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view needs the saved state so it can restore itself in map_view.onCreate.
        map_view.onSaveInstanceState(outState);
    }


    /**
     * Every action except dialing the remarks and finishing the cruise is skipped while
     * isOffline() reports true.
     */
    @OnClick({R.id.already_subscribe, R.id.start_wait, R.id.driver_together, R.id.change_end_location, R.id.remarks_phone, R.id.cruise_finish, R.id.new_all_amount, R.id.go_navigation, R.id.order_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.already_subscribe:
                if ("计算中".equals(travel_mileage_value.getText().toString().trim())) {
                    ToastUtil.show("获取数据中，请稍后重试");
                    return;
                }
                if (!isOffline()) {
                    // Request code 2 brings the confirmed answer back to onConfirm, which sends
                    // the settle request.
                    showMessageDialog("确定结算？", "是", "否", this, 2);

                }

                break;
            case R.id.start_wait:
                if (!isOffline()) {
                    // A socket that exists but is closed stops the wait request with a toast. With
                    // no socket object the check is skipped and the request is still sent.
                    if (SocketClient.getInstance().webSocket != null && SocketClient.getInstance() != null) {
                        if (!SocketClient.getInstance().webSocket.isOpen()) {
                            ToastUtil.show("服务器开小差了，请稍后重试");
                            return;
                        }
                    }
                    // Wait mode "1" starts the reserved wait; the server's orderWait reply with
                    // wait_mode 1 plays the start sound and opens the wait dialog.
                    sendOrderWait("1");

                }
                break;
            case R.id.driver_together:

                if (!isOffline()) {
                    // The reply comes back as an orderTogether event, which fills the list, opens
                    // the dialog and adds markers.
                    String s = "{\"ws_mode\":\"orderTogether\",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}";
                    SocketClient.getInstance().send(s);
                }
                break;
            case R.id.change_end_location:
                if (!isOffline()) {
                    ARouter.getInstance().build("/routesearch/RouteSearchAty").navigation(this, 103);

                }
                break;
            case R.id.remarks_phone:
                // isFastClick debounces repeated taps so a double tap does not dial twice.
                if (!StringUtils.isFastClick()) {
                    if (StringUtils.isPhoneNumber(remarks)) {
                        StringUtils.callPhone(this, remarks);
                    }
                }
                break;
            case R.id.cruise_finish:
                AppState.getInstance().backToMain = true;
                ARouter.getInstance().build("/app/MainAty").navigation();
                finish();
                break;
            case R.id.new_all_amount:

                if (!isOffline()) {
                    // The two panels never stay open together: opening one hides the other if it
                    // is visible.
                    if (bottomExpanded) {
                        hideBottomPanel();
                    } else {
                        showBottomPanel();
                        if (web_view.getVisibility() == View.VISIBLE) {
                            hideWebPanel();
                        }

                    }
                }
                break;
            case R.id.order_mode:
                if (!isOffline()) {
                    if (webExpanded) {
                        hideWebPanel();
                    } else {
                        showWebPanel();
                        // 如果底部面板是展开的，则收起
                        if (bottomGoConstraintLayout.getVisibility() == View.VISIBLE) {
                            hideBottomPanel();
                        }
                    }
                }
                break;
            case R.id.go_navigation:
                if (!isOffline()) {
                    // (0.0, 0.0) is the unset-destination sentinel, so the driver hears a prompt
                    // instead of starting navigation.
                    if (endLat == 0.0 && endLng == 0.0) {
                        SoundPlayer.getInstance().play(R.raw.no_end_latlng);
                        ToastUtil.show("终点未设置");
                        return;
                    }
                    // Cruising is cleared so this screen's socket handling goes quiet while
                    // navigation is in front; onResume sets it again on return.
                    AppState.getInstance().cruising = false;
                    ARouter.getInstance().build("/navigation/driverNavigationAty")
                            .withDouble("lat", endLat)
                            .withDouble("lng", endLng)
                            .navigation();
                }

                break;

        }
    }

    /**
     * Needs map to be assigned already, which is why it is only called inside the posted setup
     * block. It turns off rotate, tilt and the zoom buttons.
     */
    public final void setupMapSettings() {
        uiSettings = map.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
    }


    // 请求录音权限
    public final void requestRecordPermission() {
        MissPermission.Builder builder = MissPermission.with(this);
        builder.permission(Manifest.permission.RECORD_AUDIO);
        builder.msg("为了保护行程录音,需要开启录音权限");
        builder.title("亲爱的用户");
        builder.style(R.style.MissPermissionDefaultNormalStyle);
        builder.check(new PermissionRequest.PermissionListener() {
            @Override
            public void onFailure(PermissionRequest missPermission) {
                ToastUtil.show("录音权限暂未开启，无法录音");
            }

            @Override
            public void onSuccess(PermissionRequest missPermission) {
                RecordManager.getInstance().start();

            }
        });
    }

    //创建同单适配器
    public final OrderWithAdapter createOrderAdapter() {
        OrderWithAdapter adapter = new OrderWithAdapter(togetherOrders);
        if (togetherOrders != null || togetherOrders.size() > 0) {
            adapter.setOnItemClickListener((adapter1, view, position) -> StringUtils.callPhone(this, togetherOrders.get(position).getPhone()));
        }
        return adapter;
    }


    /**
     * Runs on the main thread because it writes the status label; any exception thrown while
     * updating the label is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceError(NamePair namePair) {
        try {
            if ("service_error".equals(namePair.getFirst())) {
                status.setText("状态:异常");
                status.setTextColor(getResources().getColor(R.color.red));
            }
        } catch (Exception e) {

        }

    }

    /**
     * The panel is made visible before its slide-up animation starts, so it has been measured by
     * the time the animation runs. Fill-after keeps the animation's end state on screen.
     */
    public final void showBottomPanel() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_cruise_down);
        new_all_amount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // 先让 visibility 变成 visible，这样布局会参与测量和布局
        bottomGoConstraintLayout.setVisibility(View.VISIBLE);
        if (bottomUpAnim == null) {
            bottomUpAnim = AnimationUtils.loadAnimation(this, R.anim.up);
        }
        bottomGoConstraintLayout.startAnimation(bottomUpAnim);
        bottomUpAnim.setFillAfter(true);
        bottomExpanded = true;
    }

    /**
     * Starts the slide-down animation, sets the panel to GONE right away and clears the expanded
     * flag. The total-fare icon flips back to the up arrow.
     */
    public final void hideBottomPanel() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_cruise_up);
        new_all_amount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        if (bottomDownAnim == null) {
            bottomDownAnim = AnimationUtils.loadAnimation(this, R.anim.down);
        }
        bottomGoConstraintLayout.startAnimation(bottomDownAnim);
        bottomGoConstraintLayout.setVisibility(View.GONE);
        bottomExpanded = false;
    }

    /**
     * Same pattern as showBottomPanel, applied to the web container and the order-mode icon.
     */
    public final void showWebPanel() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_cruise_down);
        order_mode.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // 同样，先设置 VISIBLE，再执行动画
        web_view.setVisibility(View.VISIBLE);
        if (webUpAnim == null) {
            webUpAnim = AnimationUtils.loadAnimation(this, R.anim.up);
        }
        web_view.startAnimation(webUpAnim);
        webUpAnim.setFillAfter(true);
        webExpanded = true;
    }

    /**
     * Mirrors hideBottomPanel for the web container, the order-mode icon and webExpanded.
     */
    public final void hideWebPanel() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_cruise_up);
        order_mode.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        if (webDownAnim == null) {
            webDownAnim = AnimationUtils.loadAnimation(this, R.anim.down);
        }
        web_view.startAnimation(webDownAnim);
        web_view.setVisibility(View.GONE);
        webExpanded = false;
    }


    /**
     * Each page load shows a cancelable "加载中..." wait dialog when it starts; the finish callback
     * dismisses the tip dialog.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            dismissTipDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showCancelableWaitDialog("加载中...", true);
        }
    };

    // 添加同单司机的点
    public final void addTogetherMarkers() {
        // A null or empty list adds nothing.
        if (togetherOrders == null || togetherOrders.size() == 0) {
            return;
        }
        for (int i = 0; i < togetherOrders.size(); i++) {
            // The coordinate strings are parsed here, outside addTogetherMarker's own try. A bad
            // value therefore ends the loop and reaches the catch in onSocketEvent, which shows
            // the failure toast; markers added before it stay on the map.
            addTogetherMarker(togetherOrders.get(i).getRealName(), Double.parseDouble(togetherOrders.get(i).getLat()), Double.parseDouble(togetherOrders.get(i).getLng()));
        }
    }


    public final void showOrderWithDialog() {
        orderWithDialog = CustomDialog.build(this, R.layout.activity_order_with, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View view) {
                RecyclerView withView = view.findViewById(R.id.with_view);
                withView.setLayoutManager(new LinearLayoutManager(CruiseActivity.this));
                withView.setAdapter(createOrderAdapter());

                // More than eight drivers caps the list at half the screen; on a screen 2400 px
                // tall the list becomes 1200 px.
                if (togetherOrders != null && togetherOrders.size() > 8) {
                    ViewGroup.LayoutParams layoutParams = withView.getLayoutParams();
                    layoutParams.height = StringUtils.getScreenHeight(CruiseActivity.this) / 2;
                    withView.setLayoutParams(layoutParams);

                }
                // 取消
                view.findViewById(R.id.order_come_order_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderWithDialog != null) {
                            orderWithDialog.doDismiss();
                            orderWithDialog = null;
                        }
                    }
                });

            }
        });
        orderWithDialog.setCustomDialogStyleId(R.style.dialog1);
        orderWithDialog.show();

    }

    // 绘制围栏
    public final void drawFreeAreaPolygon(List<JsonCityRail.DataBean.FreeAreaCoordinateArrayBean> freeAreaCoordinateArray) {
        if (freeAreaCoordinateArray == null || freeAreaCoordinateArray.size() == 0)
            return;
        PolygonOptions options = new PolygonOptions();
        freeAreaLatLngs = new ArrayList<>();
        for (JsonCityRail.DataBean.FreeAreaCoordinateArrayBean bean : freeAreaCoordinateArray) {
            freeAreaLatLngs.add(new LatLng(bean.getLat(), bean.getLng()));
        }
        options.addAll(freeAreaLatLngs);
        //线的颜色
        options.strokeColor(ColorRes.FREE_AREA_STROKE)
                .fillColor(Color.argb(1, 1, 1, 1))//设置填充颜色
                .strokeWidth(StringUtils.dpToPx(4.0F));
        //在地图上绘制多边形
        map.addPolygon(options);

    }

    // 发送预约等待
    public final void sendOrderWait(String s) {
        SocketClient.getInstance().send("{\"ws_mode\":\"orderWait\",\"wait_mode\":" + s + ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
    }

    @Override
    public void onSuccess(String requestApi, String result) {
        super.onSuccess(requestApi, result);
        // Only the city-details reply is handled here; the far area is drawn before the free area.
        if (requestApi.contains("getCityDetails")) {
            // 获取围栏
            JsonCityRail jsonCityRail = gson.fromJson(result, JsonCityRail.class);
            JsonCityRail.DataBean data = jsonCityRail.getData();
            if (data == null) return;
            if (data.getFarAreaCoordinateArray() != null && data.getFarAreaCoordinateArray().size() > 0) {
                // 获取数据
                farAreaCoordinates = data.getFarAreaCoordinateArray();
            }
            if (data.getFreeAreaCoordinateArray() != null && data.getFreeAreaCoordinateArray().size() >= 0) {
                // 获取数据
                freeAreaCoordinates = data.getFreeAreaCoordinateArray();
            }
            if (farAreaCoordinates != null && farAreaCoordinates.size() > 0) {
                // 绘制远程区域
                drawFarAreaPolygon(farAreaCoordinates);
            }
            if (freeAreaCoordinates != null && freeAreaCoordinates.size() > 0) {
                // 绘制围栏
                drawFreeAreaPolygon(freeAreaCoordinates);
            }

        }

    }

    /**
     * Code 2 starts the "等待结算" timeout watch before sending the settle request; code 10 cancels
     * the reserved wait, provided the device is online.
     */
    @Override
    public void onConfirm(int requestCode) {
        super.onConfirm(requestCode);
        switch (requestCode) {
            case 2:
                startServerTimeoutWatch(this, "等待结算");
                String s = "{\"ws_mode\":\"orderFinish\",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}";
                SocketClient.getInstance().send(s);
                break;
            case 10:
                if (!isOffline()) {
                    sendOrderWait("0");

                }

                break;
        }
    }

    // 绘制远程区域
    public final void drawFarAreaPolygon(List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> farAreaCoordinateArray) {
        if (farAreaCoordinateArray == null || farAreaCoordinateArray.size() == 0)
            return;
        PolygonOptions options = new PolygonOptions();
        farAreaLatLngs = new ArrayList<>();
        for (JsonCityRail.DataBean.FarAreaCoordinateArrayBean bean : farAreaCoordinateArray) {
            farAreaLatLngs.add(new LatLng(bean.getLatitude(), bean.getLongitude()));
        }
        options.addAll(farAreaLatLngs);
        //线的颜色
        options.strokeColor(ColorRes.FAR_AREA_STROKE)
                .fillColor(Color.argb(1, 1, 1, 1))//设置填充颜色
                .strokeWidth(StringUtils.dpToPx(4.0F));
        //在地图上绘制多边形
        map.addPolygon(options);

    }

    /**
     * Each check below is a separate if, so one event can match several of them. A "fail" result,
     * for example, shows its note whatever the event type.
     */
    @Override
    public void onSocketEvent(String event_type, String result_msg, String result_note, String result_data) {
        super.onSocketEvent(event_type, result_msg, result_note, result_data);
        // Server errors only open a dialog while cruising, and only when no error dialog is
        // already showing.
        if ("error".equals(result_msg) && AppState.getInstance().cruising) {
            cancelWaitDialogAndTimer();
            dismissTipDialog();

            if (!errorDialogShown) {
                MessageDialog.show(this, "提示", result_note, "知道了")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                errorDialogShown = false; // 允许下次弹出
                                return false;
                            }
                        })
                        .setCancelable(false);
                errorDialogShown = true;
            }
        }
        if ("link".equals(event_type) && "success".equals(result_msg)) {
            status.setText("状态:正常");
            status.setTextColor(getResources().getColor(R.color.black));
        }

        if ("driverHeartbeat".equals(event_type) && "success".equals(result_msg)) {
            if (AppState.getInstance().cruising) {
                // Level -1 shows unknown, 0 shows weak, and both play the GPS sound once per
                // spell. Level 1 shows good and re-arms the sound; any other level leaves the
                // label unchanged.
                int gpsLevel = AppState.getInstance().gpsStatus;
                if (gpsLevel == -1) {
                    if (!gpsWeakWarned) {
                        SoundPlayer.getInstance().play(R.raw.gps);
                        gpsWeakWarned = true;
                    }
                    gps.setText("GPS:未知");
                } else if (gpsLevel == 0) {
                    if (!gpsWeakWarned) {
                        SoundPlayer.getInstance().play(R.raw.gps);
                        gpsWeakWarned = true;
                    }
                    gps.setText("GPS:虚弱");
                } else if (gpsLevel == 1) {
                    gpsWeakWarned = false;
                    gps.setText("GPS:良好");
                }
            }


            JsonNewOrder jsonNewOrder = gson.fromJson(result_data, JsonNewOrder.class);
            // The background sound is checked on every successful heartbeat, before any of its
            // data is read.
            if (!backgroundSoundPlayed && FeatureSwitch.isAppInBackground((Context) this)) {
                SoundPlayer.getInstance().play(R.raw.background);
                backgroundSoundPlayed = true;
            }

            if (jsonNewOrder == null) return;
            String heatBeatMode = jsonNewOrder.getHeatBeatMode();
            // A heartbeat without a mode or data leaves all labels untouched.
            if (StringUtils.isEmpty(heatBeatMode)) return;
            JsonNewOrder.DataBean data = jsonNewOrder.getData();
            if (data == null) return;

            new_all_amount.setText("¥ " + data.getAmount());
            starting_amount.setText("¥ " + data.getStartingAmount());
            duration_amount.setText("¥ " + data.getDurationAmount());
            distance_amount_value.setText("¥ " + data.getDistanceAmount());
            wait_amount_value.setText("¥ " + data.getWaitAmount());
            far_area_amount_value.setText("¥ " + data.getFarAreaAmount());

            on_way_distance_value.setText(TimeFormatter.formatDistance(Double.parseDouble(data.getOnWayDistance())));
            travel_mileage_value.setText(TimeFormatter.formatDistance(Double.parseDouble(data.getOnWayDistance())));
            free_area_distance_value.setText(TimeFormatter.formatDistance(Double.parseDouble(data.getFreeAreaDistance())));
            un_free_area_distance_value.setText(TimeFormatter.formatDistance(Double.parseDouble(data.getUnFreeAreaDistance())));
            out_time_free_area_distance_value.setText(TimeFormatter.formatDistance(Double.parseDouble(data.getOutTimeFreeAreaDistance())));

            on_way_duration_value.setText(TimeFormatter.formatDuration(Integer.parseInt(data.getOnWayDuration())));
            free_area_duration_value.setText(TimeFormatter.formatDuration(Integer.parseInt(data.getFreeAreaDuration())));
            wait_duration_value.setText(TimeFormatter.formatDuration(Integer.parseInt(data.getWaitDuration())));

            new_all_time.setText("全程:" + TimeFormatter.formatSeconds(Integer.parseInt(data.getOnWayDuration())));
            new_all_wei.setText("围栏:" + TimeFormatter.formatSeconds(Integer.parseInt(data.getFreeAreaDuration())));
            // 围栏内
            if (1 == Integer.parseInt(data.getFreeAreaMode()) && Integer.parseInt(data.getFarAreaMode()) == 0) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_weilan);
                travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            // 围栏外
            if (Integer.parseInt(data.getFreeAreaMode()) == 0 && Integer.parseInt(data.getFarAreaMode()) == 0) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_weilan_out);
                travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            // 远程区域
            if (Integer.parseInt(data.getFreeAreaMode()) == 0 && 1 == Integer.parseInt(data.getFarAreaMode())) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_weilan_far);
                travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }


            JsonNewOrder.DataBean.CoordinateLastBean coordinate_last = data.getCoordinateLast();
            if(coordinate_last!=null){

                // The marker moves to the coordinate sent in the heartbeat, while the camera
                // re-centres on the AppState position.
                if(cruiseMarker!=null){
                    cruiseMarker.setPosition(new LatLng(Double.parseDouble(coordinate_last.getLat()),Double.parseDouble(coordinate_last.getLng())));
                }
                if (locateCounter % 5 == 0) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude), 15.5f));
                    locateCounter = 0;
                }
                locateCounter++;
            }

            // 等待数据
            switch (heatBeatMode) {
                case "wait_order":
                    if (waitDurationText != null) {
                        waitDurationText.setText(TimeFormatter.formatSeconds(Integer.parseInt(data.getWaitDuration())));
                    }
                    break;
            }

        }
        // 变更目的地
        if ("driverChangeEndInfo".equals(event_type) && "success".equals(result_msg)) {
            // The toast shows before the reply is parsed, so it appears even if the data turns out
            // to be missing.
            ToastUtil.show("目的地已修改");
            JsonOrderChangeEndInfo jsonOrderChangeEndInfo = gson.fromJson(result_data, JsonOrderChangeEndInfo.class);
            if (jsonOrderChangeEndInfo == null) return;
            JsonOrderChangeEndInfo.DataBean data = jsonOrderChangeEndInfo.getData();
            if (data == null) return;
            JsonOrderChangeEndInfo.DataBean.EndCoordinateBean end_coordinate = data.getEndCoordinate();
            if (end_coordinate == null) return;
            endLat = Double.parseDouble(end_coordinate.getLat());
            endLng = Double.parseDouble(end_coordinate.getLng());
        }
        // Only handled while cruising. getInt throws if wait_mode is missing, and the catch only
        // prints the error. A value of 1 marks the order as waiting; any other value puts it back
        // on the way.
        if (AppState.getInstance().cruising && "orderWait".equals(event_type) && "success".equals(result_msg)) {
            try {
                JSONObject json = new JSONObject(result_data);
                int waitMode = json.getInt("wait_mode");
                if (waitMode == 1) {// 开始预约等待
                    AppState.getInstance().orderStatus = "wait_order";
                    SoundPlayer.getInstance().play(R.raw.wait_start);
                    showWaitDialogWithCancel(this, 10);

                } else {// 取消预约等待
                    AppState.getInstance().orderStatus = "on_way_order";
                    SoundPlayer.getInstance().play(R.raw.wait_cancle);
                    dismissLoadingDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Settlement resets the shared billing counters and order status. It then opens the
        // account screen in a new task, hidden from recents, with every settled figure and the
        // remarks. If the reply has no synchronization block, this screen stays open.
        if ("orderFinish".equals(event_type) && "success".equals(result_msg)) {
            // 订单结算
            AppState.getInstance().billingCount = 0;
            AppState.getInstance().orderStatus = "normal";
            AppState.getInstance().extraDistance = 0.0;
            AppState.getInstance().extraAmount = 0.0;
            cancelWaitDialogAndTimer();
            JsonAccount jsonAccount = gson.fromJson(result_data, JsonAccount.class);
            if (jsonAccount == null) return;
            JsonAccount.OrderSynchronizationBean order_synchronization = jsonAccount.getOrderSynchronization();
            if (order_synchronization == null) return;
            ARouter.getInstance()
                    .build("/account/AccountAty")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .withString("starting_amount", order_synchronization.getStartingAmount())
                    .withString("remarks", remarks)
                    .withString("duration_amount", order_synchronization.getDurationAmount())
                    .withString("distance_amount", order_synchronization.getDistanceAmount())
                    .withString("wait_amount", order_synchronization.getWaitAmount())
                    .withString("far_area_amount", order_synchronization.getFarAreaAmount())
                    .withString("amount", order_synchronization.getAmount())
                    .withString("on_way_distance", order_synchronization.getOnWayDistance())
                    .withString("free_area_distance", order_synchronization.getFreeAreaDistance())
                    .withString("un_free_area_distance", order_synchronization.getUnFreeAreaDistance())
                    .withString("out_time_free_area_distance", order_synchronization.getOutTimeFreeAreaDistance())
                    .withString("on_way_duration", order_synchronization.getOnWayDuration())
                    .withString("free_area_duration", order_synchronization.getFreeAreaDuration())
                    .withString("wait_duration", order_synchronization.getWaitDuration()).navigation();
            finish();
            AppState.getInstance().cruising = false;

        }
        if ("fail".equals(result_msg)) {
            ToastUtil.show(result_note);
        }
        // 同单
        if ("orderTogether".equals(event_type) && "success".equals(result_msg)) {
            try {
                JsonOrderTogether jsonOrderTogether = gson.fromJson(result_data, JsonOrderTogether.class);
                if (jsonOrderTogether == null) return;
                // A missing or empty list shows a toast and opens nothing.
                togetherOrders = jsonOrderTogether.getOrderDetails();
                if (togetherOrders == null || togetherOrders.size() == 0) {
                    ToastUtil.show("当前无同单司机");
                    return;
                }
                showOrderWithDialog();
                addTogetherMarkers();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("获取同单司机失败，请稍后重试");
            }

        }

        // && binds tighter than ||, so this matches a successful orderCancel or a successful
        // orderTakeBack. Both clear the ride keys, the order code and the billing count, stop any
        // sound and return to the main screen.
        if ("orderCancel".equals(event_type) && "success".equals(result_msg) || "orderTakeBack".equals(event_type) && "success".equals(result_msg)) {
            cancelWaitDialogAndTimer();
            PrefsUtil.remove(this, "ride_change_name");
            PrefsUtil.remove(this, "ride_lat");
            PrefsUtil.remove(this, "ride_lng");
            AppState.getInstance().orderCode = "";
            AppState.getInstance().orderStatus = "normal";
            AppState.getInstance().billingCount = 0;
            AppState.getInstance().backToMain = true;
            SoundPlayer.getInstance().stop();
            ToastUtil.show(result_note);
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();
        }

    }

    /**
     * Draws the driver's name on an inflated info-window view, converts it into the marker icon
     * and places it above other markers with z-index 6. Errors from inflating or adding are
     * printed and skipped, one marker at a time.
     */
    public final void addTogetherMarker(String name, double lat, double lng) {
        try {
            LatLng latLng = new LatLng(lat, lng);
            View infoWindow = View.inflate(this, R.layout.together_info_window, null);
            TextView startName = infoWindow.findViewById(R.id.name);
            startName.setText(name);
            View view = infoWindow.findViewById(R.id.v_arrow_weibo);
            view.setBackground(new RoundBackgroundDrawable(13, Color.parseColor("#2043A1")));
            map.addMarker(
                    markerOptions.position(latLng)
                            .icon(BitmapDescriptorFactory.fromView(infoWindow))
                            .zIndex(6)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the web view to root with match-parent width and height and this screen's page
     * callbacks, then starts loading url. Afterwards it turns caching off and blocks file access
     * on the created WebView.
     */
    public final void loadWebPage(LinearLayout root, String url) {
        // 创建并加载页面
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(root, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
        WebSettings settings = agentWeb.getWebCreator().getWebView().getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
    }

}
