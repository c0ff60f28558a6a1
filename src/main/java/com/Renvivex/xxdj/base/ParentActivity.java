/*
 * Supplies the shared behaviour that activities extending this class inherit: loading, wait and
 * message dialogs, network and location-permission checks, a start marker on an AMap, keyboard
 * hiding on outside touches, and default callbacks for the HTTP, refresh and dialog-button
 * interfaces. Socket events arrive through EventBus once a subclass calls registerEventBus, and
 * are forwarded to the onSocketEvent hook. startServerTimeoutWatch pairs the wait dialog with a
 * repeating timer. If the dialog is still showing when the timer fires, a restart prompt replaces
 * it. cancelWaitDialogAndTimer is the shared teardown for that pair, and it also runs in
 * onDestroy.
 */
package com.Renvivex.xxdj.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.xxdj.json.JsonTokenDetails;
import com.Renvivex.xxdj.socket.KeepLiveService;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.driver.api.DriverApi;
import com.driver.core.callback.DialogCallback;
import com.driver.core.model.SocketMessage;
import app.net.HttpListener;
import app.shared.state.AppState;
import app.util.FeatureSwitch;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.permissions.XXPermissions;
import app.util.PrefsUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ParentActivity extends AppCompatActivity implements HttpListener, OnRefreshLoadMoreListener, DialogCallback {

    public UiSettings uiSettings;
    public AlertDialog loadingDialog;
    public DriverApi presenter;
    public Marker marker;
    /**
     * Shared Gson instance from GsonFactory, used by getTokenDetails to parse the stored token
     * JSON.
     */
    public Gson gson = GsonFactory.getSingletonGson();
    public AMap map;
    public AlertDialog waitDialog;
    public View waitView;
    public TextView waitInfoText;
    /**
     * timer and timerTask are created together by startServerTimeoutWatch, and only while both are
     * null. They are cancelled and cleared together by cancelWaitDialogAndTimer, so at most one
     * timeout watch runs per activity.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Static accessor the timeout task uses to read the given activity's wait dialog. It is null
     * until showWaitDialog has built the dialog.
     */
    public static AlertDialog getWaitDialog(ParentActivity activity) {
        return activity.waitDialog;
    }

    /**
     * Assigned by showWaitDialogWithCancel from its inflated layout. It stays null until that
     * method has shown its dialog.
     */
    public TextView waitDurationText;

    /**
     * Unregisters only when registered, so a second call, or a call without a prior
     * registerEventBus, does nothing.
     */
    public void unregisterEventBus(Activity aty) {
        if (EventBus.getDefault().isRegistered(aty)) {
            EventBus.getDefault().unregister(aty);
        }
    }

    /**
     * 获取对应区域的区号
     */
    public String getAdCode() {
        // Returns "" when no adCode is stored or the stored value is empty.
        if (StringUtils.isEmpty(PrefsUtil.getString(this, "adCode"))) {
            return "";
        }
        // Only codes longer than five characters yield a result, and the result is their first
        // four characters. A stored "123456" gives "1234", while a five-character code gives "".
        if (PrefsUtil.getString(this, "adCode").length() > 5) {
            return PrefsUtil.getString(this, "adCode").substring(0, 4);
        } else {
            return "";
        }
    }

    public JsonTokenDetails.DataBean getTokenDetails() {
        // The token details are stored as JSON under the key TOKEN_DE. With nothing stored the
        // method returns null; otherwise the JSON is parsed into a DataBean.
        String token = PrefsUtil.getTokenDetail(getApplicationContext(), "TOKEN_DE");
        if (token == null) {
            return null;
        }
        JsonTokenDetails.DataBean tokenBean = gson.fromJson(token, JsonTokenDetails.DataBean.class);

        return tokenBean;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture. The
        // event is passed to super in every case, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                StringUtils.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 统一处理未开放功能
     */
    public boolean showFeatureUnavailable() {
        // Returns true after the toast, so a click or menu handler that reports the event as
        // handled can return this result directly.
        ToastUtil.show("当前功能暂未开放");
        return true;
    }

    /**
     * 创建加载dialog
     */
    public void createLoadingDialog() {
        try {
            // Each call builds a new dialog and replaces the reference; a previous dialog that is
            // still showing is not dismissed. Any exception is printed and ignored.
            loadingDialog = new AlertDialog.Builder(this, R.style.loading_dialog).create();
            loadingDialog.setCancelable(false);// 不可以用“返回键”取消
            loadingDialog.setCanceledOnTouchOutside(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The fragment of this type that the fragment manager restored after a recreation, or null. */
    public <T extends Fragment> T restoredFragment(Class<T> type) {
        // Scans the fragments currently held by the support fragment manager and returns the first
        // one that is an instance of the given class, subclasses included. With no match the
        // result is null.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * 检测是否有网络
     */
    public boolean isOffline() {
        return StringUtils.isOffline();
    }

    public boolean isNetworkAvailable() {
        return StringUtils.isNetworkConnected(getApplicationContext());
    }

    /**
     * 退出所有进程
     */
    public void killAllProcesses() {
        try {
            android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<android.app.ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
            Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
            while (i.hasNext()) {
                android.app.ActivityManager.RunningAppProcessInfo info = i.next();
                // Other processes are killed before this one, because killing this process first
                // would end the loop before it reached them.
                if (info.pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(info.pid);
                }
            }
            // System.exit(0) follows the kill of this process, and any exception during the walk
            // is swallowed by the empty catch.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {

        }
    }

    /**
     * 清空原覆盖物
     */
    public void clearMarker() {
        // remove takes the marker off the map and destroy releases it. Setting the field to null
        // makes later calls do nothing. Markers added by addStartMarker are not stored in this
        // field, so this method does not remove them.
        if (marker != null) {
            marker.remove();
            marker.destroy();
            marker = null;
        }
    }

    public void dismissTipDialog() {
        try {
            // The static TipDialog.dismiss takes no dialog reference; any exception it throws is
            // printed and ignored.
            TipDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoadingDialog() {
        try {
            // Does nothing when createLoadingDialog has not run or when the dialog is already
            // hidden.
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelWaitDialogAndTimer() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // The timer is cleared only when both parts exist. Timer.cancel drops the scheduled task,
        // and a cancelled Timer cannot be scheduled again. Both references are therefore nulled,
        // so the next startServerTimeoutWatch builds new ones.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD; // 亮屏并在锁屏上显示
        // The flags are added before super.onCreate, so every subclass window carries them before
        // its content is set.
        getWindow().addFlags(flag);
        super.onCreate(savedInstanceState);
        // This registration is paired with FeatureSwitch.unregister in onDestroy.
        FeatureSwitch.register(this);
        ARouter.getInstance().inject(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // The wait dialog and timeout timer are cleared before the activity is destroyed, so the
        // timer schedules no further checks for this activity.
        cancelWaitDialogAndTimer();
        super.onDestroy();

        FeatureSwitch.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public void registerEventBus(Activity aty) {
        if (!EventBus.getDefault().isRegistered(aty)) {
            EventBus.getDefault().register(aty);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMessgae(SocketMessage socketMessage) {
        try {
            if ("socket_code".equals(socketMessage.getType())) {
                onSocketEvent(socketMessage.getFirst(), socketMessage.getSecond(),
                        socketMessage.getThird(), socketMessage.getFourth());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook; subclasses override it to receive the four fields of a socket_code message.
     */
    public void onSocketEvent(String first, String second, String third, String fourth) {

    }

    /**
     * 带取消按钮的等待dialog
     */
    public void showWaitDialogWithCancel(DialogCallback listener, int flag) {
        try {
            // loadingDialog must already exist from createLoadingDialog; if it is null, the
            // exception is swallowed and nothing is shown. A call made while the dialog is already
            // showing leaves it unchanged.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                View inflate = View.inflate(this, R.layout.loading_dialog, null);
                // The layout is set after show(), so the inflated view replaces the content the
                // dialog built while showing.
                loadingDialog.setContentView(inflate);

                ImageView waitImg = inflate.findViewById(R.id.wait_img);
                waitDurationText = inflate.findViewById(R.id.wait_duration);
                Button cancelWaitBtn = inflate.findViewById(R.id.cancle_wait);

                Glide.with(this)
                        .load(R.mipmap.wait)
                        .into(waitImg);
                // The cancel button only reports flag back through listener.onConfirm, which lets
                // the caller tell which wait was cancelled. The dialog itself is not dismissed
                // here.
                cancelWaitBtn.setOnClickListener(v -> listener.onConfirm(flag));
            }
        } catch (Exception e) {

        }
    }

    /**
     * 无取消按钮   无取消时间
     */
    public final void showWaitDialog(String message) {
        try {
            // The dialog and its view are built on the first call and then reused, so later calls
            // only supply a new message.
            if (waitDialog == null) {
                waitDialog = new AlertDialog.Builder(this, R.style.loading_dialog).create();
                waitDialog.setCancelable(false);// 不可以用“返回键”取消
                waitDialog.setCanceledOnTouchOutside(false);

                waitView = View.inflate(this, R.layout.dialog_wait, null);
                waitInfoText = waitView.findViewById(R.id.txt_info);
                RelativeLayout boxLayout = waitView.findViewById(R.id.box_blur);
                boxLayout.setAlpha(0.6f);
                boxLayout.setBackgroundResource(R.drawable.login_bg);
            }

            // The dialog is shown only when it is built, not already showing, and the activity is
            // neither finishing nor destroyed.
            if (waitDialog != null && !waitDialog.isShowing() && waitInfoText != null && waitView != null
                    && !isFinishing() && !isDestroyed()) {
                waitDialog.show();
                // The message is applied only when the dialog is opened. Calling again while it is
                // already showing does not update the text.
                waitInfoText.setText(message);
                waitDialog.setContentView(waitView);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * 判断点击位置是否在EditText之外.
     *
     * @param v         EditText
     * @param event     点击位置
     * @return true表示点击位置在EditText之外;反之,false.
     */
    public final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Only a focused EditText is tested; any other focused view, or none, gives false.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Bounds are strict. With the field at left 100 and width 200, right is 300, so a
            // touch at rawX 300 counts as outside and a touch at 299 as inside, given a matching
            // y.
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top
                    && event.getRawY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 定位权限判断
     */
    public boolean hasLocationPermission() {
        // From Android 10 (API 29), background location is a separate permission, so it is
        // required as well. Every listed permission must be granted for true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        } else {
            return XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    public void showMessageDialog(String message, String originText, String btnText, DialogCallback listener, int flag) {
        try {
            // OK reports onConfirm(flag) and cancel reports onCancel(flag) to the same listener,
            // so one callback can serve several dialogs that are told apart by flag.
            MessageDialog.show(this, "提示", message, originText, btnText).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    listener.onConfirm(flag);
                    return false;
                }
            }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    listener.onCancel(flag);
                    return false;
                }
            }).setCancelable(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否可以取消
     */
    public void showCancelableWaitDialog(String str, boolean flag) {
        try {
            WaitDialog.show(this, str).setCancelable(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default HTTP handling closes the TipDialog on success, on status codes and on errors; only
     * errors also show a toast. Subclasses override these methods to use the response.
     */
    @Override
    public void onSuccess(String key, String msgBody) {
        dismissTipDialog();
    }

    /**
     * Empty DialogCallback defaults; subclasses override the ones they use.
     */
    @Override
    public void onConfirm(int f) {

    }

    @Override
    public void onCancel(int f) {

    }

    @Override
    public void onError(String error) {
        dismissTipDialog();
        ToastUtil.show(error);
    }

    @Override
    public void onStatusCode(int code) {
        dismissTipDialog();
    }

    /**
     * Empty refresh and load-more hooks. They are reached only after initRefreshLayout attaches
     * this activity to a SmartRefreshLayout.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    public void initRefreshLayout(SmartRefreshLayout refresh) {
        // Attaches this activity as the refresh and load-more listener; no automatic load-more
        // while the content does not fill the list.
        refresh.setOnRefreshLoadMoreListener(this);
        refresh.setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * 设置非编辑状态
     */
    public void prepareRecyclerView(RecyclerView recyclerView) {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
    }

    public void addStartMarker(AMap map, double lat, double lng) {
        // A null map makes this method do nothing.
        if (map == null) {
            return;
        }
        LatLng point = new LatLng(lat, lng);
        MarkerOptions endOption = new MarkerOptions();
        endOption.draggable(false);// 设置不可拖动
        endOption.position(point);
        // The marker icon is decoded from the start mipmap resource on every call.
        BitmapDescriptor endMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start));
        endOption.icon(endMarkerIcon);
        endOption.setFlat(true);
        map.addMarker(endOption);

        // The camera centres on the position held in AppState at zoom 15.5, not on the marker's
        // lat and lng. The two coincide only when the caller passes that same position.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.getInstance().latitude,
                AppState.getInstance().longitude), (float) 15.5));
    }

    public void startServerTimeoutWatch(AppCompatActivity activity, String message) {
        try {
            // The wait dialog is shown on every call, but a timer starts only when none is
            // running, so repeated calls never stack timers.
            showWaitDialog(message);

            if (timer == null && timerTask == null) {
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        ParentActivity.this.runOnUiThread(() -> {
                        try {
                            // This is scheduled on the Timer thread every 12 s, with the first run
                            // after 12 s, and the check is posted to the main thread. If the wait
                            // dialog is still showing at that point, the server is treated as
                            // timed out.
                            if (getWaitDialog(ParentActivity.this) != null) {
                                if (getWaitDialog(ParentActivity.this).isShowing()) {
                                    ParentActivity.this.stopService(new Intent(ParentActivity.this, KeepLiveService.class));

                                    // setCancelable(false) on this prompt means only its OK button
                                    // closes it.
                                    MessageDialog.show(activity, "提示", "服务器连接超时,请重启app", "是")
                                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                                @Override
                                                public boolean onClick(BaseDialog baseDialog, View v) {
                                                    // OK tears down the timer and resets FeatureSwitch
                                                    // when it tracks activities. It then finishes this
                                                    // activity and kills the app's processes.
                                                    cancelWaitDialogAndTimer();
                                                    if (FeatureSwitch.getActivities() != null) {
                                                        FeatureSwitch.reset();
                                                    }
                                                    finish();
                                                    killAllProcesses();
                                                    return false;
                                                }
                                            }).setCancelable(false);
                                    // Runs right after the prompt is shown: it dismisses the wait
                                    // dialog and cancels the timer, so the check does not fire
                                    // again and stack another prompt.
                                    cancelWaitDialogAndTimer();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        });
                    }
                };

                timer.schedule(timerTask, 12 * 1000, 12 * 1000);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
