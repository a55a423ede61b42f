/*
 * Fetches the signed-in store's general orders, filtered by status, payment time range, payer,
 * phone and order ID. The preferences handle is opened once in the constructor. Each
 * getGeneralOrder call reads the current user and session IDs from it, copies them and the filters
 * into the request, serializes it as the "json" parameter and posts it. On success the callback
 * replaces generalOrderList, and any non-null reply is passed to listeners.
 */
package com.gx.jdyy.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.GeneralOrder;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.generalOrderRequest;
import com.gx.jdyy.protocol.generalOrderResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralOrderModel extends BaseModel {
	private Context context;
	/**
	 * Replaced by the server's list on each successful reply. A failed reply leaves the previous
	 * result in place.
	 */
	public List<GeneralOrder> generalOrderList;
	public STATUS responseStatus;
	private String UserID,SessionID,StoreID;
	private SharedPreferences mySharedPreferences;
	public GeneralOrderModel(Context context){
		super(context);
		this.context=context;
		mySharedPreferences= context.getSharedPreferences("jd_session",
				Context.MODE_PRIVATE);
	}
	/**
	 * LastOrderID pages through results. All other arguments are forwarded unchanged, nulls
	 * included, into the request before serialization.
	 */
	public void getGeneralOrder(String LastOrderID,Integer Status,String SpayTime,String EpayTime,String Player,String Mobile,String orderid){
		final generalOrderRequest request= new generalOrderRequest();
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
					
					@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
						GeneralOrderModel.this.callback(url, jo, status);
						try {
							generalOrderResponse response= new generalOrderResponse();
							response.fromJson(jo);
							responseStatus=response.status;
							if(jo!=null){
							// Checks the freshly stored status, so a failed reply keeps
							// generalOrderList from the last successful call.
							if (responseStatus.success==1) {
						 generalOrderList=response.generalOrderList;
						 
						 }
		
							OnMessageResponse(url, jo, status);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				};
		// Read on every call rather than in the constructor, so a session saved after construction
		// is still used.
		UserID=mySharedPreferences.getString("userid", "");
		 SessionID=mySharedPreferences.getString("sessionid", "");
	 	
		request.UserID=UserID;
		request.LastOrderID=LastOrderID;
		request.SessionID=SessionID;
		request.Status=Status;
		request.SpayTime=SpayTime;
		request.EpayTime=EpayTime;
		request.Player=Player;
		request.Mobile=Mobile;
		request.orderid=orderid;
		Map<String,String> params=new HashMap<String,String>();
		try {
			params.put("json",request.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url("/OrderGeneralByStoreShow!apiOrderGeneralByStoreShow.html2").type(JSONObject.class).params(params);
		aq.ajax(cb);
	}
}
