package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client library, which this build cannot have. It keeps the alias and
 * whether push is stopped, and sends or receives nothing: a pushed message is delivered by
 * broadcasting ACTION_MESSAGE_RECEIVED with the EXTRA_* keys below, as the real client does.
 */
public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static String alias;
	private static boolean stopped = true;

	public static void init(Context context) {
		stopped = false;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void setAlias(Context context, String newAlias, Object callback) {
		alias = newAlias;
	}

	public static String getAlias() {
		return alias;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
