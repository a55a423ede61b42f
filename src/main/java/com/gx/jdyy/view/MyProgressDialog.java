/*
 * Wraps a ProgressDialog built with the given message; the holder shows and dismisses it through
 * mDialog.
 */
package com.gx.jdyy.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求期间显示的等待框，mDialog 交给 aq.progress
 */
public class MyProgressDialog {
	public ProgressDialog mDialog;

	public MyProgressDialog(Context context, String message) {
		mDialog = new ProgressDialog(context);
		mDialog.setMessage(message);
		// Not cancelable, so the user cannot close it while a request runs; whoever holds mDialog
		// must dismiss it.
		mDialog.setCancelable(false);
	}
}
