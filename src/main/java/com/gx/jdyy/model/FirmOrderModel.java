/*
 * Sends a pharmacy's order actions to the server: confirm, ship, mark delivered, and mark invalid
 * with a reason and remark. Each public method builds the same base request from the stored user
 * and session ids plus the order id. The private send then wraps it in one shared callback. That
 * callback records responseStatus, shows the server's error text on failure and notifies
 * listeners.
 */
package com.gx.jdyy.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.firmOrderRequest;
import com.gx.jdyy.protocol.firmOrderResponse;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * 药店处理订单：确认订单(0→1)、配送(1→3)、已送货(3→4)、无效订单(0→7)
 */
public class FirmOrderModel extends BaseModel {
	public STATUS responseStatus;
	/**
	 * Source of the userid and sessionid that every request from this class carries.
	 */
	private SharedPreferences mySharedPreferences;

	public FirmOrderModel(Context context) {
		super(context);
		mySharedPreferences = context.getSharedPreferences("jd_session", Context.MODE_PRIVATE);
	}

	/** 确认订单 */
	public void firmOrder(String orderID) {
		send(ApiInterface.Firm_ORDER, request(orderID));
	}

	/** 配送药品 */
	public void prepared(String orderID) {
		send(ApiInterface.PREPARED, request(orderID));
	}

	/** 已送货 */
	public void alreadyShipments(String orderID) {
		send(ApiInterface.ALREADY_SHIPMENTS, request(orderID));
	}

	/** 无效订单，带无效原因和备注 */
	public void invalid(String orderID, String content, String remark) {
		firmOrderRequest request = request(orderID);
		request.invalidContent = content;
		request.adminRemark = remark;
		send(ApiInterface.INVALID, request);
	}

	private firmOrderRequest request(String orderID) {
		firmOrderRequest request = new firmOrderRequest();
		// Missing keys give empty strings, so a request made before login goes out with blank ids
		// instead of failing here.
		request.userID = mySharedPreferences.getString("userid", "");
		request.sessionID = mySharedPreferences.getString("sessionid", "");
		request.orderID = orderID;
		return request;
	}

	/**
	 * This private overload chooses the endpoint through url and passes no waiting message, unlike
	 * models that call the four-argument send.
	 */
	private void send(String url, firmOrderRequest request) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				FirmOrderModel.this.callback(url, jo, status);
				try {
					firmOrderResponse response = new firmOrderResponse();
					response.fromJson(jo);
					// responseStatus is set before the null check, but the toast and the listener
					// call below only run when a body arrived.
					responseStatus = response.status;
					if (jo != null) {
						// 服务器拒绝时告诉用户原因
						if (responseStatus.success != 1) {
							Toast.makeText(mContext, responseStatus.error_desc, Toast.LENGTH_SHORT).show();
						}
						// Listeners are told on success and failure alike, so they must check
						// responseStatus.success themselves.
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		send(cb, url, request);
	}
}
