/*
 * Main driver screen: it shows a map with the driver's own marker, the daily workbench figures,
 * the sign state and any open order, and it sends clicks to other screens after status checks.
 * onCreate wires the listeners and fires the token-details, notice and update requests, and
 * onSuccess parses each reply by URL. A tokenDetails reply for a signed driver connects the
 * socket. onSocketEvent then handles the socket replies; its driverServiceNow, driverRelink and
 * orderPrice chain fills the order fields that navigateOrderStep passes on. Driver and order state
 * lives in the AppState singleton, which the save and restore callbacks copy through the Bundle.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.Renvivex.xxdj.aty.my.MessageDetailsActivity
import com.Renvivex.xxdj.aty.my.wallet.WalletBillActivity
import com.Renvivex.xxdj.base.BaseApplication
import com.Renvivex.xxdj.base.ParentActivity
import com.Renvivex.xxdj.json.JsonArticleLists
import com.Renvivex.xxdj.json.JsonDriverPoints
import com.Renvivex.xxdj.json.JsonDriverRelink
import com.Renvivex.xxdj.json.JsonDriverVerifyDetails
import com.Renvivex.xxdj.json.JsonGetHotInfo
import com.Renvivex.xxdj.json.JsonOrderPrice
import com.Renvivex.xxdj.json.JsonTokenDetails
import com.Renvivex.xxdj.json.JsonUpdataInfo
import com.Renvivex.xxdj.socket.KeepLiveService
import com.Renvivex.xxly.R
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.HeatmapTileProvider
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.TileOverlay
import com.amap.api.maps.model.TileOverlayOptions
import com.amap.api.navi.AmapNaviPage
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import app.driver.api.DriverApi
import app.model.NamePair as CommonEvent
import app.model.Triple as LocationEvent
import app.heartbeat.HeartbeatManager
import app.driver.common.image.ImageLoader
import app.driver.core.sound.SoundPlayer
import app.socket.SocketClient
import app.driver.core.anim.StatusAnimator
import app.core.common.format.TimeFormatter
import app.city.adapter.NoticeAdapter2
import app.city.util.ViewAnimUtils
import app.util.FeatureSwitch
import app.util.PrefsUtil
import app.util.AppUtils
import app.util.StringUtils
import app.util.ToastUtil
import app.shared.state.AppState
import kotlinx.android.synthetic.main.activity_new_main.*
import me.bakumon.library.view.BulletinView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import butterknife.ButterKnife
import kotlin.math.abs

class MainActivity : ParentActivity() {
    /**
     * Step name from the last driverRelink reply; it stays null until one arrives, and
     * go_order_going does nothing while it is null.
     */
    private var orderStep: String? = null
    /**
     * Fare fields are filled only by an orderPrice reply; navigateOrderStep ignores the
     * orderFinish step while orderAmount is still null.
     */
    private var orderAmount: String? = null
    private var startingAmount: String? = null
    private var durationAmount: String? = null
    private var distanceAmount: String? = null
    private var waitAmount: String? = null
    private var onWayDistance: String? = null
    private var onWayDuration: String? = null
    private var waitDuration: String? = null

    /**
     * Order details copied from a driverServiceNow reply and handed to OrderGoingActivity as
     * extras.
     */
    private var startName: String? = null
    private var consumerName: String? = null
    private var consumerPhone: String? = null
    private var endName: String? = null
    private var arriveTime: String? = null
    /**
     * The end coordinates are set to 0.0 when the reply has no end coordinate; the start
     * coordinates are always read from the reply.
     */
    private var endLat: Double = 0.0
    private var endLng: Double = 0.0
    private var startLat: Double = 0.0
    private var startLng: Double = 0.0

    /**
     * The work_beach_pack handler expands the bottom layout when this is true and collapses it
     * when false, then flips it, so from the initial false the first click collapses.
     */
    private var beachExpanded = false
    /**
     * Assigned in onCreate from main_map before bindClickListeners; every camera, marker and
     * overlay call goes through it.
     */
    private lateinit var mAMap: AMap
    /**
     * The driver's own marker. initMapSettings creates it once, and getLatLng moves it.
     */
    private var myLocationMarker: Marker? = null
    /**
     * Counts service_error events received without network; statusColse uses it to thin out the
     * error toast.
     */
    private var serviceErrorCount = 0
    /**
     * Set by a drag on the map. While it is true, the next handled location update moves the
     * marker but not the camera.
     */
    private var cameraPending = false

    /**
     * Time of the last partner request actually sent, used to throttle main_near_partner clicks.
     */
    private var lastPartnerClickTime = 0L
    /**
     * partnerMarkers holds every partner marker now on the map, so the next reply or an error can
     * remove them all; partnerMarker is only the most recently added one.
     */
    private var partnerMarker: Marker? = null
    private val partnerMarkers = ArrayList<Marker>()
    /**
     * Five-second timer that puts the partner icon back to its off image; startPartnerTimer
     * returns while this is non-null, so at most one runs.
     */
    private var partnerTimer: CountDownTimer? = null

    /**
     * heatMapShown says whether the overlay is meant to be visible. heatPoints is reused across
     * draws and cleared each time.
     */
    private var heatMapShown = false
    private var heatMapOverlay: TileOverlay? = null
    private var heatPoints: ArrayList<LatLng>? = null

    /**
     * Counts location events so that getLatLng acts on only every third one.
     */
    private var locationCounter = 1

    /**
     * EventBus delivers this on the main thread with priority 100, ahead of lower-priority
     * subscribers to the same event type.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun getLatLng(latLng: LocationEvent) {
        // Only events whose first value is "lat_lng" carry a location; any other event is ignored
        // without touching the counter.
        if ("lat_lng" != latLng.first) return
        // Starting from locationCounter = 1, the first two events only raise the counter and the
        // third one (counter 3) is handled. Without a reset the counter keeps rising, so events at
        // 6, 9 and so on are handled after that.
        if (locationCounter % 3 == 0) {
            // The third value is preferred for the address label and the second is used only when
            // the third is empty; when both are empty the label keeps its old text.
            if (!StringUtils.isEmpty(latLng.third)) {
                my_location_address.text = latLng.third
            } else if (!StringUtils.isEmpty(latLng.second)) {
                my_location_address.text = latLng.second
            }

            // The new position is read from AppState, not from the event, so the marker shows
            // whatever latitude and longitude AppState holds at this moment.
            val newPosition = LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude)
            myLocationMarker!!.position = newPosition

            // After a drag, this handled update skips the camera move, clears the flag and sets
            // the counter back to 1. With the increment below, the counter becomes 2, so the
            // camera follows again on the next handled update, two events later.
            if (!cameraPending) {
                moveCameraToLocation()
            }

            if (cameraPending) {
                cameraPending = false
                locationCounter = 1
            }
        }
        locationCounter++
    }

    /**
     * Returns true when a dialog was shown, and callers then stop handling the click. The checks
     * run in order: no verify record, under review, rejected, and finally any verifyStatus other
     * than "1". The trailing number identifies the dialog and comes back as the choice in
     * onConfirm.
     */
    private fun checkSignStatus(): Boolean {
        // A null verifyStatus is what the getDriverVerifyDetails reply stores when it has no data.
        // The first three checks apply only when identityStatus is "0".
        if ("0" == AppState.getInstance().identityStatus && AppState.getInstance().verifyStatus == null) {
            showMessageDialog(
                "司机入驻信息",
                "去填写",
                "我在想想",
                this,
                1
            )
            return true
        }
        if ("0" == AppState.getInstance().identityStatus && "0" == AppState.getInstance().verifyStatus) {
            showMessageDialog(
                "入驻信息正在审核中",
                "去查看",
                "取消",
                this,
                2
            )
            return true
        }
        if ("0" == AppState.getInstance().identityStatus && "2" == AppState.getInstance().verifyStatus) {
            showMessageDialog(
                "入驻信息已拒绝，请重新提交",
                "去编辑",
                "取消",
                this,
                3
            )
            return true
        }
        // Any verifyStatus other than "1" ends here, including null with an identityStatus other
        // than "0". Choice 4 has no branch in onConfirm, so confirming only closes the dialog.
        if ("1" != AppState.getInstance().verifyStatus) {
            showMessageDialog(
                "信息错误，请联系管理员",
                "知道了",
                "取消",
                this,
                4
            )
            return true
        }
        return false
    }

    /**
     * On API 23 and later, asks the system to exempt this package from battery optimisation when
     * it is not already exempt. Any exception while building or starting the intent is only
     * printed.
     */
    private fun requestIgnoreBatteryOptimization() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    val intent = Intent().apply {
                        action =
                            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        data = Uri.parse("package:$packageName")
                    }
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Order matters here: the layout must be set before main_map is touched, main_map.onCreate
     * must run before main_map.map is read, and mAMap must be assigned before bindClickListeners
     * so the handlers can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_main)
        ButterKnife.bind(this)

        // Starts KeepLiveService on every creation; onResume starts it again while AppState still
        // has no coordinates.
        startService(Intent(this, KeepLiveService::class.java))

        // 显示地图
        main_map.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .keyboardEnable(false)
            .init()

        // The animator started here is stopped in onDestroy and again on a logout reply.
        StatusAnimator.getInstance().start()
        // The registration covers the getLatLng and statusColse subscriptions; onDestroy removes
        // it.
        registerEventBus(this)

        mAMap = main_map.map
        initMapSettings(mAMap)

        // 初始化点击事件监听器
        bindClickListeners()
    }

    /**
     * Undoes what onCreate and the socket link started: EventBus, the animator, the heartbeat, the
     * socket client, the partner timer and the map view.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
        StatusAnimator.getInstance().stop()
        HeartbeatManager.getInstance().stop()
        SocketClient.getInstance().close()
        SocketClient.getInstance().release()
        cancelPartnerTimer()
        main_map.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        main_map.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        // On returning to this screen, asks again for the current order, so the driverServiceNow
        // handler can refresh the open-order fields and panel.
        SocketClient.getInstance().send("{\"ws_mode\":\"driverServiceNow\"}")
    }

    /**
     * Copies back the AppState values that onSaveInstanceState stored; both methods must keep the
     * same keys and value types, or the restored values fall back to Bundle defaults.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        AppState.getInstance().latitude = savedInstanceState.getDouble("static_lat")
        AppState.getInstance().longitude = savedInstanceState.getDouble("static_lng")
        AppState.getInstance().heartMode = savedInstanceState.getString("static_heart_mode")
        AppState.getInstance().legworkOrderCode = savedInstanceState.getString("static_legwork_order_code")
        AppState.getInstance().orderCode = savedInstanceState.getString("static_order_code")
        AppState.getInstance().accuracy = savedInstanceState.getFloat("static_accuracy")
        AppState.getInstance().gpsStatus = savedInstanceState.getInt("static_GPS")
        AppState.getInstance().fdReturn = savedInstanceState.getInt("static_fd_return")
        AppState.getInstance().locationType = savedInstanceState.getInt("static_locationType")
    }

    override fun onResume() {
        super.onResume()
        // Both coordinates at exactly 0.0 count as no location yet, and the service is started
        // again.
        if (0.0 == AppState.getInstance().latitude && 0.0 == AppState.getInstance().longitude) {
            val intent = Intent(this, KeepLiveService::class.java)
            startService(intent)
        }
        main_map.onResume()
        // The camera is recentred on every resume, even after the user dragged the map.
        moveCameraToLocation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view saves its own state into the same Bundle, next to the AppState copies
        // below.
        main_map.onSaveInstanceState(outState)

        outState.putDouble("static_lat", AppState.getInstance().latitude)
        outState.putDouble("static_lng", AppState.getInstance().longitude)
        outState.putString("static_heart_mode", AppState.getInstance().heartMode)
        outState.putString("static_legwork_order_code", AppState.getInstance().legworkOrderCode)
        outState.putString("static_order_code", AppState.getInstance().orderCode)
        outState.putFloat("static_accuracy", AppState.getInstance().accuracy)
        outState.putInt("static_GPS", AppState.getInstance().gpsStatus)
        outState.putInt("static_fd_return", AppState.getInstance().fdReturn)
        outState.putInt("static_locationType", AppState.getInstance().locationType)
    }

    /**
     * Wires every button and then starts the presenter requests. Apart from work_beach_pack,
     * main_back_location and go_order_going, each handler runs checkSignStatus and then the label
     * check before it acts.
     */
    private fun bindClickListeners() {
        user_img.setOnClickListener {
            // Every handler returns early when isOffline() is true. Each one then runs
            // the sign checks before the signed-state check.
            if (isOffline()) return@setOnClickListener
            if (checkSignStatus()) return@setOnClickListener
            // The label text works as the signed flag: the tokenDetails reply writes it, and the
            // text it writes when signing_status is not "1" leads to the sign dialog here.
            if (main_is_sign.text.toString() == "未签约") {
                showNoSignDialogBox()
            } else {
                startActivity(Intent(this, UserCenterActivity::class.java))
            }
        }

        main_near_partner.setOnClickListener {
            if (isOffline()) return@setOnClickListener
            if (checkSignStatus()) return@setOnClickListener
            if (main_is_sign.text.toString() == "未签约") {
                showNoSignDialogBox()
            } else {
                // With d the whole seconds since the last sent request, a click within 6000 ms is
                // refused unless |d - 5| is 0, so clicks 5000 to 5999 ms later go through. For
                // example, at 2300 ms d is 2 and the toast asks for 3 more seconds. The first
                // click always passes because the stored time starts at 0.
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - lastPartnerClickTime < 6000 &&
                    abs((curClickTime - lastPartnerClickTime) / 1000 - 5) != 0L) {
                    ToastUtil.show(
                        "请" + abs((curClickTime - lastPartnerClickTime) / 1000 - 5) + "秒后可再次使用伙伴"
                    )
                    return@setOnClickListener
                }

                // The time is stored only when a request is sent, so refused clicks do not restart
                // the wait.
                lastPartnerClickTime = curClickTime
                // Coordinates go into the JSON text as quoted strings; the answer comes back as a
                // driverPartner event in onSocketEvent.
                SocketClient.getInstance().send(
                    "{\"ws_mode\":\"driverPartner\",\"lat\":\"" + AppState.getInstance().latitude + "\"" +
                            ",\"lng\":\"" + AppState.getInstance().longitude + "\"}"
                )
            }
        }

        main_hot_order.setOnClickListener {
            if (isOffline()) return@setOnClickListener
            if (checkSignStatus()) return@setOnClickListener
            if (main_is_sign.text.toString() == "未签约") {
                showNoSignDialogBox()
                return@setOnClickListener
            }

            // Showing is asynchronous: the heatMap reply in onSuccess sets heatMapShown and draws.
            // Hiding removes the overlay and resets the icon right away.
            if (!heatMapShown) {
                presenter.getHeatMap()
            } else {
                heatMapOverlay?.remove()
                heatMapShown = false
                main_hot_order.setImageResource(R.mipmap.ic_main_hot_false)
            }
        }

        work_beach_pack.setOnClickListener {
            if (isOffline()) return@setOnClickListener
            if (beachExpanded) {
                ViewAnimUtils.expand(work_beach_bottom_layout)
                work_beach_pack.text = "收起"
                work_beach_pack.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_work_beanch_up),
                    null
                )
                work_beach_layout.setBackgroundResource(R.drawable.shape_white6_top)
            } else {
                ViewAnimUtils.collapse(work_beach_bottom_layout)
                work_beach_pack.text = "展开"
                work_beach_pack.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_work_beanch_down),
                    null
                )
                work_beach_layout.setBackgroundResource(R.drawable.white_shape6)
            }
            beachExpanded = !beachExpanded
        }

        // Asks the server for the location name and clears cameraPending, so the next handled
        // location update moves the camera as well.
        main_back_location.setOnClickListener {
            if (isOffline()) return@setOnClickListener
            SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}")
            cameraPending = false
            moveCameraToLocation()
        }

        main_is_sign.setOnClickListener {
            if (isOffline()) return@setOnClickListener
            if (checkSignStatus()) return@setOnClickListener

            if (main_is_sign.text.toString() == "未签约") {
                showNoSignDialogBox()
            } else {
                // Passes the shown sign_time text, the remaining-days count set by the
                // getDriverPoints reply, to the sign screen.
                val intent = Intent(this, NewSignActivity::class.java)
                intent.putExtra("sign_time", sign_time.text.toString())
                startActivity(intent)
            }
        }

        new_main_create_order.setOnClickListener {
            if (isOffline()) return@setOnClickListener
            // In this handler the network is checked before the sign checks, and a missing network
            // stops it with a toast.
            if (!StringUtils.isNetworkConnected(this)) {
                ToastUtil.show("请检查网络")
                return@setOnClickListener
            }
            if (checkSignStatus()) return@setOnClickListener

            if (main_is_sign.text.toString() == "未签约") {
                showNoSignDialogBox()
            } else {
                // has_order_layout is made visible by a driverRelink success and hidden on cancel
                // or completion, so a visible panel blocks a new order.
                if (has_order_layout.visibility == View.VISIBLE) {
                    ToastUtil.show("您有一个订单尚未完成")
                } else {
                    val intent = Intent(this, NewCreateOrderActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        today_order_number.setOnClickListener {
            if (isOffline()) return@setOnClickListener
            if (checkSignStatus()) return@setOnClickListener

            if (main_is_sign.text.toString() == "未签约") {
                showNoSignDialogBox()
            } else {
                startActivity(Intent(this, MyNewOrderActivity::class.java))
            }
        }

        today_order_money.setOnClickListener {
            if (isOffline()) return@setOnClickListener
            if (checkSignStatus()) return@setOnClickListener
            if (main_is_sign.text.toString() == "未签约") {
                showNoSignDialogBox()
            } else {
                startActivity(Intent(this, WalletBillActivity::class.java))
            }
        }

        sign_time.setOnClickListener {
            if (isOffline()) return@setOnClickListener
            if (checkSignStatus()) return@setOnClickListener

            if (main_is_sign.text.toString() == "未签约") {
                showNoSignDialogBox()
            } else {
                val intent = Intent(this, NewSignActivity::class.java)
                intent.putExtra("sign_time", sign_time.text.toString())
                startActivity(intent)
            }
        }

        go_order_going.setOnClickListener {
            if (isOffline()) return@setOnClickListener
            if (!StringUtils.isNetworkConnected(this)) {
                ToastUtil.show("请检查网络！")
                return@setOnClickListener
            }
            // Without a step from a driverRelink reply, the click does nothing.
            navigateOrderStep(orderStep ?: return@setOnClickListener)
        }

        // Runs from onCreate, so the battery prompt can appear each time this screen is created
        // while the app is not exempt.
        requestIgnoreBatteryOptimization()

        // presenter is assigned only here, after the listeners; its replies come back through
        // onSuccess.
        presenter = DriverApi(this, this)
        showCancelableWaitDialog("获取登陆详情...", true)
        presenter.apply {
            getTokenDetails()
            getNoticeLists("1", "5", "1")
            getUpdateInfo()
        }
    }

    /**
     * Only latitude is tested. Exactly 0.0 means no fix yet and the camera goes to a fixed
     * fallback point; otherwise it goes to the AppState position. Both cases use zoom 15.5.
     */
    private fun moveCameraToLocation() {
        if (0.0 == AppState.getInstance().latitude) {
            mAMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        39.909187,
                        116.397451
                    ), 15.5f
                )
            )
        } else {
            mAMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        AppState.getInstance().latitude,
                        AppState.getInstance().longitude
                    ), 15.5f
                )
            )
        }
    }

    /**
     * The sign_ok view dismisses the dialog and opens NewSignActivity with the sign_time text;
     * sign_cancel only dismisses. If either view is missing from the layout, the safe calls skip
     * it.
     */
    private fun showNoSignDialogBox() {
        CustomDialog.build(this,
            R.layout.no_sign_dialog,
            CustomDialog.OnBindView { dialog, v ->
                v?.findViewById<TextView>(R.id.sign_ok)?.setOnClickListener {
                    dialog?.doDismiss()
                    val intent =
                        Intent(this@MainActivity, NewSignActivity::class.java)
                    intent.putExtra("sign_time", sign_time.text.toString())
                    startActivity(intent)
                }

                v?.findViewById<TextView>(R.id.sign_cancel)
                    ?.setOnClickListener(
                        DismissDialogListener(
                            dialog
                        )
                    )
            }).setCustomDialogStyleId(R.style.dialog).show()
    }

    /********** 伙伴 ***********/
    private fun startPartnerTimer() {
        // A call while a timer is pending leaves that timer alone, so the five seconds count from
        // the first start.
        if (partnerTimer != null) return

        // Runs 5000 ms with 1000 ms ticks that do nothing. On finish it resets the icon and clears
        // the field so a later call can start a new timer.
        partnerTimer = object : CountDownTimer(5000, 1000) {
            @SuppressLint("DefaultLocale")
            override fun onTick(p0: Long) {}

            override fun onFinish() {
                main_near_partner.setImageResource(R.mipmap.ic_main_partner_false)
                cancelPartnerTimer()
            }
        }
        partnerTimer!!.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun statusColse(common: CommonEvent) {
        // 服务器连接问题回调
        if ("service_error" == common.first && !StringUtils.isNetworkConnected(this)) {
            // The toast appears only for a service_error that arrives while the device has no
            // network, and then only on the 1st, 4th, 7th and later such events, because the count
            // is reset to 0 and raised to 1 after each toast.
            if (serviceErrorCount % 3 == 0) {
                ToastUtil.show("服务器开小差了，请保持网络通畅")
                serviceErrorCount = 0
            }
            serviceErrorCount++
        }
        // 签约成功获取最新数据
        if ("sign_success" == common.first) {
            // Reloading the driver details after signing also requests points and verify details
            // again and may connect the socket.
            showCancelableWaitDialog("获取登陆详情...", true)
            presenter.getTokenDetails()
        }
        // 上传相关图片 刷新
        if ("user_updata_img" == common.first) {
            presenter.getTokenDetails()
        }
    }

    /**
     * Does nothing when no timer exists; onDestroy and the timer's own onFinish both call it.
     */
    private fun cancelPartnerTimer() {
        if (partnerTimer != null) {
            partnerTimer!!.cancel()
            partnerTimer = null
        }
    }

    /**
     * n is the number given to showMessageDialog in checkSignStatus. Choices 1 and 3 both open
     * registration, and 2 opens the audit progress. Nothing happens when isOffline() is
     * true.
     */
    override fun onConfirm(n: Int) {
        // Choice 4 from checkSignStatus matches no branch.
        when (n) {
            1 -> if (!isOffline()) {
                startActivity(Intent(this, UserRegisterActivity::class.java))
                return
            }

            2 -> if (!isOffline()) {
                startActivity(Intent(this, NewAuditScheduleActivity::class.java))
                return
            }
            3 -> if (!isOffline()) {
                startActivity(Intent(this, UserRegisterActivity::class.java))
                return
            }
        }
    }

    /**
     * "orderFinish" opens NewAccountActivity with the orderPrice fare fields. Every other step
     * opens OrderGoingActivity with the driverServiceNow order details.
     */
    private fun navigateOrderStep(step: String) {
        when (step) {
            "orderFinish" -> {
                // The orderPrice reply may not have come yet; the click then does nothing.
                if (orderAmount == null) return

                // fdReturn is set to 0 before leaving, the same value that order cancel and
                // completion store.
                AppState.getInstance().fdReturn = 0
                val intent = Intent(this, NewAccountActivity::class.java)
                // The NEW_TASK and EXCLUDE_FROM_RECENTS flags are added only on this path.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

                val bundle = Bundle().apply {
                    putString("amount", orderAmount)
                    putString("starting_amount", startingAmount)
                    putString("duration_amount", durationAmount)
                    putString("distance_amount", distanceAmount)
                    putString("wait_amount", waitAmount)
                    putString("on_way_distance", onWayDistance)
                    putString("on_way_duration", onWayDuration)
                    putString("wait_duration", waitDuration)
                }
                intent.putExtras(bundle)
                startActivity(intent)
            }
            else -> {
                val intent = Intent(this, OrderGoingActivity::class.java)
                val bundle = Bundle().apply {
                    // Only the three listed steps add a "step" extra, and driverWait also adds the
                    // customer contact and arrival time. Any other step still opens
                    // OrderGoingActivity, but without a step extra.
                    when (step) {
                        "orderOnWay" -> putString("step", "orderOnWay")
                        "orderWait" -> putString("step", "orderWait")
                        "driverWait" -> {
                            putString("step", "driverWait")
                            putString("consumer_phone", consumerPhone)
                            putString("consumer_name", consumerName)
                            putString("arriveTimeBean", arriveTime)
                        }
                    }
                    putString("start_name", startName)
                    putDouble("start_lat", startLat)
                    putDouble("start_lng", startLng)
                    putDouble("end_lat", endLat)
                    putDouble("end_lng", endLng)
                    putString("end_name", endName)
                }
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    private fun initMapSettings(map: AMap?) {
        // Returns at once on a null map, leaving the settings and marker untouched.
        if (map == null) return

        uiSettings = map.uiSettings

        // 取消旋转、倾斜和缩放按钮
        uiSettings.apply {
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = false
        }

        // 添加自定义的定位标记
        if (myLocationMarker == null) {
            // The marker is made once at the AppState position, which may still be 0,0 before a
            // fix; getLatLng moves it later. It cannot be clicked and shows no info window.
            myLocationMarker = map.addMarker(
                MarkerOptions()
                    .position(LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude))
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(resources, R.mipmap.location)
                        )
                    )
            )
            myLocationMarker!!.isClickable = false
            myLocationMarker!!.hideInfoWindow()
        }

        // A drag marks the camera as user-moved and sets the counter to 1. The next two location
        // events are then skipped, and the third moves only the marker.
        map.setOnMapTouchListener { event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                cameraPending = true
                locationCounter = 1
            }
        }
    }

    /**
     * Each reply is matched by a substring of its URL. The checks are separate ifs, so a return
     * inside one ends the whole method.
     */
    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)
        dismissTipDialog()

        // 登出
        if (url.contains("logoutsubmit")) {
            // A logout reply stops the sound and the animation, clears the stored login data and
            // feature switches, and then opens the login screen by its ARouter path.
            StatusAnimator.getInstance().stop()
            SoundPlayer.getInstance().stop()
            BaseApplication.getInstance().clearLoginData()
            FeatureSwitch.reset()
            ARouter.getInstance().build("/login/LoginAty").navigation()
        }
        // 司机详情 TokenDetails
        if (url.contains("tokenDetails")) {
            // A reply without data returns before anything is stored.
            val bean = gson.fromJson(json, JsonTokenDetails::class.java).data ?: return
            // The token is read back from preferences, not taken from this reply.
            AppState.getInstance().token = PrefsUtil.getString(this, "token")
            AppState.getInstance().driverId = bean.driverCode

            user_name.text = bean.name
            PrefsUtil.putString(this, "userName", bean.name)
            PrefsUtil.putString(this, "userPhone", bean.phone)
            PrefsUtil.putString(this, "userSex", bean.sex.alias)
            PrefsUtil.putString(this, "userCity", bean.city.area)
            PrefsUtil.putString(this, "urgentName", bean.urgentName)
            PrefsUtil.putString(this, "urgentPhone", bean.urgentPhone)
            PrefsUtil.putString(this, "urgentAddress", bean.address)

            // Payment image URLs are written only when present, so otherwise the earlier stored
            // values remain.
            bean.collection_img?.let {
                if (it.url != null) {
                    PrefsUtil.putString(this, "wxpayImg", it.url)
                }
            }
            bean.collection_img_al?.let {
                if (it.url != null) {
                    PrefsUtil.putString(this, "alipayImg", it.url)
                }
            }

            // A logo URL containing "http" is loaded and stored. Anything else shows the default
            // avatar and leaves the stored userImg as it was.
            if (bean.logo_img.url.contains("http")) {
                ImageLoader.load(
                    this,
                    bean.logo_img.url,
                    user_img
                )
                PrefsUtil.putString(
                    this,
                    "userImg",
                    bean.logo_img.url
                )
            } else {
                ImageLoader.load(
                    this,
                    R.mipmap.ic_user_img,
                    user_img
                )
            }

            AppState.getInstance().identityStatus = bean.status.`val`
            AppState.getInstance().signingStatus = bean.signing_status.`val`

            // Both requests follow every tokenDetails reply. getDriverVerifyDetails sets the
            // verifyStatus that checkSignStatus reads.
            presenter.getDriverPoints()
            presenter.getDriverVerifyDetails()

            // 司机已签约
            if ("1" == bean.signing_status.`val`) {
                // signing_status "1" sets the signed label and connects the socket, and the link
                // success then starts the heartbeat and the first queries. Any other value sets
                // the other label, and the socket is not connected here.
                main_is_sign.text = "已签约"
                main_is_sign.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.mipmap.ic_is_sign),
                    null,
                    null,
                    null
                )
                new_main_create_order.setBackgroundResource(R.drawable.btn_login_bg)
                new_main_create_order.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
                SocketClient.getInstance().connect()
            } else {
                main_is_sign.text = "未签约"
                new_main_create_order.setBackgroundResource(R.drawable.shape6_forget_pwd)
                new_main_create_order.setTextColor(ContextCompat.getColor(this, R.color.color7C8A98))
            }
        }
        // 审核详情 getDriverVerifyDetails
        if (url.contains("getDriverVerifyDetails")) {
            // A null parse result returns with verifyStatus unchanged. A reply with null data
            // stores null, which checkSignStatus treats as no record when identityStatus is "0".
            val verify = gson.fromJson(json, JsonDriverVerifyDetails::class.java) ?: return
            if (verify.data == null) {
                // 没有签约入驻信息则设置为null (请到基本信息填写入驻信息)
                AppState.getInstance().verifyStatus = null
                return
            }
            // 设置审核状态
            AppState.getInstance().verifyStatus = verify.data.verifyStatus.`val`
        }
        // 司机积分详情：getDriverPoints
        if (url.contains("getDriverPoints")) {
            val driverPoints = gson.fromJson(json, JsonDriverPoints::class.java)
            // A missing end time or the placeholder string leaves sign_time unchanged; otherwise
            // it shows StringUtils.daysUntil of that date.
            val bean = driverPoints.data.signingEndTime ?: return
            if ("未设置" == bean.ymdHis) return
            sign_time.text = StringUtils.daysUntil(bean.ymdHis).toString()
        }
        // 公告列表 getNoticeLists
        if (url.contains("noticeLists")) {
            val articleLists = gson.fromJson(json, JsonArticleLists::class.java)
            val beanList = articleLists.data
            // With items, the view flips every 3000 ms and a click opens that item's details with
            // noticeType "2". With none, the interval is 3600000 ms, one hour. The adapter is set
            // in both cases.
            if (beanList.isNotEmpty()) {
                if (beanList.size > 0) {
                    bulletin_view.setFlipInterval(3000)
                    bulletin_view.setOnBulletinItemClickListener {
                        val detailsIntent =
                            Intent(
                                this@MainActivity,
                                MessageDetailsActivity::class.java
                            )
                        detailsIntent.putExtra("notice_code", beanList[it].noticeCode)
                        detailsIntent.putExtra("noticeType", "2")
                        startActivity(detailsIntent)
                    }
                }
            } else {
                bulletin_view.setFlipInterval(3600000)
            }
            bulletin_view.setAdapter(NoticeAdapter2(this, beanList))
        }
        // 热力图
        if (url.contains("heatMap")) {
            // An empty list shows a toast and leaves heatMapShown false; otherwise the flag is set
            // before drawing.
            val heatMap = gson.fromJson(json, JsonGetHotInfo::class.java).data
            if (heatMap.isEmpty()) {
                ToastUtil.show("暂无订单热力信息")
                return
            }
            heatMapShown = true
            drawHeatMap(heatMap)
        }
        // app更新
        if (url.contains("getUpdateInfo")) {
            val updata = gson.fromJson(
                json, JsonUpdataInfo::class.java
            )
            updata.data?.let {
                val appUrl = it.appUrl
                val remarks = it.remarks
                val version = it.app_version
                // The local version name is made into an integer by deleting its dots, and the
                // update dialog appears only when the server app_version number is larger.
                if (version.toInt() > AppUtils.getAppVersionName(BaseApplication.getInstance().applicationContext)
                        .replace(".", "").toInt()
                ) {
                    ImageLoader.showUpdateDialog(appUrl, remarks, true)
                }
            }
        }
    }

    /**
     * Draws the reply's points as a heat overlay with radius 20 and switches the button icon to
     * its on image; the hide path in main_hot_order switches it back.
     */
    private fun drawHeatMap(heatMap: List<JsonGetHotInfo.DataBean>) {
        // heatPoints is created on first use and cleared on each call, so only the latest reply's
        // points are drawn.
        val points = heatPoints ?: ArrayList<LatLng>().also { heatPoints = it }
        points.clear()

        // 添加热力图位置点
        for (order in heatMap) {
            points.add(LatLng(order.lat.toDouble(), order.lng.toDouble()))
        }

        // 构建热力图 HeatmapTileProvider
        val provider = HeatmapTileProvider.Builder()
            .data(points)
            .radius(20)
            .build()
        // 构建热力图 TileOverlay
        val options = TileOverlayOptions().tileProvider(provider)
        // Each call replaces any earlier overlay and keeps only the latest reference. The hide path
        // removes that reference.
        heatMapOverlay?.remove()
        heatMapOverlay = mAMap.addTileOverlay(options)

        main_hot_order.setImageResource(R.mipmap.ic_main_hot_true)
    }

    /**
     * Replies are matched by mode and status in separate ifs, so a return inside one skips the
     * rest. A "logout" status is acted on whatever the mode.
     */
    override fun onSocketEvent(
        mode: String?, status: String?, tip: String?, data: String?
    ) {
        super.onSocketEvent(mode, status, tip, data)
        if ("driverCheck" == mode && "error" == status) {
            ToastUtil.show("检测失败，请重新检测")
        }
        // The logoutsubmit reply in onSuccess then clears login data and opens the login screen.
        if ("logout" == status) {
            ToastUtil.show(tip)
            showCancelableWaitDialog("退出登陆", false)
            presenter.submitLogout()
        }

        // 附近伙伴查询失败
        if ("driverPartner" == mode && "error" == status) {
            // Markers from the previous search are removed and the icon timer restarted only when
            // there were markers; the dialog shows in every case.
            try {
                MessageDialog.show(this, "提示", tip, "知道了")

                // 删除伙伴标记
                if (partnerMarkers.isNotEmpty()) {
                    for (marker in partnerMarkers) {
                        marker.remove()
                        marker.destroy()
                    }
                    partnerMarkers.clear()
                    startPartnerTimer()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 链接成功
        if ("link" == mode && "success" == status) {
            // The heartbeat starts only after the link succeeds. The three queries then fill the
            // location name, the workbench figures and any open order.
            HeartbeatManager.getInstance().start()
            SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}")
            SocketClient.getInstance().send("{\"ws_mode\":\"driverWorkbench\"}")
            SocketClient.getInstance().send("{\"ws_mode\":\"driverServiceNow\"}")
        }
        // 查询位置
        if ("driverCheck" == mode && "success" == status) {
            try {
                // data must be a JSON object with coordinate_name; on a parse failure the error is
                // printed and the label keeps its text.
                val rsp = JSONObject(data)
                val locationName = rsp.getString("coordinate_name")
                my_location_address.text = locationName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 查询个人工作台
        if ("driverWorkbench" == mode && "success" == status) {
            try {
                val rsp = JSONObject(data)
                val orderCount = rsp.getString("today_order")
                val money = rsp.getString("today_finish_amount")
                today_order_money.text = money
                today_order_number.text = orderCount
                // Money and order count are already shown when today_online_time is read, so a
                // missing or invalid time leaves only the duration label unchanged.
                val onlineTime = rsp.getInt("today_online_time")
                val onLineStr: String = TimeFormatter.formatDuration(onlineTime)
                today_order_time.text = "工作时长：$onLineStr"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // 断线重连
        if ("driverServiceNow" == mode && "success" == status) {
            try {
                // A null parse result returns before any field changes.
                val rsp = gson.fromJson(data, JsonDriverRelink::class.java)
                    ?: return

                // 保存司机订单详情状态
                rsp.orderDetails ?: run {
                    // No orderDetails means no open order: the order code is cleared and the
                    // heartbeat mode set to "normal".
                    AppState.getInstance().orderCode = ""
                    AppState.getInstance().heartMode = "normal"
                    return
                }
                val startCoordinateBean = rsp.orderDetails.startCoordinate
                val endCoordinateBean = rsp.orderDetails.endCoordinate
                startName = rsp.orderDetails.startName
                startLat = startCoordinateBean.lat.toDouble()
                startLng = startCoordinateBean.lng.toDouble()
                if (endCoordinateBean != null) {
                    endLat = endCoordinateBean.lat.toDouble()
                    endLng = endCoordinateBean.lng.toDouble()
                } else {
                    endLat = 0.0
                    endLng = 0.0
                }
                consumerPhone = rsp.orderDetails.consumerPhone
                consumerName = rsp.orderDetails.consumerName
                endName = rsp.orderDetails.endName

                // The placeholder arrival stamp is stored as "0".
                arriveTime = if (rsp.orderDetails.arrive_time.stamp == "未设置") {
                    "0"
                } else {
                    rsp.orderDetails.arrive_time.stamp
                }
                AppState.getInstance().orderCode = rsp.orderDetails.orderCode

                // The timeout watch and its wait dialog start before driverRelink is sent, and the
                // driverRelink or orderPrice success cancels them through
                // cancelWaitDialogAndTimer.
                startServerTimeoutWatch(this, "重连中")
                // Here lat and lng are sent as unquoted JSON numbers, while the driverPartner
                // request quotes them.
                SocketClient.getInstance().send(
                    "{\"ws_mode\":\"driverRelink\",\"order_code\":\"" +
                            AppState.getInstance().orderCode + "\",\"lat\":" + AppState.getInstance().latitude +
                            ",\"lng\":" + AppState.getInstance().longitude + "}"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 重连
        if ("driverRelink" == mode && "success" == status) {
            try {
                cancelWaitDialogAndTimer()
                val jsonObject = JSONObject(data)
                // heat_beat_mode becomes the heartbeat mode, fdReturn is set to 1, and the step is
                // kept for go_order_going.
                AppState.getInstance().heartMode = jsonObject.getString("heat_beat_mode")
                AppState.getInstance().fdReturn = 1
                orderStep = jsonObject.getString("step")

                // The open-order panel shows for every step; only "orderFinish" asks for the
                // price, whose reply fills the fields navigateOrderStep needs.
                has_order_layout.visibility = View.VISIBLE
                // 完成订单
                if ("orderFinish" == orderStep) {
                    SocketClient.getInstance()
                        .send(
                            "{\"ws_mode\":\"orderPrice\",\"order_code\":\"" +
                                    AppState.getInstance().orderCode + "\"}"
                        )
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // 订单价格重连查询
        if ("orderPrice" == mode && "success" == status) {
            try {
                cancelWaitDialogAndTimer()
                // Any exception here is caught without output, and the fare fields then keep their
                // previous values.
                val orderPrice = gson.fromJson(data, JsonOrderPrice::class.java)
                    ?: return

                durationAmount = orderPrice.durationAmount
                distanceAmount = orderPrice.distanceAmount
                waitAmount = orderPrice.waitAmount
                orderAmount = orderPrice.amount
                startingAmount = orderPrice.startingAmount
                onWayDistance = orderPrice.onWayDistance
                onWayDuration = orderPrice.onWayDuration
                waitDuration = orderPrice.waitDuration
            } catch (e: Exception) {
            }
        }
        // 司机伙伴
        if ("driverPartner" == mode && "success" == status) {
            try {
                // The timer starts before the markers are drawn. The icon goes back to off five
                // seconds after this reply, while the markers stay until the next partner reply or
                // error.
                startPartnerTimer()

                // 删除伙伴标记
                if (partnerMarkers.size > 0) {
                    for (marker in partnerMarkers) {
                        marker.remove()
                        marker.destroy()
                    }
                    partnerMarkers.clear()
                }

                // data must be a JSON array of objects with numeric lat and lng; a bad element
                // throws, ending the loop with the markers added so far left on the map.
                val arrays = JSONArray(data)

                val latLngBuilder = LatLngBounds.Builder()
                // 添加伙伴标记
                for (i in 0 until arrays.length()) {
                    val obj = arrays[i] as JSONObject
                    val markerPoint = LatLng(obj.getDouble("lat"), obj.getDouble("lng"))
                    // 合并点
                    latLngBuilder.include(markerPoint)
                    partnerMarker = mAMap.addMarker(
                        MarkerOptions().position(
                            markerPoint
                        ).icon(BitmapDescriptorFactory.fromResource(R.mipmap.main_partner))
                            .zIndex(6f)
                    )
                    partnerMarkers.add(partnerMarker!!)
                }

                // The driver's own position is always included, so the bounds hold at least one
                // point even for an empty array; the camera then fits all points with 200 of
                // padding.
                latLngBuilder.include(
                    LatLng(
                        AppState.getInstance().latitude, AppState.getInstance().longitude
                    )
                )

                // 调整地图以显示所有添加的点
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(), 200))

                main_near_partner.setImageResource(R.mipmap.ic_main_partner_true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 订单取消
        if ("orderCancel" == mode && "success" == status) {
            // Cancel clears the order state, stops the sound, announces the tip, refreshes the
            // workbench and location, leaves navigation and starts MainActivity.
            has_order_layout.visibility = View.GONE
            SoundPlayer.getInstance().stop()
            AppState.getInstance().orderCode = ""
            AppState.getInstance().heartMode = "normal"
            AppState.getInstance().fdReturn = 0
            StatusAnimator.getInstance().announce(tip)
            SocketClient.getInstance().send("{\"ws_mode\":\"driverWorkbench\"}")
            SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}")
            AmapNaviPage.getInstance().exitRouteActivity()
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }

        // 完成订单
        if ("orderChoosePay" == mode && "success" == status) {
            // Completion does the same reset as cancel, but shows a dialog instead of announcing
            // the tip and does not stop the sound.
            MessageDialog.show(this, "提示", "本次订单已完成", "知道了")
            has_order_layout.visibility = View.GONE
            AppState.getInstance().orderCode = ""
            AppState.getInstance().heartMode = "normal"
            AppState.getInstance().fdReturn = 0
            SocketClient.getInstance().send("{\"ws_mode\":\"driverWorkbench\"}")
            SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}")

            AmapNaviPage.getInstance().exitRouteActivity()
            startActivity(Intent(this, MainActivity::class.java))
        }
    }
}
