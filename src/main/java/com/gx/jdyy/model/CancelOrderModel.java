/*
 * Asks the server to cancel one order for the signed-in user. cancelOrder reads the user and
 * session IDs from the "jd_session" preferences at call time and packs them with the order ID into
 * a request. That request is serialized as the "json" parameter and posted asynchronously. The
 * callback only stores the returned status and notifies listeners.
 */
package com.gx.jdyy.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.cancelOrderRequest;
import com.gx.jdyy.protocol.cancelOrderResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderModel extends BaseModel {
	private Context context;
	public STATUS responseStatus;
	/**
	 * Refreshed from preferences on every cancelOrder call, so a newer login takes effect on the
	 * next cancellation.
	 */
	private String userID,sessionID;
	private SharedPreferences mySharedPreferences;
	private String storeID;
	public CancelOrderModel(Context context) {
		super(context);
		this.context= context;
	}
	public void cancelOrder(String orderID){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				CancelOrderModel.this.callback(url, jo, status);
				try {
					cancelOrderResponse response = new cancelOrderResponse();
					response.fromJson(jo);
					responseStatus = response.status;
					if(jo!=null){
					// Listeners learn the outcome only from responseStatus, since no order data is
					// kept by this model.
					OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		 mySharedPreferences= context.getSharedPreferences("jd_session",
				Context.MODE_PRIVATE);
		// Missing keys yield empty strings, and those are sent to the server as they are.
		userID=mySharedPreferences.getString("userid", "");
		sessionID=mySharedPreferences.getString("sessionid", "");
		cancelOrderRequest request =new cancelOrderRequest();
		request.orderID=orderID;
		request.sessionID=sessionID;
		request.userID=userID;
		Map<String,String> params= new HashMap<String,String>();
		try {
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url("/OrderGeneralCancelByStore!apiOrderGeneralCancelByStore.html2").type(JSONObject.class).params(params);
		aq.ajax(cb);
	}
	
}
