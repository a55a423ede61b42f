/*
 * Static helpers with no shared state. They turn a response body into a JSON value or plain text,
 * shrink bitmaps while keeping their aspect ratio, and read the app's version name. Others round
 * numbers and turn meter strings into display text, relaunch the app's start activity, check dates
 * against a pattern, and describe the gap between two timestamps.
 */
package com.gx.jdyy.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONTokener;

public class Utils {

	/**
	 * 解析网络请求返回值
	 *
	 * @param responseBody 返回值
	 * @return JSONObject或JSONArray或String类型对象
	 * @throws JSONException Exception
	 */
	public static Object parseResponse(String responseBody) throws JSONException {
		Object response = null;
		responseBody = responseBody.trim();
		// Only text that starts with a brace or a bracket after trimming is tokenized. Anything
		// else, including empty input, is returned as the trimmed string, and malformed JSON
		// throws JSONException to the caller.
		if (responseBody.startsWith("{") || responseBody.startsWith("[")) {
			response = new JSONTokener(responseBody).nextValue();
		}
		if (null == response) {
			return responseBody;
		} else {
			return response;
		}
	}


	/**
	 * 对Bitmap进行等比例压缩
	 *
	 * @param bm 待压缩Bitmap
	 * @param p   压缩后的最大边长
	 * @return 压缩后的Bitmap的拷贝
	 */
	public static Bitmap scaleBitmap(Bitmap bm, int p) {
		int bmHeight = bm.getHeight();
		int bmWidth = bm.getWidth();
		Bitmap newBmp;
		if (bmHeight > p || bmWidth > p) {
			float y_scale = 1.0f;
			float x_scale = 1.0f;
			// The longer side is scaled to exactly p. For example, a bitmap 800 tall and 400 wide
			// with p 200 gets scale 0.25 and becomes 200 by 100; a square bitmap takes the else
			// branch.
			if (bmHeight > bmWidth) {
				y_scale = (float) p / bmHeight;
				x_scale = y_scale;
			} else {
				x_scale = (float) p / bmWidth;
				y_scale = x_scale;
			}
			Matrix matrix = new Matrix();
			matrix.postScale(x_scale, y_scale);
			newBmp = Bitmap.createBitmap(bm, 0, 0, bmWidth, bmHeight, matrix, true);
		} else {
			newBmp = Bitmap.createBitmap(bm);
		}
		return newBmp;
	}

	/**
	 * 按给定的最大高宽对Bitmap进行等比例压缩
	 */
	public static Bitmap scaleBitmap(Bitmap bm, int height, int width) {
		if(null == bm) return null;
		Bitmap newBmp;
		int bmHeight = bm.getHeight();
		int bmWidth = bm.getWidth();
		if (bmHeight > height || bmWidth > width) {
			float y_scale;
			float x_scale;
			float scale;
			y_scale = (float) height / bmHeight;
			x_scale = (float) width / bmWidth;
			// The smaller ratio is used so both bounds hold. For example, a bitmap 1000 tall and
			// 500 wide with bounds 200 by 200 gives y 0.2 and x 0.4, so 0.2 wins and the result is
			// 200 by 100.
			scale = (y_scale < x_scale) ? y_scale : x_scale;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			newBmp = Bitmap.createBitmap(bm, 0, 0, bmWidth, bmHeight, matrix, true);
		} else {
			newBmp = Bitmap.createBitmap(bm);
		}
		return newBmp;
	}

	/**
	 * 获取app版本名
	 *
	 * @param context context
	 * @return 当前应用的版本名
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// A missing or empty version name and any lookup failure both yield "".
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
		}
		return versionName;
	}

	/**
	 * 四舍五入
	 *
	 * @param d d
	 * @param n n
	 */
	public static String round(double d, int n) {
		// Math.round rounds halves up, so round(2.346, 2) gives 234.6, then 235, then "2.35". The
		// default locale may print a comma as the decimal separator. Any n other than 0 to 2
		// returns d unrounded.
		switch (n) {
			case 0:
				return String.valueOf(Math.round(d));
			case 1:
				return String.format(Locale.getDefault(), "%.1f", Math.round(d * 10) * 1e-1);
			case 2:
				return String.format(Locale.getDefault(), "%.2f", Math.round(d * 100) * 1e-2);
			default:
				return String.valueOf(d);
		}
	}

	/**
	 * 将米转为千米保留两位小数
	 *
	 * @param distance distance
	 */
	public static String distance(String distance) {
		double meter = Double.parseDouble(distance);
		// "1530" becomes 1.53 and "1.53km", while "999.9" is cut to "999m". Text that is not a
		// number throws NumberFormatException.
		if (meter >= 1000) {
			return new StringBuilder().append(round(meter / 1000, 2)).append("km").toString();
		} else {
			return new StringBuilder().append((int) meter).append("m").toString();
		}
	}

	/**
	 * 重启app
	 *
	 * @param context context
	 */
	public static void restartApplication(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// CLEAR_TOP closes the activities above the launch activity when it is already in the
		// task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static boolean isDate(String str_input, String rDateFormat) {
		if (!isNull(str_input)) {
			SimpleDateFormat formatter = new SimpleDateFormat(rDateFormat, Locale.getDefault());
			// Strict parsing rejects out-of-range fields such as month 13. Null input returns
			// false.
			formatter.setLenient(false);
			try {
				formatter.format(formatter.parse(str_input));
			} catch (Exception e) {
				return false;
			}
			return true;
		}
		return false;
	}

	public static boolean isNull(String str) {
		return str == null ? true : false;
	}

	/**
	 * 计算时间差
	 */
	public static String timeCount(String startTime, String endTime) {
		// 使用固定格式生成一个simpledateformate对象
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		long ns = 1000;// 一秒钟的毫秒数
		long diff;
		long day = 0;
		long hour = 0;
		long min = 0;
		long sec = 0;
		try {
			// 获得两个时间相差的秒数
			Date d1 = format.parse(startTime);
			Date d2 = format.parse(endTime);
			// For example, a gap of 90061 seconds gives 1 day, 3661 % 3600 = 1 hour, 61 / 60 = 1
			// minute and 1 second.
			diff = (d2.getTime() - d1.getTime()) / ns;
			day = diff / 86400;
			hour = (diff % 86400) / 3600;
			min = (diff % 3600) / 60;
			sec = diff % 60;
			return day + "天" + hour + "小时" + min + "分钟" + sec + "秒";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If either time fails to parse, the end time string is returned unchanged.
		return endTime;
	}
}
