/*
 * Drives an in-app update from a VersionUpdate record. checkUpdate compares its versionCode with
 * the installed one and, if the server's is newer, records the update on the application object
 * and shows a prompt. Accepting opens a progress dialog and starts a background thread that
 * streams the package into the app's external files directory, posting progress to the main
 * thread. Cancel only sets interceptFlag, which the loop checks between reads. The result is
 * posted back to the main thread, which either installs the file or shows a failure toast.
 */
package com.gx.jdyy.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.protocol.VersionUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：比较服务器上的版本，提示用户，下载安装包并交给系统安装
 */
public class UpdateManager {
	private Context mContext;
	private VersionUpdate versionUpdate;
	/** 下载进度框 */
	private ProgressDialog downloadDialog;
	/** 用户取消下载 */
	private boolean interceptFlag = false;
	/**
	 * Bound to the main looper so the download thread can post dialog updates and the final
	 * install step from off the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context, VersionUpdate versionUpdate) {
		this.mContext = context;
		this.versionUpdate = versionUpdate;
	}

	/**
	 * 服务器版本比本应用新时提示用户，并记在 JdyyApp 里供设置界面显示升级按钮
	 */
	public void checkUpdate() {
		// If the installed code cannot be read it counts as 0, so any positive server code
		// triggers the prompt.
		if (versionUpdate != null && versionUpdate.versionCode > getVersionCode(mContext)) {
			// The flag and the record are stored before the dialog shows, so they stay set even if
			// the user declines.
			JdyyApp app = (JdyyApp) mContext.getApplicationContext();
			app.setIsNeedUpdate(true);
			app.setVersionUpdate(versionUpdate);
			showNoticeDialog();
		}
	}

	/**
	 * 有新版本的提示框
	 */
	private void showNoticeDialog() {
		new AlertDialog.Builder(mContext).setTitle("软件版本更新")
				.setMessage("发现新版本 V" + versionUpdate.versionName + "\n" + versionUpdate.description)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	/**
	 * 下载进度框：后台线程下载安装包，完成后交给系统安装
	 */
	public void showDownloadDialog() {
		downloadDialog = new ProgressDialog(mContext);
		downloadDialog.setTitle("正在下载 V" + versionUpdate.versionName);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setMax(100);
		// Back and outside touches do not close it, so the Cancel button is the only way to stop
		// the download.
		downloadDialog.setCancelable(false);
		downloadDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Does not stop the thread directly; the loop sees the flag before its next read.
				// The dialog button also closes the dialog by the platform default.
				interceptFlag = true;
			}
		});
		downloadDialog.show();
		// Reset after the dialog shows and before the thread starts, so a cancel from an earlier
		// download does not abort this one.
		interceptFlag = false;
		new Thread(new Runnable() {
			@Override
			public void run() {
				downloadApk();
			}
		}).start();
	}

	/**
	 * 下载安装包到应用的外部文件目录（安装程序可以读取）
	 */
	private void downloadApk() {
		// Fixed file name, so each download overwrites the previous package.
		final File apkFile = new File(mContext.getExternalFilesDir(null), "jdyy_store.apk");
		boolean done = false;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(versionUpdate.url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// -1 when the server sends no length; the progress updates are then skipped and the
			// bar stays at 0.
			int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(apkFile);
			byte[] buffer = new byte[4096];
			int count = 0;
			// Stops on cancel or at the end of the stream. The flag is checked before each read,
			// so a cancel during a read still writes that chunk.
			for (int n; !interceptFlag && (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				count += n;
				if (length > 0) {
					// Widened to long before multiplying to avoid int overflow: count 30,000,000
					// of length 60,000,000 gives 3,000,000,000 / 60,000,000 = 50.
					final int progress = (int) (count * 100L / length);
					handler.post(new Runnable() {
						@Override
						public void run() {
							downloadDialog.setProgress(progress);
						}
					});
				}
			}
			// Any exception before this line leaves done false, which leads to the failure toast
			// below.
			done = !interceptFlag;
			out.close();
			in.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Copied into a final local so the posted Runnable can read it.
		final boolean finished = done;
		handler.post(new Runnable() {
			@Override
			public void run() {
				downloadDialog.dismiss();
				if (finished) {
					installApk(apkFile);
				} else if (!interceptFlag) {
					Toast.makeText(mContext, "下载失败，请稍后再试", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * 把下载好的安装包交给系统安装程序
	 */
	private void installApk(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file Uri built from the path, paired with the package-archive MIME type so the system
		// installer handles it.
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because mContext may not be an Activity, and starting an activity from such a
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 本应用的版本号
	 */
	private static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Unreadable package info counts as version 0.
			return 0;
		}
	}

	/**
	 * 本应用的版本名称
	 */
	public static String getVersionName(Context context) {
		return Utils.getAppVersionName(context);
	}
}
