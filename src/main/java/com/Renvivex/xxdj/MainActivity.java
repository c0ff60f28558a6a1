/*
 * Drives the driver's home screen. It shows a map with the driver's own position and optional
 * heat, partner and shop layers, a button that turns order listening on and off, and panels for
 * today's totals, banners and notices. Control arrives four ways: taps routed through
 * onViewClicked, HTTP replies routed by tag through onSuccess, WebSocket replies routed by action
 * and status through onSocketEvent, and location and status events delivered by EventBus. Every
 * socket request is a hand-built JSON string with a ws_mode field, and many decisions read or
 * write the shared AppState singleton, above all its onDuty flag, order codes, coordinates and
 * priority mode. Recovering an order in service runs as a chain: driverServiceNow fills the order
 * fields, driverRelink records the step, and tapping the order panel calls handleOrderStatus to
 * open the matching screen. Dialogs and countdowns live in fields that are set back to null when
 * dismissed, so a later call can build new ones.
 */
package com.Renvivex.xxdj;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.Renvivex.xxdj.adapter.BannerAdapter;
import com.Renvivex.xxdj.adapter.NoticeAdapter;
import com.Renvivex.xxdj.base.BaseApplication;
import com.Renvivex.xxdj.base.BaseNoNetNoTitleActivity;
import com.Renvivex.xxdj.json.JsonAdvertAppoint;
import com.Renvivex.xxdj.json.JsonArticleLists;
import com.Renvivex.xxdj.json.JsonCityRail;
import com.Renvivex.xxdj.json.JsonDriverPoints;
import com.Renvivex.xxdj.json.JsonDriverRelink;
import com.Renvivex.xxdj.json.JsonDriverVerifyDetails;
import com.Renvivex.xxdj.json.JsonErrandOrderDetalis;
import com.Renvivex.xxdj.json.JsonGetHotInfo;
import com.Renvivex.xxdj.json.JsonIpcDetails;
import com.Renvivex.xxdj.json.JsonIpcShooping;
import com.Renvivex.xxdj.json.JsonOrderPrice;
import com.Renvivex.xxdj.json.JsonRelinkOrderOnWay;
import com.Renvivex.xxdj.json.JsonRobOrder;
import com.Renvivex.xxdj.json.JsonTokenDetails;
import com.Renvivex.xxdj.json.JsonUpdataInfo;
import com.Renvivex.xxdj.json.RecordInfo;
import com.Renvivex.xxdj.json.run.JsonRunRelinkInfo;
import com.Renvivex.xxdj.socket.KeepLiveService;
import com.Renvivex.xxdj.view.MyLinearLayoutManager;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import app.driver.core.DesignatedChangeListener;
import app.driver.core.MarkerClickListener;
import app.driver.core.anim.StatusAnimator;
import app.driver.api.DriverApi;
import app.driver.common.widget.RoundBackgroundDrawable;
import app.model.NamePair;
import app.model.Triple;
import app.core.common.format.TimeFormatter;
import app.heartbeat.HeartbeatManager;
import app.driver.core.helper.AudioUploader;
import app.driver.common.resource.ColorRes;
import app.driver.common.image.ImageLoader;
import app.driver.core.sound.SoundPlayer;
import app.map.ripple.RippleOverlay;
import app.socket.SocketClient;
import app.util.AppUtils;
import app.util.FeatureSwitch;
import app.util.PrefsUtil;
import app.util.RecordingUtil;
import app.util.StringUtils;
import app.util.ToastUtil;
import com.zlw.main.recorderlib.RecordManager;
import app.shared.state.AppState;
import app.view.scroll.NestedScrollableViewHelper;

import vip.ruoyun.permission.pro.MissPermission;
import vip.ruoyun.permission.pro.PermissionRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under the router path /app/MainAty; the grab and cancellation branches in
 * onSocketEvent navigate to this same path with new-task flags to bring this screen forward again.
 */
@Route(path = "/app/MainAty")
public class MainActivity extends BaseNoNetNoTitleActivity {

    /**
     * Selects designated orders for listening; its checked state is copied into designatedFlag and
     * sent as the status field of every driverListen message.
     */
    @BindView(R.id.designated_driver)
    public CheckBox designated_driver;

    /**
     * Selects errand orders for listening; the listener set in onCreate copies its state into
     * errandFlag, which is sent as legwork_status.
     */
    @BindView(R.id.errand_driver)
    public CheckBox errand_driver;

    @BindView(R.id.now_address)
    public TextView now_address;

    @BindView(R.id.main_userImg)
    public ImageView mainUserImg;

    /**
     * Its text doubles as the listening state: toggleListening, onPause, onResume and the
     * workbench reply compare it with 开始听单 or 停止听单 to decide whether listening is on, so changing
     * those strings changes behaviour.
     */
    @BindView(R.id.main_order_state)
    public Button main_order_state;

    @BindView(R.id.work_txt)
    public TextView work_txt;

    /**
     * Workbench panel opened and closed through work_txt; showWorkPanel and hideWorkPanel only act
     * when its visibility differs from the target, so repeated calls do nothing.
     */
    @BindView(R.id.work_linear)
    public ConstraintLayout work_linear;

    /**
     * Panel with the in-service order's start address, start time, customer phone and status; the
     * driverServiceNow reply fills it and the floating button opens it.
     */
    @BindView(R.id.order_info_constraint)
    public ConstraintLayout order_info_constraint;

    @BindView(R.id.order_in_user_phone_number_value)
    public TextView order_in_user_phone_number_value;

    @BindView(R.id.order_in_status)
    public TextView order_in_status;

    @BindView(R.id.order_in_start_expect)
    public TextView order_in_start_expect;

    @BindView(R.id.order_in_start_address)
    public TextView order_in_start_address;

    @BindView(R.id.main_ipc)
    public TextView main_ipc;

    /**
     * Order indicator: set to ic_order_false while a grab is waiting, and back to ic_order_true
     * when a grab succeeds, fails, errors or the order is cancelled.
     */
    @BindView(R.id.main_order_come)
    public ImageView main_order_come;

    @BindView(R.id.map)
    public MapView mapView;

    @BindView(R.id.work_today_generalize)
    public TextView work_today_generalize;

    @BindView(R.id.work_order_num)
    public TextView work_order_num;

    @BindView(R.id.work_today_money)
    public TextView work_today_money;

    @BindView(R.id.work_order_time)
    public TextView work_order_time;

    @BindView(R.id.main_message)
    public TextView main_message;

    @BindView(R.id.notice_view)
    public RecyclerView notice_view;

    /**
     * Bottom sliding panel holding the banner and notice lists; onCreate gives it a
     * NestedScrollableViewHelper so the panel can tell when its nested content is being scrolled.
     */
    @BindView(R.id.sliding_layout)
    public SlidingUpPanelLayout sliding_layout;

    @BindView(R.id.banner_view)
    public RecyclerView banner_view;
    /**
     * Shown only while the driverLegworkServiceNow reply reports an errand order in service;
     * tapping it reopens that order through navigateLegRelink.
     */
    @BindView(R.id.leg_relink)
    public TextView leg_relink;
    /**
     * Status label (not listening, listening, in service, grabbing), set from the driverCheck and
     * driverListen replies and set back to not listening by handleOrderStatus.
     */
    @BindView(R.id.account_status_value)
    public TextView account_status_value;
    @BindView(R.id.account_status)
    public ImageView account_status;
    /**
     * Partner lookup button; during the partner cooldown it shows the seconds left with a
     * highlighted icon and colour.
     */
    @BindView(R.id.main_partner)
    public TextView main_partner;
    /**
     * Heat map button; its icon and text colour follow heatShown, highlighted while the heat layer
     * is drawn.
     */
    @BindView(R.id.main_hot)
    public TextView main_hot;

    /**
     * Both adapters are created in initRecyclerViews and filled when the advert and notice replies
     * arrive; onSuccess assumes they already exist.
     */
    public BannerAdapter bannerAdapter;
    public NoticeAdapter noticeAdapter;

    //定位当前位置图层
    public Marker locationMarker;

    /**
     * Last position locateCamera centred the camera on, taken from AppState at that moment.
     */
    public LatLng currentLatLng;

    /**
     * Each animation is loaded on first use and reused; the two show animations get setFillAfter
     * so their panel keeps the final frame.
     */
    public Animation workShowAnim, workHideAnim, orderHideAnim, orderShowAnim;

    /**
     * Tracks whether the workbench panel is open; starts true and is flipped on each work_txt tap
     * together with the show or hide call.
     */
    public boolean workExpanded = true;

    /**
     * Radius shown in the partner prompt, taken from the partnerRadius reply; if it is still empty
     * when the partner button is tapped it becomes 5.
     */
    public String driverPartnerRadius = null;

    //是否已检查认证情况 【false】未检查 【true】已检查
    public boolean verifyChecked = false;

    // 构造地图数据
    public List<LatLng> heatPoints, farAreaPoints, freeAreaPoints;

    /**
     * Replaced only when a city details reply carries a non-empty far-area array, so an empty
     * later reply keeps the earlier outline data.
     */
    public List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> farAreaCoordinates;

    /**
     * Replaced by any non-null free-area array from the city details reply, even an empty one;
     * drawFreeAreaPolygon is still only called when it has points.
     */
    public List<JsonCityRail.DataBean.FreeAreaCoordinateArrayBean> freeAreaCoordinates;

    // 热点覆盖物
    public TileOverlay heatOverlay;

    /**
     * True while the heat overlay or the shop markers are on the map; each tap on the matching
     * button either requests the data or removes the layer depending on this flag.
     */
    public boolean heatShown = false, ipcShown = false;

    /**
     * 1 when designated orders are selected, 0 otherwise; sent as status in driverListen and
     * passed to the order creation screen. Cleared when listening is stopped and after a
     * successful grab.
     */
    public int designatedFlag = 0;

    /**
     * 1 when errand orders are selected, 0 otherwise; sent as legwork_status and cleared at the
     * same points as designatedFlag.
     */
    public int errandFlag = 0;

    /**
     * Limit the signing or insurance dialog and the newest-notice dialog to one showing per
     * activity instance, even when their replies arrive again.
     */
    public boolean orderComeShown = false, noticeShown = false;

    /**
     * Non-null while the matching dialog exists; each dialog's own button dismisses it and sets
     * its field back to null.
     */
    public CustomDialog orderComeDialog, noticeDialog;

    /**
     * Set when the driver taps the position check, so the driverCheck success branch shows its
     * toast only for that check and not for checks sent after connecting or after an order ends.
     */
    public boolean checkPending = false;

    /**
     * Code of the notice the driver last opened from the notice dialog, read from preferences in
     * onCreate; the dialog appears only when the newest notice has a different code.
     */
    public String noticeCode;

    // 服务中弹窗信息
    public String startAddress = null;
    public String consumerPhone = null;
    public String consumerName = null;
    public String endName = null;
    public String modeName = null;
    public String remarks = null;
    public String orderModeCode = null;
    public String consumerVip = null;
    /**
     * Status alias of the in-service order; showServerDialogWithStep appends it once and then
     * empties it, and tapping the order panel sets it to null.
     */
    public String orderStatus = null;
    public String startExpect = null;
    public String stepText = null;//类型
    public String orderSource = null;//来源
    /**
     * Holds the arrival stamp as text, or 0 when the server reports it as 未设置.
     */
    public String arriveTime = null;// 到达时间
    /**
     * Step name from the last driverRelink reply (orderFinish, orderOnWay, orderWait or another);
     * handleOrderStatus uses it to pick the screen when the order panel is tapped.
     */
    public String relinkStep = null;


    // 订单金额信息
    public String startingAmount = null;
    /**
     * Filled from the orderPrice reply and forwarded unchanged as extras when handleOrderStatus
     * opens the billing screen for a finished order.
     */
    public String durationAmount = null;
    public String distanceAmount = null;
    public String waitAmount = null;
    public String farAreaAmount = null;
    public String totalAmount = null;
    // 里程和时间字段
    public String onWayDistance = null;
    /**
     * Distance and duration figures from the same orderPrice reply, also passed as strings to the
     * billing screen.
     */
    public String freeAreaDistance = null;
    public String unFreeAreaDistance = null;
    public String outTimeFreeAreaDistance = null;
    public String onWayDuration = null;
    public String freeAreaDuration = null;
    public String waitDuration = null;

    // 订单起点与终点
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
    /**
     * Straight-line distance from order start to end, computed on a successful grab when an end
     * point exists; the grab dialogs show it formatted, and 0 leaves that line empty.
     */
    public double orderDistance;

    /**
     * Keeps socket error messages to one dialog at a time; set when a dialog opens and cleared
     * when its OK button is pressed.
     */
    public boolean errorShown = false;
    /**
     * Errand order in service from the driverLegworkServiceNow reply, or null when there is none;
     * the leg_relink tap does nothing while it is null.
     */
    public JsonRunRelinkInfo.OrderDetailsBean legOrderDetails = null;

    //标记物
    public MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Bitmap descriptor of the most recently drawn partner marker; the partner reply recycles it
     * before drawing the next batch.
     */
    public BitmapDescriptor infoBitmap = null;

    /**
     * driverMarker holds the last marker addDriverMarker created; the partner loop compares it
     * before and after each entry to tell whether a new marker was made.
     */
    public Marker driverMarker, ipcMarker;

    /**
     * Obtained in the runnable onCreate posts; vibrate depends on that runnable having run.
     */
    public Vibrator vibrator;

    //标记颜色图标
    public int[] colorIcons = null;

    //司机之间距离图层
    public List<Marker> partnerMarkers = new ArrayList<>();

    /**
     * Account details read back in onResume through getTokenDetails and used only to load the
     * avatar.
     */
    public JsonTokenDetails.DataBean tokenDetails;

    /**
     * Ripple around the driver while listening: created by the first listening reply, recentred on
     * each handled location update, and started or stopped with listening, pause and resume.
     */
    public RippleOverlay pulseOverlay;

    /**
     * Time in milliseconds of the last confirmed partner lookup; starts at 0, so the first lookup
     * is never held back by the cooldown.
     */
    public long lastClickTime;

    /**
     * 合伙人倒计时
     */
    public CountDownTimer partnerTimer;

    /**
     * Built once in onCreate with a fixed upload zone; later onCreate calls keep the existing
     * instance.
     */
    public UploadManager uploadManager;

    /**
     * Views from the partner marker layout most recently inflated by addDriverMarker; they are
     * replaced on every call and only matter while that marker's bitmap is built.
     */
    public TextView nameText;
    public ConstraintLayout infoContainer;
    public TextView driverStatusText;
    public ImageView driverImage;

    /**
     * Runs on the main thread, because the handler is created with the activity there. Each
     * WHAT_WORK_TIMER message adds one second to onlineSeconds and shows the formatted total on
     * the workbench. super.dispatchMessage runs first, so posted callbacks are still handled
     * normally.
     */
    class MyHandler extends Handler {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == WHAT_WORK_TIMER) {
                onlineSeconds++;
                String time = TimeFormatter.formatSeconds(onlineSeconds);
                work_order_time.setText(time);
            }
        }
    }


    /**
     * Set to null in onDestroy after its queued ticks are removed; the timer task posts through
     * it.
     */
    public Handler timerHandler = new MyHandler();

    /**
     * Background timer whose task posts a WHAT_WORK_TIMER message every second; timer and task are
     * created and cleared together, and startWorkTimer only creates them when both are null.
     */
    public Timer workTimer;

    public TimerTask workTimerTask;

    /**
     * Message code of the online-time tick; removeMessages uses it to drop queued ticks when the
     * timer stops or the activity is destroyed.
     */
    private static final int WHAT_WORK_TIMER = 198;

    /**
     * Counts service_error events while the network is down, so the offline toast appears only on
     * some of them; see statusColse for the sequence.
     */
    public int errorCount = 0;

    /**
     * Today's online time in seconds: seeded from the driverWorkbench reply, raised by each tick
     * and set to 0 by every stopWorkTimer call.
     */
    public int onlineSeconds;

    // 档位信息
    public int parentOne;
    public int parentTwo;
    public int parentThree;
    public int parentFour;
    public int parentFive;
    public int parentSix;
    public int parentSeven;
    public int parentEight;
    public int parentNine;
    /**
     * Set true when the user drags the map; while true, handled location updates leave the camera
     * alone, and the next handled update clears it again.
     */
    public boolean cameraFollow = false;
    /**
     * Counts lat_lng events so that only every third one updates the map; a map drag puts it back
     * to 1.
     */
    public int locationTick = 1;

    /**
     * Both are filled afresh each time acquireWakeLock runs.
     */
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;

    /**
     * Empty: views are bound by ButterKnife inside the runnable that onCreate posts.
     */
    @Override
    public void initViews() {
    }

    /**
     * Starts the keep-alive service at once, then defers map creation, presenter setup, view
     * binding, first requests and listeners to a runnable posted to the decor view, which runs
     * later on the main thread. Anything touching map, presenter or vibrator relies on that
     * runnable having run, which is why onResume checks map. The recording listener and the upload
     * manager are set up synchronously.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, KeepLiveService.class));
        getWindow().getDecorView().post(() -> {
            //必须调用初始化
            mapView.onCreate(savedInstanceState);
            // Sends the HTTP requests; their replies come back through onSuccess, keyed by a tag.
            presenter = new DriverApi(this, this);
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            ButterKnife.bind(this);

            if (mapView != null) {
                map = mapView.getMap();
            }
            // An exception here skips the remaining steps of this block, but setupMap, EventBus
            // registration and the listeners below still run.
            try {
                noticeCode = PrefsUtil.getString(this, "noticeCode");
                showDriverClassDialog();
                loadParentCounts();
                requestIgnoreBattery();
                // Sends the first round of requests; their replies drive token details, the socket
                // connection and the verification prompt in onSuccess.
                refreshDriverData();
                initRecyclerViews();
                StatusAnimator.getInstance().start();
                sliding_layout.setScrollableViewHelper(new NestedScrollableViewHelper());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setupMap returns at once when map is null.
            setupMap(map);
            // Subscribes this activity to Triple location events and NamePair status events.
            registerEventBus(this);
            map.setOnMarkerClickListener(new MarkerClickListener(this));

            //代驾监听开关
            errand_driver.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only the flag changes here; nothing is sent until listening is toggled or the
                // socket reconnects and resends the flags.
                if (isChecked) {
                    errandFlag = 1;
                } else {
                    errandFlag = 0;
                }
            });
            designated_driver.setOnCheckedChangeListener(new DesignatedChangeListener(this));
        });

        // Each finished recording asks for an upload token; the getToken reply then uploads every
        // record found in the recording directory, not only the file just finished.
        RecordManager.getInstance().setRecordResultListener(file -> {
            try {
                presenter.getQiniuToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone0) // 华东区域
                .build();
        // Only built when none exists yet.
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }
    }

    /**
     * Shows a countdown of about 5 seconds on the partner button, ticking once a second with a
     * highlighted icon, and restores the button when done. Only one countdown runs: a call while
     * partnerTimer is set does nothing, and onFinish calls cancelPartnerTimer so the next lookup
     * can start another.
     */
    public final void startPartnerCountdown() {
        if (partnerTimer == null) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_driver_parent_true);
            partnerTimer = new CountDownTimer(5000L, 1000L) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, rounded down; for example 3400 ms left shows 3S.
                    main_partner.setText(String.format("%dS", millisUntilFinished / 1000L));
                    main_partner.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    main_partner.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorTextChose));
                }

                @Override
                public void onFinish() {
                    main_partner.setText("伙伴");
                    Drawable start = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_partner);
                    main_partner.setCompoundDrawablesWithIntrinsicBounds(null, start, null, null);
                    main_partner.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color999));
                    cancelPartnerTimer(); // 取消定时器
                }
            };
            partnerTimer.start();
        }
    }

    //取消合伙人定时器
    public void cancelPartnerTimer() {
        // Nulling the field after cancelling is what lets startPartnerCountdown build a fresh
        // timer next time.
        if (partnerTimer != null) {
            partnerTimer.cancel();
            partnerTimer = null;
        }
    }

    /**
     * Wakes the screen when an order is grabbed: ACQUIRE_CAUSES_WAKEUP turns the screen on as the
     * lock is acquired, and the lock is released straight away so nothing keeps holding it. Any
     * failure, such as a missing power service, is swallowed.
     */
    @SuppressLint("InvalidWakeLockTag")
    public void acquireWakeLock() {
        try {
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wakeLock.acquire();
            wakeLock.release();
        } catch (Exception ignored) {
        }
    }

    //清除伙伴标记与热力图
    public final void clearHeatMap() {
        // Besides the partner markers and the heat overlay, puts the heat button back to its idle
        // look and zooms to 15.5 around the driver. Called when listening stops and after a
        // successful grab.
        if (this.partnerMarkers.size() > 0) {
            for (Marker markers : this.partnerMarkers) {
                if (markers != null) {
                    markers.remove();
                    markers.destroy();
                }
            }
            // Emptied so a later pass does not try to remove the same markers again.
            this.partnerMarkers.clear();
        }
        //销毁热点图层
        heatShown = false;
        Drawable heat = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_heating);
        main_hot.setCompoundDrawablesWithIntrinsicBounds(null, heat, null, null);
        main_hot.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color999));
        // 15.5 is the normal close-up zoom; drawHeatMap zooms out to 11.5, and this undoes that.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude), 15.5f));
        if (this.heatOverlay != null) {
            this.heatOverlay.remove();
        }
    }

    /**
     * Both lists get vertical layout managers with scrolling turned off and nested scrolling
     * disabled, so they show their whole content and the sliding panel does the scrolling. The
     * adapters start empty; onSuccess fills them, which needs this method to have run first.
     */
    public final void initRecyclerViews() {

        prepareRecyclerView(banner_view);
        prepareRecyclerView(notice_view);

        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setScrollEnabled(false);

        banner_view.setLayoutManager(manager);
        banner_view.setNestedScrollingEnabled(false);

        MyLinearLayoutManager managerTwo = new MyLinearLayoutManager(this);
        managerTwo.setOrientation(RecyclerView.VERTICAL);
        managerTwo.setScrollEnabled(false);

        notice_view.setLayoutManager(managerTwo);
        notice_view.setNestedScrollingEnabled(false);

        bannerAdapter = new BannerAdapter(this);
        banner_view.setAdapter(bannerAdapter);

        noticeAdapter = new NoticeAdapter(); // 公告栏
        notice_view.setAdapter(noticeAdapter);
    }

    //重置一些状态
    public final void resetMapMode() {
        // Called at the start of every onResume, so socket branches guarded by onDuty work again
        // after returning; creating an order, opening the in-service screens and handleOrderStatus
        // set onDuty false before leaving.
        AppState.getInstance().cameraLock = false;
        AppState.getInstance().onDuty = true;
    }

    public final void sendDriverPartnerMessage() {
        // Asks the server for partners near the driver's current coordinates; the reply arrives as
        // a driverPartner event. Coordinates go out as quoted strings here, unlike in the
        // driverListen messages.
        SocketClient.getInstance().send("{\"ws_mode\":\"driverPartner\",\"lat\":\"" + AppState.getInstance().latitude + "\",\"lng\":\"" + AppState.getInstance().longitude + "\"}");
    }

    /**
     * Starts the online-time tick once; a call while the timer exists does nothing. The task runs
     * at once and then every 1000 ms on the timer's background thread and only posts a message, so
     * MyHandler does every view change on the main thread.
     */
    public final void startWorkTimer() {
        if (workTimer == null && workTimerTask == null) {
            workTimer = new Timer();
            workTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        Message message = timerHandler.obtainMessage();
                        message.what = WHAT_WORK_TIMER;
                        timerHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            workTimer.schedule(workTimerTask, 0L, 1000L);
        }
    }

    /**
     * GPS广播
     *
     * @param event 位置信息
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getLatLng(Triple event) {
        // Only every third lat_lng event updates the address text, the position marker and the
        // ripple centre, and moves the camera if the user has not dragged the map. The event's
        // third value is preferred for the address, then its second. After a drag the count
        // restarts at 1; the third event then clears the flag without moving, so the camera
        // recentres on the fifth event.
        if ("lat_lng".equals(event.getFirst())) {
            // Ticks 3, 6, 9 and so on pass; the tick is raised below whether or not this event was
            // handled.
            if (locationTick % 3 == 0) {
                if (!StringUtils.isEmpty(event.getThird())) {
                    now_address.setText("位置: " + event.getThird());
                } else if (!StringUtils.isEmpty(event.getSecond())) {
                    now_address.setText("位置: " + event.getSecond());
                }
                LatLng latLng = new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude);
                // locationMarker is created by setupMap, so location events need the map to be set
                // up first.
                locationMarker.setPosition(latLng);
                if (pulseOverlay != null) {
                    pulseOverlay.setCenter(latLng);
                }
                if (!cameraFollow) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                }
                // Clearing the flag and restarting the count here means the camera catches up one
                // cycle after the drag instead of immediately.
                if (cameraFollow) {
                    cameraFollow = false;
                    locationTick = 1;
                }
            }
            locationTick++;
        }
    }

    /**
     * 显示订单扩展信息
     */
    public final void showOrderInfo() {
        // Slides the order panel in only when it is hidden; the floating button calls this, and
        // the panel's buttons hide it again.
        if (order_info_constraint.getVisibility() == View.GONE) {
            if (orderShowAnim == null) {
                orderShowAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.in);
            }
            order_info_constraint.startAnimation(orderShowAnim);
            order_info_constraint.setVisibility(View.VISIBLE);
            orderShowAnim.setFillAfter(true);
        }
    }

    /**
     * Copies both checkbox states into the flags just before a driverListen message is built, so
     * the message matches what is on screen.
     */
    public final void syncDesignatedFlags() {
        if (designated_driver.isChecked()) {
            designatedFlag = 1;
        } else {
            designatedFlag = 0;
        }
        if (errand_driver.isChecked()) {
            errandFlag = 1;
        } else {
            errandFlag = 0;
        }
    }

    /**
     * Returns true after showing a prompt when the driver may not use gated features yet; callers
     * return early on true. Checks run in order: identity 0 with no verify status asks for
     * details, identity 0 with status 0 reports a pending review, identity 0 with status 2 reports
     * a rejection, and any verify status other than 1 shows an error. Example: identity 1 with
     * verify status null reaches the last test and shows the error. The number passed is the code
     * onConfirm switches on.
     */
    public final boolean checkDriverVerify() {
        if ("0".equals(AppState.getInstance().identityStatus) && (AppState.getInstance().verifyStatus == null)) {
            showMessageDialog("司机入驻信息", "去填写", "我在想想", this, 1);
            return true;
        } else if ("0".equals(AppState.getInstance().identityStatus) && ("0".equals(AppState.getInstance().verifyStatus))) {
            showMessageDialog("入驻信息正在审核中", "去查看", "取消", this, 2);
            return true;
        } else if ("0".equals(AppState.getInstance().identityStatus) && ("2".equals(AppState.getInstance().verifyStatus))) {
            showMessageDialog("入驻信息已拒绝，请重新提交", "去编辑", "取消", this, 3);
            return true;
        } else if (!"1".equals(AppState.getInstance().verifyStatus)) {
            showMessageDialog("信息错误，请联系管理员", "知道了", "取消", this, 4);
            return true;
        }
        return false;
    }

    /**
     * Blocks with a sign-up prompt when signingStatus is empty or 0; onConfirm's case 6 opens the
     * upgrade screen. Any other value passes.
     */
    public final boolean checkContractDriver() {
        if (StringUtils.isEmpty(AppState.getInstance().signingStatus) || "0".equals(AppState.getInstance().signingStatus)) {
            showMessageDialog("请先成为签约司机", "去签约", "取消", this, 6);
            return true;
        }
        return false;
    }

    /**
     * Reads the button text to pick a direction. When it shows 开始听单, a dialog lets the driver
     * choose whether to spend a priority coupon; confirming either sends driverListen with
     * priority mode 0 or, with the coupon box ticked, asks again in showRaiseProbabilityDialog.
     * Otherwise both flags are zeroed and driverListen is sent with both types 0; the driverListen
     * success branch then resets the screen.
     */
    public final void toggleListening() {
        if (("开始听单").equals(main_order_state.getText().toString().trim())) {
            CustomDialog openDialog = CustomDialog.build(MainActivity.this, R.layout.main_open_btn, (dialog, v) -> {
                CheckBox checkBox = v.findViewById(R.id.optimal_shake);
                TextView optimal = v.findViewById(R.id.optimal);
                optimal.setOnClickListener(v1 -> {
                    // With couponCount 0 the box cannot be ticked; tapping the text, not the box,
                    // toggles it, and its background follows the checked state.
                    if ("0".equals(AppState.getInstance().couponCount)) {
                        ToastUtil.show("当前无优享卷可用");
                    } else {
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                            checkBox.setBackgroundResource(R.drawable.ic_kuang_false);
                        } else {
                            checkBox.setChecked(true);
                            checkBox.setBackgroundResource(R.drawable.ic_kuang_true);
                        }
                    }
                });
                optimal.setText("优享 ( " + AppState.getInstance().couponCount + "张可用 )");
                v.findViewById(R.id.main_open_cancle).setOnClickListener(v12 -> {
                    // -1 means new orders trigger no grab request; see the newOrder branch in
                    // onSocketEvent.
                    AppState.getInstance().priorityMode = "-1";
                    dialog.doDismiss();
                });
                v.findViewById(R.id.main_open_btn).setOnClickListener(v13 -> {
                    // With neither type selected nothing is sent, but the dialog still closes
                    // below.
                    if (!designated_driver.isChecked() && !errand_driver.isChecked()) {
                        ToastUtil.show("至少选择一种代驾类型");
                    } else {
                        syncDesignatedFlags();
                        if (!checkBox.isChecked()) {
                            AppState.getInstance().priorityMode = "0";
                            // fd_return is 1 in messages from the toggle and 0 in the one resent
                            // after a reconnect and the one sent when creating an order.
                            SocketClient.getInstance().send("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandFlag + ",\"status\":" + designatedFlag + ",\"lat\":" + AppState.getInstance().latitude + ",\"lng\":" + AppState.getInstance().longitude + ",\"fd_return\":1}");
                        } else {
                            showRaiseProbabilityDialog();
                        }
                    }
                    dialog.doDismiss();
                });
            });
            openDialog.setCustomDialogStyleId(R.style.dialog);
            openDialog.show();
        } else {
            designatedFlag = 0;
            errandFlag = 0;
            SocketClient.getInstance().send("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandFlag + ",\"status\":" + designatedFlag + ",\"lat\":" + AppState.getInstance().latitude + ",\"lng\":" + AppState.getInstance().longitude + ",\"fd_return\":1}");
        }
    }

    /**
     * Sets priority mode 1 and starts listening only when the driver presses OK; cancelling leaves
     * listening off. With mode 1 each new order triggers orderRob with priority_mode 1, and a
     * successful grab refetches driver points so the coupon count updates.
     */
    public final void showRaiseProbabilityDialog() {
        try {
            MessageDialog dialog = MessageDialog.show(MainActivity.this, "提示",
                    "优享券增加抢单概率，抢到单后，会消耗一张。", "确定", "取消");
            dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    AppState.getInstance().priorityMode = "1";
                    SocketClient.getInstance().send("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandFlag + ",\"status\":" + designatedFlag + ",\"lat\":" + AppState.getInstance().latitude + ",\"lng\":" + AppState.getInstance().longitude + ",\"fd_return\":1}");
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One click handler for all buttons listed above. Most cases first run guards and return if
     * the driver is offline, unverified or unsigned; the guards are joined with ||, so once one
     * fails the later ones and their prompts are skipped. The heat case checks verification before
     * the offline test, the others check offline first, which decides which prompt shows when
     * several apply.
     */
    @OnClick({R.id.leg_relink, R.id.work_txt, R.id.order_in, R.id.order_cancle, R.id.order_in_user_phone_number_value, R.id.now_address_check, R.id.work_today_money, R.id.work_order_num, R.id.main_ipc, R.id.main_partner, R.id.main_hot, R.id.main_promotion, R.id.main_create_order, R.id.main_order_state, R.id.main_userImg})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.main_hot:
                if (checkDriverVerify() || isOffline() || checkContractDriver()) {
                    return;
                }
                // Off: request heat data; the heatMap reply sets heatShown and draws. On: remove
                // the overlay and restore the button and zoom, as clearHeatMap does but without
                // touching partner markers.
                if (heatShown == false) {
                    presenter.getHeatMap();
                } else {
                    //销毁热点图层
                    heatShown = false;
                    Drawable heat = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_heating);
                    main_hot.setCompoundDrawablesWithIntrinsicBounds(null, heat, null, null);
                    main_hot.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color999));
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude), 15.5f));
                    if (this.heatOverlay != null) {
                        this.heatOverlay.remove();
                    }
                }
                break;

            case R.id.main_ipc:
                if (isOffline() || checkDriverVerify() || checkContractDriver()) {
                    return;
                }
                if (ipcShown == false) {
                    // Asks for shops near the driver, passing the fixed value 10; the reply is
                    // drawn by showIpcMarkers.
                    presenter.getIpcDriverShoppingLists(String.valueOf(AppState.getInstance().latitude), String.valueOf(AppState.getInstance().longitude), "10");
                } else {
                    //销毁ipc图层
                    if (this.ipcMarkers != null && this.ipcMarkers.size() > 0) {
                        for (Marker markers : this.ipcMarkers) {
                            if (markers != null) {
                                markers.remove();
                                markers.destroy();
                            }
                        }
                        this.ipcMarkers.clear();
                    }
                    ipcShown = false;
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_ipc);
                    main_ipc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    main_ipc.setTextColor(ContextCompat.getColor(this, R.color.color999));
                }
                break;

            case R.id.main_promotion://代驾优享
                if (isOffline() || checkDriverVerify() || checkContractDriver()) {
                    return;
                }
                ARouter.getInstance().build("/promotion/PromotionAty").navigation();
                break;

            case R.id.main_partner:
                if (isOffline() || checkDriverVerify() || checkContractDriver()) {
                    return;
                }
                long now = System.currentTimeMillis();
                // Cooldown in whole seconds: with 2500 ms since the last lookup, 2500/1000 = 2 and
                // |2 - 5| = 3, so the toast asks for 3 more seconds. From 5000 to 5999 ms the
                // quotient is 5 and the term is 0, so the lookup goes ahead; from 6000 ms the
                // first test fails and it goes ahead too.
                if (now - lastClickTime < 6000 && Math.abs((now - lastClickTime) / 1000 - 5) != 0) {
                    ToastUtil.show("请" + Math.abs((now - lastClickTime) / 1000 - 5) + "秒后可再次使用伙伴");
                } else {
                    try {
                        if (StringUtils.isEmpty(driverPartnerRadius)) {
                            driverPartnerRadius = "5";
                        }
                        MessageDialog dialog = MessageDialog.show(this, "提示", "每5秒可查看一次周围" + driverPartnerRadius + "公里的伙伴，是否查看", "确定", "取消");
                        dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                cameraFollow = false;
                                map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude)));
                                // The cooldown starts only when the driver confirms, and counts
                                // from the moment of the tap captured above.
                                lastClickTime = now;
                                sendDriverPartnerMessage();
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.main_userImg:
                if (isOffline() || checkDriverVerify() || checkContractDriver()) {
                    return;
                }
                ARouter.getInstance().build("/my/MyAty").navigation();
                break;

            case R.id.main_create_order:
                if (isOffline() || checkDriverVerify() || checkContractDriver()) {
                    return;
                }
                // Blocks only when a socket object exists and is closed; with no socket object yet
                // the flow continues.
                if (SocketClient.getInstance() != null && SocketClient.getInstance().webSocket != null && !SocketClient.getInstance().webSocket.isOpen()) {
                    ToastUtil.show("服务器开小差了，请稍后重试");
                    return;
                }
                // Turns listening off for both types before leaving, and onDuty false makes
                // onSocketEvent skip its onDuty-guarded branches until resetMapMode runs on
                // return.
                AppState.getInstance().onDuty = false;
                SocketClient.getInstance().send("{\"ws_mode\":\"driverListen\",\"legwork_status\":0,\"status\":0,\"lat\":" + AppState.getInstance().latitude + ",\"lng\":" + AppState.getInstance().longitude + ",\"fd_return\":0}");
                // Passes the flags as they stood before this tap, so the creation screen knows
                // which order types were selected.
                ARouter.getInstance().build("/create/CreateOrderAty").withInt("is_server_status", designatedFlag).withInt("isErrand", errandFlag).navigation();
                break;

            case R.id.order_in_user_phone_number_value://客户电话
                if (isOffline()) {
                    return;
                }
                // Confirming leads to onConfirm's case 7, which dials the number shown in the
                // order panel.
                showMessageDialog("是否要拨打客户电话?\n\n请已:" + PrefsUtil.getString(MainActivity.this, "myself_phone") + " 呼叫", "呼叫", "取消", MainActivity.this, 7);
                break;

            case R.id.order_in://订单信息
                if (isOffline()) {
                    return;
                }
                // Closes the floating button and panel, clears orderStatus so no old status is
                // shown later, and opens the screen for the step the last driverRelink reply gave.
                EasyFloat.dismiss(); // 关闭浮窗
                hideOrderInfo();
                orderStatus = null;
                handleOrderStatus(relinkStep);
                break;

            case R.id.work_txt:
                if (isOffline()) {
                    return;
                }
                if (workExpanded) {
                    hideWorkPanel();
                    workExpanded = false;
                } else {
                    showWorkPanel();
                    workExpanded = true;
                }
                break;

            case R.id.work_order_num:
                if (isOffline() || checkDriverVerify() || checkContractDriver()) {
                    return;
                }
                ARouter.getInstance().build("/myorder/MyOrderAty").navigation();
                break;

            case R.id.work_today_money:
                if (isOffline() || checkDriverVerify() || checkContractDriver()) {
                    return;
                }
                ARouter.getInstance().build("/bill/billAty").navigation();
                break;

            case R.id.order_cancle:
                hideOrderInfo();
                break;

            case R.id.main_order_state:
                // 开始监听
                if (isOffline() || checkDriverVerify() || checkContractDriver()) {
                    return;
                }
                if (SocketClient.getInstance() != null && SocketClient.getInstance().webSocket != null && !SocketClient.getInstance().webSocket.isOpen()) {
                    ToastUtil.show("服务器开小差了，请稍后重试");
                    return;
                }
                toggleListening();
                break;

            case R.id.now_address_check:
                if (isOffline()) {
                    return;
                }
                // Recentres on the driver and asks the server for a status check; checkPending
                // makes the success branch show a toast for it.
                cameraFollow = false;
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude), 15.5f));
                SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}");
                checkPending = true;
                break;

            case R.id.leg_relink:
                // Nothing happens until a driverLegworkServiceNow reply has stored an errand
                // order.
                if (legOrderDetails != null) {
                    navigateLegRelink(legOrderDetails);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens the errand in-progress screen for an errand order whose status value is 3 or 4,
     * copying names, coordinates, prices, photo URLs and the estimated end stamp into a bundle;
     * other status values do nothing. Both branches build the same bundle. Coordinates arrive as
     * strings and go through Double.parseDouble, which throws NumberFormatException on text that
     * is not a number.
     */
    public final void navigateLegRelink(JsonRunRelinkInfo.OrderDetailsBean legOrderDetails) {
        if ("3".equals(legOrderDetails.getStatus().getVal())) {
            Bundle bundle = new Bundle();
            bundle.putString("receive_consumer_name", legOrderDetails.getReceiveConsumerName());
            bundle.putString("receive_consumer_sex", legOrderDetails.getReceiveConsumerSex().getAlias());
            bundle.putString("send_consumer_name", legOrderDetails.getSendConsumerName());
            bundle.putString("send_consumer_sex", legOrderDetails.getSendConsumerSex().getAlias());
            bundle.putString("status_val", legOrderDetails.getStatus().getVal());
            bundle.putString("start_name", legOrderDetails.getStartName());
            bundle.putString("end_name", legOrderDetails.getEndName());
            bundle.putDouble("startlat", Double.parseDouble(legOrderDetails.getStartCoordinate().getLat()));
            bundle.putDouble("startlng", Double.parseDouble(legOrderDetails.getStartCoordinate().getLng()));
            bundle.putDouble("endlat", Double.parseDouble(legOrderDetails.getEndCoordinate().getLat()));
            bundle.putDouble("endlng", Double.parseDouble(legOrderDetails.getEndCoordinate().getLng()));
            bundle.putString("category", legOrderDetails.getCategory());
            bundle.putString("weight", legOrderDetails.getWeight());
            bundle.putString("finish_amount", legOrderDetails.getAmount());
            bundle.putString("billno", legOrderDetails.getBillno());
            bundle.putString("receive_time", legOrderDetails.getReceiveTime().getYmdHis());
            bundle.putString("send_consumer_phone", legOrderDetails.getSendConsumerPhone());
            bundle.putString("receive_consumer_phone", legOrderDetails.getReceiveConsumerPhone());
            // 价格信息
            bundle.putString("starting_price", legOrderDetails.getStartingPrice());
            bundle.putString("kilometre_money", legOrderDetails.getKilometreMoney());
            bundle.putString("weight_money", legOrderDetails.getWeightMoney());
            bundle.putString("weather_price", legOrderDetails.getWeatherPrice());
            bundle.putString("indemnify", legOrderDetails.getRealPrice());
            bundle.putString("safe_fee", legOrderDetails.getSafeFee());
            bundle.putString("bonus", legOrderDetails.getBonus());
            // 货品照片
            bundle.putString("img1", legOrderDetails.getProductImg1().getUrl());
            bundle.putString("img2", legOrderDetails.getProductImg2().getUrl());
            bundle.putString("img3", legOrderDetails.getProductImg3().getUrl());
            bundle.putLong("estimate_end_time_stamp", legOrderDetails.getEstimateEndTimeStamp());
            // NEW_TASK starts the screen in a new task and EXCLUDE_FROM_RECENTS keeps it out of
            // the recents list; the bundle travels under the key leg_order_relink.
            ARouter.getInstance().build("/run/runOrdering").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withBundle("leg_order_relink", bundle).navigation();
        } else if ("4".equals(legOrderDetails.getStatus().getVal())) {
            Bundle bundle = new Bundle();
            bundle.putString("receive_consumer_name", legOrderDetails.getReceiveConsumerName());
            bundle.putString("receive_consumer_sex", legOrderDetails.getReceiveConsumerSex().getAlias());
            bundle.putString("send_consumer_name", legOrderDetails.getSendConsumerName());
            bundle.putString("send_consumer_sex", legOrderDetails.getSendConsumerSex().getAlias());
            bundle.putString("status_val", legOrderDetails.getStatus().getVal());
            bundle.putString("start_name", legOrderDetails.getStartName());
            bundle.putString("end_name", legOrderDetails.getEndName());
            bundle.putDouble("startlat", Double.parseDouble(legOrderDetails.getStartCoordinate().getLat()));
            bundle.putDouble("startlng", Double.parseDouble(legOrderDetails.getStartCoordinate().getLng()));
            bundle.putDouble("endlat", Double.parseDouble(legOrderDetails.getEndCoordinate().getLat()));
            bundle.putDouble("endlng", Double.parseDouble(legOrderDetails.getEndCoordinate().getLng()));
            bundle.putString("category", legOrderDetails.getCategory());
            bundle.putString("weight", legOrderDetails.getWeight());
            bundle.putString("finish_amount", legOrderDetails.getAmount());
            bundle.putString("billno", legOrderDetails.getBillno());
            bundle.putString("receive_time", legOrderDetails.getReceiveTime().getYmdHis());
            bundle.putString("send_consumer_phone", legOrderDetails.getSendConsumerPhone());
            bundle.putString("receive_consumer_phone", legOrderDetails.getReceiveConsumerPhone());
            // 价格信息
            bundle.putString("starting_price", legOrderDetails.getStartingPrice());
            bundle.putString("kilometre_money", legOrderDetails.getKilometreMoney());
            bundle.putString("weight_money", legOrderDetails.getWeightMoney());
            bundle.putString("weather_price", legOrderDetails.getWeatherPrice());
            bundle.putString("indemnify", legOrderDetails.getRealPrice());
            bundle.putString("safe_fee", legOrderDetails.getSafeFee());
            bundle.putString("bonus", legOrderDetails.getBonus());
            // 货品照片
            bundle.putString("img1", legOrderDetails.getProductImg1().getUrl());
            bundle.putString("img2", legOrderDetails.getProductImg2().getUrl());
            bundle.putString("img3", legOrderDetails.getProductImg3().getUrl());
            bundle.putLong("estimate_end_time_stamp", legOrderDetails.getEstimateEndTimeStamp());
            ARouter.getInstance().build("/run/runOrdering").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withBundle("leg_order_relink", bundle).navigation();
        }
    }

    /**
     * Tears down what this screen started: map view, keep-alive service, heartbeat, work timer and
     * its handler, status animation, order countdown, floating button, wait dialog, sound player
     * and socket, then leaves EventBus. stopWorkTimer runs before timerHandler is nulled because
     * it uses the handler to drop queued ticks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        stopService(new Intent(this, KeepLiveService.class));
        HeartbeatManager.getInstance().stop();
        stopWorkTimer();
        if (timerHandler != null) {
            timerHandler.removeMessages(WHAT_WORK_TIMER);
            timerHandler = null;
        }
        StatusAnimator.getInstance().stop();
        cancelServerTimer();
        EasyFloat.dismiss();
        cancelWaitDialogAndTimer();
        SoundPlayer.getInstance().release();
        SocketClient.getInstance().close();
        SocketClient.getInstance().release();
        unregisterEventBus(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so the socket, timers
        // and services keep running.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the ripple while the screen is hidden, but only when listening is on; onResume
     * restarts it under the same text check.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        if (pulseOverlay != null && pulseOverlay.isRunning() && "停止听单".equals(main_order_state.getText().toString())) {
            pauseOrderAnim();
        }
    }

    /**
     * On return from the background, asks the server again for any designated or errand order in
     * service, which restarts the relink chain in onSocketEvent.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        SocketClient.getInstance().send("{\"ws_mode\":\"driverServiceNow\"}");
        SocketClient.getInstance().send("{\"ws_mode\":\"driverLegworkServiceNow\"}");
    }

    /**
     * Restores the AppState fields onSaveInstanceState wrote, so a recreated activity has the last
     * coordinates, order codes, heartbeat mode and location flags; the keys must match those used
     * when saving.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppState.getInstance().latitude = savedInstanceState.getDouble("static_lat");
        AppState.getInstance().longitude = savedInstanceState.getDouble("static_lng");
        AppState.getInstance().heartMode = savedInstanceState.getString("static_heart_mode");
        AppState.getInstance().legworkOrderCode = savedInstanceState.getString("static_legwork_order_code");
        AppState.getInstance().orderCode = savedInstanceState.getString("static_order_code");
        AppState.getInstance().accuracy = savedInstanceState.getFloat("static_accuracy");
        AppState.getInstance().gpsStatus = savedInstanceState.getInt("static_GPS");
        AppState.getInstance().fdReturn = savedInstanceState.getInt("static_fd_return");
        AppState.getInstance().locationType = savedInstanceState.getInt("static_locationType");
    }

    /**
     * Both branches do the same work: mark on duty, resume the map view, keep the screen on,
     * restart the ripple if listening, recentre, reload the avatar, clear the drag flag and reread
     * the partner group switches from preferences.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The map is set up in a runnable posted from onCreate. If resume happens before that
        // runs, the same work is delayed by 100 ms, by which time the runnable has normally run.
        // The duty state is set at once: the socket's first link may come before.
        if (map == null) {
            resetMapMode();
            getWindow().getDecorView().postDelayed(() -> {
                if (mapView != null) {
                    mapView.onResume();
                }
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (pulseOverlay != null && !pulseOverlay.isRunning() && "停止听单".equals(main_order_state.getText().toString())) {
                    resumePulseOverlay();
                }
                locateCamera();
                tokenDetails = getTokenDetails();
                if (tokenDetails != null && tokenDetails.getLogoImg() != null) {
                    // An avatar URL without http falls back to the default image; a null
                    // tokenDetails or logo leaves the current image as it is.
                    if (tokenDetails.getLogoImg().getUrl().contains("http")) {
                        ImageLoader.load(this, tokenDetails.getLogoImg().getUrl(), mainUserImg);
                    } else {
                        ImageLoader.load(this, R.drawable.ic_user_change, mainUserImg);
                    }
                }
                cameraFollow = false;
                loadParentCounts();
            }, 100L);
        } else {
            resetMapMode();
            if (mapView != null) {
                mapView.onResume();
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (pulseOverlay != null && !pulseOverlay.isRunning() && "停止听单".equals(main_order_state.getText().toString())) {
                resumePulseOverlay();
            }
            locateCamera();
            tokenDetails = getTokenDetails();
            if (tokenDetails != null && tokenDetails.getLogoImg() != null) {
                if (tokenDetails.getLogoImg().getUrl().contains("http")) {
                    ImageLoader.load(this, tokenDetails.getLogoImg().getUrl(), mainUserImg);
                } else {
                    ImageLoader.load(this, R.drawable.ic_user_change, mainUserImg);
                }
            }
            cameraFollow = false;
            loadParentCounts();
        }
    }

    /**
     * Saves AppState's location, order and connection fields, then lets the map view save its own
     * state into the same bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("static_lat", AppState.getInstance().latitude);
        outState.putDouble("static_lng", AppState.getInstance().longitude);
        outState.putString("static_heart_mode", AppState.getInstance().heartMode);
        outState.putString("static_legwork_order_code", AppState.getInstance().legworkOrderCode);
        outState.putString("static_order_code", AppState.getInstance().orderCode);
        outState.putFloat("static_accuracy", AppState.getInstance().accuracy);
        outState.putInt("static_GPS", AppState.getInstance().gpsStatus);
        outState.putInt("static_fd_return", AppState.getInstance().fdReturn);
        outState.putInt("static_locationType", AppState.getInstance().locationType);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Drops the keep-screen-on flag that onResume adds, so the screen can turn off while this
     * activity is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shared by both order countdowns; nulling the field is what lets startServerCountdown or
     * startOrderCountdown create a new timer.
     */
    public void cancelServerTimer() {
        if (serverTimer != null) {
            serverTimer.cancel();
            serverTimer = null;
        }
    }

    /**
     * Draws the far-area boundary as a 4 dp outlined polygon from the given points. The fill
     * colour has alpha 1 out of 255, so the inside is almost invisible and only the outline shows.
     * Each call adds a new polygon and rebuilds farAreaPoints.
     */
    public final void drawFarAreaPolygon(List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> farAreaCoordinateArray) {
        if (farAreaCoordinateArray == null || farAreaCoordinateArray.size() == 0) {
            return;
        }
        PolygonOptions options = new PolygonOptions();
        farAreaPoints = new ArrayList<>();
        for (JsonCityRail.DataBean.FarAreaCoordinateArrayBean data : farAreaCoordinateArray) {
            farAreaPoints.add(new LatLng(data.getLatitude(), data.getLongitude()));
        }
        options.addAll(farAreaPoints);
        // Color.argb(1, 1, 1, 1) is near-black at alpha 1 of 255.
        options.strokeColor(ColorRes.FAR_AREA_STROKE).fillColor(Color.argb(1, 1, 1, 1)).strokeWidth(StringUtils.dpToPx(4.0F));
        map.addPolygon(options);
    }

    /**
     * Same as drawFarAreaPolygon for the free area with its own stroke colour; this bean exposes
     * getLat and getLng instead of getLatitude and getLongitude.
     */
    public final void drawFreeAreaPolygon(List<JsonCityRail.DataBean.FreeAreaCoordinateArrayBean> freeAreaCoordinateArray) {
        if (freeAreaCoordinateArray == null || freeAreaCoordinateArray.size() == 0) {
            return;
        }
        PolygonOptions options = new PolygonOptions();
        freeAreaPoints = new ArrayList<>();
        for (JsonCityRail.DataBean.FreeAreaCoordinateArrayBean data : freeAreaCoordinateArray) {
            freeAreaPoints.add(new LatLng(data.getLat(), data.getLng()));
        }
        options.addAll(freeAreaPoints);
        options.strokeColor(ColorRes.FREE_AREA_STROKE).fillColor(Color.argb(1, 1, 1, 1)).strokeWidth(StringUtils.dpToPx(4.0F));
        map.addPolygon(options);
    }

    /**
     * Rebuilds the point list from the heat reply, parsing each lat and lng string, adds a heat
     * tile overlay built from those points, and zooms out to 11.5 around the driver so the wider
     * area shows. The heatMap branch checks the list is not empty before calling; heatOverlay
     * keeps only the newest overlay.
     */
    public final void drawHeatMap(List<JsonGetHotInfo.DataBean> data) {
        if (heatPoints == null) {
            heatPoints = new ArrayList<>();
        } else {
            heatPoints.clear();
        }
        for (JsonGetHotInfo.DataBean entity : data) {
            heatPoints.add(new LatLng(Double.parseDouble(entity.getLat()), Double.parseDouble(entity.getLng())));
        }
        HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
        builder.data(heatPoints);
        // Radius of each point's blur in the heat tiles; larger values merge nearby points into
        // wider patches.
        builder.radius(20);
        HeatmapTileProvider hTP = builder.build();
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(hTP);
        heatOverlay = map.addTileOverlay(tileOverlayOptions);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude), 11.5f));
    }

    /**
     * Routes each HTTP reply by testing whether its tag contains a known name. The tests are
     * independent ifs in sequence, so a tag containing several names runs every matching branch,
     * and a return inside one branch skips all later ones.
     */
    @Override
    public void onSuccess(String tag, String json) {
        super.onSuccess(tag, json);
        // The server has accepted a recording; data holds its file name inside the record
        // directory, and that local file is deleted.
        if (tag.contains("orderRecordingsubmit")) {
            try {
                JSONObject object = new JSONObject(json);
                String recordingUrlTxt = object.getString("data");
                if (!StringUtils.isEmpty(recordingUrlTxt)) {
                    RecordingUtil.deleteFile(RecordManager.getInstance().getRecordConfig().getRecordDir() + recordingUrlTxt);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With an upload token, collects every record in the recording directory and uploads each
        // as audio/mpeg. Each successful upload reports its key through submitOrderRecording,
        // whose reply is handled by the orderRecordingsubmit branch above. A record that throws
        // while being listed is skipped, and failed uploads get no handling.
        if (tag.contains("getToken")) {
            try {
                JSONObject object = new JSONObject(json);
                String token = object.getString("data");
                List<AudioUploader.AudioItem> itemList = new ArrayList<>();
                for (RecordInfo f : RecordingUtil.listRecords(RecordManager.getInstance().getRecordConfig().getRecordDir())) {
                    try {
                        String recordTxt = f.getPath();
                        String recordImg = f.getName();
                        itemList.add(new AudioUploader.AudioItem(recordTxt, recordImg, "audio/mpeg", token));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AudioUploader.getInstance(this).upload(itemList, new AudioUploader.OnCallbackListener() {
                    @Override
                    public void onSuccess(String url, String key) {
                        try {
                            presenter.submitOrderRecording(key);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(String url, double progress) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFail(String url, String msg) {
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // data is itself a JSON string and is parsed a second time to read the radius; an empty
        // data leaves the radius unchanged.
        if (tag.contains("partnerRadius")) {
            try {
                JSONObject object = new JSONObject(json);
                String body = object.getString("data");
                if (!StringUtils.isEmpty(body)) {
                    JSONObject data = new JSONObject(body);
                    driverPartnerRadius = data.getString("driver_partner_radius");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The local version name has its dots stripped: 1.2.3 becomes 123, so a server appVersion
        // of 124 shows the update dialog and 123 does not. Both values must be plain digits, or
        // parseInt throws NumberFormatException out of this method.
        if (tag.contains("getUpdateInfo")) {
            JsonUpdataInfo.DataBean data = gson.fromJson(json, JsonUpdataInfo.class).getData();
            if (data == null) {
                return;
            }
            String appUrl = data.getAppUrl();
            String remarks = data.getRemarks();
            int appVersion = Integer.parseInt(data.getAppVersion());
            int version = Integer.parseInt(AppUtils.getAppVersionName(BaseApplication.getInstance().getApplicationContext()).replace(".", ""));
            if (appVersion > version) {
                ImageLoader.showUpdateDialog(appUrl, remarks, true);
            }
        }
        // An empty list keeps the button idle and heatShown false; otherwise the button is
        // highlighted and heatShown set before drawing.
        if (tag.contains("heatMap")) {
            List<JsonGetHotInfo.DataBean> hotLists = gson.fromJson(json, JsonGetHotInfo.class).getData();
            if (hotLists.size() == 0) {
                ToastUtil.show("暂无订单热力信息");
                return;
            }
            Drawable hot = ContextCompat.getDrawable(this, R.drawable.ic_hot_true);
            main_hot.setCompoundDrawablesWithIntrinsicBounds(null, hot, null, null);
            main_hot.setTextColor(ContextCompat.getColor(this, R.color.colorTextChose));
            heatShown = true;
            drawHeatMap(hotLists);
        }
        // Main start-up branch: stores the token and driver id, shows the role badge, tags the
        // push client, saves the details, records identity and signing status, loads the avatar,
        // then requests driver points and verification details and connects the socket if the
        // driver is signed.
        if (tag.contains("tokenDetails")) {
            JsonTokenDetails.DataBean data = gson.fromJson(json, JsonTokenDetails.class).getData();
            if (data == null) {
                return;
            }
            AppState.getInstance().token = PrefsUtil.getString(this, "token");
            AppState.getInstance().driverId = data.getDriverCode();
            // 职位信息
            JsonTokenDetails.DataBean.CapacityBean capacity = data.getCapacity();
            JsonTokenDetails.DataBean.CityGroupBean cityGroup = data.getCityGroup();
            if (capacity != null && cityGroup != null) {
                // The switch keys on the capacity's val, and the text shows its alias followed by
                // the city group name in 【】; a val outside the four cases gets no badge.
                String alias = capacity.getVal();
                String val = capacity.getAlias();
                // 司机信息
                if (!StringUtils.isEmpty(alias)) {
                    switch (alias) {
                        case "full_time":
                            Drawable full_time = ContextCompat.getDrawable(this, R.mipmap.qz_img);
                            main_message.setCompoundDrawablesWithIntrinsicBounds(full_time, null, null, null);
                            break;
                        case "manage":
                            Drawable manage = ContextCompat.getDrawable(this, R.mipmap.gl_img);
                            main_message.setCompoundDrawablesWithIntrinsicBounds(manage, null, null, null);
                            break;
                        case "captain":
                            Drawable captain = ContextCompat.getDrawable(this, R.mipmap.dz_img);
                            main_message.setCompoundDrawablesWithIntrinsicBounds(captain, null, null, null);
                            break;
                        case "part_time":
                            Drawable part_time = ContextCompat.getDrawable(this, R.mipmap.jz_img);
                            main_message.setCompoundDrawablesWithIntrinsicBounds(part_time, null, null, null);
                            break;
                        default:
                            break;
                    }
                }
                main_message.setText(val + "【" + cityGroup.getName() + "】");
            }

            //极光推送Tag标签
            Set<String> tags = new HashSet<>();
            // Tags for role, signing status, driver code, city, sex and phone let pushes be aimed
            // at this driver; they are set under sequence number 106.
            tags.add("driver");//司机
            if (data.getSigningStatus() != null) {
                tags.add("sign_status_" + data.getSigningStatus().getVal());
            }
            tags.add("driver_code_" + data.getDriverCode());//编码
            tags.add("city_code_" + data.getCity().getCityCode());
            tags.add("sex_" + data.getSex().getVal());
            tags.add("phone_" + data.getPhone());

            PrefsUtil.putString(this, "myself_phone", data.getPhone());
            PrefsUtil.putString(this, "ali_user_id", data.getAliuserid());

            //设置标签
            JPushInterface.setTags(this, 106, tags);

            PrefsUtil.putTokenDetail(this, "TOKEN_DE", data.toString());

            // Without signing or identity status the branch stops here, so no points, verification
            // check or socket connection follow.
            if (data.getSigningStatus() == null || data.getStatus() == null) {
                return;
            }
            AppState.getInstance().identityStatus = data.getStatus().getVal();
            AppState.getInstance().signingStatus = data.getSigningStatus().getVal();

            if (data.getLogoImg().getUrl().contains("http")) {
                ImageLoader.load(this, data.getLogoImg().getUrl(), mainUserImg);
            } else {
                ImageLoader.load(this, R.drawable.ic_user_change, mainUserImg);
            }

            // 获取优惠券信息
            presenter.getDriverPoints();

            // 获取入驻信息
            showCancelableWaitDialog("获取数据中...", false);
            // The wait dialog opened just before is for this request; the verify reply decides
            // whether a prompt appears.
            presenter.getDriverVerifyDetails();

            // 连接服务器
            if ("1".equals(data.getSigningStatus().getVal())) { // 已签约
                // A timeout watch is started only for the first connection, when no socket object
                // exists yet; a successful link cancels it.
                if (SocketClient.getInstance().webSocket == null) {
                    startServerTimeoutWatch(MainActivity.this, "正在连接服务器");
                }
                // Success arrives as a link event in onSocketEvent, which restores listening and
                // requests the start-up data.
                SocketClient.getInstance().connect();
            } else {
                ToastUtil.show("司机还未签约");
            }
        }
        // A missing or empty list only shows a toast, so ipcShown stays false and the button stays
        // idle.
        if (tag.contains("ipcDriverShoppingLists")) {
            JsonIpcShooping lists = gson.fromJson(json, JsonIpcShooping.class);
            if (lists == null) {
                return;
            }
            List<JsonIpcShooping.DataBean> list = lists.getData();
            if (list != null && list.size() > 0) {
                showIpcMarkers(list);
            } else {
                ToastUtil.show("暂无异业联盟商家");
            }
        }
        if (tag.contains("getIpcShoppingDetails")) {
            JsonIpcDetails.DataBean bean = gson.fromJson(json, JsonIpcDetails.class).getData();
            if (bean == null) {
                return;
            }
            // One shop dialog at a time: it shows the first reply's details, and later replies are
            // ignored until its close button nulls the field.
            if (this.ipcDialog == null) {
                this.ipcDialog = CustomDialog.build(MainActivity.this, R.layout.ipc_item, (dialog, v) -> {
                    TextView name = v.findViewById(R.id.ipc_name_value);
                    TextView phone = v.findViewById(R.id.ipc_phone_value);
                    TextView driver = v.findViewById(R.id.ipc_driver_value);
                    ImageView cancel = v.findViewById(R.id.ipc_cancel);
                    name.setText(bean.getShopName());
                    phone.setText(bean.getPhone());
                    driver.setText(bean.getDriverCount());
                    cancel.setOnClickListener(v12 -> {
                        dialog.doDismiss();
                        ipcDialog = null;
                    });
                }).setCancelable(false);
                ipcDialog.show();
            }
        }
        // The first verify reply runs checkDriverVerify once per activity; later replies only
        // update the stored status. No data means nothing has been submitted, so verify status
        // becomes null and the submit prompt can appear.
        if (tag.contains("getDriverVerifyDetails")) {
            JsonDriverVerifyDetails jsonDriverVerifyDetails = gson.fromJson(json, JsonDriverVerifyDetails.class);
            if (jsonDriverVerifyDetails == null) {
                return;
            }
            JsonDriverVerifyDetails.DataBean data = jsonDriverVerifyDetails.getData();
            if (data == null) {
                if (!verifyChecked) {
                    AppState.getInstance().verifyStatus = null;
                    verifyChecked = true;
                    checkDriverVerify();
                }
                return;
            }
            PrefsUtil.putDriverDetail(this, "VERIFY_DE", data.toString());
            AppState.getInstance().verifyStatus = data.getVerifyStatus().getVal();
            if (!verifyChecked) {
                checkDriverVerify();
                verifyChecked = true;
            }
        }
        // Stores both outline arrays and draws each that has points; a far-area array that is
        // empty this time keeps the earlier one.
        if (tag.contains("getCityDetails")) {
            JsonCityRail.DataBean cityRealTimeDetails = gson.fromJson(json, JsonCityRail.class).getData();
            if (cityRealTimeDetails == null) {
                return;
            }
            if (cityRealTimeDetails.getFarAreaCoordinateArray() != null && cityRealTimeDetails.getFarAreaCoordinateArray().size() > 0) {
                farAreaCoordinates = cityRealTimeDetails.getFarAreaCoordinateArray();
            }
            if (cityRealTimeDetails.getFreeAreaCoordinateArray() != null && cityRealTimeDetails.getFreeAreaCoordinateArray().size() >= 0) {
                freeAreaCoordinates = cityRealTimeDetails.getFreeAreaCoordinateArray();
            }
            if (this.farAreaCoordinates != null && this.farAreaCoordinates.size() > 0) {
                drawFarAreaPolygon(farAreaCoordinates);
            }
            if (this.freeAreaCoordinates != null && this.freeAreaCoordinates.size() > 0) {
                drawFreeAreaPolygon(freeAreaCoordinates);
            }
        }
        // The click listener captures this reply's list, so a tapped position indexes the banners
        // that were shown.
        if (tag.contains("getAdvertAppointDetails")) {
            List<JsonAdvertAppoint.DataBean> list = gson.fromJson(json, JsonAdvertAppoint.class).getData();
            if (list == null || list.size() == 0) {
                return;
            }
            bannerAdapter.setNewData(list);
            bannerAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (isOffline() || checkDriverVerify() || checkContractDriver()) {
                    return;
                }
                ARouter.getInstance().build("/adver/AdvertDetailsAty").withString("adver_code", list.get(position).getAdvertCode()).withString("adver_val", list.get(position).getLinkMode().getVal()).withString("banner_url", list.get(position).getLink()).navigation();
            });
        }
        // Shows the newest notice in a full-screen dialog once, unless its code matches the one
        // saved when the driver last opened a notice this way; opening it saves the code and shows
        // the notice details. The list and its click handler are set afterwards even if building
        // the dialog throws.
        if (tag.contains("noticeLists")) {
            JsonArticleLists jsonNoticeLists = gson.fromJson(json, JsonArticleLists.class);
            if (jsonNoticeLists == null) {
                return;
            }
            List<JsonArticleLists.DataBean> list = jsonNoticeLists.getData();
            if (list == null || list.size() == 0) {
                return;
            }
            //最新公告
            try {
                if (!noticeShown && noticeDialog == null) {
                    if (!list.get(0).getNoticeCode().equals(noticeCode)) {
                        noticeDialog = CustomDialog.build(MainActivity.this, R.layout.notice_dialog, (dialog, v) -> {
                            TextView textView = v.findViewById(R.id.notice_dialog_message);
                            textView.setText(list.get(0).getTitle());
                            v.findViewById(R.id.notice_dialog_btn).setOnClickListener(v1 -> {
                                if (noticeDialog != null && noticeDialog.isShow) {
                                    noticeDialog.doDismiss();
                                    noticeDialog = null;
                                }
                                PrefsUtil.putString(MainActivity.this, "noticeCode", list.get(0).getNoticeCode());
                                // Reads the first item through the adapter, which setNewData below
                                // fills before the driver can tap.
                                ARouter.getInstance().build("/messagedetails/MessageDetailsAty").withString("notice_code", noticeAdapter.getData().get(0).getNoticeCode()).withString("noticeType", "2").navigation();
                            });
                        });
                        noticeDialog.setCustomDialogStyleId(R.style.dialog);
                        noticeDialog.setFullScreen(true);
                        noticeDialog.setCancelable(false);
                        noticeDialog.show();
                        noticeShown = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            noticeAdapter.setNewData(list);
            noticeAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (isOffline() || checkDriverVerify() || checkContractDriver()) {
                    return;
                }
                ARouter.getInstance().build("/messagedetails/MessageDetailsAty").withString("notice_code", noticeAdapter.getData().get(position).getNoticeCode()).withString("noticeType", "2").navigation();
            });
        }
        // Stores coupon count and star points, then shows a one-time dialog unless the signing end
        // is 未设置 or no insurance alarm is given. Alarm 1 warns of a low insurance balance, alarm 2
        // says listening is blocked, any other value shows days left on the contract. Example: 7
        // days left gives the under-10-days notice with the sad icon; 30 days gives the bonus
        // message with the happy icon.
        if (tag.contains("getDriverPoints")) {
            JsonDriverPoints.DataBean data = gson.fromJson(json, JsonDriverPoints.class).getData();
            if (data == null) {
                return;
            }
            JsonDriverPoints.DataBean.SigningEndTimeBean signingEndTime = data.getSigningEndTime();
            JsonDriverPoints.DataBean.SigningStatusBean signingStatus = data.getSigningStatus();
            if (signingEndTime == null) {
                return;
            }
            if (signingStatus == null) { // 判断签约状态
                return;
            }
            AppState.getInstance().couponCount = data.getPriorityCoupon();
            AppState.getInstance().starPoint = data.getStarPoint();
            if ("未设置".equals(signingEndTime.getYmd()) || StringUtils.isEmpty(data.getDriverInsuranceAlarm())) {
                return;
            }
            try {
                if (!orderComeShown && orderComeDialog == null) {
                    orderComeDialog = CustomDialog.build(MainActivity.this, R.layout.order_come, (dialog, v) -> {
                        ImageView img = v.findViewById(R.id.hite_img);
                        TextView time = v.findViewById(R.id.hite_time);//签约结束时间
                        TextView status = v.findViewById(R.id.main_order_status);//标题
                        TextView expire = v.findViewById(R.id.hite_expire_time);//有效期
                        final TextView content = v.findViewById(R.id.hite_content);
                        long day = StringUtils.daysUntil(signingEndTime.getYmdHis());
                        if ("1".equals(data.getDriverInsuranceAlarm())) {
                            status.setText("保险金提示");
                            content.setText("司机保险金余额" + data.getInsurance() + "元，请及时补充保险金");
                            content.setTextColor(getResources().getColor(R.color.colorYellow));
                            img.setImageResource(R.mipmap.ic_cry);
                        } else if ("2".equals(data.getDriverInsuranceAlarm())) {
                            status.setText("保险金提示");
                            content.setText("司机保险金余额" + data.getInsurance() + "元，已无法听单，请及时补充保险金！");
                            content.setTextColor(getResources().getColor(R.color.red));
                            img.setImageResource(R.mipmap.ic_cry);
                        } else {
                            status.setText("签约提示");
                            expire.setText(String.valueOf(day));
                            if (day < 10) {
                                content.setText("您的签约到期时间已不足10天，已不再享受抢单加成，请尽快缴纳包月费，如有疑问请联系司管。");
                                img.setImageResource(R.mipmap.ic_cry);
                            } else {
                                content.setText("恭喜您，享受抢单加成，请继续保持良好的签约时间。");
                                img.setImageResource(R.mipmap.ic_laugh);
                            }
                        }
                        expire.setText(String.valueOf(day));
                        time.setText("签约结束时间：" + signingEndTime.getYmd());
                        v.findViewById(R.id.order_come_order_cancle).setOnClickListener(v1 -> {
                            if (orderComeDialog != null) {
                                orderComeDialog.doDismiss();
                                orderComeDialog = null;
                            }
                        });
                    });
                    orderComeDialog.setCustomDialogStyleId(R.style.dialog);
                    orderComeDialog.setCancelable(false);
                    orderComeDialog.show();
                    orderComeShown = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Logout teardown followed by the login screen; the socket is closed and login data
        // cleared, but this activity is not finished here.
        if (tag.contains("logoutsubmit")) { // 退出登录
            HeartbeatManager.getInstance().stop();
            SocketClient.getInstance().close();
            stopWorkTimer();
            StatusAnimator.getInstance().stop();
            SoundPlayer.getInstance().release();
            BaseApplication.getInstance().clearLoginData();
            FeatureSwitch.reset();
            ARouter.getInstance().build("/login/LoginAty").navigation();
        }
    }

    /**
     * Handles NamePair status events. service_error stops the work timer while on duty and, with
     * the network down, toasts on the 1st, 4th, 7th such event: errorCount 0 passes 0 % 3 and is
     * reset, then counts 1, 2 and 3 before passing again. user_change and driver_sign reload
     * account details behind a wait dialog; order_already_start stops the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void statusColse(NamePair b) {
        if (AppState.getInstance().onDuty) {
            if ("service_error".equals(b.getFirst())) {
                if (!StringUtils.isNetworkConnected(this)) {
                    if (errorCount % 3 == 0) {
                        ToastUtil.show("服务器开小差了，请保持网络通畅");
                        errorCount = 0;
                    }
                    errorCount++;
                }
                stopWorkTimer();
            }
        }
        if ("user_change".equals(b.getFirst())) {
            showCancelableWaitDialog("加载中...", true);
            presenter.getTokenDetails();
        }
        if ("driver_sign".equals(b.getFirst())) {
            showCancelableWaitDialog("加载中...", true);
            presenter.getTokenDetails();
        }
        if ("order_already_start".equals(b.getFirst())) {
            stopWorkTimer();
        }
    }

    /**
     * Slides the panel out only when it is visible; no fill-after is needed because the view is
     * set to GONE.
     */
    public final void hideOrderInfo() {
        if (order_info_constraint.getVisibility() == View.VISIBLE) {
            if (orderHideAnim == null) {
                orderHideAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.out);
            }
            order_info_constraint.startAnimation(orderHideAnim);
            order_info_constraint.setVisibility(View.GONE);
        }
    }

    /**
     * Also switches the workbench button to its highlighted icon and colour; hideWorkPanel
     * switches them back.
     */
    public final void showWorkPanel() {
        if (work_linear.getVisibility() == View.GONE) {
            if (workShowAnim == null) {
                workShowAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.in);
            }
            Drawable work = ContextCompat.getDrawable(this, R.drawable.ic_work_true);
            work_txt.setCompoundDrawablesWithIntrinsicBounds(null, work, null, null);
            work_txt.setTextColor(ContextCompat.getColor(this, R.color.colorTextChose));
            work_linear.startAnimation(workShowAnim);
            work_linear.setVisibility(View.VISIBLE);
            workShowAnim.setFillAfter(true);
        }
    }

    public final void hideWorkPanel() {
        if (work_linear.getVisibility() == View.VISIBLE) {
            if (workHideAnim == null) {
                workHideAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.out);
            }
            Drawable work = ContextCompat.getDrawable(this, R.drawable.ic_work);
            work_txt.setCompoundDrawablesWithIntrinsicBounds(null, work, null, null);
            work_txt.setTextColor(ContextCompat.getColor(this, R.color.color999));
            work_linear.startAnimation(workHideAnim);
            work_linear.setVisibility(View.GONE);
        }
    }

    /**
     * Called after each successful socket link while on duty; stopped in onDestroy and on logout.
     */
    public final void startHeartbeat() {
        HeartbeatManager.getInstance().start();
    }

    //初始化档位信息
    public final void loadParentCounts() {
        // Each value is 1 when partners of that group are to be drawn; read from preferences in
        // onCreate and on every resume, and checked by the driverPartner reply.
        parentOne = PrefsUtil.getInt(this, "sp_parent_one");
        parentTwo = PrefsUtil.getInt(this, "sp_parent_two");
        parentThree = PrefsUtil.getInt(this, "sp_parent_three");
        parentFour = PrefsUtil.getInt(this, "sp_parent_four");
        parentFive = PrefsUtil.getInt(this, "sp_parent_five");
        parentSix = PrefsUtil.getInt(this, "sp_parent_six");
        parentSeven = PrefsUtil.getInt(this, "sp_parent_seven");
        parentEight = PrefsUtil.getInt(this, "sp_parent_eight");
        parentNine = PrefsUtil.getInt(this, "sp_parent_nine");
    }

    /**
     * 申请忽略电池优化（避免后台服务被杀）
     */

    public final void requestIgnoreBattery() {
        // From Android 6 on, opens the system request to exempt this app from battery optimisation
        // when it is not already exempt; any exception, such as a missing settings screen, is
        // printed and ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasIgnored = false;
            try {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                if (powerManager != null) {
                    hasIgnored = powerManager.isIgnoringBatteryOptimizations(getPackageName());
                }
                if (!hasIgnored) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示浮窗
     */
    public final void showFloatButton() {
        // isShow may return null when no float exists, which counts as not shown; the float sits
        // at the right edge with a vertical offset of 300, stays on this activity only, and opens
        // the order panel when tapped.
        if (EasyFloat.isShow() == null || !EasyFloat.isShow()) {
            EasyFloat.with(this).setShowPattern(ShowPattern.CURRENT_ACTIVITY).setSidePattern(SidePattern.RESULT_RIGHT).setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 300).setLayout(R.layout.floating_item, view -> view.findViewById(R.id.floating_txt).setOnClickListener(v -> showOrderInfo())).show();
        }
    }

    /**
     * Needs the map to be set up; onResume calls it each time the screen returns.
     */
    public final void locateCamera() {
        currentLatLng = new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15.5f));
    }

    /**
     * Receives the code of a confirmed prompt and opens the matching screen when online; code 7
     * dials the number shown in the order panel unless it is blank. A code without a case does
     * nothing.
     */
    @Override
    public void onConfirm(int c) {
        switch (c) {
            case 1:
                if (isOffline()) {
                    return;
                }
                ARouter.getInstance().build("/data/AddDriverVerifyDataAty").navigation();
                break;
            case 2:
                if (isOffline()) {
                    return;
                }
                ARouter.getInstance().build("/audit/auditSchedule").navigation();
                break;
            case 3:
                if (isOffline()) {
                    return;
                }
                ARouter.getInstance().build("/data/editDriverVerifyDataAty").navigation();
                break;
            case 5:
                if (isOffline()) {
                    return;
                }
                ARouter.getInstance().build("/changeMy/ChangeMyAty").navigation();
                break;
            case 6:
                if (isOffline()) {
                    return;
                }
                ARouter.getInstance().build("/upgrade/UpgradeAty").navigation();
                break;
            case 7:
                if (isOffline() || StringUtils.isEmpty(order_in_user_phone_number_value.getText().toString().trim())) {
                    return;
                }
                StringUtils.callPhone(this, order_in_user_phone_number_value.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * After a network retry the whole start-up request round runs again.
     */
    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        refreshDriverData();
    }

    /**
     * Sends the start-up requests: update info, partner radius, banner adverts, the first page of
     * notices, city outlines and account details; each reply is handled in onSuccess by tag.
     */
    public final void refreshDriverData() {
        presenter.getUpdateInfo();
        presenter.getPartnerRadius();
        // 轮播图、公告栏
        presenter.getAdvertAppointDetails("driver_index_bottom");
        presenter.getNoticeLists("1", "5", "1");
        presenter.getCityDetails();
        showCancelableWaitDialog("获取数据中...", false);
        presenter.getTokenDetails();
    }

    /**
     * Turns off rotate and tilt gestures and the zoom buttons, treats any drag as the user taking
     * the camera, and adds the driver's own flat, non-clickable marker once at the stored
     * coordinates.
     */
    public void setupMap(AMap map) {
        if (map == null) {
            return;
        }
        uiSettings = map.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        map.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    cameraFollow = true;
                    locationTick = 1;
                }
            }
        });
        if (locationMarker == null) {
            locationMarker = map.addMarker(markerOptions.position(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)).setFlat(true));
            locationMarker.setClickable(false);
            locationMarker.hideInfoWindow();
        }
    }

    /**
     * Single countdown shared by both order dialogs; while it is set, neither start method creates
     * another.
     */
    public CountDownTimer serverTimer;

    /**
     * Cancels the timer, its task and any queued ticks when they exist, and always zeroes
     * onlineSeconds, so the shown time restarts from the next workbench reply.
     */
    public final void stopWorkTimer() {
        if (workTimer != null && workTimerTask != null) {
            if (timerHandler != null) {
                timerHandler.removeMessages(WHAT_WORK_TIMER);
            }
            workTimer.cancel();
            workTimerTask.cancel();
            workTimer = null;
            workTimerTask = null;
        }
        onlineSeconds = 0;
    }

    /**
     * Shows the phone-setup advice on each start until the driver presses the do-not-remind
     * button, which stores driver_class 3; the other button opens the driver class page when
     * online.
     */
    public final void showDriverClassDialog() {
        if (!"3".equals(PrefsUtil.getString(MainActivity.this, "driver_class"))) {
            MessageDialog dialog = MessageDialog.show(MainActivity.this, "提示", Html.fromHtml("<font color='#000000'><b>因安卓生态系统，APP挂载后台会被系统杀死导致后台掉线，定位不走，请司机师傅们按照司机课堂设置手机，并且做单过程中把手机放在GPS接收信号好的地方如靠近车窗,如定位飘点严重建议做单过程中开启导航。如已经设置过可忽略</b></font>"), "去设置", "不在提示");
            dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    if (!isOffline()) {
                        ARouter.getInstance().build("/share/ShareUrl").withString("title", "司机课堂").withString("url", "https://h5.driver-portal.example/#/pages/employ/Employ").navigation();
                        baseDialog.doDismiss();
                    }
                    return false;
                }
            });
            dialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    PrefsUtil.putString(MainActivity.this, "driver_class", "3");
                    baseDialog.doDismiss();
                    return false;
                }
            });
        }
    }

    /**
     * Counts down the designated grab dialog, showing whole seconds left, e.g. 42500 ms shows (
     * 42秒 ). When time runs out with the dialog still open, it closes the dialog, stops the sound
     * and opens the accepted order screen, as the dialog button would. A call while a countdown
     * exists does nothing.
     */
    public final void startServerCountdown(final TextView textView, long totalTime) {
        if (serverTimer == null) {
            // totalTime超时时长，countDownInterval间隔时长
            serverTimer = new CountDownTimer(totalTime, 1000L) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format("%d秒", millisUntilFinished / 1000L);
                    textView.setText("( " + time + " )");
                }

                @Override
                public void onFinish() {
                    if (serverDialog != null) {
                        serverDialog.doDismiss();
                        serverDialog = null;
                        SoundPlayer.getInstance().stop();
                        ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
                    }
                    cancelServerTimer();
                }
            };
            serverTimer.start();
        }
    }

    /**
     * Highlights the shop button, adds a flat, non-draggable marker per shop with its shop code as
     * the snippet, and animates the camera to fit every shop plus the driver with 200 px padding.
     * Coordinates are parsed from strings.
     */
    public final void showIpcMarkers(List<JsonIpcShooping.DataBean> list) {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_ipc_true);
        main_ipc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        main_ipc.setTextColor(ContextCompat.getColor(this, R.color.colorTextChose));
        ipcShown = true;
        if (list != null && list.size() > 0) {
            //异业联盟的所有标记点都显示在地图视野范围内，而不用自己拖动地图来查找地图上的标记点
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < list.size(); i++) {
                builder.include(new LatLng(Double.parseDouble(list.get(i).getLat()), Double.parseDouble(list.get(i).getLng())));
                //标记类
                MarkerOptions options = new MarkerOptions();
                ipcMarker = map.addMarker(options.position(new LatLng(Double.parseDouble(list.get(i).getLat()), Double.parseDouble(list.get(i).getLng()))).draggable(false).setFlat(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ipc_img)).snippet(list.get(i).getIpcShoppingCode()));
                ipcMarker.setInfoWindowEnable(false);
                ipcMarker.hideInfoWindow();
                ipcMarkers.add(ipcMarker);
            }
            builder.include(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude));
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
        }
    }

    /**
     * Markers added by showIpcMarkers; removed and emptied when the shop layer is switched off.
     */
    public List<Marker> ipcMarkers = new ArrayList<>();

    /**
     * Non-null while a shop details dialog is open; its close button sets it back to null.
     */
    public CustomDialog ipcDialog;

    /**
     * The new-order dialog, or null when none is shown; grab failure or error, cancellation,
     * payment and a new grab all dismiss it and set it to null.
     */
    public CustomDialog serverDialog;

    /**
     * Views of the current order dialog, reassigned each time one is built.
     */
    public TextView serverStartAddressText, serverEndAddressText, serverStartExpectText, serverEndExpectText, serverStepText, serverGoText, serverPlatformText, countTimeText;

    /**
     * Dialog for a grabbed errand order: shows addresses, source, start time and straight-line
     * distance, and opens the errand in-progress screen from its button or after 90 seconds
     * through startOrderCountdown. Does nothing while a dialog already exists.
     */
    public final void showServerDialog() {
        if (this.serverDialog == null) {
            this.serverDialog = CustomDialog.build(MainActivity.this, R.layout.order_server, (dialog, v) -> {
                countTimeText = v.findViewById(R.id.order_server_count_time);
                serverStartAddressText = v.findViewById(R.id.order_server_start_address);
                serverStartExpectText = v.findViewById(R.id.order_server_start_expect);
                serverEndAddressText = v.findViewById(R.id.order_server_end_address);
                serverEndExpectText = v.findViewById(R.id.order_server_end_expect);
                serverStepText = v.findViewById(R.id.order_server_step);
                serverGoText = v.findViewById(R.id.order_server_go_server);
                serverPlatformText = v.findViewById(R.id.order_server_platform);
                serverStartAddressText.setText(startAddress);
                serverEndAddressText.setText(endName);
                serverPlatformText.setText("订单来源：" + orderSource);
                serverStartExpectText.setText("订单开始时间：" + startExpect);
                if (orderDistance == 0.0) {
                    serverEndExpectText.setText("");
                } else {
                    serverEndExpectText.setText("( 起始点与终点约" + TimeFormatter.formatDistance(this.orderDistance) + " )");
                }
                serverGoText.setOnClickListener(v1 -> {
                    AppState.getInstance().onDuty = false;
                    dialog.doDismiss();
                    SoundPlayer.getInstance().stop();
                    cancelServerTimer();
                    ARouter.getInstance().build("/run/runOrdering").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
                });
                // Started from inside the builder so the countdown writes into this dialog's text
                // view.
                startOrderCountdown(countTimeText, 90000L);
            });
            this.serverDialog.setFullScreen(true);
            this.serverDialog.setCustomDialogStyleId(R.style.dialog);
            this.serverDialog.setCancelable(false);
            this.serverDialog.show();
        }
    }

    /**
     * Same dialog for a designated order, adding the order mode name and, once, the order status;
     * its button and its 90-second timeout open the accepted order screen instead.
     */
    public final void showServerDialogWithStep() {
        if (this.serverDialog == null) {
            this.serverDialog = CustomDialog.build(MainActivity.this, R.layout.order_server, (dialog, v) -> {
                countTimeText = v.findViewById(R.id.order_server_count_time);
                serverStartAddressText = v.findViewById(R.id.order_server_start_address);
                serverStartExpectText = v.findViewById(R.id.order_server_start_expect);
                serverEndAddressText = v.findViewById(R.id.order_server_end_address);
                serverEndExpectText = v.findViewById(R.id.order_server_end_expect);
                serverStepText = v.findViewById(R.id.order_server_step);
                serverGoText = v.findViewById(R.id.order_server_go_server);
                serverPlatformText = v.findViewById(R.id.order_server_platform);
                serverStartAddressText.setText(startAddress);
                serverEndAddressText.setText(endName);
                serverPlatformText.setText("订单来源：" + orderSource);
                if (StringUtils.isEmpty(orderStatus)) {
                    serverStepText.setText(stepText);
                } else {
                    serverStepText.setText(stepText + " : " + orderStatus);
                    // Emptied so the status appears with only one dialog.
                    orderStatus = "";
                }
                serverStartExpectText.setText("订单开始时间：" + startExpect);
                if (orderDistance == 0.0) {
                    serverEndExpectText.setText("");
                } else {
                    serverEndExpectText.setText("( 起始点与终点约" + TimeFormatter.formatDistance(this.orderDistance) + " )");
                }
                serverGoText.setOnClickListener(v1 -> {
                    dialog.doDismiss();
                    SoundPlayer.getInstance().stop();
                    cancelServerTimer();
                    ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
                });
                startServerCountdown(countTimeText, 90000L);
            });
            this.serverDialog.setFullScreen(true);
            this.serverDialog.setCustomDialogStyleId(R.style.dialog);
            this.serverDialog.setCancelable(false);
            this.serverDialog.show();
        }
    }

    //震动
    public final void vibrate(long time) {
        // Duration in milliseconds; vibrator comes from onCreate's posted runnable.
        vibrator.vibrate(time);
    }

    //显示听单波纹
    public final void showPulseOverlay(double lat, double lng) {
        // Builds the ripple with maximum size 2000 and one cycle every 2200 ms; creating it does
        // not start it, resumePulseOverlay does.
        RippleOverlay o = new RippleOverlay(map, new LatLng(lat, lng), MainActivity.this);
        o.setFillColor(this.getResources().getColor(R.color.colorCricle));
        o.setStrokeColor(this.getResources().getColor(R.color.colorPrimary));
        o.setMaxSize(2000.0);
        o.setStrokeWidth(1);
        o.setDuration(2200L);
        o.setTransparency(0.8f);
        this.pulseOverlay = o;
    }

    /**
     * Starts the ripple only if it exists and is not already running.
     */
    public final void resumePulseOverlay() {
        if (pulseOverlay != null && !pulseOverlay.isRunning()) {
            pulseOverlay.start();
        }
    }

    public final void pauseOrderAnim() {
        if (pulseOverlay != null && pulseOverlay.isRunning()) {
            pulseOverlay.stop();
        }
    }

    //根据重连步骤跳转到对应页面
    public final void handleOrderStatus(String step) {
        // Opens the screen matching the relink step: orderFinish goes to billing with the
        // orderPrice figures and sets fdReturn to 0, orderOnWay and orderWait go to the navigation
        // screen (orderWait with the relink_wait extra), and any other step opens the accepted
        // order screen with the stored order fields. In every case onDuty becomes false and the
        // status label shows not listening.
        if ("orderFinish".equals(step)) {
            AppState.getInstance().fdReturn = 0;
            ARouter.getInstance().build("/account/AccountAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withString("starting_amount", startingAmount)
                    .withString("remarks", remarks).withString("duration_amount", durationAmount).withString("distance_amount", distanceAmount)
                    .withString("wait_amount", waitAmount).withString("far_area_amount", farAreaAmount).withString("amount", totalAmount)
                    .withString("on_way_distance", onWayDistance).withString("free_area_distance", freeAreaDistance)
                    .withString("un_free_area_distance", unFreeAreaDistance).withString("out_time_free_area_distance", outTimeFreeAreaDistance)
                    .withString("on_way_duration", onWayDuration).withString("free_area_duration", freeAreaDuration)
                    .withString("wait_duration", waitDuration).navigation();
        } else if ("orderOnWay".equals(step)) {
            ARouter.getInstance().build("/navigation/cruiseAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withDouble("end_lat", endLat)
                    .withString("mode_name", modeName).withString("remarks", remarks).withString("order_mode_code", orderModeCode)
                    .withDouble("end_lng", endLng).navigation();
        } else if ("orderWait".equals(step)) {
            ARouter.getInstance().build("/navigation/cruiseAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .withString("relink_wait", "relink_wait").withDouble("end_lat", endLat).withString("mode_name", modeName)
                    .withString("remarks", remarks).withString("order_mode_code", orderModeCode).withDouble("end_lng", endLng).navigation();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("step", step);
            bundle.putBoolean("isRelink", true);
            bundle.putString("start_name", startAddress);
            bundle.putDouble("start_lat", startLat);
            bundle.putDouble("start_lng", startLng);
            bundle.putDouble("end_lat", endLat);
            bundle.putDouble("end_lng", endLng);
            bundle.putString("consumer_phone", consumerPhone);
            bundle.putString("consumer_name", consumerName);
            bundle.putString("end_name", endName);
            bundle.putString("mode_name", modeName);
            bundle.putString("remarks", remarks);
            bundle.putString("arriveTimeBean", arriveTime);
            bundle.putString("order_mode_code", orderModeCode);
            bundle.putString("consumerVip", consumerVip);
            ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .withBundle("already_order", bundle).navigation();
        }
        AppState.getInstance().onDuty = false;
        account_status_value.setText("未听单");
        account_status_value.setTextColor(getResources().getColor(R.color.no_listen));
        account_status.setImageResource(R.drawable.ic_no_listen);
    }

    /**
     * websocket回调
     */
    @Override
    public void onSocketEvent(String action, String status, String data, String root) {
        // Dispatches each socket reply by action and status through independent ifs in sequence;
        // several can match one event, and a return inside one skips the rest. The block guarded
        // by onDuty and the final error handling only act while onDuty is true.
        if ("driverCheck".equals(action) && "error".equals(status)) {
            ToastUtil.show("检测失败，请重新检测");
        }
        // A grab error restores the order icon, stops the countdown and closes the grab dialog.
        if ("orderRob".equals(action) && "error".equals(status)) {
            cancelServerTimer();
            main_order_come.setImageResource(R.drawable.ic_order_true);
            if (serverDialog != null) {
                serverDialog.doDismiss();
                serverDialog = null;
            }
            StatusAnimator.getInstance().pause();
        }
        // A partner error shows the server's message, removes the old partner markers and still
        // starts the cooldown countdown.
        if ("driverPartner".equals(action) && "error".equals(status)) {
            try {
                MessageDialog.show(MainActivity.this, "提示", data, "知道了");
                if (this.partnerMarkers.size() > 0) {
                    for (Marker markers : this.partnerMarkers) {
                        if (markers != null) {
                            markers.remove();
                            markers.destroy();
                        }
                    }
                    this.partnerMarkers.clear();
                }
                startPartnerCountdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any action reporting logout shows the message and logs out through the presenter; its
        // reply runs the logout teardown in onSuccess.
        if ("logout".equals(status)) {
            ToastUtil.show(data);
            showCancelableWaitDialog("退出登陆", false);
            presenter.submitLogout();
        }
        // After connecting, and only while on duty: resend listening with fd_return 0 when either
        // type was selected, request workbench data and a status check, start the heartbeat, watch
        // for a timeout, and ask for in-service orders of both kinds.
        if ("link".equals(action) && "success".equals(status)) { // 连接成功
            cancelWaitDialogAndTimer();
            if (AppState.getInstance().onDuty) {
                if (this.designatedFlag == 1 || this.errandFlag == 1) {
                    SocketClient.getInstance().send("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandFlag + ",\"status\":" + designatedFlag + ",\"lat\":" + AppState.getInstance().latitude + ",\"lng\":" + AppState.getInstance().longitude + ",\"fd_return\":0}");
                }
                SocketClient.getInstance().send("{\"ws_mode\":\"driverWorkbench\"}");
                SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}");
                startHeartbeat();
                startServerTimeoutWatch(MainActivity.this, "获取连接信息");
                SocketClient.getInstance().send("{\"ws_mode\":\"driverServiceNow\"}");
                SocketClient.getInstance().send("{\"ws_mode\":\"driverLegworkServiceNow\"}");
            }
        }
        if (AppState.getInstance().onDuty) {
            if ("driverCheck".equals(action) && "success".equals(status)) { // 检测回调
                try {
                    // The toast appears only for a check the driver started with the position
                    // button.
                    if (this.checkPending) {
                        ToastUtil.show("检测成功！");
                        checkPending = false;
                    }
                    JSONObject object = new JSONObject(root);
                    String name = object.getString("coordinate_name");
                    String s = object.getString("status");
                    now_address.setText("位置: " + name);
                    // Status codes: 0 not listening, 1 listening, 2 in service, anything else
                    // grabbing.
                    if ("0".equals(s)) {
                        account_status_value.setText("未听单");
                        account_status_value.setTextColor(getResources().getColor(R.color.no_listen));
                        account_status.setImageResource(R.drawable.ic_no_listen);
                    } else if ("1".equals(s)) {
                        account_status_value.setText("听单中");
                        account_status_value.setTextColor(getResources().getColor(R.color.listening));
                        account_status.setImageResource(R.drawable.ic_work_main_listen);
                    } else if ("2".equals(s)) {
                        // 服务中
                        account_status_value.setTextColor(getResources().getColor(R.color.color_service));
                        account_status_value.setText("服务中");
                        account_status.setImageResource(R.drawable.ic_order_service);
                    } else {
                        account_status_value.setTextColor(getResources().getColor(R.color.order_robing));
                        account_status_value.setText("抢单中");
                        account_status.setImageResource(R.drawable.ic_order_robing);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Passes the parsed on-the-way data to other subscribers through EventBus.
            if ("orderOnWay_init".equals(action) && "success".equals(status)) {
                cancelWaitDialogAndTimer();
                JsonRelinkOrderOnWay jsonRelinkOrderOnWay = gson.fromJson(root, JsonRelinkOrderOnWay.class);
                if (jsonRelinkOrderOnWay == null) {
                    return;
                }
                EventBus.getDefault().post(jsonRelinkOrderOnWay);
            }
        }
        // today_online_time seeds the online counter; the timer runs only while listening,
        // otherwise the value is shown once. The promotion count is always set to 0.
        if ("driverWorkbench".equals(action) && "success".equals(status)) { // 首页工作台数据
            try {
                JSONObject object = new JSONObject(root);
                String todayOrder = object.getString("today_order");
                String todayAmount = object.getString("today_finish_amount");
                work_today_money.setText(todayAmount);
                work_order_num.setText(todayOrder);
                work_today_generalize.setText("0"); // 今日推广
                onlineSeconds = object.getInt("today_online_time"); // 在线时长
                if ("停止听单".equals(main_order_state.getText().toString())) {
                    startWorkTimer();
                } else {
                    String timeText = TimeFormatter.formatSeconds(onlineSeconds);
                    work_order_time.setText(timeText);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Redraws partners: starts the cooldown, removes earlier partner markers, recycles the
        // last marker bitmap, and adds one marker per entry in the reply array whose group switch
        // is on.
        if ("driverPartner".equals(action) && "success".equals(status)) {
            try {
                startPartnerCountdown();
                if (this.partnerMarkers.size() > 0) {
                    for (Marker markers : this.partnerMarkers) {
                        if (markers != null) {
                            markers.remove();
                            markers.destroy();
                        }
                    }
                    this.partnerMarkers.clear();
                }
                if (infoBitmap != null) {
                    infoBitmap.recycle();
                }
                JSONArray objData = new JSONArray(root);
                for (int i = 0; i < objData.length(); i++) {
                    JSONObject jsonObject = (JSONObject) objData.get(i);
                    double lat = jsonObject.getDouble("lat");
                    double lng = jsonObject.getDouble("lng");
                    int serverStatus = jsonObject.getInt("server_status");
                    int status1 = jsonObject.getInt("status");
                    int dan = jsonObject.getInt("dan");
                    String name = jsonObject.getString("dan_name");
                    String driverName = jsonObject.getString("name");
                    // Remembered so that after the group checks the loop can tell whether
                    // addDriverMarker created a new marker.
                    Marker lastMarker = driverMarker;
                    // 按档位开关绘制伙伴标记
                    if (parentOne == 1) {
                        if (serverStatus == 0 && status1 == 0) {
                            addDriverMarker(driverName, lat, lng, 0, dan, name);
                        }
                    }
                    if (parentTwo == 1) {
                        if (serverStatus == 0 && status1 == 1) {
                            addDriverMarker(driverName, lat, lng, 1, dan, name);
                        }
                    }
                    if (parentThree == 1) {
                        if (serverStatus == 0 && status1 == 3) {
                            addDriverMarker(driverName, lat, lng, 2, dan, name);
                        }
                    }
                    if (parentFour == 1) {
                        if (serverStatus == 1) {
                            addDriverMarker(driverName, lat, lng, 3, dan, name);
                        }
                    }
                    if (parentFive == 1) {
                        if (serverStatus == 2) {
                            addDriverMarker(driverName, lat, lng, 4, dan, name);
                        }
                    }
                    if (parentSix == 1) {
                        if (serverStatus == 3) {
                            addDriverMarker(driverName, lat, lng, 5, dan, name);
                        }
                    }
                    if (parentSeven == 1) {
                        if (serverStatus == 4) {
                            addDriverMarker(driverName, lat, lng, 6, dan, name);
                        }
                    }
                    if (parentEight == 1) {
                        if (serverStatus == 5) {
                            addDriverMarker(driverName, lat, lng, 7, dan, name);
                        }
                    }
                    if (parentNine == 1) {
                        if (serverStatus == 6) {
                            addDriverMarker(driverName, lat, lng, 8, dan, name);
                        }
                    }

                    // Only a marker created for this entry is recorded; when no group matched,
                    // driverMarker still points at an earlier entry's marker and nothing is added.
                    if (driverMarker != lastMarker) {
                        partnerMarkers.add(driverMarker);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Fills the order fields for an in-service designated order, or clears the order code,
        // sets normal heartbeat and hides the float and panel when there is none. Locally saved
        // ride_change_name and ride_lat/ride_lng override the server's start; a missing end gives
        // 0, 0. It then sends driverRelink, fills the order panel and shows the floating button.
        if ("driverServiceNow".equals(action) && "success".equals(status)) {
            try {
                cancelWaitDialogAndTimer();
                JsonDriverRelink json = gson.fromJson(root, JsonDriverRelink.class);
                if (json == null) {
                    return;
                }
                JsonDriverRelink.OrderDetailsBean details = json.getOrderDetails();
                // 无服务中单关闭该层级
                if (details == null) {
                    AppState.getInstance().orderCode = "";
                    AppState.getInstance().heartMode = "normal";
                    EasyFloat.dismiss(); // 关闭浮窗
                    hideOrderInfo();
                    return;
                }
                JsonDriverRelink.OrderDetailsBean.StartCoordinateBean startCoordinate = details.getStartCoordinate();
                JsonDriverRelink.OrderDetailsBean.EndCoordinateBean endCoordinate = details.getEndCoordinate();
                JsonDriverRelink.OrderDetailsBean.OrderModeBean orderMode = details.getOrderMode();
                if (StringUtils.isEmpty(PrefsUtil.getString(MainActivity.this, "ride_change_name"))) {
                    this.startAddress = details.getStartName();
                } else {
                    this.startAddress = PrefsUtil.getString(MainActivity.this, "ride_change_name");
                }
                if (StringUtils.isEmpty(PrefsUtil.getString(MainActivity.this, "ride_lat")) //
                        || StringUtils.isEmpty(PrefsUtil.getString(MainActivity.this, "ride_lng"))) {
                    this.startLat = Double.parseDouble(startCoordinate.getLat());
                    this.startLng = Double.parseDouble(startCoordinate.getLng());
                } else {
                    this.startLat = Double.parseDouble(PrefsUtil.getString(MainActivity.this, "ride_lat"));
                    this.startLng = Double.parseDouble(PrefsUtil.getString(MainActivity.this, "ride_lng"));
                }
                // 若终点为null进行了预防
                if (endCoordinate != null) {
                    this.endLat = Double.parseDouble(endCoordinate.getLat());
                    this.endLng = Double.parseDouble(endCoordinate.getLng());
                } else {
                    this.endLat = 0.0;
                    this.endLng = 0.0;
                }
                this.consumerPhone = details.getConsumerPhone();
                this.consumerName = details.getConsumerName();
                this.endName = details.getEndName();
                this.modeName = orderMode.getName();
                this.orderStatus = details.getStatus().getAlias();
                this.startExpect = details.getOrderTime().getYmdHis();
                AppState.getInstance().orderCode = details.getOrderCode();
                // An arrival stamp of 未设置 becomes 0.
                if ("未设置".equals(details.getArriveTime().getStamp())) {
                    this.arriveTime = "0";
                } else {
                    this.arriveTime = details.getArriveTime().getStamp();
                }
                if (!StringUtils.isEmpty(details.getRemarks())) {
                    this.remarks = details.getRemarks();
                } else {
                    this.remarks = "暂无备注";
                }
                this.orderModeCode = orderMode.getOrderModeCode();
                // 终点地址
                if (StringUtils.isEmpty(this.endName)) {
                    this.endName = "暂未设置目的地";
                }
                if (details.getConsumerVip() != null) {
                    this.consumerVip = details.getConsumerVip().getAlias();
                }
                // The driverRelink reply cancels this watch.
                startServerTimeoutWatch(MainActivity.this, "重连中");
                SocketClient.getInstance().send("{\"ws_mode\":\"driverRelink\",\"order_code\":\"" + AppState.getInstance().orderCode + "\",\"lat\":" + AppState.getInstance().latitude + ",\"lng\":" + AppState.getInstance().longitude + "}");
                order_in_start_address.setText(startAddress);
                order_in_start_expect.setText("开始服务时间：" + startExpect);
                order_in_user_phone_number_value.setText(consumerPhone);
                order_in_status.setText("服务状态：" + orderStatus);
                account_status_value.setText("服务中");
                account_status_value.setTextColor(getResources().getColor(R.color.color_service));
                account_status.setImageResource(R.drawable.ic_order_service);
                showFloatButton();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An errand order in service shows the leg_relink button and sends driverLegworkRelink;
        // none clears the errand code, sets normal heartbeat and hides the button.
        if ("driverLegworkServiceNow".equals(action) && "success".equals(status)) {
            try {
                // 服务中的订单
                legOrderDetails = gson.fromJson(root, JsonRunRelinkInfo.class).getOrderDetails();
                if (legOrderDetails == null) {
                    AppState.getInstance().legworkOrderCode = "";
                    AppState.getInstance().heartMode = "normal";
                    leg_relink.setVisibility(View.GONE);
                    return;
                }
                AppState.getInstance().legworkOrderCode = legOrderDetails.getLegworkOrderCode();
                SocketClient.getInstance().send("{\"ws_mode\":\"driverLegworkRelink\",\"legwork_order_code\":\"" + AppState.getInstance().legworkOrderCode + "\",\"lat\":" + AppState.getInstance().latitude + ",\"lng\":" + AppState.getInstance().longitude + "}");
                leg_relink.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Takes the heartbeat mode the server sends, stops the ripple and puts the listen button
        // back to idle while the errand order is in service.
        if ("driverLegworkRelink".equals(action) && "success".equals(status)) { // 跑腿重连
            try {
                JSONObject object = new JSONObject(root);
                AppState.getInstance().heartMode = object.getString("heat_beat_mode");
                pauseOrderAnim();
                main_order_state.setText("开始听单");
                main_order_state.setBackgroundResource(R.drawable.main_btn_bg);
                cancelServerTimer();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Stores the step for the later order panel tap. orderFinish asks for the price breakdown;
        // orderOnWay asks for the microphone permission and starts trip recording once granted.
        if ("driverRelink".equals(action) && "success".equals(status)) { // 服务中重连
            try {
                cancelWaitDialogAndTimer();
                JSONObject object = new JSONObject(root);
                AppState.getInstance().heartMode = object.getString("heat_beat_mode");
                // fdReturn is 1 while recovering a designated order; handleOrderStatus sets it
                // back to 0 for a finished one.
                AppState.getInstance().fdReturn = 1;
                pauseOrderAnim();
                main_order_state.setText("开始听单");
                main_order_state.setBackgroundResource(R.drawable.main_btn_bg);
                cancelServerTimer();
                this.relinkStep = object.getString("step");
                if ("orderFinish".equals(this.relinkStep)) {
                    // 服务结束
                    startServerTimeoutWatch(MainActivity.this, "重连中...");
                    SocketClient.getInstance().send("{\"ws_mode\":\"orderPrice\",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}");
                } else if ("orderOnWay".equals(this.relinkStep)) {
                    MissPermission.Builder builder = MissPermission.with(this);
                    builder.permission(Manifest.permission.RECORD_AUDIO);
                    builder.msg("为了保护行程录音,需要开启录音权限");
                    builder.title("亲爱的用户");
                    builder.style(R.style.MissPermissionDefaultNormalStyle);
                    builder.check(new PermissionRequest.PermissionListener() {
                        @Override
                        public void onFailure(PermissionRequest result) {
                            ToastUtil.show("录音权限暂未开启，无法录音");
                        }

                        @Override
                        public void onSuccess(PermissionRequest result) {
                            RecordManager.getInstance().start();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Stores the price breakdown for handleOrderStatus; any parse failure is ignored silently
        // and leaves the previous figures.
        if ("orderPrice".equals(action) && "success".equals(status)) { // 代驾费用明细回调
            try {
                cancelWaitDialogAndTimer();
                JsonOrderPrice jsonOrderPrice = gson.fromJson(root, JsonOrderPrice.class);
                if (jsonOrderPrice == null) {
                    return;
                }
                this.startingAmount = jsonOrderPrice.getStartingAmount();
                this.durationAmount = jsonOrderPrice.getDurationAmount();
                this.distanceAmount = jsonOrderPrice.getDistanceAmount();
                this.waitAmount = jsonOrderPrice.getWaitAmount();
                this.farAreaAmount = jsonOrderPrice.getFarAreaAmount();
                this.totalAmount = jsonOrderPrice.getAmount();
                this.onWayDistance = jsonOrderPrice.getOnWayDistance();
                this.freeAreaDistance = jsonOrderPrice.getFreeAreaDistance();
                this.unFreeAreaDistance = jsonOrderPrice.getUnFreeAreaDistance();
                this.outTimeFreeAreaDistance = jsonOrderPrice.getOutTimeFreeAreaDistance();
                this.onWayDuration = jsonOrderPrice.getOnWayDuration();
                this.freeAreaDuration = jsonOrderPrice.getFreeAreaDuration();
                this.waitDuration = jsonOrderPrice.getWaitDuration();
            } catch (Exception e) {
            }
        }
        // Both types 0 resets to not listening: boxes unlocked, end sound, camera recentred,
        // priority mode -1, ripple stopped, heat and partner layers cleared, work timer stopped.
        // Either type 1 locks the boxes, plays the start sound, requests workbench data and starts
        // the ripple. Any other combination shows in service.
        if ("driverListen".equals(action) && "success".equals(status)) { // 听单开关
            try {
                JSONObject object = new JSONObject(root);
                String status1 = object.getString("status");
                String legwork_status = object.getString("legwork_status");
                if ("0".equals(status1) && "0".equals(legwork_status)) {
                    this.designated_driver.setClickable(true);
                    this.errand_driver.setClickable(true);
                    SoundPlayer.getInstance().play(R.raw.end);
                    AMap aMap = map;
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude)));
                    AppState.getInstance().priorityMode = "-1";
                    pauseOrderAnim();
                    main_order_state.setText("开始听单");
                    main_order_state.setBackgroundResource(R.drawable.main_btn_bg);
                    account_status_value.setText("未听单");
                    account_status_value.setTextColor(ContextCompat.getColor(this, R.color.no_listen));
                    account_status.setImageResource(R.drawable.ic_no_listen);
                    //清除热图
                    clearHeatMap();
                    //关闭工作台定时器
                    stopWorkTimer();
                } else if ("1".equals(status1) || "1".equals(legwork_status)) {
                    this.designated_driver.setClickable(false);
                    this.errand_driver.setClickable(false);
                    SoundPlayer.getInstance().play(R.raw.start);
                    SocketClient.getInstance().send("{\"ws_mode\":\"driverWorkbench\"}");
                    if (pulseOverlay == null) {
                        showPulseOverlay(AppState.getInstance().latitude, AppState.getInstance().longitude);
                    }
                    account_status_value.setText("听单中");
                    account_status_value.setTextColor(ContextCompat.getColor(this, R.color.listening));
                    account_status.setImageResource(R.drawable.ic_work_main_listen);
                    resumePulseOverlay();
                    main_order_state.setText("停止听单");
                    main_order_state.setBackgroundResource(R.drawable.main_btn_stop_bg);
                } else {
                    account_status_value.setText("服务中");
                    account_status_value.setTextColor(ContextCompat.getColor(this, R.color.color_service));
                    account_status.setImageResource(R.drawable.ic_order_service);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Every new order is grabbed at once unless priority mode is -1; the mode is written into
        // the message unquoted.
        if ("newOrder".equals(action) && "wait".equals(status)) {
            if (!"-1".equals(AppState.getInstance().priorityMode)) {
                SocketClient.getInstance().send("{\"ws_mode\":\"orderRob\",\"priority_mode\":" + AppState.getInstance().priorityMode + "}");
            }
        }
        if ("orderRob".equals(action) && "wait".equals(status)) {
            main_order_come.setImageResource(R.drawable.ic_order_false);
        }
        // On a successful grab: resets listening state, refreshes points if a coupon was used,
        // alerts with vibration, sound and screen wake, and brings this screen forward, then
        // stores the order and shows the grab dialog. Without order data the branch stops after
        // the reset.
        if ("orderRob".equals(action) && "success".equals(status)) { // 抢单成功
            try {
                if (this.serverDialog != null) {
                    this.serverDialog.doDismiss();
                    this.serverDialog = null;
                }
                main_order_come.setImageResource(R.drawable.ic_order_true);
                stopWorkTimer();
                this.designatedFlag = 0;
                this.errandFlag = 0;
                pauseOrderAnim();
                this.designated_driver.setClickable(true);
                this.errand_driver.setClickable(true);
                main_order_state.setText("开始听单");
                main_order_state.setBackgroundResource(R.drawable.main_btn_bg);
                cancelServerTimer();
                clearHeatMap();
                if ("1".equals(AppState.getInstance().priorityMode)) {
                    presenter.getDriverPoints();
                }
                AppState.getInstance().priorityMode = "-1";
                //手机震动效果
                vibrate(220L);
                SoundPlayer.getInstance().play(R.raw.order_start1);
                acquireWakeLock();
                ARouter.getInstance().build("/app/MainAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
                JsonRobOrder jsonRobOrder = gson.fromJson(root, JsonRobOrder.class);
                if (jsonRobOrder == null) {
                    return;
                }
                AppState.getInstance().orderCode = jsonRobOrder.getOrderCode();
                presenter.submitBinding();
                JsonRobOrder.StartCoordinateBean startCoordinate = jsonRobOrder.getStartCoordinate();
                JsonRobOrder.EndCoordinateBean endCoordinate = jsonRobOrder.getEndCoordinate();
                JsonRobOrder.OrderModeBean orderMode = jsonRobOrder.getOrderMode();
                JsonRobOrder.PlatformBean platform = jsonRobOrder.getPlatform();
                JsonRobOrder.OrderTimeBean orderTime = jsonRobOrder.getOrderTime();
                if (startCoordinate != null) {
                    this.startLat = Double.parseDouble(startCoordinate.getLat());
                    this.startLng = Double.parseDouble(startCoordinate.getLng());
                }
                if (endCoordinate != null) {
                    this.endLat = Double.parseDouble(endCoordinate.getLat());
                    this.endLng = Double.parseDouble(endCoordinate.getLng());
                    LatLng start = new LatLng(this.startLat, this.startLng);
                    LatLng end = new LatLng(this.endLat, this.endLng);
                    // Straight-line distance between start and end, computed only when the reply
                    // has an end coordinate.
                    this.orderDistance = AMapUtils.calculateLineDistance(start, end);
                }
                if (orderMode != null) {
                    this.stepText = orderMode.getName();
                }
                if (platform != null) {
                    this.orderSource = platform.getAlias();
                }
                if (orderTime != null) {
                    this.startExpect = orderTime.getYmdHis();
                }
                this.startAddress = jsonRobOrder.getStartName();
                this.endName = jsonRobOrder.getEndName();
                if (StringUtils.isEmpty(this.endName)) {
                    this.endName = "暂无终点信息";
                }
                showServerDialogWithStep();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("orderRob".equals(action) && "fail".equals(status)) { // 抢单失败
            cancelServerTimer();
            main_order_come.setImageResource(R.drawable.ic_order_true);
            if (serverDialog != null) {
                serverDialog.doDismiss();
                serverDialog = null;
            }
            StatusAnimator.getInstance().pause();
        }
        // Cancellation or take-back: stops the countdown and sound, unbinds except for errand
        // cancels, clears order codes and reset coordinates, closes dialog, float and panel,
        // announces the server's message, refreshes workbench and status, and brings this screen
        // forward.
        if ((("legworkOrderCancel".equals(action) && "success".equals(status)) //
                || ("orderCancel".equals(action) && "success".equals(status)) //
                || ("orderTakeBack".equals(action) && "success".equals(status)))) { // 订单取消
            cancelServerTimer();
            SoundPlayer.getInstance().stop();
            if (!"legworkOrderCancel".equals(action)) {
                presenter.submitUnbinding();
            }
            AppState.getInstance().legworkOrderCode = "";
            AppState.getInstance().orderCode = "";
            AppState.getInstance().heartMode = "normal";
            if (this.serverDialog != null) {
                this.serverDialog.doDismiss();
                this.serverDialog = null;
            }
            AppState.getInstance().resetLat = 0d;
            AppState.getInstance().resetLng = 0d;
            EasyFloat.dismiss();
            hideOrderInfo();
            StatusAnimator.getInstance().announce(data);
            leg_relink.setVisibility(View.GONE);
            main_order_come.setImageResource(R.drawable.ic_order_true);
            SocketClient.getInstance().send("{\"ws_mode\":\"driverWorkbench\"}"); // 更新首页数据
            SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}"); // 同步检测
            ARouter.getInstance().build("/app/MainAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
        }
        // Payment chosen or errand finished: stops recording, unbinds unless paid online, clears
        // order state, puts the listen button back to idle and refreshes workbench and status. A
        // reply without pay_mode only skips the unbinding.
        if ((("orderChoosePay".equals(action) && "success".equals(status)) //
                || ("legworkOrderFinish".equals(action) && "success".equals(status)))) { // 订单支付或跑腿完成
            RecordManager.getInstance().stop();
            try {
                JSONObject object = new JSONObject(root);
                String payMode = object.getString("pay_mode");
                if (!"online".equals(payMode)) {
                    presenter.submitUnbinding();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppState.getInstance().heartMode = "normal";
            AppState.getInstance().orderCode = "";
            AppState.getInstance().legworkOrderCode = "";
            leg_relink.setVisibility(View.GONE);
            this.designated_driver.setClickable(true);
            this.errand_driver.setClickable(true);
            pauseOrderAnim();
            main_order_state.setText("开始听单");
            main_order_state.setBackgroundResource(R.drawable.main_btn_bg);
            if (serverDialog != null) {
                serverDialog.doDismiss();
                serverDialog = null;
            }
            EasyFloat.dismiss();
            cancelServerTimer();
            hideOrderInfo();
            SocketClient.getInstance().send("{\"ws_mode\":\"driverWorkbench\"}"); // 更新首页数据
            SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}"); // 同步检测
        }
        // Errand orders are grabbed at once, without a priority mode.
        if ("newLegworkOrder".equals(action) && "wait".equals(status)) {
            SocketClient.getInstance().send("{\"ws_mode\":\"legworkOrderRob\"}");
        }
        if ("legworkOrderRob".equals(action) && "wait".equals(status)) {
            main_order_come.setImageResource(R.drawable.ic_order_false);
        }
        // Errand counterpart of the orderRob success branch, without the coupon refresh or order
        // mode; it ends by showing the errand dialog.
        if ("legworkOrderRob".equals(action) && "success".equals(status)) {
            try {
                if (this.serverDialog != null) {
                    this.serverDialog.doDismiss();
                    this.serverDialog = null;
                }
                main_order_come.setImageResource(R.drawable.ic_order_true);
                stopWorkTimer();
                this.designatedFlag = 0;
                this.errandFlag = 0;
                pauseOrderAnim();
                this.designated_driver.setClickable(true);
                this.errand_driver.setClickable(true);
                main_order_state.setText("开始听单");
                main_order_state.setBackgroundResource(R.drawable.main_btn_bg);
                clearHeatMap();
                cancelServerTimer();
                //手机震动效果
                vibrate(220L);
                SoundPlayer.getInstance().play(R.raw.order_start1);
                acquireWakeLock();
                ARouter.getInstance().build("/app/MainAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
                JsonErrandOrderDetalis jsonErrandOrderDetalis = gson.fromJson(root, JsonErrandOrderDetalis.class);
                if (jsonErrandOrderDetalis == null) {
                    return;
                }
                AppState.getInstance().legworkOrderCode = jsonErrandOrderDetalis.getLegworkOrderCode();
                JsonErrandOrderDetalis.StartCoordinateBean startCoordinate = jsonErrandOrderDetalis.getStartCoordinate();
                JsonErrandOrderDetalis.EndCoordinateBean endCoordinate = jsonErrandOrderDetalis.getEndCoordinate();
                JsonErrandOrderDetalis.PlatformBean platform = jsonErrandOrderDetalis.getPlatform();
                JsonErrandOrderDetalis.OrderTimeBean orderTime = jsonErrandOrderDetalis.getOrderTime();
                if (startCoordinate != null) {
                    this.startLat = Double.parseDouble(startCoordinate.getLat());
                    this.startLng = Double.parseDouble(startCoordinate.getLng());
                }
                if (endCoordinate != null) {
                    this.endLat = Double.parseDouble(endCoordinate.getLat());
                    this.endLng = Double.parseDouble(endCoordinate.getLng());
                    LatLng start = new LatLng(this.startLat, this.startLng);
                    LatLng end = new LatLng(this.endLat, this.endLng);
                    this.orderDistance = AMapUtils.calculateLineDistance(start, end);
                }
                if (platform != null) {
                    this.orderSource = platform.getAlias();
                }
                if (orderTime != null) {
                    this.startExpect = orderTime.getYmdHis();
                }
                this.startAddress = jsonErrandOrderDetalis.getStartName();
                this.endName = jsonErrandOrderDetalis.getEndName();
                if (StringUtils.isEmpty(this.endName)) {
                    this.endName = "暂无终点信息";
                }
                showServerDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("legworkOrderRob".equals(action) && "fail".equals(status)) {
            cancelServerTimer();
            main_order_come.setImageResource(R.drawable.ic_order_true);
            if (serverDialog != null) {
                serverDialog.doDismiss();
                serverDialog = null;
            }
            StatusAnimator.getInstance().pause();
        }
        // Final error handling: closes the wait and tip dialogs, then, while on duty, shows the
        // server's message in one dialog at a time, except for grab, new-order, partner and check
        // errors, which are handled above or ignored.
        if ("error".equals(status)) {
            cancelWaitDialogAndTimer();
            dismissTipDialog();
            if (!AppState.getInstance().onDuty) {
                return;
            }
            cancelWaitDialogAndTimer();
            dismissTipDialog();
            if ("orderRob".equals(action) && "error".equals(status)) {
                return;
            }
            if ("driverNewOrder".equals(action) && "error".equals(status)) {
                return;
            }
            if ("driverPartner".equals(action) && "error".equals(status)) {
                return;
            }
            if ("driverCheck".equals(action) && "error".equals(status)) {
                return;
            }
            try {
                if (!errorShown) {
                    MessageDialog dialog1 = MessageDialog.show(MainActivity.this, "提示", data, "知道了");
                    dialog1.setOnOkButtonClickListener((baseDialog, v) -> {
                        errorShown = false;
                        return false;
                    });
                    dialog1.setCancelable(false);
                    errorShown = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Layout id handed to the base activity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    // 其他司机位置
    public final void addDriverMarker(String tag, double lat, double lng, int i, int dan, String name) {
        // Renders a small card with the driver's name, a colour tag chosen by i (0 to 8) and a
        // tier style chosen by dan (0 to 3; other values keep the layout's defaults), turns it
        // into a bitmap and adds it at the given point with title name and z-index 6. Any failure
        // is printed and leaves driverMarker unchanged.
        try {
            if (colorIcons == null) {
                this.colorIcons = new int[]{
                        R.drawable.colors0,
                        R.drawable.colors1,
                        R.drawable.colors2,
                        R.drawable.colors3,
                        R.drawable.colors4,
                        R.drawable.colors5,
                        R.drawable.colors6,
                        R.drawable.colors7,
                        R.drawable.colors8
                };
            }
            View mView = View.inflate(MainActivity.this, R.layout.custom_info_window, null);
            nameText = mView.findViewById(R.id.name);
            infoContainer = mView.findViewById(R.id.container);
            driverStatusText = mView.findViewById(R.id.driver_status_txt);
            driverImage = mView.findViewById(R.id.drivers_img);
            View v_arrow = mView.findViewById(R.id.v_arrow_weibo);
            nameText.setText(tag);
            driverStatusText.setBackgroundResource(colorIcons[i]);
            if (dan == 0) {
                v_arrow.setBackground(new RoundBackgroundDrawable(13, Color.parseColor("#26429B")));
                driverImage.setImageResource(R.mipmap.p_one);
                infoContainer.setBackgroundResource(R.drawable.custom_info_p_one);
            } else if (dan == 1) {
                v_arrow.setBackground(new RoundBackgroundDrawable(13, Color.parseColor("#3AD8C9")));
                infoContainer.setBackgroundResource(R.drawable.custom_info_p_two);
                driverImage.setImageResource(R.mipmap.p_two);
            } else if (dan == 2) {
                v_arrow.setBackground(new RoundBackgroundDrawable(13, Color.parseColor("#A40D09")));
                infoContainer.setBackgroundResource(R.drawable.custom_info_p_three);
                driverImage.setImageResource(R.mipmap.p_three);
            } else if (dan == 3) {
                v_arrow.setBackground(new RoundBackgroundDrawable(13, Color.parseColor("#270032")));
                infoContainer.setBackgroundResource(R.drawable.custom_info_p_four);
                driverImage.setImageResource(R.mipmap.p_four);
            }

            infoBitmap = BitmapDescriptorFactory.fromView(mView);
            driverMarker = map.addMarker(new MarkerOptions().position(
                    new LatLng(lat, lng)).title(name)
                    // 设置Marker图标
                    .icon(infoBitmap)
                    .zIndex(6.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errand version of startServerCountdown: on timeout with the dialog open it also sets onDuty
     * false and opens the errand in-progress screen.
     */
    public final void startOrderCountdown(final TextView textView, long totalTime) {
        if (serverTimer == null) {
            // totalTime超时时长，countDownInterval间隔时长
            serverTimer = new CountDownTimer(totalTime, 1000L) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format("%d秒", millisUntilFinished / 1000L);
                    textView.setText("( " + time + " )");
                }

                @Override
                public void onFinish() {
                    if (serverDialog != null) {
                        AppState.getInstance().onDuty = false;
                        serverDialog.doDismiss();
                        serverDialog = null;
                        SoundPlayer.getInstance().stop();
                        ARouter.getInstance().build("/run/runOrdering").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
                    }
                    cancelServerTimer();
                }
            };
            serverTimer.start();
        }
    }


}
