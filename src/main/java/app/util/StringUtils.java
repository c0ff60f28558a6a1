/*
 * Static helpers: a countdown for a button, click debouncing, string and phone checks, MD5 hex
 * hashing, time and date formatting, card masking, network and screen queries, dialing, and hiding
 * the keyboard. All callers share two pieces of static state: lastClickTime for isFastClick, and
 * countDownTimer for startCountDown and cancelCountDown.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Renvivex.xxdj.base.BaseApplication;
import com.Renvivex.xxly.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * 数字格式的显示
	 */
	static {
		new DecimalFormat("###,###,###,##0.00");
	}

	public static long lastClickTime;
	/**
	 * Holds only the most recently started timer, so cancelCountDown stops that one.
	 */
	public static CountDownTimer countDownTimer;

	/**
	 * 倒计时
	 *
	 * @param countDownView 显示倒计时的控件
	 * @param millisInFuture 倒计时总时长
	 * @param countDownInterval 倒计时间隔
	 * @param finishText 结束后显示的文字
	 */
	public static void startCountDown(final TextView countDownView, long millisInFuture, long countDownInterval, final String finishText) {
		// 不可点击
		countDownView.setEnabled(false);
		countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
			@Override
			@SuppressLint("DefaultLocale")
			public void onTick(long millisUntilFinished) {
				// Seconds are truncated: with 59,999 ms left the text is " 59 S".
				countDownView.setText(String.format(" %d S", millisUntilFinished / 1000));
			}

			@Override
			public void onFinish() {
				// Runs only if the timer completes; after cancelCountDown it does not run, and the
				// view stays disabled.
				countDownView.setEnabled(true);
				countDownView.setText(finishText);
				countDownView.setTextColor(ContextCompat.getColor(BaseApplication.getInstance().getApplicationContext(), R.color.colorWhite));
				countDownView.setBackgroundResource(R.drawable.shape6_forget_right_send_pwd);
			}

		};
		countDownTimer.start();
	}

	/**
	 * 取消 TextView 的倒计时
	 */
	public static void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			// Set to null so that a second call does nothing.
			countDownTimer = null;
		}
	}
	public static byte[] md5(byte[] data) {
		return digest(data, "MD5");
	}
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		// A call less than 500 ms after the last accepted click returns true and leaves
		// lastClickTime as it is; clicks every 300 ms are accepted at 0, 600, 1200 and so on.
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	public static boolean isEmpty(@Nullable String str) {
		// The literal string "null" also counts as empty; whitespace-only strings do not.
		return str == null || str.length() == 0 || "null".equals(str) || "".equals(str);
	}

	/**
	 * 格式化时间
	 * @param time 毫秒
	 * @return mm:ss 格式的时间
	 */
	public static String formatTime(long time) {
		StringBuilder msg = new StringBuilder();
		// For example, 754,000 ms gives 12 minutes and 34 seconds, so "12:34", and 65,000 ms gives
		// "01:05"; minutes are not capped, so one hour reads "60:00".
		int waiteSeconds = (int) (time / 1000 % 60);
		int waiteMinutes = (int) (time / 1000 / 60);
		if (waiteMinutes < 10) {
			msg.append("0").append(waiteMinutes).append(":");
			if (waiteSeconds < 10) {
				msg.append("0").append(waiteSeconds);
			} else {
				msg.append(waiteSeconds);
			}
		} else {
			msg.append(waiteMinutes).append(":");
			if (waiteSeconds < 10) {
				msg.append("0").append(waiteSeconds);
			} else {
				msg.append(waiteSeconds);
			}
		}

		return msg.toString();
	}

	// 校验手机号是否正确
	public static boolean isPhoneNumber(String phone) {
		 String regex = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
		Pattern p = Pattern.compile(regex);
		// Pattern.matches needs the whole string to match, which means 11 digits starting with 1;
		// the first alternative already covers the 15x and 18x prefixes.
		return Pattern.matches(regex, phone);
	}

	public static String nullToEmpty(String str) {
		// null and the literal "null" both become "".
		return "null".equals(str) || str == null ? "" : str;
	}

	/**
	 * 检查网络是否可用
	 *
	 * @param context context
	 * @return boolean
	 */
	public static boolean isNetworkConnected(Context context) {
		final NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
		// False when there is no active network at all, or when the active one is not connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * The form ParentActivity.isOffline() hands on to: true when the application has no connected
	 * network.
	 */
	public static boolean isOffline() {
		return !isNetworkConnected(BaseApplication.getInstance());
	}

	public static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}


	/**
	 * Convert a {@code byte[]} array to readable string format. This makes the "hex" readable!
	 *
	 * @return result String buffer in String format
	 * @param data in byte[] format
	 */
	public static String bytesToHex(byte[] data) {
		char[] hexChars = new char[data.length * 2];
		for (int j = 0, v; j < data.length; j++) {
			// The mask maps negative bytes into 128–255, so both indexes stay inside hexDigits:
			// 0xAB becomes 171, giving 'a' (171>>>4 = 10) and 'b' (171&15 = 11).
			v = data[j] & 0xFF;
			hexChars[j * 2] = StringUtils.hexDigits[v >>> 4];
			hexChars[j * 2 + 1] = StringUtils.hexDigits[v & 0x0F];
		}
		return new String(hexChars);
	}

	/**
	 * This method handels all the hashing, using "messageDigest"
	 *
	 * @return digested data byte[]
	 * @param data       data to be hashed
	 * @param algorithm name of algo ("MD5")
	 */
	public static byte[] digest(byte[] data, String algorithm) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
			messageDigest.update(data);
			return messageDigest.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// An unknown algorithm gives an empty array, so md5Hex would then return "".
			return new byte[0];

		}
	}

	public static final char[] hexDigits = new char[] { '0', '1', '2', '3', '4','5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String md5Hex(byte[] data) {
		return bytesToHex(md5(data));
	}

	public static String stringMd5Hex(String str) {
		// getBytes uses the platform default charset, which is UTF-8 on Android, so the hash
		// depends on that encoding.
		return md5Hex(str.getBytes());
	}

	/** 计算指定时间与当前时间相差的天数 */
	public static Long daysUntil(String title) {

		// 格式化时间
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 获取当前时间
		Long day_ = null;
		try {
			// Formatting and then parsing drops the milliseconds, so both dates have whole-second
			// precision.
			Date nowDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
			// 指定时间
			Date anotherDate = simpleDateFormat.parse(title);
			// 这里为相差天数 （指定时间 - 当前时间）
			day_ = (anotherDate.getTime() - nowDate.getTime()) / (24 * 3600 * 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return day_;
	}
	/**
	 * 获取 Unix 时间戳 - 秒，即系统时间除以 1000
	 * 
	 * @return 精确到秒的时间戳
	 */
	public static String getTimestampSeconds() {
		return Long.toString(System.currentTimeMillis() / 1000);
	}

	/**
	 * 获取手机的 高度
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Height in pixels of the default display.
		return wm.getDefaultDisplay().getHeight();
	}

	/**
	 * 银行卡号保留前4位与后4位，中间替换为 *
	 * 
	 * @param bankCard 银行卡号
	 */
	public static String maskBankCard(String bankCard) {
		// Input shorter than 8 characters returns an error text instead of a mask.
		if (bankCard.length() < 8) {
			return "银行卡号有误";
		}
		final String frontFourDigits = bankCard.substring(0, 4);
		final String prefix = " **** **** ";
		final String endFourDigits = bankCard.substring(bankCard.length() - 4);

		// For example, "1234567812345678" becomes "1234 **** **** 5678"; the length of the middle
		// part is not kept.
		return frontFourDigits + prefix + endFourDigits;
	}

	/**
	 * 定位类型对应的名称
	 */
	public static String getLocationTypeName(int number){
		String name;
		// Codes without a case, such as 3 and 7, fall to the default label.
		switch (number){
			case 1:{
				name = "GPS";
			}
			break;
			case 2:{
				name = "前次定位";
			}
			break;
			case 4:{
				name = "缓存";
			}
			break;
			case 5:{
				name = "Wifi";
			}
			break;
			case 6:{
				name = "station";
			}
			break;
			case 8:{
				name = "离线缓存";
			}
			break;
			case 9:{
				name = "位置缓存";
			}
			break;
			default:{
				name = "其他";
			}
		}
		return name;
	}

	/**
	 * 调起系统拨号器
	 */
	public static void callPhone(Context context, String phoneNum) {
		// 用intent启动拨打电话
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		context.startActivity(intent);
	}

	public static int dpToPx(float dp) {
		DisplayMetrics metrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
		// becomes 28 px.
		int pixel = (int) (dp * metrics.density + 0.5f);
		return pixel;
	}

	/**
	 * 关闭软键盘
	 * @param activity activity
	 */
	public static void hideKeyboard(Activity activity) {
		View view = activity.getWindow().peekDecorView();
		// peekDecorView gives null if the window has no decor view yet, and then nothing is
		// hidden.
		if (view != null) {
			( (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
