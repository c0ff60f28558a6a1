/*
 * Reads the versionName of an installed package from PackageManager, with the app's own package as
 * the default.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 获取客户端版本号
     */
    public static String getAppVersionName(Context ctx) {
        return getVersionName(ctx, ctx.getPackageName());
    }


    public static String getVersionName(Context pContext, String packageName) {
        // isEmpty also treats the literal "null" as empty, so that name returns null without a
        // lookup.
        if (StringUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageInfo pInfo = pContext.getPackageManager().getPackageInfo(packageName, 0);
            return pInfo != null ? pInfo.versionName : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
