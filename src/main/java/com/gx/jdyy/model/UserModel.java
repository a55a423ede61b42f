/*
 * Handles store account calls: login, checking the old password and setting a new one, each sent
 * with its own waiting message. All three callbacks parse the reply into responseStatus before the
 * null check and notify listeners only when a body arrived. Only a successful login changes other
 * state. It saves userid and sessionid to shared preferences, the same keys FirmOrderModel reads
 * for its requests, and fills the shared SESSION singleton with the ids and the store details.
 */
package com.gx.jdyy.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.department.MySharedPreferenceNames;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.SESSION;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.checkOldPswRequest;
import com.gx.jdyy.protocol.checkOldPswResponse;
import com.gx.jdyy.protocol.modifyPswRequest;
import com.gx.jdyy.protocol.modifyPswResponse;
import com.gx.jdyy.protocol.storeLoginRequest;
import com.gx.jdyy.protocol.storeLoginResponse;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店账户：登录、校验原密码、修改密码。登录成功后把 userid/sessionid 存入 "jd_session"，并填好 SESSION。
 */
public class UserModel extends BaseModel {
	/**
	 * Overwritten by whichever of the three calls replied last.
	 */
	public STATUS responseStatus;
	/** 登录成功的门店名称 */
	public String storeName;

	public UserModel(Context context) {
		super(context);
	}

	public void storeLogin(String user, String psw) {
		storeLoginRequest request = new storeLoginRequest();
		request.UserID = user;
		request.Password = psw;
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				UserModel.this.callback(url, jo, status);
				try {
					storeLoginResponse response = new storeLoginResponse();
					response.fromJson(jo);
					responseStatus = response.status;
					// responseStatus is already set above even when jo is null; only the session
					// saving and the listener call depend on a body.
					if (jo != null) {
						if (responseStatus.success == 1) {
							// The preferences are written before SESSION is filled. commit blocks
							// until the values are stored, so a request built after this callback
							// already sees the new ids.
							SharedPreferences.Editor editor = mContext.getSharedPreferences(
									MySharedPreferenceNames.SESSION, Context.MODE_PRIVATE).edit();
							editor.putString("userid", response.userid);
							editor.putString("sessionid", response.sessionid);
							editor.commit();
							// The SESSION instance is shared by all models, and
							// ActivityDetailModel attaches it to its request, so these fields must
							// be set before such requests are made.
							SESSION session = SESSION.getInstance();
							session.uid = response.userid;
							session.sid = response.sessionid;
							session.storeid = response.storeid;
							session.storeuserid = response.storeuserid;
							session.storename = response.storename;
							// Kept here as well so the login screen can read the store name
							// without going through SESSION.
							storeName = response.storename;
						}
						// Reached on a failed login too, with no stored values changed, so the
						// listener must check responseStatus.success.
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		send(cb, ApiInterface.LOGIN_STORE, request, "登录中...");
	}

	public void checkOldPsw(String psw) {
		checkOldPswRequest request = new checkOldPswRequest();
		// The outcome is only in responseStatus; this call changes no other field.
		request.OldPsw = psw;
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				UserModel.this.callback(url, jo, status);
				try {
					checkOldPswResponse response = new checkOldPswResponse();
					response.fromJson(jo);
					responseStatus = response.status;
					if (jo != null) {
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		send(cb, ApiInterface.CHECK_PASSWORD, request, "验证中...");
	}

	public void modifyPsw(String psw) {
		modifyPswRequest request = new modifyPswRequest();
		// Same flow as checkOldPsw. Nothing in this class requires checkOldPsw to succeed first,
		// so callers must enforce that order.
		request.NewPsw = psw;
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				UserModel.this.callback(url, jo, status);
				try {
					modifyPswResponse response = new modifyPswResponse();
					response.fromJson(jo);
					responseStatus = response.status;
					if (jo != null) {
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		send(cb, ApiInterface.MODIFY_PASSWORD, request, "提交中...");
	}
}
