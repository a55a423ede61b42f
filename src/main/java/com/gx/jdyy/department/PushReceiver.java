/*
 * Handles JPush broadcasts and acts only on custom messages. From each one it reads the title,
 * text, content type and extras JSON, and stores the extras' "OrderId" in the static orderId
 * field. It does nothing unless MainActivity's static instance exists and is not finishing. When
 * MainActivity.isForeground is true, it rebroadcasts the type in-app. Otherwise it posts a
 * notification whose tap opens MainActivity with the type as the intent action.
 */
package com.gx.jdyy.department;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.gx.jdyy.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

	/**
	 * 最近一次推送携带的订单Id
	 */
	public static String orderId = null;
	/**
	 * 新增订单
	 */
	public static final String ORDER_ADD = "0";
	/**
	 * 药店确认订单
	 */
	public static final String ORDER_STORE_COMFIRM = "1";
	/**
	 * 配送员送货中
	 */
	public static final String ORDER_DISTRIBUTION = "3";
	/**
	 * 已送达
	 */
	public static final String ORDER_ARRIVE = "4";
	/**
	 * 已完成订单
	 */
	public static final String ORDER_COMPLETE = "5";
	/**
	 * 药店取消订单
	 */
	public static final String ORDER_CANCEL = "7";

	/**
	 * 更新订单常量
	 */
	public static final String UPDATE_ORDER = "updateOrder";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		// Other JPush actions are ignored. A JSONException from malformed extras is printed and
		// swallowed, so that push has no effect.
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			try {
				processCustomMessage(context, bundle);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	private void processCustomMessage(Context context, Bundle bundle) throws JSONException {

		// Returning here before any parsing means orderId keeps the value from the previous push.
		if (MainActivity.mainActivity == null || MainActivity.mainActivity.isFinishing()) {
			return;
		}

		// 消息通知栏上面的第一行
		String title = bundle.getString(JPushInterface.EXTRA_TITLE);
		// 消息通知栏上面的第二行
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		// 此变量是个标识(根据这个标识判断跳转的页面,也就是onNewIntent)
		String type = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
		// 此变量是跳转页面携带的信息(现在设定的是订单号)
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		// 订单Id在这边取值
		orderId = new JSONObject(extras).optString("OrderId");

		/**
		 * 判断当前应用是否在前台
		 */
		if (MainActivity.isForeground) {

			// Only the type goes on this broadcast. Receivers must read the order id from the
			// static orderId field.
			Intent msgIntent = new Intent("com.gx.jdyy.department.MESSAGE_RECEIVED_ACTION");

			msgIntent.putExtra("type", type);
			context.sendBroadcast(msgIntent);

		} else {
			/**
			 * 不在前台运行时弹出提示,并且停留
			 */
			// 实例化通知对象
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// Because the request code comes from System.nanoTime(), each push gets a distinct
			// PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite an earlier one.
			Intent intent = new Intent(context, MainActivity.class);
			// 根据过滤器标识,进行页面的跳转
			intent.setAction(type);

			/**
			 * 封装跳转信息(用户点击通知栏后的跳转页面); (通知标识,intent,flag)
			 */
			PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.nanoTime(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			/**
			 * 封装notification
			 */

			Notification.Builder builder = new Notification.Builder(context);
			builder.setAutoCancel(true).setContentTitle(title).setContentText(message).setContentIntent(pendingIntent).setSmallIcon(R.drawable.logo).setWhen(System.currentTimeMillis())

			.setTicker(title).setOngoing(true);

			// Builds the notification. It is later posted with the fixed id 0, so each new push
			// replaces the previous notification.
			Notification notification = builder.getNotification();

			// 是点击以后自动消失
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification);

			/**
			 * 发送通知对象
			 */
			notificationManager.notify(0, notification);
		}
	}

}
