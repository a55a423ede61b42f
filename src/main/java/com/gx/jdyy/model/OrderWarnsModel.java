/*
 * Retrieves order reminders for the signed-in user in pages and accumulates them in data.
 * getOrderWarns reads user and session IDs from the "jd_session" preferences and sends them with
 * the paging ID as a general order request. A progress dialog is shown while waiting. The callback
 * ignores null replies entirely and notifies listeners only when the status is success.
 */
package com.gx.jdyy.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.OrderWarn;
import com.gx.jdyy.protocol.OrderWarnResponse;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.generalOrderRequest;
import com.gx.jdyy.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderWarnsModel extends BaseModel{
	private Context context;
	public List<OrderWarn> data;
	public STATUS responseStatus;
	public OrderWarnsModel(Context context) {
		super(context);
		this.context=context;
		// Created once so callers can bind to it, with pages appended in place.
		data = new ArrayList<OrderWarn>();
	}

	/**
	 * "0" marks a fresh load that discards earlier reminders. Any other value is taken as the last
	 * ID already shown, and the new page is appended. LastOrderID is compared with equals, so it
	 * must not be null.
	 */
	public void getOrderWarns(final String LastOrderID) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				OrderWarnsModel.this.callback(url, jo, status);
				if (jo != null) {
					try {
						OrderWarnResponse response = new OrderWarnResponse();
						response.fromJson(jo);
						responseStatus = response.status;
						// A failed reply still sets responseStatus but never reaches
						// OnMessageResponse, so listeners hear nothing on failure.
						if (responseStatus.success == 1) {
							if (LastOrderID.equals("0")) {
								data.clear();
							}
							if (response.data.size()==0) {
								// The toast reports that no more reminders exist.
								Toast.makeText(context, "没有更多的订单提醒了", Toast.LENGTH_SHORT).show();
							}
							data.addAll(response.data);
							OnMessageResponse(url, jo, status);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		};
		SharedPreferences mySharedPreferences = mContext
				.getSharedPreferences("jd_session", Context.MODE_PRIVATE);
		String UserID = mySharedPreferences.getString("userid", "");
		String SessionID = mySharedPreferences.getString("sessionid", "");
		// Reuses the general order request type, setting only the paging, user and session fields.
		generalOrderRequest request = new generalOrderRequest();
		request.LastOrderID = LastOrderID;
		request.UserID = UserID;
		request.SessionID = SessionID;
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
		}
		cb.url("/OrderRemindByStore!apiOrderRemindByStore.html2")
				.type(JSONObject.class).params(params);
		MyProgressDialog pd = new MyProgressDialog(mContext, mContext.getResources().getString(
				R.string.hold_on));
		aq.progress(pd).ajax(cb);
	}

}
