package app.shared.state;

/**
 * The one process-wide state of the driver app: the last location fix, the order in service and
 * its phase, the driver's status flags. Screens, KeepLiveService and HeartbeatManager read and
 * write the public fields directly through getInstance().
 */
public class AppState {

    private static volatile AppState instance;

    public static AppState getInstance() {
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    instance = new AppState();
                }
            }
        }
        return instance;
    }

    // location (AMap coordinates) as KeepLiveService last received it
    public volatile double latitude, longitude;
    public volatile float accuracy;
    public volatile int locationType;
    /** AMap GPS accuracy status: -1 unknown, 0 weak, 1 good. */
    public volatile int gpsStatus = -1;
    /** A fixed point; while it is 0,0 every fix is taken. */
    public double fixedLatitude, fixedLongitude;
    public double naviLatitude, naviLongitude;
    public double resetLat, resetLng;

    // login
    public String token, driverId;
    public String identityStatus, verifyStatus, signingStatus;

    // orders
    public String orderCode = "";
    public String legworkOrderCode = "";
    /** The server's heat_beat_mode of the order in service, "normal" when none. */
    public String heartMode = "normal";
    public int fdReturn;
    /** The phase of the order in service ("wait_driver", "on_way_order", "wait_order", ...). */
    public String orderStatus;
    public int orderState;
    public String priorityMode = "-1";
    public String couponCount, starPoint;
    public boolean onDuty, cruising, cameraLock, backToMain;
    public int billingCount;
    public double extraDistance, extraAmount;
    public String settlementType, status;
    public int settlementState;
    public boolean running, visible;
}
