/*
 * Runs the launch screen: it checks privacy consent, syncs a clock offset with the server, writes
 * first-run preferences, gets GPS on and location permission granted, then routes to login, main
 * or advert screen. Consent, GPS and permission are checked in that order, each continued from its
 * callback: the privacy_success event, onActivityResult and the permission callback. With
 * permission held, a 60-second countdown waits for a lat_lng event, which schedules navigation two
 * seconds later; a timeout offers only to shut the app down. onSuccess handles the timestamp
 * reply, starts KeepLiveService and requests advert data that startDelayedNavigation later reads
 * from preferences.
 */
package com.Renvivex.xxdj.aty;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.Renvivex.xxdj.base.BaseApplication;
import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxdj.json.JsonAdvertAppoint;
import com.Renvivex.xxdj.socket.KeepLiveService;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.lzf.easyfloat.EasyFloat;

import app.driver.api.DriverApi;
import app.model.Triple;
import app.heartbeat.HeartbeatManager;
import app.socket.SocketClient;
import app.util.FeatureSwitch;
import app.util.PrefsUtil;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.shared.state.AppState;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseNoTitleActivity {
    /**
     * Null until setup runs after privacy consent, which is why onTick checks it.
     */
    public TextView locationText;
    public LocationManager locationManager;
    /**
     * Null whenever no countdown is running; startCountDown creates one only when null and
     * cancelCountDown resets it, so at most one timer runs.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set by the first lat_lng event after permission; later events are ignored so that path
     * schedules navigation once.
     */
    public boolean locationSuccess = false;
    /**
     * Set only when location permission is fully held; lat_lng events before that do nothing.
     */
    public boolean permissionGranted = false;
    /**
     * Keeps delayed navigation from opening AdvertActivity more than once in this activity.
     */
    public boolean advertShown = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initViews() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the privacy check so the privacy_success event posted after consent
        // reaches getLatLng.
        EventBus.getDefault().register(this);
        String privacy_key = "isReadPrivacy";
        boolean isReadPrivacy = PrefsUtil.getBoolean(this, privacy_key);
        // Without consent only PrivacyActivity is opened; the rest of setup waits for the
        // privacy_success event.
        if (!isReadPrivacy) {
            startActivity(new Intent(this, PrivacyActivity.class));
        } else {
            presenter = new DriverApi(this, this);
            // The reply arrives in onSuccess, which stores the clock offset, starts
            // KeepLiveService and asks for advert details.
            presenter.getSystemTimestamp();
            locationText = findViewById(R.id.location_txt);
            initSettings();
            try {
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // If GPS is off, location settings are opened with request code 0x400; returning
                // here skips initPush, and onActivityResult repeats the GPS check.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(this, "请开启GPS导航...", Toast.LENGTH_SHORT).show();
                    //返回开启GPS导航设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0x400);
                    return;
                } else {
                    requestLocation();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            //极光推送认证
            initPush();
        }
    }

    /**
     * 接受EventBus发送的消息
     *
     * @param event
     */
    @Subscribe
    public void getLatLng(Triple event) {
        //定位权限获取后获取经纬度成功就跳转
        if ("lat_lng".equals(event.getFirst())) {
            // Needs permission first, and only the first qualifying event counts.
            if (!locationSuccess && permissionGranted) {
                locationSuccess = true;
                locationText.setText("定位获取成功，等待跳转...");
                // Stops the timeout so its failure dialog cannot appear after a fix.
                cancelCountDown();
                startDelayedNavigation();
            }
        }
        // Runs the same setup as onCreate's accepted branch, with the server time, which starts
        // the service and the advert lookup in onSuccess.
        if ("privacy_success".equals(event.getFirst())) {
            presenter = new DriverApi(this, this);
            presenter.getSystemTimestamp();
            locationText = findViewById(R.id.location_txt);
            initSettings();
            try {
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(this, "请开启GPS导航...", Toast.LENGTH_SHORT).show();
                    //返回开启GPS导航设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0x400);
                    return;
                } else {
                    requestLocation();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            //极光推送认证
            initPush();
        }
    }

    /**
     * 定位倒计时
     */
    public final void startCountDown() {
        try {
            if (null == countDownTimer) {
                // 60000 ms in total with a tick every 1000 ms; onTick shows whole seconds left, so
                // 59500 ms left shows 59.
                countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        if (null != locationText) {
                            locationText.setText(String.format("获取定位中( %dS )", millisUntilFinished / 1000));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Reached only when no lat_lng arrived within 60 seconds, since a fix
                        // cancels the timer.
                        try {
                            Intent intent = new Intent(StartActivity.this, KeepLiveService.class);
                            stopService(intent);
                            MessageDialog.show(StartActivity.this, "提示", "获取定位失败,请检查网络和位置信息是否开启，重启app重试", "是")
                                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            // Tears down in order: feature state, this activity,
                                            // shared app state, heartbeat, socket, then every
                                            // process via killAllProcesses, which ends in
                                            // System.exit.
                                            if (null != FeatureSwitch.getActivities()) {
                                                FeatureSwitch.reset();
                                            }
                                            finish();
                                            resetAppState();
                                            HeartbeatManager.getInstance().stop();
                                            SocketClient.getInstance().close();
                                            SocketClient.getInstance().release();
                                            killAllProcesses();
                                            return false;
                                        }
                                    })
                                    .setCancelable(false);
                            // Clears the finished timer so countDownTimer is null again.
                            cancelCountDown();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                countDownTimer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 初始化极光推送
     */
    public final void initPush() {
        // The registration ID is stored only when none is saved, so an empty ID is tried again on
        // a later launch.
        JPushInterface.init(this);
        String register_key = "sp_registrationID";
        String value = PrefsUtil.getString(this, register_key);
        if (StringUtils.isEmpty(value)) {
            PrefsUtil.putString(this, register_key, JPushInterface.getRegistrationID(this));
        }
    }

    public final void requestLocation() {
        // An already-granted launch skips the request dialog and goes straight to the countdown.
        if (hasLocationPermission()) {
            permissionGranted = true;
            startCountDown();
        } else {
            XXPermissions permissionRequest = XXPermissions.with(this);
            // Background location is requested together with coarse and fine; onGranted needs all
            // three to proceed.
            permissionRequest.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            permissionRequest.request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean quick) {
                    // On denial navigation is scheduled at once, without a countdown or location
                    // fix.
                    goNext();
                    ToastUtil.show("定位权限未选择始终开启，会影响您的使用");
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // A partial grant returns here with permissionGranted still false, so no
                    // countdown starts and later lat_lng events are ignored.
                    if (!all) {
                        return;
                    }
                    permissionGranted = true;
                    beginCountDown();
                }
            });
        }
    }

    private void beginCountDown() {
        startCountDown();
    }

    private void goNext() {
        startDelayedNavigation();
    }

    public final void initSettings() {
        String sp_setting = "sp_setting";
        // sp_setting marks that defaults were written; after the first run this method does
        // nothing.
        boolean isInit = PrefsUtil.getBoolean(this, sp_setting);
        if (!isInit) {
            // Booleans reading false are set true, and the nine sp_parent_* ints are set to 1 only
            // where they read -1.
            if (!PrefsUtil.getBoolean(this, "sp_vibrator")) {
                PrefsUtil.putBoolean(this, "sp_vibrator", true);
            }
            if (!PrefsUtil.getBoolean(this, "sp_navigationVoice")) {
                PrefsUtil.putBoolean(this, "sp_navigationVoice", true);
            }
            if (PrefsUtil.getInt(this, "sp_parent_one") == -1) {
                PrefsUtil.putInt(this, "sp_parent_one", 1);
            }
            if (PrefsUtil.getInt(this, "sp_parent_two") == -1) {
                PrefsUtil.putInt(this, "sp_parent_two", 1);
            }
            if (PrefsUtil.getInt(this, "sp_parent_three") == -1) {
                PrefsUtil.putInt(this, "sp_parent_three", 1);
            }
            if (PrefsUtil.getInt(this, "sp_parent_four") == -1) {
                PrefsUtil.putInt(this, "sp_parent_four", 1);
            }
            if (PrefsUtil.getInt(this, "sp_parent_five") == -1) {
                PrefsUtil.putInt(this, "sp_parent_five", 1);
            }
            if (PrefsUtil.getInt(this, "sp_parent_six") == -1) {
                PrefsUtil.putInt(this, "sp_parent_six", 1);
            }
            if (PrefsUtil.getInt(this, "sp_parent_seven") == -1) {
                PrefsUtil.putInt(this, "sp_parent_seven", 1);
            }
            if (PrefsUtil.getInt(this, "sp_parent_eight") == -1) {
                PrefsUtil.putInt(this, "sp_parent_eight", 1);
            }
            if (PrefsUtil.getInt(this, "sp_parent_nine") == -1) {
                PrefsUtil.putInt(this, "sp_parent_nine", 1);
            }
            // Written after all defaults, so an interrupted run writes them again next launch;
            // each default is still only written when at its unset value.
            PrefsUtil.putBoolean(this, sp_setting, true);

        }
    }

    /**
     * 延迟页面处理
     */
    public final void startDelayedNavigation() {
        // token is read when scheduling but adver_code when the delay ends, so an advert stored by
        // onSuccess during those 2 seconds is still seen.
        String token = PrefsUtil.getString(this, "token");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // No token goes to login; a token without a stored advert code goes to main; a
                // token with one opens AdvertActivity once.
                if (StringUtils.isEmpty(token)) {
                    ARouter.getInstance().build("/login/LoginAty").navigation();
                } else {
                    String adver_code = PrefsUtil.getString(StartActivity.this, "adver_code");
                    if (StringUtils.isEmpty(adver_code)) {
                        ARouter.getInstance().build("/app/MainAty").navigation();
                    } else {
                        if (!advertShown) {
                            Intent intent = new Intent(StartActivity.this, AdvertActivity.class);
                            startActivity(intent);
                            advertShown = true;
                        }
                    }
                }
                // Finishes in every branch, including when advertShown blocked a second
                // AdvertActivity.
                finish();
            }
        }, 2000L);
    }

    @Override
    public void onSuccess(String resposeName, String resposeBody) {
        // The reply is nested: data is read as a string and parsed again as an object holding
        // timestamp, in seconds.
        if (resposeName.contains("systemTimestamp")) {
            try {
                JSONObject jsonObject = new JSONObject(resposeBody);
                String data = jsonObject.getString("data");
                String timestamp = new JSONObject(data).getString("timestamp");
                int tamp = Integer.parseInt(timestamp);
                int ourTamp = Integer.parseInt(StringUtils.getTimestampSeconds());
                // Offset is server seconds minus local seconds: server 1000 and local 990 give 10,
                // stored under time_key.
                int tamp_ = tamp - ourTamp;
                PrefsUtil.putInt(BaseApplication.getInstance().getApplicationContext(), "time_key", tamp_);
                // From Android O onward a background start needs startForegroundService, and the
                // service must then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(this, KeepLiveService.class));
                } else {
                    startService(new Intent(this, KeepLiveService.class));
                }
                // The advert lookup starts only after a parsed timestamp; a JSON error skips both
                // the service start and this request.
                presenter.getAdvertAppointDetails("driver_start_page");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (resposeName.contains("getAdvertAppointDetails")) {
            JsonAdvertAppoint json = gson.fromJson(resposeBody, JsonAdvertAppoint.class);
            List<JsonAdvertAppoint.DataBean> list = json.getData();
            // Only the first advert is used. A blank link mode value returns and keeps any stored
            // advert; a new advert code replaces all four stored values; an empty or missing list
            // removes them, so navigation goes to main.
            if (list != null && list.size() != 0) {
                String linkModelVal = list.get(0).getLinkMode().getVal();
                if (StringUtils.isEmpty(linkModelVal)) return;
                if (!list.get(0).getAdvertCode().equals(PrefsUtil.getString(this, "adver_code"))) {
                    PrefsUtil.putString(this, "adver_val", linkModelVal);
                    PrefsUtil.putString(this, "adver_code", list.get(0).getAdvertCode());
                    PrefsUtil.putString(this, "adver_link_url", list.get(0).getLink());
                    PrefsUtil.putString(this, "adver_cover_img", list.get(0).getCoverImg().getUrl());
                }
            } else {
                PrefsUtil.remove(this, "adver_val");
                PrefsUtil.remove(this, "adver_code");
                PrefsUtil.remove(this, "adver_link_url");
                PrefsUtil.remove(this, "adver_cover_img");
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onStatusCode(int statusCode) {

    }

    /**
     * 结束所有后台进程
     */
    @Override
    public void killAllProcesses() {
        // Kills every listed process except this one, then this one, then exits; failures are
        // swallowed.
        try {
            ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo running : appProcesses) {
                int pid = running.pid;
                if (pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(pid);
                }
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 0x400 is the code used when opening location settings; while GPS stays off the
            // settings screen is reopened, so the flow continues only once GPS is on.
            case 0x400:
                try {
                    locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        Toast.makeText(this, "请开启GPS导航...", Toast.LENGTH_SHORT).show();
                        //返回开启GPS导航设置界面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0x400);
                        return;
                    } else {
                        requestLocation();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    public final void resetAppState() {
        // Dismisses the floating window and resets the shared AppState to normal, not running and
        // not visible.
        EasyFloat.dismiss();
        AppState.getInstance().status = "normal";
        AppState.getInstance().running = false;
        AppState.getInstance().visible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from showing its dialog on a destroyed activity.
        cancelCountDown();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the launch screen cannot be left with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
