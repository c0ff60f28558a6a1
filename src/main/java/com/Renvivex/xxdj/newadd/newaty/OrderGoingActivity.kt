/*
 * Runs the driver's screen for an order in progress, from linking to the order, through waiting at
 * the pickup, to the trip and settlement. Progress is driven by socket messages. onCreate either
 * restores a stage named by the "step" extra or sends driverLink, and onSocketEvent chains
 * driverLink, driverSetOut and driverWait, then reacts to orderOnWay_init, heartbeat, orderWait,
 * driverChangeEndInfo and orderFinish replies. The start and end coordinates and endName are
 * shared by planRoute, the navigation button and the destination-change flow. waitTimer and
 * waitHandler count waiting seconds, and followLocation with locationTick decides when the camera
 * tracks the driver. Texts in the inflated stub views are saved to prefs on leaving, restored when
 * reopened with step orderOnWay or orderWait, and removed after orderFinish.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.Renvivex.xxdj.aty.map.CancleOrderActivity
import com.Renvivex.xxdj.aty.map.RouteSearchActivity
import com.Renvivex.xxdj.base.ParentActivity
import com.Renvivex.xxdj.json.JsonAccount
import com.Renvivex.xxdj.json.JsonDriverLink
import com.Renvivex.xxdj.json.JsonNewOrder
import com.Renvivex.xxdj.json.JsonOrderChangeEndInfo
import com.Renvivex.xxdj.json.JsonRelinkOrderOnWay
import com.Renvivex.xxdj.socket.KeepLiveService
import com.Renvivex.xxly.R
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.amap.api.navi.INaviInfoCallback
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog

import app.driver.core.sound.SoundPlayer
import app.driver.common.route.DriveRouteOverlay as DrivingRouteOverlay
import app.core.common.format.TimeFormatter
import app.util.FeatureSwitch
import app.util.PrefsUtil
import app.util.StringUtils
import app.util.ToastUtil
import app.socket.SocketClient
import app.shared.state.AppState

import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

/**
 * 行车
 */

class OrderGoingActivity() : ParentActivity(), RouteSearch.OnRouteSearchListener, AMap.OnMyLocationChangeListener,
        INaviInfoCallback {



    /**
     * These stub views stay null until switchToStubLayout inflates the view stub, so every ?.
     * write to them is a no-op while the pre-trip layout is showing.
     */
    private  var endAddressView: TextView? = null
    private  var moneyView: TextView? = null
    private  var kilometreView: TextView? = null
    private  var estimateTimeView: TextView? = null
    private  var waitLayout: LinearLayout?= null
    private  var navigationLayout: LinearLayout? = null
    private  var gpsStatusView: TextView? = null

    /**
     * startWaitTimer creates the timer and task together and stopWaitTimer clears them together;
     * both null means no wait counter is running.
     */
    private  var waitTimer: Timer? = null
    private  var waitTask: TimerTask? = null
    /**
     * Seconds shown in order_going_wait_time. onCreate may preset it from arriveTime before the
     * timer starts, and stopWaitTimer resets it to 0.
     */
    private  var waitSeconds = 0
    /**
     * Message code for the wait tick, used both when posting and when stopWaitTimer drops pending
     * ticks.
     */
    private val waitWhat = 199
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity. Ticks
     * posted from the Timer thread therefore increment waitSeconds and update the TextView on that
     * thread.
     */
    private val waitHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == waitWhat) {
                waitSeconds++
                findViewById<TextView>(R.id.order_going_wait_time).setText(TimeFormatter.formatSeconds(waitSeconds))
            }
        }
    }


    /**
     * Assigned in onCreate from the MapView; onMyLocationChange, onDriveRouteSearched and
     * onDestroy all rely on it being set.
     */
    private lateinit var aMap: AMap
    /**
     * addStartMarker adds a marker only while this is null and nothing resets it, so at most one
     * start marker is created per activity.
     */
    private var startMarker: Marker? = null
    private var startName: String? = null
    /**
     * A value of 0.0 means "no destination". planRoute needs both end values non-zero, while the
     * navigation button refuses only when both are zero.
     */
    private var endLat: Double = 0.toDouble()
    private var endLng: Double = 0.toDouble()
    private var startLat: Double = 0.toDouble()
    private var startLng: Double = 0.toDouble()
    private var routeSearch: RouteSearch? = null
    /**
     * Taken from the intent extras; it picks which startup branch of onCreate runs.
     */
    private var step: String? = null
    /**
     * Camera tracking state: a map drag clears followLocation and resets locationTick, and
     * onMyLocationChange turns following back on after a few location updates.
     */
    private var followLocation: Boolean = true
    private var locationTick: Int = 1
    /**
     * Shown as the destination until a non-empty end name arrives from the extras, driverLink, the
     * route search result or driverChangeEndInfo.
     */
    private var endName: String? = "-"

    /**
     * Swaps to the on-trip layout. The button text set here makes the next-step handlers send
     * orderFinish instead of orderOnWay. It can run more than once, for example on an orderOnWay
     * step followed by orderOnWay_init.
     */
    private fun switchToStubLayout() {
        val bottomLayout = findViewById<RelativeLayout>(R.id.order_going_bottom_layout)
        bottomLayout.visibility = View.GONE
        val topLayout = findViewById<RelativeLayout>(R.id.order_going_top_layout)
        topLayout.visibility = View.GONE
        val cancelTextView = findViewById<TextView>(R.id.order_going_cancel)
        cancelTextView.visibility = View.GONE
        val btnTxt = findViewById<Button>(R.id.btn_txt)
        btnTxt.setText("点击结算")

        val viewStub = findViewById<ViewStub>(R.id.order_going_view_stub)
        // A ViewStub leaves its parent once inflated and findViewById no longer finds it, so this
        // guard inflates only on the first call. Later calls keep the views held in the fields.
        if (viewStub?.parent != null) {
            val inflatedView = findViewById<ViewStub>(R.id.order_going_view_stub).inflate()
            if (inflatedView != null) {
                endAddressView = inflatedView.findViewById<TextView>(R.id.view_stub_end_address)
                moneyView = inflatedView.findViewById<TextView>(R.id.view_stub_order_going_now_money)
                kilometreView = inflatedView.findViewById<TextView>(R.id.order_going_kilometre)
                estimateTimeView = inflatedView.findViewById<TextView>(R.id.order_going_estimate_time)
                gpsStatusView = inflatedView.findViewById<TextView>(R.id.gps_status)
                val driverStatusView = inflatedView.findViewById<TextView>(R.id.driver_status)
                waitLayout = inflatedView.findViewById<LinearLayout>(R.id.order_going_wait_layout)
                navigationLayout = inflatedView.findViewById<LinearLayout>(R.id.order_going_navigation_layout)
            }
        }

        // setOnClickListener replaces any earlier listener, so repeated calls do not stack
        // handlers. The 1002 result comes back in onActivityResult.
        endAddressView?.setOnClickListener {
            if (!StringUtils.isFastClick()) startActivityForResult(Intent(this@OrderGoingActivity, RouteSearchActivity::class.java), 1002)
        }

        // Sends orderWait with wait_mode 1. The reply in onSocketEvent plays a sound and shows the
        // wait dialog.
        waitLayout?.setOnClickListener {
            if (!StringUtils.isFastClick()) {
                showCancelableWaitDialog("加载中...", true)
                requestWait("1")
            }
        }

        navigationLayout?.setOnClickListener {
            if (!StringUtils.isFastClick()) {

                // Both coordinates zero means no destination is known, so a sound plays instead of
                // opening navigation.
                if (endLat == 0.0 && endLng == 0.0) {
                    SoundPlayer.getInstance().play(R.raw.no_end_latlng)
                } else {
                    // The Poi carries only the coordinate; its name and id are empty strings.
                    val end = Poi("", LatLng(endLat, endLng), "") // 定位目的地坐标

                    // The start and the waypoints are passed as null; only the end point is given.
                    val aMapNaviParams = AmapNaviParams(
                            null,
                            null,
                            end,
                            AmapNaviType.DRIVER,
                            AmapPageType.NAVI
                    )

                    // This activity is passed as the INaviInfoCallback, so onLocationChange and
                    // onExitPage receive the navigation page's events.
                    AmapNaviPage.getInstance()
                            .showRouteActivity(
                                    applicationContext,
                                    aMapNaviParams,
                                    this@OrderGoingActivity
                            )
                }
            }
        }
    }

    /**
     * The null guard means a second call while counting, such as driverWait success after a
     * driverWait step, does not start a second timer or reset waitSeconds.
     */
    private fun startWaitTimer() {
        if (waitTimer == null && waitTask == null) {
            waitTimer = Timer()
            waitTask = object : TimerTask() {
                override fun run() {
                    // Runs on the Timer thread; it only posts a message and leaves all counting to
                    // waitHandler.
                    try {
                        val waitMessage = waitHandler.obtainMessage()
                        waitMessage.what = waitWhat
                        waitHandler.sendMessage(waitMessage)
                    } catch (e: Exception) {
                    }

                }
            }
            // The first tick comes after 1000 ms, then one every 1000 ms, so a preset waitSeconds
            // of 30 shows 31 a second later.
            waitTimer!!.schedule(waitTask, 1000, 1000)
        }
    }

    /**
     * Requests a driving route from the start to the destination, answered asynchronously in
     * onDriveRouteSearched, which also dismisses the dialog. Without a destination, or before
     * routeSearch exists, it only places the start marker.
     */
    private fun planRoute() {
        if (endLat != 0.0 && endLng != 0.0 && routeSearch != null) {
            this.showCancelableWaitDialog("路径规划中...", true)
            val fromAndTo = RouteSearch.FromAndTo(LatLonPoint(startLat, startLng), LatLonPoint(endLat, endLng))
            val query = RouteSearch.DriveRouteQuery(fromAndTo, 10, null, null, "")
            routeSearch!!.calculateDriveRouteAsyn(query)
        } else addStartMarker(startLat, startLng)
    }

    /**
     * Returns at once when no counter is running, which leaves waitSeconds unchanged in that case.
     */
    private fun stopWaitTimer() {
        if (waitTimer == null || waitTask == null) return
        // Queued ticks are removed before cancelling, so a message already posted cannot raise the
        // count after it is reset below.
        waitHandler.removeMessages(waitWhat)
        if (waitTimer != null) {
            waitTimer!!.cancel()
            waitTimer = null
        }
        if (waitTask != null) {
            waitTask!!.cancel()
            waitTask = null
        }
        waitSeconds = 0
    }

    /**
     * Writes the four stub texts only once all of them exist, that is, after switchToStubLayout.
     * The keys match those read in onCreate and removed on orderFinish.
     */
    private fun saveStubViews() {
        if (endAddressView == null || moneyView == null || kilometreView == null || estimateTimeView == null) {
            return
        }
        PrefsUtil.putString(this, "view_stub_end_address", endAddressView!!.getText().toString())
        PrefsUtil.putString(this, "view_stub_order_going_now_money", moneyView!!.getText().toString())
        PrefsUtil.putString(this, "order_going_kilometre", kilometreView!!.getText().toString())
        PrefsUtil.putString(this, "order_going_estimate_time", estimateTimeView!!.getText().toString())
    }

    /**
     * Handles the destination picked in RouteSearchActivity. A null data intent returns before the
     * codes are checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        val city = data.getStringExtra("city")
        // The local name and coordinates change at once, before the server answers. A
        // driverChangeEndInfo success then overwrites them and replans the route.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            endName = city
            findViewById<TextView>(R.id.order_going_end_address).text = city
            // A missing extra reads as 0.0.
            endLat = data.getDoubleExtra("lat", 0.0)
            endLng = data.getDoubleExtra("lng", 0.0)
            // Longitude comes first, so lat 30.5 and lng 114.3 give "114.3,30.5".
            val endCoordinate = endLng.toString() + "," + endLat
            //动态替换原有的目的地
            this.showCancelableWaitDialog("修改目的地中...", true)
            // JSONObject.quote escapes and quotes the name, so quotes in a place name cannot break
            // the message.
            SocketClient.getInstance()
                    .send("{\"ws_mode\":\"driverChangeEndInfo\",\"end_name\":${JSONObject.quote(city)},\"end_coordinate\":\"$endCoordinate\",\"order_code\":\"${AppState.getInstance().orderCode}\"}")
        }
    }

    /**
     * Draws the first returned path and shows its distance and duration. The tip dialog is
     * dismissed whatever the result code.
     */
    override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult?, i: Int) {
        this.dismissTipDialog()
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            // The map is cleared as soon as the code is success, even if the result then has no
            // paths, which leaves nothing drawn. The true argument keeps the my-location layer.
            aMap.clear(true)
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size > 0) {
                    val drivePath = driveRouteResult.getPaths().get(0)
                    if (drivePath == null) {
                        return
                    }
                    val drivingRouteOverlay = DrivingRouteOverlay(this,
                            aMap, drivePath, driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null)
                    drivingRouteOverlay.setNodeIconVisibility(false)
                    drivingRouteOverlay.setColorfulLine(true)
                    // The overlay is removed before it is added, then the camera zooms to fit the
                    // whole route.
                    drivingRouteOverlay.removeFromMap()
                    drivingRouteOverlay.addToMap()
                    drivingRouteOverlay.zoomToSpan()
                    // The path's distance and duration are converted to Double and Int before
                    // TimeFormatter formats them for the two estimate labels.
                    val distance = drivePath.getDistance().toDouble()
                    val duration = drivePath.getDuration().toInt()
                    findViewById<TextView>(R.id.estimate_kilometre).setText(TimeFormatter.formatDistance(distance))
                    findViewById<TextView>(R.id.estimate_time).setText(TimeFormatter.formatDuration(duration))
                }
            }
        }
    }

    /**
     * This and the other empty overrides leave those navigation and route-search events unhandled.
     */
    override fun onBroadcastModeChanged(i: Int) {

    }

    override fun onBusRouteSearched(busRouteResult: BusRouteResult?, i: Int) {}

    override fun onCalculateRouteFailure(i: Int) {}

    /**
     * Publishes the navigation position to AppState while the navigation page runs. onExitPage and
     * orderFinish reset it to 0.0.
     */
    override fun onLocationChange(aMapNaviLocation: AMapNaviLocation?) {
        if (aMapNaviLocation != null) {
            AppState.getInstance().naviLatitude = aMapNaviLocation.getCoord().latitude
            AppState.getInstance().naviLongitude = aMapNaviLocation.getCoord().longitude
        }
    }

    override fun onGetNavigationText(s: String?) {

    }

    override fun onArriveDestination(b: Boolean) {

    }

    override fun onStartNavi(i: Int) {

    }

    override fun onCalculateRouteSuccess(ints: IntArray) {

    }

    override fun onInitNaviFailure() {

    }

    /**
     * Zeroes the shared navigation position when the navigation page closes.
     */
    override fun onExitPage(i: Int) {
        AppState.getInstance().naviLatitude = 0.0
        AppState.getInstance().naviLongitude = 0.0

    }

    override fun onNaviDirectionChanged(i: Int) {

    }

    override fun onDayAndNightModeChanged(i: Int) {

    }

    override fun onStrategyChanged(i: Int) {

    }

    override fun onArrivedWayPoint(i: Int) {

    }

    override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, i: Int) {

    }

    override fun onMapTypeChanged(i: Int) {

    }

    override fun onScaleAutoChanged(b: Boolean) {

    }

    override fun onReCalculateRoute(i: Int) {

    }

    override fun onStopSpeaking() {

    }

    override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, i: Int) {}

    /**
     * Sets up the map and route search, then either restores a stage from the extras or starts the
     * link chain over the socket.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_order_going)
        createLoadingDialog()

        ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.t_view))
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init()
        // The MapView lifecycle is forwarded here and in onResume, onPause, onSaveInstanceState
        // and onDestroy. Its onCreate runs before the map is read.
        findViewById<MapView>(R.id.order_going_map).onCreate(bundle)
        routeSearch = RouteSearch(this)
        // The listener is registered before any branch below can call planRoute.
        routeSearch!!.setRouteSearchListener(this)
        registerEventBus(this)
        aMap = findViewById<MapView>(R.id.order_going_map).map
        setupMap(aMap)

        val intent = intent
        val bundle1 = intent.extras
        if (bundle1 != null) {
            step = bundle1.getString("step")
            startName = bundle1.getString("start_name")
            // The end coordinates are read only with a non-empty end name. Otherwise they stay 0.0
            // and count as no destination.
            if (!StringUtils.isEmpty(bundle1.getString("end_name"))) {
                endName = bundle1.getString("end_name")
                endLat = bundle1.getDouble("end_lat")
                endLng = bundle1.getDouble("end_lng")
            }
            startLat = bundle1.getDouble("start_lat")
            startLng = bundle1.getDouble("start_lng")
            if (step != null)
                when (step) {
                    "driverWait" -> {
                        findViewById<TextView>(R.id.consumer_name).text = bundle1.getString("consumer_name")
                        findViewById<TextView>(R.id.consumer_phone).text = bundle1.getString("consumer_phone")
                        // arriveTime must parse as an Int, or toInt throws.
                        arriveTime = bundle1.getString("arriveTimeBean")
                        findViewById<TextView>(R.id.order_going_start_address).text = startName
                        findViewById<TextView>(R.id.order_going_end_address).text = endName
                        findViewById<TextView>(R.id.end_address).text = endName
                        if (!StringUtils.isEmpty(arriveTime)) {
                            // The wait counter starts from the time already passed since
                            // arriveTime. Both values are in the units returned by
                            // StringUtils.getTimestampSeconds.
                            waitSeconds = StringUtils.getTimestampSeconds().toInt() - arriveTime!!.toInt()
                            // For example, a clock value of 1000 and an arriveTime of 940 give a
                            // waitSeconds of 60 before the timer starts.
                            startWaitTimer()
                        }
                        // This draws the route, or only the start marker when there is no
                        // destination.
                        planRoute()
                    }
                    "orderOnWay" -> {
                        // Re-entering an on-trip order: the stub texts saved by saveStubViews on
                        // an earlier visit are put back.
                        AppState.getInstance().orderState = 1
                        switchToStubLayout()
                        endAddressView?.text = endName
                        endAddressView?.text = PrefsUtil.getString(this, "view_stub_end_address")
                        moneyView?.text = PrefsUtil.getString(this, "view_stub_order_going_now_money")
                        kilometreView?.text = PrefsUtil.getString(this, "order_going_kilometre")
                        estimateTimeView?.text = PrefsUtil.getString(this, "order_going_estimate_time")
                    }
                    "orderWait" -> {
                        // Same restore as orderOnWay, with the wait dialog shown again.
                        AppState.getInstance().orderState = 1
                        switchToStubLayout()
                        // Code 10 comes back through onConfirm, which asks the server to end
                        // waiting.
                        showWaitDialogWithCancel(this@OrderGoingActivity, 10)
                        endAddressView?.text = endName
                        endAddressView?.text = PrefsUtil.getString(this, "view_stub_end_address")
                        moneyView?.text = PrefsUtil.getString(this, "view_stub_order_going_now_money")
                        kilometreView?.text = PrefsUtil.getString(this, "order_going_kilometre")
                        estimateTimeView?.text = PrefsUtil.getString(this, "order_going_estimate_time")
                    }
                }
        } else {
            // With no extras, the screen sends driverLink and waits; the success reply starts the
            // chain in onSocketEvent.
            this.showCancelableWaitDialog("连接中...", false)
            SocketClient.getInstance().send("{\"ws_mode\":\"driverLink\",\"lat\":${AppState.getInstance().latitude},\"lng\":${AppState.getInstance().longitude},\"order_code\":\"${AppState.getInstance().orderCode}\"}")
        }

        // Dials whatever number consumer_phone currently shows, trimmed.
        findViewById<ImageView>(R.id.call_consumer_phone).setOnClickListener {
            if (!StringUtils.isFastClick()) {
                StringUtils.callPhone(this, (findViewById<TextView>(R.id.consumer_phone)).text.toString().trim())
            }
        }

        // Saving before finishing lets a later start with step orderOnWay or orderWait restore
        // these texts.
        findViewById<ImageView>(R.id.order_going_finish).setOnClickListener {
            saveStubViews()
            finish()
        }


        findViewById<TextView>(R.id.end_address).setOnClickListener {
            if (!StringUtils.isFastClick()) {
                this@OrderGoingActivity.startActivityForResult(Intent(this@OrderGoingActivity, RouteSearchActivity::class.java), 1002)
            }
        }

        findViewById<TextView>(R.id.order_going_cancel).setOnClickListener {
            if (!StringUtils.isFastClick()) {
                startActivity(Intent(this@OrderGoingActivity, CancleOrderActivity::class.java))
            }
        }

        // The button text decides the action. "点击出发" sends orderOnWay with the current position,
        // accuracy and location type. Any other text, such as the one set by switchToStubLayout,
        // sends orderFinish.
        findViewById<LinearLayout>(R.id.order_going_next).setOnClickListener {
            if (!StringUtils.isFastClick()) {
                val txt = (findViewById<Button>(R.id.btn_txt)).text.toString()
                if ("点击出发" == txt) {
                    MessageDialog.show(this@OrderGoingActivity, "提示", "确定出发?", "是", "否")
                            .setOnOkButtonClickListener { baseDialog, v ->
                                showCancelableWaitDialog("开始出发...", false)
                                SocketClient.getInstance().send("{\"ws_mode\":\"orderOnWay\",\"lat\":${AppState.getInstance().latitude},\"lng\":${AppState.getInstance().longitude}," +
                                        "\"accuracy\":\"${AppState.getInstance().accuracy}\",\"location_type\":\"${StringUtils.getLocationTypeName(AppState.getInstance().locationType)}\",\"order_code\":\"${AppState.getInstance().orderCode}\"}")
                                false
                            }
                } else {
                    MessageDialog.show(this@OrderGoingActivity, "提示", "确定结算?", "是", "否")
                            .setOnOkButtonClickListener { baseDialog, v ->
                                showCancelableWaitDialog("准备结算...", false)
                                SocketClient.getInstance().send("{\"ws_mode\":\"orderFinish\",\"order_code\":\"${AppState.getInstance().orderCode}\"}")
                                false
                            }
                }
            }
        }

        // Same behaviour as the order_going_next handler above, so a change to one needs the same
        // change in the other.
        findViewById<Button>(R.id.btn_txt).setOnClickListener {
            if (!StringUtils.isFastClick()) {
                val txt = (findViewById<Button>(R.id.btn_txt)).text.toString()
                if ("点击出发" == txt) {
                    MessageDialog.show(this@OrderGoingActivity, "提示", "确定出发?", "是", "否")
                            .setOnOkButtonClickListener { baseDialog, v ->
                                showCancelableWaitDialog("开始出发...", false)
                                SocketClient.getInstance().send("{\"ws_mode\":\"orderOnWay\",\"lat\":${AppState.getInstance().latitude},\"lng\":${AppState.getInstance().longitude}," +
                                        "\"accuracy\":\"${AppState.getInstance().accuracy}\",\"location_type\":\"${StringUtils.getLocationTypeName(AppState.getInstance().locationType)}\",\"order_code\":\"${AppState.getInstance().orderCode}\"}")
                                false
                            }
                } else {
                    MessageDialog.show(this@OrderGoingActivity, "提示", "确定结算?", "是", "否")
                            .setOnOkButtonClickListener(OnDialogButtonClickListener { baseDialog, v ->
                                showCancelableWaitDialog("准备结算...", false)
                                SocketClient.getInstance().send("{\"ws_mode\":\"orderFinish\",\"order_code\":\"${AppState.getInstance().orderCode}\"}")
                                false
                            })
                }
            }
        }
    }

    /**
     * Each location update re-centres the camera while following. After a drag, the first update
     * moves locationTick from 1 to 2. The second sees an even tick, restores following and sets
     * tick 1, then 2. The third update moves the camera. Any further drag restarts the count.
     */
    override fun onMyLocationChange(location: Location) {
        if (followLocation) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 15.5f))
        }
        if (locationTick % 2 == 0 && !followLocation) {
            followLocation = true
            locationTick = 1
        }
        ++locationTick
    }

    /**
     * Detaches the location listener, closes the navigation page, destroys the MapView and stops
     * the wait timer, so no tick reaches a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()

        aMap.removeOnMyLocationChangeListener(this)
        val aMapNaviPage = AmapNaviPage.getInstance()
        aMapNaviPage.exitRouteActivity()
        aMapNaviPage.onRouteActivityDestroyed()
        findViewById<MapView>(R.id.order_going_map).onDestroy()
        stopWaitTimer()
        unregisterEventBus(this)
    }

    /**
     * Back saves the stub texts, finishes and consumes the key instead of passing it on.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveStubViews()
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.order_going_map).onPause()

    }

    /**
     * Re-arms the background warning that the heartbeat handler plays once while the app is in the
     * background.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.order_going_map).onResume()
        backgroundWarned = false
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        findViewById<MapView>(R.id.order_going_map).onSaveInstanceState(bundle)

    }

    /**
     * waitMode is inserted unquoted, so "1" or "0" becomes a JSON number. The reply is read back
     * with getInt("wait_mode").
     */
    private fun requestWait(waitMode: String) {
        SocketClient.getInstance().send("{\"ws_mode\":\"orderWait\",\"wait_mode\":$waitMode,\"order_code\":\"${AppState.getInstance().orderCode}\"}")
    }

    /**
     * A confirm with code 10 sends wait_mode 0; the orderWait reply then returns the order to
     * on_way_order.
     */
    override fun onConfirm(code: Int) {
        super.onConfirm(code)
        if (code == 10){
            requestWait("0")
        }
    }


    /**
     * A null map leaves everything unset, including the touch and location listeners.
     */
    private fun setupMap(aMap: AMap?) {
        if (aMap == null) {
            return
        }
        uiSettings = aMap.uiSettings
        uiSettings.isRotateGesturesEnabled = false//是否开启旋转手势
        uiSettings.isTiltGesturesEnabled = false//是否开启倾斜手势
        uiSettings.isZoomControlsEnabled = false//是否显示缩放图标

        val myLocationStyle = MyLocationStyle()
        // Location updates arrive about every 7000 ms, which paces the camera-follow count in
        // onMyLocationChange.
        myLocationStyle.interval(7000)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location))
        myLocationStyle.myLocationType(6)
        // Transparent stroke and fill hide the accuracy circle around the location icon.
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        aMap.myLocationStyle = myLocationStyle//设置定位蓝点的Style
        aMap.isMyLocationEnabled = true//启用定位蓝点

        // Any drag stops the camera from following until onMyLocationChange turns it back on.
        aMap.setOnMapTouchListener(object : AMap.OnMapTouchListener {
            override fun onTouch(motionEvent: MotionEvent) {
                if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                    followLocation = false
                    locationTick = 1
                }
            }
        })
        aMap.addOnMyLocationChangeListener(this)
    }

    /**
     * Places the start marker only on the first call; later calls with other coordinates are
     * ignored.
     */
    private fun addStartMarker(lat: Double, lng: Double) {
        if (startMarker == null) {
            startMarker = aMap.addMarker(MarkerOptions().position(LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.new_order_start_address)))
        }
    }

    /**
     * Each reply is checked against every branch in turn. A fail or error state from any event
     * dismisses the dialog and shows the server message.
     */
    override fun onSocketEvent(event: String?, state: String?, msg: String?, result: String?) {
        super.onSocketEvent(event, state, msg, result)
        if ("fail" == state || "error" == state) {
            this.dismissTipDialog()
            ToastUtil.show(msg)
        }
        if ("driverLink" == event && "success" == state) {
            this.dismissTipDialog()
            // A null parse returns from onSocketEvent entirely, which skips the later branches.
            val jsonDriverLink = gson.fromJson(result, JsonDriverLink::class.java) ?: return
            findViewById<TextView>(R.id.consumer_name).text = jsonDriverLink.consumerName
            findViewById<TextView>(R.id.consumer_phone).text = jsonDriverLink.consumerPhone
            findViewById<TextView>(R.id.order_going_start_address).text = jsonDriverLink.startName
            if (!StringUtils.isEmpty(jsonDriverLink.endName)) {
                endName = jsonDriverLink.endName
            }
            findViewById<TextView>(R.id.order_going_end_address).text = endName
            findViewById<TextView>(R.id.end_address).text = endName

            // The reply must carry startCoordinate, or the !! throws.
            startLat = jsonDriverLink.startCoordinate!!.lat.toDouble()
            startLng = jsonDriverLink.startCoordinate!!.lng.toDouble()
            // Without an end coordinate, endLat and endLng keep their earlier values.
            if (jsonDriverLink.endCoordinate != null) {
                endLat = jsonDriverLink.endCoordinate!!.lat.toDouble()
                endLng = jsonDriverLink.endCoordinate!!.lng.toDouble()
            }

            // Sends driverSetOut straight away with the current position; its success sends
            // driverWait.
            SocketClient.getInstance().send("{\"ws_mode\":\"driverSetOut\",\"lat\":${AppState.getInstance().latitude},\"lng\":${AppState.getInstance().longitude},\"order_code\":\"${AppState.getInstance().orderCode}\"}")
        }
        if ("driverSetOut" == event && "success" == state) {
            this.showCancelableWaitDialog("已到达目的地", true)
            SocketClient.getInstance().send("{\"ws_mode\":\"driverWait\",\"lat\":${AppState.getInstance().latitude},\"lng\":${AppState.getInstance().longitude},\"order_code\":\"${AppState.getInstance().orderCode}\"}")
        }
        // The last link of the chain: marks the order as waiting for the driver, starts the wait
        // counter from the current waitSeconds and draws the route.
        if ("driverWait" == event && "success" == state) {
            this.dismissTipDialog()
            AppState.getInstance().orderStatus = "wait_driver"
            this@OrderGoingActivity.startWaitTimer()
            this@OrderGoingActivity.planRoute()
        }
        // Handled only while the feature switch is active. The map is cleared, the trip layout is
        // shown, the fare is set from the reply and the wait counter stops.
        if (FeatureSwitch.isActive("newadd.newaty.OrderGoingActivity") && "orderOnWay_init" == event && "success" == state) {
            aMap.clear(true)
            this.dismissTipDialog()
            AppState.getInstance().orderState = 1
            switchToStubLayout()
            AppState.getInstance().orderStatus = "on_way_order"
            SoundPlayer.getInstance().play(R.raw.order_go)
            val jsonRelinkOrderOnWay = gson.fromJson(result, JsonRelinkOrderOnWay::class.java) ?: return
            endAddressView?.text = endName
            moneyView?.text = "￥${jsonRelinkOrderOnWay.amount}"
            stopWaitTimer()
        }
        // GPS checks run only on a trip. A weak (0) or unknown (-1) status plays the GPS sound
        // once until a good (1) status re-arms it. Unknown also starts KeepLiveService on every
        // heartbeat.
        if ("driverHeartbeat" == event && "success" == state) {
            if ("on_way_order" == AppState.getInstance().orderStatus) {
                when (AppState.getInstance().gpsStatus) {
                    0 -> {
                        if (!gpsWarned) {
                            SoundPlayer.getInstance().play(R.raw.gps)
                            gpsWarned = true
                        }
                        gpsStatusView?.text = "GPS：虚弱"
                    }
                    1 -> {
                        gpsWarned = false
                        gpsStatusView?.text = "GPS：良好"
                    }
                    -1 -> {
                        if (!gpsWarned) {
                            SoundPlayer.getInstance().play(R.raw.gps)
                            gpsWarned = true
                        }
                        startService(Intent(this, KeepLiveService::class.java))
                        gpsStatusView?.text = "GPS：未知"
                    }
                }

                if (!backgroundWarned && FeatureSwitch.isAppInBackground(this)) {
                    SoundPlayer.getInstance().play(R.raw.background)
                    backgroundWarned = true
                }
            }
            // Runs for every heartbeat, whatever the order status. An empty mode or missing data
            // ends handling here. Otherwise the fare, on-way duration and distance go to the stub
            // views.
            val jsonNewOrder = gson.fromJson(result, JsonNewOrder::class.java) ?: return
            val heatBeatMode = jsonNewOrder.heatBeatMode
            if (StringUtils.isEmpty(heatBeatMode)) {
                return
            }
            val dataBean = jsonNewOrder.data ?: return
            moneyView?.text = "￥${dataBean.amount}"
            estimateTimeView?.text = TimeFormatter.formatSeconds(dataBean.onWayDuration.toInt())
            kilometreView?.text = TimeFormatter.formatDistance(dataBean.onWayDistance.toDouble())

            // Only the wait_order mode also refreshes the wait duration text.
            if (heatBeatMode != null) {
                when (heatBeatMode) {
                    "wait_order" ->
                        waitDurationText?.text = TimeFormatter.formatSeconds(dataBean.waitDuration.toInt())
                }
            }
        }


        // The saved stub texts are cleared so the next order starts blank. The global order state
        // and the navigation position are reset before parsing, so they reset even when no
        // settlement data follows.
        if ("orderFinish" == event && "success" == state) {
            this.dismissTipDialog()
            PrefsUtil.remove(this, "view_stub_end_address")
            PrefsUtil.remove(this, "view_stub_order_going_now_money")
            PrefsUtil.remove(this, "order_going_kilometre")
            PrefsUtil.remove(this, "order_going_estimate_time")
            AppState.getInstance().orderState = 0
            AppState.getInstance().orderStatus = "normal"
            AppState.getInstance().naviLatitude = 0.0
            AppState.getInstance().naviLongitude = 0.0

            // Without account or synchronization data, the function returns and this screen stays
            // open.
            val jsonAccount = gson.fromJson(result, JsonAccount::class.java) ?: return
            val orderSyn = jsonAccount.orderSynchronization ?: return
            // Settlement figures go to NewAccountActivity as strings, and this screen then
            // finishes.
            val intent = Intent(this, NewAccountActivity::class.java)
            //跳转结算界面
            val bundle = Bundle()
            bundle.putString("amount", orderSyn.amount)
            bundle.putString("starting_amount", orderSyn.startingAmount)
            bundle.putString("duration_amount", orderSyn.durationAmount)
            bundle.putString("distance_amount", orderSyn.distanceAmount)
            bundle.putString("wait_amount", orderSyn.waitAmount)
            bundle.putString("on_way_distance", orderSyn.onWayDistance)
            bundle.putString("on_way_duration", orderSyn.onWayDuration)
            bundle.putString("wait_duration", orderSyn.waitDuration)
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }

        // The toast shows before the body is parsed. Without an endCoordinate, the labels change
        // but the route is not replanned.
        if ("driverChangeEndInfo" == event && "success" == state) {
            ToastUtil.show("目的地已修改")
            val jsonOrderChangeEndInfo = gson.fromJson(result, JsonOrderChangeEndInfo::class.java) ?: return
            val data = jsonOrderChangeEndInfo.data ?: return
            //成功,重新规划路径
            endName = data.endName
            findViewById<TextView>(R.id.order_going_end_address).text = endName
            findViewById<TextView>(R.id.end_address).text = endName
            //行程仓储栈视图
            endAddressView?.text = endName
            val endCoordinate = data.endCoordinate ?: return
            endLat = endCoordinate.lat.toDouble()
            endLng = endCoordinate.lng.toDouble()
            planRoute()
        }

        // A wait_mode of 1 enters waiting and shows the dialog with code 10. Any other value
        // returns to on_way_order. A missing or unparsable wait_mode is only logged, after the
        // dialog has already been dismissed.
        if ("orderWait" == event && "success" == state) {
            try {
                this.dismissTipDialog()
                val jsonObject = JSONObject(result)
                val waitMode = jsonObject.getInt("wait_mode")
                if (waitMode == 1) {
                    // 进入等待
                    AppState.getInstance().orderStatus = "wait_order"
                    SoundPlayer.getInstance().play(R.raw.wait_start)
                    showWaitDialogWithCancel(this@OrderGoingActivity, 10)
                } else {
                    AppState.getInstance().orderStatus = "on_way_order"
                    SoundPlayer.getInstance().play(R.raw.wait_cancle)
                    dismissLoadingDialog()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }


    }

    /**
     * This and the next two hooks return null, so the navigation page gets no custom views.
     */
    override fun getCustomMiddleView(): View? {
        return null
    }

    override fun getCustomNaviBottomView(): View? {
        return null
    }

    override fun getCustomNaviView(): View? {
        return null
    }

    // 记录GPS及后台权限提示
    private var gpsWarned = false
    private  var backgroundWarned = false
    /**
     * Set only by the driverWait branch of onCreate, from the arriveTimeBean extra.
     */
    var arriveTime:String? = null
}
