/*
 * Sends the driver's location and order state over the socket every ten seconds while a login
 * token and driver id are present. start schedules a self-reposting task on a Handler after two
 * seconds; each run calls sendHeartbeat and reposts itself, or clears handler and task once login
 * data is gone so start can run again. stop removes the pending task and clears both fields. The
 * null checks on handler and task keep start from scheduling a second chain while one is set, and
 * the shared AppState singleton supplies every heartbeat field.
 */
package app.heartbeat;

import android.os.Handler;

import app.shared.state.AppState;
import app.socket.SocketClient;
import app.util.StringUtils;
import app.util.ToastUtil;

/**
 * 专门负责管理心跳:启动和停止   通过单例防止定时器创建多个的问题
 */
public class HeartbeatManager {

    // 单例模式
    public static volatile HeartbeatManager instance = null;

    // 单例模式 获取共用的对象
    public static HeartbeatManager getInstance() {
        // Checks once without the lock for speed and again inside it, so two threads racing here
        // create only one instance.
        if (instance == null) {
            synchronized (HeartbeatManager.class) {
                if (instance == null) {
                    instance = new HeartbeatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both are null when idle; start sets them, and they are cleared together by stop or by the
     * task when logged out.
     */
    public Handler handler;
    public Runnable heartbeatTask;


    public HeartbeatManager() {

    }

    /**
     * 发送心跳
     */
    public void sendHeartbeat() {

        // 没有获取到经纬度
        if (AppState.getInstance().latitude == 0.0 && AppState.getInstance().longitude == 0.0) {
            // A location of exactly 0.0, 0.0 is treated as no fix: a toast is shown and nothing is
            // sent.
            ToastUtil.show("\u7ecf\u7eac\u5ea6\u83b7\u53d6\u5931\u8d25\uff0c\u53ef\u80fd\u957f\u65f6\u95f4\u6302\u5728\u540e\u53f0\u88ab\u7cfb\u7edf\u6740\u6b7b\uff0c\u8bf7\u91cd\u542fAPP\u540e\u6309\u7167\u53f8\u673a\u8bfe\u5802\u8fdb\u884c\u624b\u673a\u8bbe\u7f6e ");
            return;
        }

        // 判断高德经纬度是否存在 如果存在用高德的 不存在用系统的
        if (!(AppState.getInstance().latitude == 0.0 && AppState.getInstance().longitude == 0.0)) {
            // Builds the JSON by string concatenation; order_code, heat_beat_mode, accuracy,
            // location_type and legwork_order_code are quoted strings, while fd_return, lng and
            // lat are written unquoted.
            SocketClient.getInstance().send(
            "{\"ws_mode\":\"driverHeartbeat\",\"fd_return\":" + AppState.getInstance().fdReturn + ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"," +
                    "\"lng\":" + AppState.getInstance().longitude + ",\"lat\":" + AppState.getInstance().latitude + ",\"heat_beat_mode\":\"" + AppState.getInstance().heartMode + "\"," +
                    "\"accuracy\":\"" + AppState.getInstance().accuracy + "\",\"location_type\":\"" + StringUtils.getLocationTypeName(AppState.getInstance().locationType) + "\",\"legwork_order_code\":\"" +
                    AppState.getInstance().legworkOrderCode + "\"}");
        } else {
            SocketClient.getInstance().send(
                    "{\"ws_mode\":\"driverHeartbeat\",\"fd_return\":" + AppState.getInstance().fdReturn + ",\"order_code\":\"" + AppState.getInstance().orderCode + "\"," +
                            "\"lng\":" + AppState.getInstance().longitude + ",\"lat\":" + AppState.getInstance().latitude + ",\"heat_beat_mode\":\"" + AppState.getInstance().heartMode + "\"," +
                            "\"accuracy\":\"" + AppState.getInstance().accuracy + "\",\"location_type\":\"" + StringUtils.getLocationTypeName(AppState.getInstance().locationType) + "\",\"legwork_order_code\":\"" +
                            AppState.getInstance().legworkOrderCode + "\"}");
        }
    }

    /**
     * 开启定时发送心跳的任务
     */
    public void start() {
        if (handler == null && heartbeatTask == null) {
            // The no-argument Handler binds to the calling thread's Looper, so start must be
            // called on a thread that has one.
            handler = new Handler();
            heartbeatTask = new Runnable() {
                @Override
                public void run() {
                    // 说明是登录状态下
                    if (AppState.getInstance().token != null && AppState.getInstance().driverId != null) {
                        sendHeartbeat();
                        // 继续开启下一次发送心跳包
                        handler.postDelayed(this, 10000);
                    } else {
                        // 未登录时结束任务,允许之后重新 start()
                        handler = null;
                        // Clearing both fields here lets a later start pass its null check and
                        // begin a new chain.
                        heartbeatTask = null;
                    }
                }
            };
            // The first heartbeat fires two seconds after start; later ones follow 10000 ms after
            // each run.
            handler.postDelayed(heartbeatTask, 2000);
        }
    }

    // 停止 发送心跳
    public void stop() {
        if (handler != null && heartbeatTask != null) {
            // Removes the queued run before nulling the fields, otherwise it would still fire and
            // keep reposting itself.
            handler.removeCallbacks(heartbeatTask);
            handler = null;
            heartbeatTask = null;
        }
    }
}
