package standin;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the JPush service on the device (its cloud and its service process can't be had):
 * what that service hands the app's push receiver, in the intents JPush 3.8.6's receiver reads.
 * The receiver is found as JPush finds it (the app's receiver of
 * cn.jpush.android.intent.RECEIVE_MESSAGE) and the intent is broadcast to it by class.
 */
public final class Push {
    private static int sequence;

    /** JPush's cloud gave the device its registration id: the cmd_msg intent (cmd 0, code 0). */
    public static void register(Application app, String registrationId) {
        send(app, new Intent(app.getPackageName() + ".cmd_msg").putExtra("cmd", 0).putExtra("code", 0)
                .putExtra("message", registrationId));
    }

    /** A notification with its extras (a JSON object, or null for none) was shown. */
    public static void arrived(Application app, String title, String content, String extras) {
        send(app, notification("cn.jpush.android.intent.NOTIFICATION_ARRIVED", title, content, extras));
    }

    /** The driver tapped a notification with its extras (a JSON object, or null for none). */
    public static void opened(Application app, String title, String content, String extras) {
        send(app, notification("cn.jpush.android.intent.NOTIFICATION_OPENED", title, content, extras));
    }

    private static Intent notification(String action, String title, String content, String extras) {
        int id = ++sequence;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("messageId", String.valueOf(20000000000L + id));
        entry.put("notificationId", id);
        entry.put("notificationTitle", title);
        entry.put("notificationContent", content);
        entry.put("notificationExtra", extras == null ? "{}" : extras);
        return new Intent(action).putExtra("msg_data", new Gson().toJson(entry));
    }

    private static void send(Application app, Intent intent) {
        Intent query = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(query, 0);
        if (receivers.isEmpty()) {
            throw new IllegalStateException("the app declares no JPush receiver");
        }
        app.sendBroadcast(intent.setClassName(app, receivers.get(0).activityInfo.name));
    }
}
