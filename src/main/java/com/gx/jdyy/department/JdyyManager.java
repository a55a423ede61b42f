package com.gx.jdyy.department;

import android.content.Context;

/**
 * 
 * Built-in configuration management class<br>
 * ---------------------------------------------<br>
 *
 */
public class JdyyManager {

	/**
	 * 讯飞语音识别的密钥
	 * 
	 * @return
	 */
	public static String getXunFeiCode(Context context) {
		// Returns a fixed literal on every call. The context is never read, so any Context gives
		// the same result, and the Alipay getters below work the same way.
		String key = "xxx";
		return key;
	}
	/**
	 * 支付宝partnerId
	 * @param context
	 * @return
	 */
	public static String getAlipayParterId(Context context){
		String partnerId = "ALIPAY_PARTNER_ID";
		return partnerId;
	}
	/**
	 * 支付宝SellerId
	 * @param context
	 * @return
	 */
	public static String getAlipaySellerId(Context context){
		String sellerId="seller@example.com";
		return sellerId;
	}
	/**
	 * 支付宝密钥
	 * @param context
	 * @return
	 */
	public static String getAlipayKey(Context context){
		String sellerId="ALIPAY_KEY";
		return sellerId;
	}
	/**
	 * 支付宝公钥
	 * @param context
	 * @return
	 */
	public static String getRsaAlipayPublic(Context context){
		String sellerId="xxx";
		return sellerId;
	}
	/**
	 * 支付宝私钥
	 * @param context
	 * @return
	 */
	public static String getRsaPrivate(Context context){
		String sellerId="xxx";
		return sellerId;
	}
	/**
	 * 服务器url连接地址
	 * @param context
	 * @return
	 */
	public static String getAlipayCallback(Context context){
		// The returned literal is the whole value, and no server address is built from the
		// context.
		String sellerId="xxx";
		return sellerId;
	}
	/***************************************** 部分第三方配置 *********************************************/
	public interface RegisterApp {
		/**
		 * 结果回调
		 * @param isSuccess
		 */
		public void onRegisterResponse(boolean isSuccess);
	}


	public static void registerApp(final RegisterApp listener) {
	}

}
