/*
 * Fetches one product's details by ID and holds it for the caller. getProductById serializes the
 * ID into the "json" parameter and posts it. The callback stores the status, sets merchandise only
 * on success, and notifies listeners for any non-null reply.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.GetProductByIdRequest;
import com.gx.jdyy.protocol.GetProductByIdResponse;
import com.gx.jdyy.protocol.Merchandise;
import com.gx.jdyy.protocol.STATUS;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductModel extends BaseModel {

	private Context context;
	/**
	 * Keeps the previous product if a later request fails, so callers should check responseStatus
	 * before reading it.
	 */
	public Merchandise merchandise;
	public STATUS responseStatus;

	public ProductModel(Context mcontext) {
		super(mcontext);
		context = mcontext;
	}

	public void getProductById(String ProductID) {
		final GetProductByIdRequest request = new GetProductByIdRequest();

		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				ProductModel.this.callback(url, jo, status);

				try {
					GetProductByIdResponse response = new GetProductByIdResponse();
					response.fromJson(jo);
					responseStatus = response.status;
					if (jo != null) {
						if (response.status.success == 1) {
							merchandise = response.merchandise;
						}
						// Listeners are notified on both success and failure statuses; only the
						// stored product differs between the two.
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		request.ProductID = ProductID;
		Map<String, String> params = new HashMap<String,String>();
		try {
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url("/GetProductById!apiGetProductById.html2").type(JSONObject.class).params(params);
		aq.ajax(cb);
	}
}
