/*
 * Launch screen that decides which screen the app shows first. If the privacy flag in preferences
 * is set, it starts push, checks GPS and requests location permissions. Otherwise it opens
 * PrivacyActivity, and a later "privacy_success" event runs the same steps. With GPS off, the
 * location settings screen opens under request 1024 and the permission request runs on return.
 * This screen is left either on a "lat_lng" event or when a foreground location permission is
 * denied; both paths call openNextScreen, which chooses login or main depending on whether a token
 * is stored.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import app.model.Triple as MessageEvent
import cn.jpush.android.api.JPushInterface
import com.Renvivex.xxdj.aty.LoginActivity
import com.Renvivex.xxdj.aty.PrivacyActivity
import com.Renvivex.xxdj.base.ParentActivity
import com.Renvivex.xxdj.socket.KeepLiveService
import com.Renvivex.xxly.R
import app.util.PrefsUtil
import app.util.StringUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.Subscribe

class NewLaunchActivity : ParentActivity() {
    @JvmField
    var locationManager: LocationManager? = null
    /**
     * Makes sure only the first lat_lng event opens the next screen, so a repeated event cannot
     * start it twice.
     */
    var permissionRequested = false

    /**
     * Called through EventBus between registration in onCreate and unregistration in onDestroy;
     * the event's first element selects the action.
     */
    @Subscribe
    fun getLatLng(eventLatLng: MessageEvent) {
        if ("lat_lng" == eventLatLng.first && !permissionRequested) {
            permissionRequested = true
            openNextScreen()
        }
        if ("privacy_success" == eventLatLng.first) {
            initPush()
            // Repeats the start-up steps from onCreate for a user who has just accepted the
            // privacy terms.
            try {
                locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
                // With GPS off, the user is sent to location settings and the flow stops here.
                // onActivityResult resumes it when they return.
                if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(this@NewLaunchActivity, "请开启GPS导航...", Toast.LENGTH_SHORT)
                        .show()
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, 1024)
                    return
                }
                initPermission()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
    }

    fun openNextScreen() {
        // An empty stored token leads to LoginActivity and any other value to MainActivity;
        // finish() removes the launch screen in both cases.
        if (StringUtils.isEmpty(PrefsUtil.getString(this@NewLaunchActivity, "token")))
            startActivity(Intent(this@NewLaunchActivity, LoginActivity::class.java))
        else
            startActivity(Intent(this@NewLaunchActivity, MainActivity::class.java))
         finish()
    }

    fun initPush() {
        // 初始化sdk
        JPushInterface.init(this)
        // The registration ID is stored only while the key is empty; if the SDK returns an empty
        // ID, the key stays empty and a later call tries again.
        if (StringUtils.isEmpty(PrefsUtil.getString(this, "sp_registrationID")))
            PrefsUtil.putString(this, "sp_registrationID", JPushInterface.getRegistrationID(this))
    }
    override fun  onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_launch)
        registerEventBus(this)
        // isReadPrivacy is read here but never written in this class.
        if (PrefsUtil.getBoolean(this@NewLaunchActivity, "isReadPrivacy")) {
            initPush()
            try {
                locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
                if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(
                        this@NewLaunchActivity,
                        "请开启GPS导航...",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, 1024)
                    return
                }
                initPermission();
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        } else{
            // This screen stays open; the privacy_success branch in getLatLng continues the flow.
            startActivity(Intent(this@NewLaunchActivity, PrivacyActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the location settings screen: continue with the permission request.
        if (requestCode == 1024) {
            // Runs whatever the user did in settings, and GPS is not checked again.
            initPermission()
        }
    }

    fun initPermission() {
        // Coarse, fine and background location are requested together.
        val permissionBuilder = XXPermissions.with(this);
        permissionBuilder.permission(arrayListOf("android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"))
        permissionBuilder.request(object : OnPermissionCallback{
            override fun onDenied(
                permissions: kotlin.collections.MutableList<String>?,
                allGranted: Boolean
            ) {
                super.onDenied(permissions, allGranted);
                // If either foreground location permission was denied, the app moves on without
                // the service. If only background location was denied, the service starts and
                // navigation waits for a lat_lng event.
                permissions?.apply {
                    if (contains("android.permission.ACCESS_COARSE_LOCATION")||contains("android.permission.ACCESS_FINE_LOCATION")){
                        openNextScreen()
                    }
                    else{
                        // From API 26, a service started this way must be started with
                        // startForegroundService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            this@NewLaunchActivity.startForegroundService(Intent(this@NewLaunchActivity, KeepLiveService::class.java))
                        } else {
                            this@NewLaunchActivity.startService(Intent(this@NewLaunchActivity, KeepLiveService::class.java))
                        }
                    }
                }

            }
            override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                // The keep-alive service starts only when every permission asked for was granted.
                if (all) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        this@NewLaunchActivity.startForegroundService(Intent(this@NewLaunchActivity, KeepLiveService::class.java))
                    } else {
                        this@NewLaunchActivity.startService(Intent(this@NewLaunchActivity, KeepLiveService::class.java))
                    }
                }

            }

        })

    }
}
