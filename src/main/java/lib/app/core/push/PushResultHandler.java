/*
 * Writes the outcome of JPush tag, tag-check and mobile-number operations to the log under the tag
 * "JPush"; a single shared instance serves every caller and keeps no state.
 */
package lib.app.core.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Reports the outcome of JPush tag, tag-check and mobile-number operations (error code 0 is
 * success) in the log.
 */
public class PushResultHandler {
    private static final String TAG = "JPush";
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final PushResultHandler INSTANCE = new PushResultHandler();

    public static PushResultHandler getInstance() {
        return INSTANCE;
    }

    public void handleTagResult(Context context, JPushMessage message) {
        Log.i(TAG, "tags " + message.getTags() + " (seq " + message.getSequence() + "): " + result(message));
    }

    public void handleCheckTagResult(Context context, JPushMessage message) {
        Log.i(TAG, "tag " + message.getCheckTag() + " bound " + message.getTagCheckStateResult() + ": " + result(message));
    }

    public void handleMobileNumberResult(Context context, JPushMessage message) {
        Log.i(TAG, "mobile number " + message.getMobileNumber() + ": " + result(message));
    }

    private static String result(JPushMessage message) {
        // Any code other than 0 is logged with its number, e.g. 7 gives "error 7".
        return message.getErrorCode() == 0 ? "ok" : "error " + message.getErrorCode();
    }
}
