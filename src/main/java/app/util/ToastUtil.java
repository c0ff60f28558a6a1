/*
 * Shows a long toast centered on screen using the application context, so it can be called without
 * an activity; show forwards to showToastCentered.
 */
package app.util;

import android.view.Gravity;
import android.widget.Toast;

import com.Renvivex.xxdj.base.BaseApplication;

public class ToastUtil {

    public static void show(String msg) {
        showToastCentered(msg);
    }

    /**
     * toast 居中提示
     */
    public static void showToastCentered(String str) {
        Toast toast = Toast.makeText(BaseApplication.getInstance().getApplicationContext(), str, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
