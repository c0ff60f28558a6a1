/*
 * Keeps a static stack of activities that callers must push themselves. Callers can finish one
 * activity, finish all of them, or test whether any pushed activity's local class name contains a
 * string. Separately, it reports whether the app's own process is not at foreground importance.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Stack;

public class FeatureSwitch {
	public static Stack<Activity> activities = new Stack<>();

	/**
	 * 判断应用是否在后台
	 * @param context    上下文
	 */
	public static boolean isAppInBackground(Context context){
		try {
			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
				if (processInfo.processName.equals(context.getPackageName())){
					// Every importance other than foreground counts as background, including a
					// visible but not focused process.
					return processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// Also reached when the process is not listed or the lookup throws, so these cases are
		// reported as not in background.
		return false;
	}

	public static void finishActivity(Activity activity) {
		if (activity != null && activities !=null) {
			activity.finish();
			// Removed after finishing, so isActive and reset no longer see it.
			activities.remove(activity);
		}
	}

	/**
	 * Drops a destroyed activity from the stack without finishing it again.
	 */
	public static void unregister(Activity activity) {
		activities.remove(activity);
	}

	public static Stack<Activity> getActivities(){
		return activities;
	}

	/**
	 * 把一个activity压入栈中
	 */
	public static void register(Activity actvity) {
		activities.add(actvity);
	}

	public static void reset() {
		if(activities == null){
			return;
		}
		int size = activities.size();
		for (int i = 0; i < size; i++) {
			if (null != activities.get(i)) {
				if (activities.get(i) != null) {
					activities.get(i).finish();
				}

			}
		}
		// Activities are finished in push order, then every reference is dropped.
		activities.clear();
	}

	/**
	 * 判断是否包含该页面
	 * 
	 * @param name
	 *            页面名称，若输入为“LoginActivity”,
	 *            则判断是否包含类名中含有“LoginActivity”的页面
	 */
	public static boolean isActive(String name) {
		if (activities != null && activities.size() > 0) {
			for (Activity a : activities) {
				String ln = a.getLocalClassName();
				// This is a substring test: "Login" matches both "ui.LoginActivity" and
				// "LoginHelperActivity".
				if (ln.contains(name)) {
					return true;
				}
			}
		}
		return false;
	}
}
