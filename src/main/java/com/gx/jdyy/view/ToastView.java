/*
 * Wraps one short toast. A static field tracks the toast this class showed most recently, so a new
 * one replaces it instead of queueing behind it.
 */
package com.gx.jdyy.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示：新的提示显示时先取消上一个，cancel 取消最近显示的那个
 */
public class ToastView {
	/**
	 * Shared across all instances; only toasts shown through this class are tracked.
	 */
	private static Toast lastToast;
	private Toast toast;

	public ToastView(Context context, String text) {
		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
	}

	public void show() {
		// Cancels the toast shown last, which may be this same one if it was shown before, then
		// registers this one.
		cancel();
		lastToast = toast;
		toast.show();
	}

	/**
	 * Static, so any screen can clear the current toast without a reference to its ToastView.
	 */
	public static void cancel() {
		if (lastToast != null) {
			lastToast.cancel();
			lastToast = null;
		}
	}
}
