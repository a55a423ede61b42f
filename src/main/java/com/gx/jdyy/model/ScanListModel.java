/*
 * Looks up products by a scanned bar code and keeps them in productList. getScanList sends the bar
 * code with fixed coordinates as the "json" parameter. On success with at least one product, the
 * callback replaces productList in place. It then notifies listeners for any non-null reply.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.PRODUCT_CELL;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.ScanListRequest;
import com.gx.jdyy.protocol.ScanListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanListModel extends BaseModel {

	/**
	 * A single list instance refilled in place, so references held elsewhere stay valid.
	 */
	public ArrayList<PRODUCT_CELL> productList = new ArrayList<PRODUCT_CELL>();
	public STATUS responseStatus;

	public ScanListModel(Context mcontext) {
		super(mcontext);
	}

	public void getScanList(String bar_code) {

		ScanListRequest request = new ScanListRequest();
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				ScanListModel.this.callback(url, jo, status);
				try {
					ScanListResponse response = new ScanListResponse();
					response.fromJson(jo);
					responseStatus = response.status;
					if (jo != null) {
						if (response.status.success==1) {
							ArrayList<PRODUCT_CELL> products=response.data;
							// A successful but empty result keeps the earlier products instead of
							// clearing them, so a miss still leaves the previous scan's items.
							if (products!=null&&products.size()>0) {
								productList.clear();
								productList.addAll(products);
							}
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		request.BarCode = bar_code;
		// The coordinates are constants, and the device location is not consulted.
		request.Latitude = "113.343546";
		request.Longitude = "23.149244";

		Map<String, String> params = new HashMap<String,String>();
		try {
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
		}
		cb.url("/apiBarcodeSearchProduct!apiGetBarcodeSearchProduct.html2").type(JSONObject.class).params(params);
		aq.ajax(cb);
		
	}

}
