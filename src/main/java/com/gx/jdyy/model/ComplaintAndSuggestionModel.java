/*
 * Submits a complaint or suggestion with a title, content and target object to the server. The
 * method fills the request, serializes it into the "json" parameter and posts it alongside a
 * "submitting" progress dialog. Only the status of the reply is read and stored in responseStatus
 * before listeners are notified.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.CityResponse;
import com.gx.jdyy.protocol.ComplaintAndSuggestionRequest;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.view.MyProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintAndSuggestionModel extends BaseModel{
	public STATUS responseStatus;
	public ComplaintAndSuggestionModel(Context context) {
		super(context);
	}
	
	public void comlaintAndSuggestion(String Title,String Content,Integer Object){
		final ComplaintAndSuggestionRequest request=new ComplaintAndSuggestionRequest();
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				ComplaintAndSuggestionModel.this.callback(url, jo, status);
				try {
					// Only the status of the reply is used, so a response type that parses status
					// is enough here.
					CityResponse response= new CityResponse();
					response.fromJson(jo);
					responseStatus = response.status;
					if (jo!=null) {					
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		request.Title=Title;
		request.Content=Content;
		request.Object=Object;
		Map<String,String> params= new HashMap<String, String>();
		try {
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url("/SuggestionAddByStore!apiSuggestionAddByStore.html2").type(JSONObject.class).params(params);
		// Handed to aq.progress so the dialog accompanies the request.
		MyProgressDialog pd=new MyProgressDialog(mContext, "提交中...");
		aq.progress(pd.mDialog).ajax(cb);
	}
}
