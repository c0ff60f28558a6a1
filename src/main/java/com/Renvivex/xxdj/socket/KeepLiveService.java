/*
 * Runs as a sticky foreground service that feeds AMap location results into the shared AppState
 * singleton. onStartCommand loads the stored adCode, records the map SDKs' privacy consent, calls
 * initLocation to configure and restart updates, then calls startForeground with the notification
 * from buildNotification, whose tap broadcasts to IntentReceiver. Each result reaches
 * onLocationChanged, which copies accuracy and coordinates into AppState, persists a changed city
 * or adCode through PrefsUtil and posts a "lat_lng" Triple on EventBus. Failed results are counted
 * to throttle toasts, and onDestroy stops the recorder and releases the client.
 */
package com.Renvivex.xxdj.socket;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.Renvivex.xxdj.receiver.IntentReceiver;
import com.Renvivex.xxly.R;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;

import app.model.Triple;
import app.util.PrefsUtil;
import app.util.StringUtils;
import app.util.ToastUtil;
import com.zlw.main.recorderlib.RecordManager;
import app.shared.state.AppState;

import org.greenrobot.eventbus.EventBus;

/**
 * Foreground service that keeps location updates running and shares the latest fix through
 * AppState and EventBus.
 */
public class KeepLiveService extends Service implements AMapLocationListener {
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    /**
     * Counts failed results since the last toast; a successful result never resets it.
     */
    public int errorCount = 0;
    public String city = null;
    public String adCode = null;
    public NotificationManager notificationManager = null;
    /**
     * Set once the notification channel exists, so later buildNotification calls on this instance
     * skip creating it again.
     */
    public boolean channelCreated = false;

    @SuppressLint("NewApi")
    public Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= 26) {

            if (null == notificationManager) {
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name serves as channel id, and the builder below uses the same id so the
            // notification lands in this channel.
            String channelId = this.getPackageName();
            if (!channelCreated) {

                NotificationChannel notificationChannel = new NotificationChannel(channelId, "云途出行", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);

                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }

            builder = new Notification.Builder(this, channelId);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle("云途出行")//设置通知栏标题
                .setContentText("云途出行正在运行") //设置通知栏显示内容
                .setSmallIcon(R.mipmap.icon)//设置通知小ICON
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis());
        Intent notificationIntent = new Intent(this, IntentReceiver.class);
        notificationIntent.setAction("builder");
        // A tap sends an explicit broadcast with action "builder" to IntentReceiver instead of
        // opening an activity; FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 0
        // and refreshes its extras.
        PendingIntent intent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);

        if (android.os.Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        return notification;
    }

    public void initLocation() {
        //初始化定位
        if (locationClient == null) {
            try {

                locationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each call reattaches this service as listener, while the client and options are created
        // only once and reused on later calls.
        locationClient.setLocationListener(this);
        //设置定位参数
        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
        }

        // 设置定位场景为出行
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        //设置是否使用传感器
        locationOption.setSensorEnable(true);
        // 设置返回地址信息
        locationOption.setNeedAddress(true);
        if (null != locationClient) {
            // Options are reapplied and the client is stopped before starting, so a repeated
            // onStartCommand restarts updates with the current options.
            locationClient.setLocationOption(locationOption);
            //先停止再启动定位
            locationClient.stopLocation();
            locationClient.startLocation();
        }
        // Loads the stored city that onLocationChanged compares new results against.
        city = PrefsUtil.getString(this, "sp_city");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            // The recorder is stopped only when a location client exists; the client is then
            // destroyed and both references cleared, so a new start builds them again.
            RecordManager.getInstance().stop();
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        stopForeground(true);

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location) {
            try {


                // Error code 0 marks success; any other code falls through to the throttled error
                // toasts below.
                if (location.getErrorCode() == 0) {
                    // A result with zero longitude or latitude counts as a failure and shows a
                    // toast instead of updating state.
                    if (location.getLongitude() != 0 && location.getLatitude() != 0) {
                        AppState.getInstance().gpsStatus = location.getGpsAccuracyStatus();
                        AppState.getInstance().accuracy = location.getAccuracy();
                        AppState.getInstance().locationType = location.getLocationType();

                        // The code is saved only when a previous value exists and differs, so a
                        // null starting value is not replaced here.
                        if (!StringUtils.isEmpty(location.getAdCode()) && null != adCode && !location.getAdCode().equals(adCode)) {
                            adCode = location.getAdCode();
                            PrefsUtil.putString(this, "adCode", location.getAdCode());
                        }

                        if (!StringUtils.isEmpty(location.getCity()) && null != city && !location.getCity().equals(city)) {
                            city = location.getCity();
                            PrefsUtil.putString(this, "sp_city", location.getCity());
                        }

                        if ("on_way_order".equals(AppState.getInstance().orderStatus) || "wait_order".equals(AppState.getInstance().orderStatus)) {
                            // During an ongoing or waiting order with no fixed coordinate (both
                            // fixed values 0.0), results with speed below 0.6 or above 180,
                            // accuracy worse than 200, or location type 6 are dropped.
                            if (AppState.getInstance().fixedLatitude == 0.0 && AppState.getInstance().fixedLongitude == 0.0) {
                                // 订单进行中时过滤异常的定位点
                                if (location.getSpeed() < 0.6F || location.getSpeed() > 180.0F || location.getAccuracy() > 200.0F || location.getLocationType() == 6) {
                                    // Returning here skips the coordinate update and the EventBus
                                    // post, but gpsStatus, accuracy and locationType were already
                                    // written.
                                    return;
                                }
                                AppState.getInstance().latitude = location.getLatitude();
                                AppState.getInstance().longitude = location.getLongitude();
                            } else {
                                AppState.getInstance().latitude = location.getLatitude();
                                AppState.getInstance().longitude = location.getLongitude();
                            }
                        } else {
                            AppState.getInstance().latitude = location.getLatitude();
                            AppState.getInstance().longitude = location.getLongitude();
                        }
                        Log.e("SS", "");
                        // Subscribers learn that new coordinates are in AppState; the event itself
                        // carries only the POI and AOI names.
                        EventBus.getDefault().post(new Triple("lat_lng", location.getPoiName(), location.getAoiName()));
                    } else {
                        ToastUtil.show("定位失败，请检查网络或定位是否开启");
                    }
                } else {

                    // 每10次失败提示一次
                    if (errorCount % 10 == 0) {
                        // Known error codes map to specific hints; unlisted codes show nothing but
                        // still reset the counter. With the counter starting at 0, toasts appear
                        // on the 1st, 11th, 21st failure and so on.
                        switch (location.getErrorCode()) {
                            case 12:
                                ToastUtil.show("缺少定位权限,请授予应用定位权限");
                                break;
                            case 14:
                                ToastUtil.show("GPS 定位失败，由于设备当前 GPS 状态差，建议持设备到相对开阔的露天场所再次尝试。");
                                break;
                            case 13:
                                ToastUtil.show("定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用。建议开启设备的WIFI模块，并将设备中插入一张可以正常工作的SIM卡，或者检查GPS是否开启。");
                                break;
                            case 4:
                                ToastUtil.show("请检查设备网络是否通畅。");
                                break;
                            case 11:
                                ToastUtil.show("设备获取基站失败，请检查是否安装SIM卡。");
                                break;
                            case 18:
                                ToastUtil.show("建议手机关闭飞行模式，并打开WIFI开关。");
                                break;
                            case 19:
                                ToastUtil.show("建议手机插上sim卡，打开WIFI开关。");
                                break;
                            default:
                                break;
                        }
                        errorCount = 0;
                    }
                    // Incremented after the reset, so the count reads 1 right after a toast and
                    // reaches 10 again after nine more silent failures.
                    errorCount++;


                }
            } catch (Exception e) {
                // Any exception while handling a result is printed and swallowed, leaving AppState
                // with whatever was written before it.
                e.printStackTrace();
            }
        }

    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // Reloaded on every start command, before updates begin, so onLocationChanged compares
        // against the stored value.
        adCode = PrefsUtil.getString(this, "adCode");
        // Privacy consent for the search, map and location SDKs is recorded before initLocation,
        // because the AMap SDKs require it before a location client is created.
        ServiceSettings.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        initLocation();

        startForeground(1001, buildNotification());
        // START_STICKY asks the system to restart the service after it is killed; the restart
        // calls onStartCommand again, which reruns initLocation and startForeground.
        return START_STICKY;
    }


}
