/*
 * Runs the driver's screen for an accepted order, from linking to the order until the trip starts.
 * It sends socket messages (driverLink, driverSetOut, driverWait, orderOnWay) and moves the UI
 * forward when onSocketEvent receives each matching success reply. Routes are requested through
 * searchRoute, and the asynchronous results come back in onRideRouteSearched (driver to pickup) or
 * onDriveRouteSearched (pickup to destination), which draw them on the AMap map. Progress is kept
 * in public fields, in shared AppState fields, and in the visible texts of orderTitle and
 * goSubscribe, which later handlers compare against the 已到达出发地 label. A Timer and a Handler count
 * waiting time at the pickup, and EventBus events let other screens change the pickup or report a
 * closed navigation or a finished car photo.
 */
package com.Renvivex.xxdj.aty.map;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.adapter.OrderWithAdapter;
import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxdj.json.JsonDriverLink;
import com.Renvivex.xxdj.json.JsonOrderChangeEndInfo;
import com.Renvivex.xxdj.json.JsonOrderTogether;
import com.Renvivex.xxdj.json.JsonRelinkOrderOnWay;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;

import app.driver.api.DriverApi;
import app.model.GeoPoint;
import app.model.NamePair;
import app.model.TextHolder;
import app.driver.common.route.DriveRouteOverlay;
import app.driver.common.route.RideRouteOverlay;
import app.core.common.format.TimeFormatter;
import app.util.FeatureSwitch;
import app.util.PrefsUtil;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.driver.core.sound.SoundPlayer;
import app.socket.SocketClient;
import app.driver.core.anim.StatusAnimator;
import app.driver.common.widget.RoundBackgroundDrawable;
import app.shared.state.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under an ARouter path so other screens open it by route rather than by class. It is
 * its own listener for route searches (set in initViews) and for location changes (added in
 * onResume, removed in onPause).
 */
@Route(path = "/already_order/AlreadyOrderAty")
public class AlreadyOrderActivity extends BaseNoTitleActivity implements RouteSearch.OnRouteSearchListener,
        AMap.OnMyLocationChangeListener {

    /**
     * allDitance and allTime are filled only from the first path of a successful route search;
     * their container top is hidden when the order has no destination coordinates.
     */
    @BindView(R.id.allDitance)
    public TextView allDitance;
    @BindView(R.id.allTime)
    public TextView allTime;
    @BindView(R.id.already_map)
    public MapView alreadyMap;
    @BindView(R.id.top)
    public ConstraintLayout top;
    @BindView(R.id.ride_navigation)
    public TextView ride_navigation;
    /**
     * Besides display, the text of orderTitle acts as a state flag: once it equals 已到达出发地,
     * ride_navigation refuses to navigate, the relink driverWait branch is skipped, and
     * destination changes redraw the pickup-to-destination route.
     */
    @BindView(R.id.order_title)
    public TextView orderTitle;
    @BindView(R.id.order_type_value)
    public TextView orderTypeValue;
    @BindView(R.id.bottom_end_address)
    public TextView bottomEndAddress;
    @BindView(R.id.bottom_start_address)
    public TextView bottomStartAddress;
    @BindView(R.id.user_name_value)
    public TextView userNameValue;
    @BindView(R.id.user_phone_number_value)
    public TextView user_phone_number_value;
    @BindView(R.id.user_type_value)
    public TextView user_type_value;
    @BindView(R.id.user_info)
    public ConstraintLayout user_info;
    @BindView(R.id.order_remark_value)
    public TextView order_remark_value;
    @BindView(R.id.go_btn)
    public Button goBtn;
    @BindView(R.id.bottom_constraintLayout)
    public ConstraintLayout bottomConstraintLayout;
    /**
     * goSubscribe's label selects its click action: with 已到达出发地 it asks to send driverWait, and
     * with any other text it sends driverSetOut.
     */
    @BindView(R.id.go_subscribe)
    public Button goSubscribe;
    /**
     * Made visible by startWaitTimer and updated once per second by waitHandler with the formatted
     * waitSeconds.
     */
    @BindView(R.id.driver_wait_txt)
    public TextView driver_wait_txt;

    /**
     * Both animations are loaded lazily on the first ride_client toggle, reused afterwards, and
     * cancelled and released in onDestroy.
     */
    public Animation inAnimation;
    public Animation outAnimation;
    /**
     * Tracks only the ride_client toggle; other code that shows user_info does not reset it, so
     * the next toggle may hide a panel that is already visible.
     */
    public boolean userInfoHidden = false;
    public RouteSearch routeSearch;

    /**
     * Shared by both route searches: planRideRoute sets them to driver position → pickup, and the
     * wait branches set them to pickup → destination just before searchRoute(5).
     */
    public LatLonPoint startPoint;
    public LatLonPoint endPoint;
    public AMap aMap;
    /**
     * One options object is reused for every together-driver marker; each addTogetherMarker call
     * overwrites its position and icon before adding a marker.
     */
    public com.amap.api.maps.model.MarkerOptions markerOptions = new com.amap.api.maps.model.MarkerOptions();
    /**
     * Holds the last marker added by addTogetherMarker; every marker is also kept in
     * togetherMarkers so refreshOrderMarkers can remove it.
     */
    public Marker driverMarker;
    public List<Marker> togetherMarkers = new ArrayList<>();
    public boolean alertShown = false; // 防止弹窗重复弹出的标志
    /**
     * Timer and task are created and cleared as a pair: startWaitTimer starts only when both are
     * null, and stopWaitTimer acts only when both are set.
     */
    public Timer waitTimer;
    public TimerTask waitTimerTask;
    /**
     * Seconds shown in driver_wait_txt; preset from arriveTime on relink, incremented per tick,
     * and reset to 0 by stopWaitTimer.
     */
    public int waitSeconds = 0;
    /**
     * Last successful route results, kept so the overlay can read start and target positions from
     * the same result it draws.
     */
    public DriveRouteResult driveRouteResult;
    public RideRouteResult rideRouteResult;
    /**
     * Non-null only while the together-drivers dialog is open; the dialog's cancel button
     * dismisses it and clears the field.
     */
    public CustomDialog togetherDialog;
    /**
     * Driver list from the latest orderTogether reply; the adapter, the item click and the markers
     * all index into this same list.
     */
    public List<JsonOrderTogether.OrderDetailsBean> orderDetails;

    /**
     * Created on the main thread while the activity is constructed, so its messages run on the UI
     * thread. The TimerTask posts here because it cannot touch driver_wait_txt from the Timer
     * thread.
     */
    public Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0xC7:
                    // Each 0xC7 message adds exactly one second, so the displayed time follows the
                    // number of delivered ticks rather than wall-clock time. For example, 59 then
                    // one tick gives 60 before formatting.
                    waitSeconds++;
                    String time = TimeFormatter.formatSeconds(waitSeconds);
                    driver_wait_txt.setText("等待时长：" + time);
                    break;
            }
        }
    };
    /**
     * Set only from the relink bundle; onCreate's relink switch handles driverLink, driverGoWay
     * and driverWait, and any other value only fills the text views.
     */
    public String step;
    /**
     * When false, onCreate starts a fresh link with a driverLink socket message; when true, it
     * rebuilds the screen from the bundle without contacting the server.
     */
    public boolean isRelink;
    /**
     * Arrival time in epoch seconds as a string; on relink, the wait counter starts from now minus
     * this value.
     */
    public String arriveTime;
    public String remarks;
    public String orderModeCode;
    /**
     * When true, the driverLink reply immediately sends driverSetOut, and its reply immediately
     * sends driverWait, so the driver passes straight to waiting without pressing goSubscribe.
     */
    public boolean isRideNavigation;
    public String endName;
    public String startName;
    /**
     * Pickup and destination coordinates. An end of 0,0 means no destination: driverLink stores
     * zeros when the end coordinate is absent, and the wait branches then show only a start
     * marker.
     */
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
    public String consumerPhone;
    public String consumerName;
    public String consumerVip;
    public String modeName;
    /**
     * Camera-follow state: a map drag turns following off and resets touchCounter to 1, and
     * onMyLocationChange turns it back on after two location updates.
     */
    public boolean followLocation = true;
    public int touchCounter = 1;
    /**
     * Nonzero means the driver must photograph the car before departing; set by onSuccess from the
     * is_true field.
     */
    public int carPhotoRequired = 0;

    /**
     * EventBus handler for a pickup change; only events whose name is ride_change are handled, and
     * other GeoPoint events are ignored.
     */
    @Subscribe
    public void getRideChange(GeoPoint geoPoint) {
        String action = geoPoint.getName();
        if ("ride_change".equals(action)) {
            startLat = geoPoint.getLatitude();
            startLng = geoPoint.getLongitude();
            startName = geoPoint.getAddress();
            bottomStartAddress.setText(startName);
            // Re-plans the ride route from the driver's current position to the new pickup before
            // the navigation screen opens.
            planRideRoute();
            // The new pickup is persisted under three keys that are removed again when the trip
            // starts (orderOnWay_init) or the order is cancelled or taken back.
            PrefsUtil.putString(this, "ride_change_name", startName);
            PrefsUtil.putString(this, "ride_lat", String.valueOf(startLat));
            PrefsUtil.putString(this, "ride_lng", String.valueOf(startLng));
            // Opens ride navigation with the new pickup as its destination, passing the same
            // extras as the ride_navigation button.
            ARouter.getInstance().build("/navigation/rideNavigationPathAty")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .withDouble("endLat", startLat)
                    .withDouble("endLng", startLng)
                    .withString("consumer_name", consumerName)
                    .withString("consumer_phone", consumerPhone)
                    .withString("remarks", remarks)
                    .withString("user_type", consumerVip)
                    .withString("mode_name", modeName)
                    .navigation();
        }
    }

    /**
     * Priority 10 makes EventBus deliver TextHolder events to this subscriber before
     * lower-priority subscribers of the same type.
     */
    @Subscribe(priority = 10)
    public void getRideWait(TextHolder action) {
        String value = action.getValue();
        if ("navigation_close".equals(value)) {
            // Closing navigation reports arrival: the driverWait reply is then handled by
            // onSocketEvent like the one sent from the goSubscribe confirm dialog.
            SocketClient.getInstance().send("{\"ws_mode\":\"driverWait\"" +
                    ",\"lat\":" + AppState.getInstance().latitude +
                    ",\"lng\":" + AppState.getInstance().longitude +
                    ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
        }
        if ("photo_finish".equals(value)) {
            // The timeout watch starts before the send so the waiting dialog is already up when
            // the orderOnWay_init reply arrives; this is the same message go_btn sends when no
            // photo is required.
            startServerTimeoutWatch(this, "准备出发...");
            SocketClient.getInstance().send("{\"ws_mode\":\"orderOnWay\"" +
                    ",\"lat\":" + AppState.getInstance().latitude +
                    ",\"lng\":" + AppState.getInstance().longitude +
                    ",\"accuracy\":\"" + AppState.getInstance().accuracy + "\"" +
                    ",\"location_type\":\"" + StringUtils.getLocationTypeName(AppState.getInstance().locationType) + "\"" +
                    ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
        }
    }

    /**
     * Reads the launch data that onCreate depends on: isRelink, step and the order fields must be
     * filled here before onCreate's relink branch reads them.
     */
    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarColor(R.color.colorPrimary).init();
        isRideNavigation = getIntent().getBooleanExtra("is_ride_navigation", false);
        try {
            // RouteSearch construction can throw AMapException; the listener is set right after so
            // both search types report back to this activity.
            routeSearch = new RouteSearch(this);
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
        }
        routeSearch.setRouteSearchListener(this);
        try {
            // The whole order is passed as a nested bundle named already_order. Without it every
            // field keeps its default, and isRelink stays false, so onCreate takes the fresh-link
            // path.
            Bundle bundle = getIntent().getBundleExtra("already_order");
            if (bundle != null) {
                step = bundle.getString("step");
                isRelink = bundle.getBoolean("isRelink");
                startName = bundle.getString("start_name");
                startLat = bundle.getDouble("start_lat");
                startLng = bundle.getDouble("start_lng");
                endLat = bundle.getDouble("end_lat");
                endLng = bundle.getDouble("end_lng");
                consumerPhone = bundle.getString("consumer_phone");
                consumerName = bundle.getString("consumer_name");
                endName = bundle.getString("end_name");
                modeName = bundle.getString("mode_name");
                remarks = bundle.getString("remarks");
                orderModeCode = bundle.getString("order_mode_code");
                consumerVip = bundle.getString("consumerVip");
                arriveTime = bundle.getString("arriveTimeBean");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs its lifecycle methods forwarded; onCreate here is matched by onResume,
        // onPause, onSaveInstanceState and onDestroy below.
        alreadyMap.onCreate(savedInstanceState);
        // The presenter's car-photo query is answered through onSuccess, which sets
        // carPhotoRequired before the driver can press go_btn.
        presenter = new DriverApi(this, this);
        presenter.isCarPhotograph();
        EventBus.getDefault().post(new NamePair("order_already_start"));
        // Cleared here and set to true on every path that returns to the main screen (back key,
        // already_finish, cancel).
        AppState.getInstance().backToMain = false;
        registerEventBus(this);
        if (alreadyMap != null) {
            aMap = alreadyMap.getMap();
        }
        // setupMap must run before the camera move so the location layer and touch listener exist;
        // it returns early if the map is null.
        setupMap(aMap);
        aMap.setTrafficEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new com.amap.api.maps.model.LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude)));
        // Marks that an order is in progress; the cancel and take-back branch resets it to 0.
        AppState.getInstance().orderState = 1;
        if (!isRelink) {
            // For a fresh order, the screen shows a timeout watch and asks the server to link; the
            // driverLink reply in onSocketEvent then fills every order field.
            startServerTimeoutWatch(this, "连接中...");
            SocketClient.getInstance().send("{\"ws_mode\":\"driverLink\"" +
                    ",\"lat\":" + AppState.getInstance().latitude +
                    ",\"lng\":" + AppState.getInstance().longitude +
                    ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
        } else {
            // On relink, the texts come straight from the bundle, and the switch restores the UI
            // for the step the order had reached. A null step throws inside the switch and is
            // caught below after the texts are set.
            try {
                order_remark_value.setText(remarks);
                bottomStartAddress.setText(startName);
                bottomEndAddress.setText(endName);
                userNameValue.setText(consumerName);
                orderTypeValue.setText(modeName);
                user_phone_number_value.setText(consumerPhone);
                user_type_value.setText(consumerVip);
                switch (step) {
                    case "driverLink":
                        planRideRoute();
                        break;
                    case "driverGoWay":
                        // Restores the state that a driverSetOut reply would produce: the button
                        // now offers arrival and navigation is visible.
                        goSubscribe.setText("已到达出发地");
                        goSubscribe.setBackgroundResource(R.drawable.main_btn_stop_bg);
                        ride_navigation.setVisibility(View.VISIBLE);
                        planRideRoute();
                        break;
                    case "driverWait":
                        // Skips the restore if the title already reads 已到达出发地, so the timer and
                        // route are not set up twice.
                        if (!"已到达出发地".equals(orderTitle.getText().toString().trim())) {
                            orderTitle.setText("已到达出发地");
                            ride_navigation.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(arriveTime)) {
                                // Resumes the counter from the real arrival time: with now at 5000
                                // and arriveTime 4700, waitSeconds becomes 300 and the first tick
                                // shows 301.
                                waitSeconds = Integer.parseInt(StringUtils.getTimestampSeconds()) - Integer.parseInt(arriveTime);
                            }
                            user_info.setVisibility(View.VISIBLE);
                            // 开始等待
                            startWaitTimer();
                            goSubscribe.setVisibility(View.INVISIBLE);
                            goBtn.setVisibility(View.VISIBLE);

                            // Removes the ride route before drawing the pickup-to-destination
                            // route or the lone start marker.
                            aMap.clear(true);
                            startPoint = new LatLonPoint(startLat, startLng);
                            // Both coordinates must be nonzero for a drive route; otherwise only
                            // the pickup is marked and the distance bar is hidden.
                            if (endLat != 0 && endLng != 0) {
                                endPoint = new LatLonPoint(endLat, endLng);
                                searchRoute(5);
                            } else {
                                //没有终点坐标
                                top.setVisibility(View.GONE);
                                addStartMarker(aMap, startLat, startLng);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_already_order;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        alreadyMap.onDestroy();
        // Dismisses any pending timeout dialog before the activity goes away.
        cancelWaitDialogAndTimer();
        if (inAnimation != null) {
            inAnimation.cancel();
            inAnimation = null;
        }
        if (outAnimation != null) {
            outAnimation.cancel();
            outAnimation = null;
        }
        // 停止等待时间定时器
        stopWaitTimer();
        // The timer is stopped before the handler is released because stopWaitTimer removes
        // pending 0xC7 messages only while waitHandler is non-null.
        if (waitHandler != null) {
            waitHandler = null;
        }
        unregisterEventBus(this);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The routing dialog opened by searchRoute is dismissed first, whatever the outcome.
        dismissTipDialog();
        // Only errorCode 1000 leads to drawing; any other code shows the failure toast.
        if (errorCode == 1000) {
            // clear(true) keeps the my-location layer and removes other overlays, including
            // markers and the previous route.
            aMap.clear(true);
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    // Only the first returned path is drawn and measured; an empty path list shows
                    // nothing and no toast.
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    top.setVisibility(View.VISIBLE);
                    // No waypoints are passed (last argument null); node icons are hidden and the
                    // line is coloured by traffic, then the camera is fitted to the route.
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setColorfulLine(true);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    // Distance in metres and duration in seconds from the path, formatted by
                    // TimeFormatter into the top bar.
                    double dis = drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String distanceStr = "距离目的地大约" + TimeFormatter.formatDistance(dis);
                    allDitance.setText(distanceStr);
                    String timeStr = "预计时间" + TimeFormatter.formatDuration(dur);
                    allTime.setText(timeStr);
                } else if (result != null && result.getPaths() == null) {
                    dismissTipDialog();
                    Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
                }
            } else {
                dismissTipDialog();
                Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            dismissTipDialog();
            Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Back does not simply pop this screen: it flags backToMain, opens the main screen, finishes,
     * and consumes the key.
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

    /**
     * Runs only while resumed, since the listener is added in onResume and removed in onPause.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (followLocation) {
            aMap.moveCamera(CameraUpdateFactory.newLatLng(new com.amap.api.maps.model.LatLng(
                    location.getLatitude(), location.getLongitude())));
        }
        // Re-enables following after two updates. After a drag, touchCounter is 1: the first
        // update makes it 2, and the second sees 2 % 2 == 0, sets following on and resets to 1,
        // then increments to 2.
        if (touchCounter % 2 == 0 && !followLocation) {
            followLocation = true;
            touchCounter = 1;
        }
        touchCounter++;
    }

    @Override
    public void onPause() {
        super.onPause();
        alreadyMap.onPause();
        // Stops camera following while paused; onResume adds the listener again.
        if (aMap != null) {
            aMap.removeOnMyLocationChangeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        alreadyMap.onResume();
        // Keeps the screen on while this screen is in front; the flag is cleared in onStop.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new com.amap.api.maps.model.LatLng(
                AppState.getInstance().latitude, AppState.getInstance().longitude)));
        if (aMap != null) {
            aMap.addOnMyLocationChangeListener(this);
        }
    }

    /**
     * Receives the driver-to-pickup result from searchRoute(4); it draws like onDriveRouteSearched
     * but without traffic colouring.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        dismissTipDialog();
        if (errorCode == 1000) {
            aMap.clear(true);
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    rideRouteResult = result;
                    final RidePath ridePath = rideRouteResult.getPaths().get(0);
                    if (ridePath == null) {
                        return;
                    }
                    // The overlay is built from the result's own start and target positions, with
                    // node icons hidden.
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(this, aMap, ridePath,
                            rideRouteResult.getStartPos(),
                            rideRouteResult.getTargetPos());
                    rideRouteOverlay.setNodeIconVisibility(false);
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.zoomToSpan();
                    rideRouteOverlay.addToMap();
                    top.setVisibility(View.VISIBLE);
                    double dis = ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String distanceStr = "距离目的地大约" + TimeFormatter.formatDistance(dis);
                    allDitance.setText(distanceStr);
                    String timeStr = "预计时间" + TimeFormatter.formatDuration(dur);
                    allTime.setText(timeStr);
                } else if (result != null && result.getPaths() == null) {
                    dismissTipDialog();
                    Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
                }
            } else {
                dismissTipDialog();
                Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            dismissTipDialog();
            Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        alreadyMap.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Single dispatcher for socket replies; each if block checks ws_mode and stats independently,
     * so one reply can trigger several blocks, such as the error dialog and a mode block.
     */
    @Override
    public void onSocketEvent(String ws_mode, String stats, String hint, String body_data) {
        // Error replies are shown only when the feature switch for this activity is active;
        // alertShown stops a second dialog until the first is acknowledged.
        if ("error".equals(stats) && FeatureSwitch.isActive("aty.map.AlreadyOrderActivity")) {
            try {
                cancelWaitDialogAndTimer();
                dismissTipDialog();
                if (!alertShown) {
                    MessageDialog.show(AlreadyOrderActivity.this, "提示", hint, "知道了").
                            setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Returning false lets the dialog close; the flag is reset so
                                    // the next error can show a dialog again.
                                    alertShown = false;
                                    return false;
                                }
                            }).setCancelable(false);
                    alertShown = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("link".equals(ws_mode) && "success".equals(stats)) {
            cancelWaitDialogAndTimer();
        }
        // Any fail status is shown as a toast regardless of mode.
        if ("fail".equals(stats)) {
            ToastUtil.show(hint);
        }
        // Reply to the driver_together button: an empty list only toasts, otherwise the dialog
        // opens and the markers are redrawn. Parse or number errors are caught here, so markers
        // after a bad entry are not added.
        if ("orderTogether".equals(ws_mode) && "success".equals(stats)) {
            try {
                JsonOrderTogether orderTogether = gson.fromJson(body_data, JsonOrderTogether.class);
                if (orderTogether == null) return;
                orderDetails = orderTogether.getOrderDetails();
                if (orderDetails == null || orderDetails.size() == 0) {
                    ToastUtil.show("当前无同单司机");
                    return;
                }
                showOrderTogetherDialog();
                refreshOrderMarkers();
            } catch (Exception e) {
            }
        }
        // Link confirmed: the reply replaces every order field, so values from a relink bundle are
        // overwritten.
        if ("driverLink".equals(ws_mode) && "success".equals(stats)) {
            cancelWaitDialogAndTimer();
            JsonDriverLink driverLink = gson.fromJson(body_data, JsonDriverLink.class);
            if (driverLink == null) return;
            consumerName = driverLink.getConsumerName();
            consumerPhone = driverLink.getConsumerPhone();
            startName = driverLink.getStartName();
            endName = driverLink.getEndName();
            JsonDriverLink.StartCoordinateBean startCoordinateBean = driverLink.getStartCoordinate();
            JsonDriverLink.EndCoordinateBean endCoordinateBean = driverLink.getEndCoordinate();
            JsonDriverLink.OrderModeBean orderMode = driverLink.getOrderMode();
            JsonDriverLink.ConsumerVipBean consumerVipBean = driverLink.getConsumerVip();
            if (consumerVipBean != null) {
                user_type_value.setText(consumerVipBean.getAlias());
            }
            // The start coordinate is always parsed, while a missing end coordinate stores 0,0,
            // which later marks the order as having no destination.
            startLat = Double.parseDouble(startCoordinateBean.getLat());
            startLng = Double.parseDouble(startCoordinateBean.getLng());
            if (endCoordinateBean != null) {
                endLat = Double.parseDouble(endCoordinateBean.getLat());
                endLng = Double.parseDouble(endCoordinateBean.getLng());
            } else {
                endLat = 0;
                endLng = 0;
            }
            orderModeCode = orderMode.getOrderModeCode();
            modeName = orderMode.getName();
            bottomStartAddress.setText(startName);
            if (StringUtils.isEmpty(endName)) {
                bottomEndAddress.setText("暂未设置目的地");
            } else {
                bottomEndAddress.setText(endName);
            }
            userNameValue.setText(consumerName);
            orderTypeValue.setText(modeName);
            // An empty remark is stored as the placeholder text, so navigation extras and the
            // remark view always get a value.
            if (!StringUtils.isEmpty(driverLink.getRemarks())) {
                remarks = driverLink.getRemarks();
            } else {
                remarks = "暂无备注";
            }
            consumerVip = consumerVipBean != null ? consumerVipBean.getAlias() : null;
            order_remark_value.setText(remarks);
            user_phone_number_value.setText(consumerPhone);
            // In normal mode, the order is announced and the ride route to the pickup is planned.
            // In ride-navigation mode, the screen immediately tells the server the driver set out.
            if (!isRideNavigation) {
                //显示提示窗口
                StringBuilder builder = new StringBuilder();
                builder.append("已接到订单，");
                builder.append("从" + startName + "出发。请前往预约地,接待乘客。");
                StatusAnimator.getInstance().announce(builder.toString());
                // 直接开始路径规划
                planRideRoute();
            } else {
                startServerTimeoutWatch(this, "加载中...");
                SocketClient.getInstance().send("{\"ws_mode\":\"driverSetOut\"" +
                        ",\"lat\":" + AppState.getInstance().latitude +
                        ",\"lng\":" + AppState.getInstance().longitude +
                        ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
            }
        }
        // Set-out confirmed: normal mode turns goSubscribe into the arrival button, and
        // ride-navigation mode chains straight into driverWait.
        if ("driverSetOut".equals(ws_mode) && "success".equals(stats)) {
            if (!isRideNavigation) {
                AppState.getInstance().orderStatus = "go_way_driver";
                ride_navigation.setVisibility(View.VISIBLE);
                cancelWaitDialogAndTimer();
                SoundPlayer.getInstance().play(R.raw.order_go);
                goSubscribe.setText("已到达出发地");
                goSubscribe.setBackgroundResource(R.drawable.main_btn_stop_bg);
            } else {
                SocketClient.getInstance().send("{\"ws_mode\":\"driverWait\"" +
                        ",\"lat\":" + AppState.getInstance().latitude +
                        ",\"lng\":" + AppState.getInstance().longitude +
                        ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
            }
        }
        // Arrival confirmed: the wait counter starts, go_btn replaces goSubscribe, and the route
        // switches from driver→pickup to pickup→destination, or to a single start marker when
        // there is no destination.
        if ("driverWait".equals(ws_mode) && "success".equals(stats)) {
            cancelWaitDialogAndTimer();
            AppState.getInstance().orderStatus = "wait_driver";
            startWaitTimer();
            goSubscribe.setVisibility(View.INVISIBLE);
            SoundPlayer.getInstance().play(R.raw.already_go);
            orderTitle.setText("已到达出发地");
            ride_navigation.setVisibility(View.GONE);
            goBtn.setVisibility(View.VISIBLE);
            user_info.setVisibility(View.VISIBLE);
            aMap.clear(true);
            startPoint = new LatLonPoint(startLat, startLng);
            if (endLat != 0 && endLng != 0) {
                endPoint = new LatLonPoint(endLat, endLng);
                searchRoute(5);
            } else {
                addStartMarker(aMap, startLat, startLng);
                top.setVisibility(View.GONE);
            }
        }
        // The trip-start handler runs only when the feature switch is active; the if without
        // braces covers just the next if block.
        if (FeatureSwitch.isActive("aty.map.AlreadyOrderActivity"))
            if ("orderOnWay_init".equals(ws_mode) && "success".equals(stats)) {
                SoundPlayer.getInstance().play(R.raw.order_go);
                // The saved pickup change is dropped because the order moves on to the trip.
                PrefsUtil.remove(this, "ride_change_name");
                PrefsUtil.remove(this, "ride_lat");
                PrefsUtil.remove(this, "ride_lng");
                JsonRelinkOrderOnWay jsonRelinkOrderOnWay = gson.fromJson(body_data, JsonRelinkOrderOnWay.class);
                if (jsonRelinkOrderOnWay == null) return;
                // Posted sticky so the cruise screen can still receive the order data after it is
                // created.
                EventBus.getDefault().postSticky(jsonRelinkOrderOnWay);
                cancelWaitDialogAndTimer();
                stopWaitTimer();
                AppState.getInstance().orderStatus = "on_way_order";
                // Hands over to the cruise screen with destination and order details, then
                // finishes so this screen is not returned to.
                ARouter.getInstance().build("/navigation/cruiseAty")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        .withDouble("end_lat", endLat)
                        .withString("mode_name", modeName)
                        .withString("order_mode_code", orderModeCode)
                        .withString("remarks", remarks)
                        .withDouble("end_lng", endLng)
                        .navigation();
                finish();
            }
        // Cancel and take-back share one reset: the order code is cleared, status goes back to
        // normal, orderState to 0, sounds stop, and the main screen opens.
        if ("orderCancel".equals(ws_mode) && "success".equals(stats) ||
                "orderTakeBack".equals(ws_mode) && "success".equals(stats)) {
            cancelWaitDialogAndTimer();
            PrefsUtil.remove(this, "ride_change_name");
            PrefsUtil.remove(this, "ride_lat");
            PrefsUtil.remove(this, "ride_lng");
            AppState.getInstance().orderCode = "";
            AppState.getInstance().orderStatus = "normal";
            AppState.getInstance().orderState = 0;
            SoundPlayer.getInstance().stop();
            ToastUtil.show(hint);
            AppState.getInstance().backToMain = true;
            ARouter.getInstance().build("/app/MainAty")
                    .navigation();
            finish();
        }
        // 终点信息变更
        if ("driverChangeEndInfo".equals(ws_mode) && "success".equals(stats)) {
            JsonOrderChangeEndInfo jsonOrderChangeEndInfo = gson.fromJson(body_data, JsonOrderChangeEndInfo.class);
            if (jsonOrderChangeEndInfo == null) return;
            JsonOrderChangeEndInfo.DataBean data = jsonOrderChangeEndInfo.getData();
            if (data == null) return;
            JsonOrderChangeEndInfo.DataBean.EndCoordinateBean endCoordinate = data.getEndCoordinate();
            JsonOrderChangeEndInfo.DataBean.StartCoordinateBean startCoordinate = data.getStartCoordinate();
            // The change is applied only when both coordinates are present; a partial payload is
            // ignored.
            if (endCoordinate != null && startCoordinate != null) {
                startName = data.getStartName();
                endName = data.getEndName();
                startLat = Double.parseDouble(startCoordinate.getLat());
                startLng = Double.parseDouble(startCoordinate.getLng());
                endLat = Double.parseDouble(endCoordinate.getLat());
                endLng = Double.parseDouble(endCoordinate.getLng());
                bottomStartAddress.setText(startName);
                bottomEndAddress.setText(endName);
                // The route is redrawn only after arrival, when the map shows
                // pickup-to-destination; before arrival, only the address texts change. A zero
                // destination leaves the map cleared.
                if ("已到达出发地".equals(orderTitle.getText().toString().trim())) {
                    aMap.clear(true);
                    startPoint = new LatLonPoint(startLat, startLng);
                    if (endLat != 0 && endLng != 0) {
                        endPoint = new LatLonPoint(endLat, endLng);
                        searchRoute(5);
                    }
                }
            }
        }
    }

    @Override
    public void onConfirm(int action) {
        super.onConfirm(action);
        // action 1 is the request code passed by the call_phone dialog. The call is placed only
        // when isOffline() returns false, which is the same gate used by call_phone.
        if (action == 1 && !isOffline()) {
            StringUtils.callPhone(this, consumerPhone);
        }
    }

    /**
     * Safe to call when no timer is running; cancelling both objects stops the Timer thread, and
     * removing pending messages keeps the label from advancing after the stop.
     */
    public final void stopWaitTimer() {
        if (waitTimer != null && waitTimerTask != null) {
            if (waitHandler != null) {
                waitHandler.removeMessages(0xC7);
            }
            waitTimer.cancel();
            waitTimerTask.cancel();
            waitTimer = null;
            waitTimerTask = null;
            waitSeconds = 0;
        }
    }

    /**
     * Does nothing if a timer is already running or the handler was released in onDestroy; this
     * keeps repeated driverWait replies from starting a second counter.
     */
    public final void startWaitTimer() {
        if (waitTimer == null && waitTimerTask == null && waitHandler != null) {
            driver_wait_txt.setVisibility(View.VISIBLE);
            waitTimer = new Timer();
            waitTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        Message message = waitHandler.obtainMessage();
                        message.what = 0xC7;
                        waitHandler.sendMessage(message);
                    } catch (Exception ignored) {
                    }
                }
            };
            // Starts after 1000 ms, then runs every 1000 ms on the Timer thread. The label update is
            // handed to waitHandler instead of being done here.
            waitTimer.schedule(waitTimerTask, 1000, 1000);
        }
    }

    /**
     * Builds the list adapter for the together dialog; a click on a row dials the phone of the
     * driver at that position in orderDetails.
     */
    public final OrderWithAdapter createOrderAdapter() {
        OrderWithAdapter orderWithAdapter = new OrderWithAdapter(orderDetails);
        List<JsonOrderTogether.OrderDetailsBean> beans = this.orderDetails;
        if (beans != null || beans.size() > 0) {
            orderWithAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    String phone = orderDetails.get(position).getPhone();
                    StringUtils.callPhone(AlreadyOrderActivity.this, phone);
                }
            });
        }
        return orderWithAdapter;
    }

    /**
     * Plans the driver's approach: from the current position in AppState to the pickup, drawn as a
     * ride route, with the user panel shown.
     */
    public final void planRideRoute() {
        clearMarker();
        startPoint = new LatLonPoint(AppState.getInstance().latitude, AppState.getInstance().longitude);
        endPoint = new LatLonPoint(startLat, startLng);
        user_info.setVisibility(View.VISIBLE);
        searchRoute(4);
    }

    /**
     * Builds and shows the together-drivers dialog; the list is bound each time the dialog view is
     * created.
     */
    public final void showOrderTogetherDialog() {
        togetherDialog = CustomDialog.build(this, R.layout.activity_order_with, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View convertView) {
                RecyclerView coupon_list = convertView.findViewById(R.id.with_view);
                coupon_list.setLayoutManager(new LinearLayoutManager(AlreadyOrderActivity.this));
                coupon_list.setAdapter(createOrderAdapter());
                // More than eight entries caps the list at half the screen height so the dialog
                // stays on screen; shorter lists keep the layout's own height.
                if (orderDetails != null && orderDetails.size() > 8) {
                    ViewGroup.LayoutParams params = coupon_list.getLayoutParams();
                    params.height = StringUtils.getScreenHeight(AlreadyOrderActivity.this) / 2;
                    coupon_list.setLayoutParams(params);
                }
                convertView.findViewById(R.id.order_come_order_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (togetherDialog != null) {
                            togetherDialog.doDismiss();
                            togetherDialog = null;
                        }
                    }
                });
            }
        });
        togetherDialog.setCustomDialogStyleId(R.style.dialog1);
        togetherDialog.show();
    }

    /**
     * Asynchronous route search: 4 requests a ride route and 5 a drive route, and any other value
     * only shows the routing dialog. The result arrives in the matching on...RouteSearched
     * callback.
     */
    public void searchRoute(int ridingType) {
        // With no start point, the search is abandoned with a toast before any dialog is shown.
        if (startPoint == null) {
            Toast.makeText(this, "定位中，稍后再试...", Toast.LENGTH_LONG).show();
            return;
        }
        if (endPoint == null) {
            Toast.makeText(this, "终点未设置", Toast.LENGTH_LONG).show();
        }
        showCancelableWaitDialog("路径规划中...", true);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        if (ridingType == 4) {
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
            routeSearch.calculateRideRouteAsyn(query);
        } else if (ridingType == 5) {
            // A drive query with no waypoints or avoid areas; the extensions setting asks for the
            // full detail level.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 10, null,
                    null, "");
            query.setExtensions("all");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * Adds one labelled marker for a together driver, drawing its label view into the marker icon;
     * inflate or parse failures are printed and skipped.
     */
    public final void addTogetherMarker(String name, double lat, double lng) {
        try {
            View view = View.inflate(this, R.layout.together_info_window, null);
            TextView name_text = view.findViewById(R.id.name);
            name_text.setText(name);
            View v_arrow_weibo = view.findViewById(R.id.v_arrow_weibo);
            v_arrow_weibo.setBackground(new RoundBackgroundDrawable(13, Color.parseColor("#2043A1")));
            // The z-index puts these markers above the default layers; the same options object is
            // reused for each marker.
            markerOptions.position(new com.amap.api.maps.model.LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromView(view)).zIndex(6);
            driverMarker = aMap.addMarker(markerOptions);
            togetherMarkers.add(driverMarker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the previously drawn together markers, then adds one per entry in orderDetails; does
     * nothing when the list is null or empty.
     */
    public final void refreshOrderMarkers() {
        if (orderDetails != null && orderDetails.size() != 0) {
            if (togetherMarkers != null && togetherMarkers.size() > 0) {
                for (Marker marker : togetherMarkers) {
                    if (marker != null) {
                        marker.remove();
                        marker.destroy();
                    }
                }
            }
            for (int i = 0; i < orderDetails.size(); i++) {
                // Lat and lng arrive as strings and are parsed here; a malformed value throws out
                // of this loop to the caller.
                addTogetherMarker(orderDetails.get(i).getRealName(), Double.parseDouble(orderDetails.get(i).getLat()),
                        Double.parseDouble(orderDetails.get(i).getLng()));
            }
        }
    }

    /**
     * One click handler for all buttons; most branches do nothing while isOffline() reports true.
     */
    @OnClick({R.id.already_finish, R.id.call_phone, R.id.cancle_order, R.id.driver_together, R.id.go_btn,
            R.id.go_subscribe, R.id.ride_client, R.id.ride_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.driver_together:
                // Most actions here return when isOffline() is true. call_phone instead
                // acts only when it is false. That is consistent with the other handlers, but it
                // reads as the opposite of the method name.
                if (isOffline()) return;
                // Asks the server for drivers on the same order; the reply is handled in the
                // orderTogether branch of onSocketEvent.
                SocketClient.getInstance().send("{\"ws_mode\":\"orderTogether\"" +
                        ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
                break;
            // Leaves for the main screen the same way as the back key, without cancelling the
            // order.
            case R.id.already_finish://退出
                AppState.getInstance().backToMain = true;
                ARouter.getInstance().build("/app/MainAty").navigation();
                finish();
                break;
            case R.id.call_phone://点击拨打电话
                if (!isOffline()) {
                    // The dialog's action code 1 is what onConfirm checks before dialing; the
                    // prompt includes the driver's own number from preferences.
                    showMessageDialog("是否要拨打客户电话? \n\n请已" + ":" + PrefsUtil.getString(this, "myself_phone") + " 呼叫",
                            "呼叫", "取消", this, 1);
                }
                break;
            case R.id.cancle_order://点击取消订单
                if (isOffline()) return;
                ARouter.getInstance().build("/cancle_order/CancleOrderAty")
                        .navigation();
                break;
            case R.id.ride_client:
                if (isOffline()) return;
                // Toggles the user panel: hides it with the out animation or shows it with the in
                // animation, and fillAfter keeps the last frame.
                if (!userInfoHidden) {
                    user_info.setVisibility(View.GONE);
                    if (outAnimation == null) {
                        outAnimation = AnimationUtils.loadAnimation(this, R.anim.out);
                    }
                    user_info.startAnimation(outAnimation);
                    outAnimation.setFillAfter(true);
                    userInfoHidden = true;
                } else {
                    user_info.setVisibility(View.VISIBLE);
                    if (inAnimation == null) {
                        inAnimation = AnimationUtils.loadAnimation(this, R.anim.in);
                    }
                    user_info.startAnimation(inAnimation);
                    inAnimation.setFillAfter(true);
                    userInfoHidden = false;
                }
                break;
            case R.id.ride_navigation://点击导航至出发地
                if (isOffline()) return;
                // Navigation is refused once the title shows arrival, since the pickup has already
                // been reached.
                if ("已到达出发地".equals(orderTitle.getText().toString().trim())) {
                    ToastUtil.show("已到达出发地,无需再导航");
                    return;
                }
                // Opens ride navigation with the pickup as its end point; closing it later posts
                // navigation_close, which sends driverWait.
                ARouter.getInstance().build("/navigation/rideNavigationPathAty")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        .withDouble("endLat", startLat)
                        .withDouble("endLng", startLng)
                        .withString("consumer_name", consumerName)
                        .withString("consumer_phone", consumerPhone)
                        .withString("remarks", remarks)
                        .withString("user_type", consumerVip)
                        .withString("mode_name", modeName)
                        .navigation();
                break;
            case R.id.go_subscribe://点击已到达出发地或前往出发地
                if (isOffline()) return;
                // The label decides the step: 已到达出发地 asks for confirmation before sending
                // driverWait, and any other label sends driverSetOut directly.
                String complete = goSubscribe.getText().toString().trim();
                if ("已到达出发地".equals(complete)) {
                    try {
                        MessageDialog.show(AlreadyOrderActivity.this, "提示", "已到达出发地？", "是", "否").
                                setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        // Sent only after the driver confirms; the driverWait
                                        // reply then starts the wait counter.
                                        startServerTimeoutWatch(AlreadyOrderActivity.this, "开始等待...");
                                        SocketClient.getInstance().send("{\"ws_mode\":\"driverWait\"" +
                                                ",\"lat\":" + AppState.getInstance().latitude +
                                                ",\"lng\":" + AppState.getInstance().longitude +
                                                ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
                                        return false;
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //前往出发地
                    startServerTimeoutWatch(this, "前往出发地...");
                    SocketClient.getInstance().send("{\"ws_mode\":\"driverSetOut\"" +
                            ",\"lat\":" + AppState.getInstance().latitude +
                            ",\"lng\":" + AppState.getInstance().longitude +
                            ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
                }
                break;
            case R.id.go_btn://点击立即出发
                if (isOffline()) return;
                try {
                    // With no photo required, departure is confirmed and orderOnWay is sent.
                    // Otherwise the car photo screen opens, and its photo_finish event sends
                    // orderOnWay through getRideWait.
                    if (carPhotoRequired == 0) {
                        MessageDialog.show(AlreadyOrderActivity.this, "提示", "确定出发?", "是", "否").
                                setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        startServerTimeoutWatch(AlreadyOrderActivity.this, "准备出发...");
                                        SocketClient.getInstance().send("{\"ws_mode\":\"orderOnWay\"" +
                                                ",\"lat\":" + AppState.getInstance().latitude +
                                                ",\"lng\":" + AppState.getInstance().longitude +
                                                ",\"accuracy\":\"" + AppState.getInstance().accuracy + "\"" +
                                                ",\"location_type\":\"" + StringUtils.getLocationTypeName(AppState.getInstance().locationType) + "\"" +
                                                ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
                                        return false;
                                    }
                                });
                    } else {
                        MessageDialog.show(AlreadyOrderActivity.this, "提示", "出发前需拍摄车辆照片", "去拍照").
                                setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        Intent intent = new Intent(AlreadyOrderActivity.this, CarPhotoGraphActivity.class);
                                        startActivity(intent);
                                        return false;
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Prepares the map: it fixes orientation and tilt, hides zoom buttons, shows the driver's
     * location with a custom icon and no accuracy circle, and stops camera following on drags.
     */
    public void setupMap(AMap aMap) {
        if (aMap == null) {
            return;
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(7000);//设置获取定位的周期
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.location);
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        myLocationStyle.myLocationType(6);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // Any drag stops the camera from following the driver and restarts the two-update count in
        // onMyLocationChange.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    followLocation = false;
                    touchCounter = 1;
                }
            }
        });
    }

    /**
     * Reads data.is_true from a successful response into carPhotoRequired; the mode is not
     * checked, and a missing field or malformed JSON leaves the previous value.
     */
    @Override
    public void onSuccess(String mode, String object) {
        super.onSuccess(mode, object);
        try {
            JSONObject jsonObject = new JSONObject(object);
            JSONObject data = jsonObject.getJSONObject("data");
            carPhotoRequired = data.getInt("is_true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
