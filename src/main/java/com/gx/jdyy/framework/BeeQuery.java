/*
 * Each ajax call takes any pending progress dialog, runs the request on a new thread and posts the
 * outcome to the main looper, where the dialog is dismissed before the callback runs. The callback
 * always receives the request path, a result that is non-null only for HTTP 200 with a body parsed
 * into cb.type, and a status. That status is the HTTP code, or NETWORK_ERROR for exceptions and
 * for 200 responses of the wrong type.
 */
package com.gx.jdyy.framework;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：在后台线程以表单方式 POST 参数到服务器地址 + 路径，用 Utils.parseResponse 解析正文，
 * 再回到主线程调用回调。服务器地址取系统属性 jdyy.server，未设置时为 ApiInterface.SERVER_PRODUCTION。
 */
public class BeeQuery {
	/**
	 * Handler on the main looper, shared by all instances, so results are delivered on the UI
	 * thread.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private Object progress;

	private static String serverAddress() {
		return System.getProperty("jdyy.server", ApiInterface.SERVER_PRODUCTION);
	}

	/** 下一次请求期间显示的进度框（Dialog 时显示，请求结束后关闭） */
	public BeeQuery progress(Object progress) {
		this.progress = progress;
		return this;
	}

	public <T> void ajax(final BeeCallback<T> cb) {
		final Dialog dialog = progress instanceof Dialog ? (Dialog) progress : null;
		// Cleared at once so the dialog applies only to this request; values that are not a Dialog
		// are dropped.
		progress = null;
		if (dialog != null) {
			dialog.show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				T object = null;
				AjaxStatus status;
				try {
					// The path in cb.url is appended to the server address.
					HttpURLConnection conn = (HttpURLConnection) new URL(serverAddress() + cb.url).openConnection();
					// Timeouts in milliseconds: 15 s to connect and 30 s per read.
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(form(cb.params).getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					// Codes 400 and above are read from the error stream. If that stream is null,
					// the loop reads nothing.
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; in != null && (n = in.read(buffer)) > 0;) {
						body.write(buffer, 0, n);
					}
					conn.disconnect();
					status = new AjaxStatus(code);
					Object parsed = Utils.parseResponse(body.toString("UTF-8"));
					// Example: a 200 response whose body parses to a JSONObject, with type
					// JSONObject, passes it on. A 200 with anything else becomes NETWORK_ERROR,
					// and a 500 keeps code 500 with a null result.
					if (code == 200 && cb.type != null && cb.type.isInstance(parsed)) {
						object = cb.type.cast(parsed);
					} else if (code == 200) {
						status = new AjaxStatus(AjaxStatus.NETWORK_ERROR);
					}
				} catch (Exception e) {
					status = new AjaxStatus(AjaxStatus.NETWORK_ERROR);
				}
				final T result = object;
				final AjaxStatus finalStatus = status;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						// isShowing is checked because the dialog may already be gone when the
						// result arrives.
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						cb.callback(cb.url, result, finalStatus);
					}
				});
			}
		}).start();
	}

	private static String form(Map<String, ?> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Keys and values are URL-encoded in UTF-8 and joined with &. For example,
				// json={"a":1} becomes json=%7B%22a%22%3A1%7D.
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		return sb.toString();
	}
}
