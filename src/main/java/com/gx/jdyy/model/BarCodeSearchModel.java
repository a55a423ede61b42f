/*
 * Sends a bar code and a paging product ID to the server and keeps the matching merchandise for
 * the caller. getProductList builds the request, serializes it into a single "json" form parameter
 * and fires an asynchronous call through the inherited aq. The callback records the status, stores
 * the list only on success, then notifies listeners through OnMessageResponse.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.BarCodeSearchRequest;
import com.gx.jdyy.protocol.BarCodeSearchResponse;
import com.gx.jdyy.protocol.Merchandise;
import com.gx.jdyy.protocol.STATUS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BarCodeSearchModel extends BaseModel {
	private Context context;
	/**
	 * Replaced, not appended, on each successful response. It keeps its previous value when
	 * success is not 1.
	 */
	public List<Merchandise> merchandiseList;
	public STATUS responseStatus;
	public BarCodeSearchModel(Context mcontext) {
		super(mcontext);
		context= mcontext;
	}
	/**
	 * ProductId goes into MerchandiseListLastProductID, so callers page by passing the ID of the
	 * last product already shown.
	 */
	public void getProductList(String BarCode,String ProductId){
		final BarCodeSearchRequest request= new BarCodeSearchRequest();
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				// Lets the base model handle the raw result before this model reads it.
				BarCodeSearchModel.this.callback(url, jo, status);
				try {
					BarCodeSearchResponse response = new BarCodeSearchResponse();
					response.fromJson(jo);
					responseStatus = response.status;
					if (jo!=null) {					
						if (response.status.success==1) {
							merchandiseList=response.merchandiseList;
						}
						// Fires for any non-null reply, failures included, so listeners must check
						// responseStatus.
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		request.BarCode=BarCode;
		request.MerchandiseListLastProductID=ProductId;
		Map<String,String> params= new HashMap<String,String>();
		try {
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url("/GetProductListByBarCodeAndStore!apiGetProductListByBarCodeAndStore.html2").type(JSONObject.class).params(params);
		aq.ajax(cb);          
	}
}
