/*
 * Logs long messages at error level in pieces, so that no single Log call gets more than
 * segmentSize characters.
 */
package app.util;

import android.util.Log;

public class LogUtils {

	/**
	 * 打印过长的日志
	 */
	public static void logLong(String TAG, String msg) {
		if (TAG == null || TAG.length() == 0 || msg == null || msg.length() == 0)
			return;

		// Counted in characters: a 7000-character message logs as 3072, 3072, then 856.
		int segmentSize = 3 * 1024;
		long length = msg.length();
		if (length <= segmentSize) {// 长度小于等于限制直接打印
			Log.e(TAG, msg);
		} else {
			while (msg.length() > segmentSize) {// 循环分段打印日志
				String logContent = msg.substring(0, segmentSize );
				msg = msg.substring(segmentSize);
				Log.e(TAG, logContent);
			}
			Log.e(TAG, msg);// 打印剩余日志
		}
	}
}
