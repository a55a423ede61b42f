/*
 * Queries orders that match a date, date range, receiver name or phone number. The method copies
 * the four criteria into a request, serializes it as the "json" parameter and posts it. The reply
 * is parsed with the general order response type, so results land in generalOrderList in the same
 * shape as the general order listing.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.GeneralOrder;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.generalOrderResponse;
import com.gx.jdyy.protocol.searchOrderByConditionRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchOrderByConditionModel extends BaseModel{
	public STATUS responseStatus;
	/**
	 * Replaced by each successful reply, while a failed reply leaves the previous results.
	 */
	public List<GeneralOrder> generalOrderList;
	public SearchOrderByConditionModel(Context context) {
		super(context);
	}
	/**
	 * 通过时间或者时间范围或者收货人姓名或者手机号码查询订单
	 */
	public void searchOrderByCondition(String StartDate, String EndDate,
			String ReceiverName, String PhoneNum) {
		// No user or session IDs are read or sent here; the request holds only the four criteria.
		BeeCallback<JSONObject> cb=new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				SearchOrderByConditionModel.this.callback(url, jo, status);
				try {
					generalOrderResponse response = new generalOrderResponse();
					response.fromJson(jo);
					responseStatus = response.status;
					if(jo!=null){
					if (responseStatus.success==1) {
						generalOrderList=response.generalOrderList;
					}
					// Listeners are notified for any non-null reply and must check responseStatus
					// to tell success from failure.
					OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		searchOrderByConditionRequest request= new searchOrderByConditionRequest();
		request.StartDate=StartDate;
		request.EndDate=EndDate;
		request.ReceiverName=ReceiverName;
		request.PhoneNum=PhoneNum;
		Map<String,String> params= new HashMap<String,String>();
		try {
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url("/LoginStore!apiLoginStore.html2").type(JSONObject.class).params(params);
		aq.ajax(cb);		
	}
}
