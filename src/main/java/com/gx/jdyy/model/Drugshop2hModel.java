/*
 * Loads the list of nearby stores from the server into the shared stores list. getShopList sends a
 * fixed latitude and longitude as the "json" parameter. On a successful, non-empty reply the
 * callback replaces the contents of stores. For every non-null reply it then notifies listeners.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.Drugshop2hRequest;
import com.gx.jdyy.protocol.Drugshop2hResponse;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.STORE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Drugshop2hModel extends BaseModel {
	/**
	 * Created once and refilled in place, so anything holding this reference sees updates without
	 * reassignment.
	 */
	public ArrayList<STORE> stores=new ArrayList<STORE>();
	public STATUS responseStatus;
	public Drugshop2hModel(Context mcontext) {
		super(mcontext);
	}
	
	public void getShopList(){
		final Drugshop2hRequest request = new Drugshop2hRequest();
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				Drugshop2hModel.this.callback(url, jo, status);
				try {
					Drugshop2hResponse response = new Drugshop2hResponse();
					response.fromJson(jo);
					responseStatus = response.status;
					if (jo!=null) {
						if (response.status.success==1) {
							ArrayList<STORE> data=response.data;
							// An empty or missing result leaves the previous stores untouched
							// rather than clearing them.
							if (data!=null&&data.size()>0) {
								stores.clear();
								stores.addAll(data);
							}
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			
		};
		// The same fixed coordinates are sent on every call, and no location is read here.
		request.Latitude="120";
		request.Longitude="58";
		Map<String, String> params = new HashMap<String,String>();
		try {
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
		}
		cb.url("/SearchNearbyStore!apiSearchNearbyStore.html2").type(JSONObject.class).params(params);
		aq.ajax(cb);
	}

}
