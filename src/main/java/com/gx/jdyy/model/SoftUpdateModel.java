/*
 * Asks the server for the newest version for a given platform code and keeps the answer in
 * versionUpdate. The callback reads the status and data objects straight from the reply instead of
 * through a response class. It fills versionUpdate only when success is 1.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.VersionUpdate;
import com.gx.jdyy.protocol.softUpdateRequest;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * 软件更新：按平台标识（PlayForm）查询服务器上的最新版本
 */
public class SoftUpdateModel extends BaseModel {
	public STATUS responseStatus;
	public VersionUpdate versionUpdate;

	public SoftUpdateModel(Context context) {
		super(context);
	}

	/**
	 * playForm goes into the PlayForm field as given, and send gets no message argument.
	 */
	public void softUpdate(Integer playForm) {
		softUpdateRequest request = new softUpdateRequest();
		request.PlayForm = playForm;
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				SoftUpdateModel.this.callback(url, jo, status);
				try {
					if (jo != null) {
						responseStatus = new STATUS();
						responseStatus.fromJson(jo.optJSONObject("status"));
						if (responseStatus.success == 1) {
							// A fresh object is made on each success. A missing data object leaves
							// its defaults, versionCode 0 and null strings, because
							// VersionUpdate.fromJson returns early on null.
							versionUpdate = new VersionUpdate();
							versionUpdate.fromJson(jo.optJSONObject("data"));
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		send(cb, ApiInterface.SOFT_UPDATE, request);
	}
}
