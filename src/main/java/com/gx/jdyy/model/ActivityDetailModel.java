/*
 * Fetches the details of one promotion for the current session and keeps its picture and product
 * list in public fields for callers to read. getActivityDetails builds the request and sends it
 * with the hold-on message. The callback then parses the reply and updates responseStatus. It
 * copies pic and productList only when the reply succeeds, and then notifies listeners.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.ActivityDetails;
import com.gx.jdyy.protocol.ActivityDetailsRequest;
import com.gx.jdyy.protocol.ActivityDetailsResponse;
import com.gx.jdyy.protocol.SESSION;
import com.gx.jdyy.protocol.STATUS;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠活动详情：活动图片和参加活动的商品
 */
public class ActivityDetailModel extends BaseModel {
	public STATUS responseStatus;
	/** 活动图片 */
	public String pic;
	/** 活动商品 */
	public List<ActivityDetails> productList;

	public ActivityDetailModel(Context context) {
		super(context);
	}

	public void getActivityDetails(String promotionActivityID) {
		ActivityDetailsRequest request = new ActivityDetailsRequest();
		request.session = SESSION.getInstance();
		request.promotionActivityid = promotionActivityID;
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				// Hands the raw result to BaseModel's callback before this model parses it.
				ActivityDetailModel.this.callback(url, jo, status);
				try {
					ActivityDetailsResponse response = new ActivityDetailsResponse();
					response.fromJson(jo);
					responseStatus = response.status;
					// A null body skips both the field updates and the listener notification, so
					// every field keeps its earlier value.
					if (jo != null) {
						// On a failed status, pic and productList keep the values from the
						// previous request, but listeners are still told.
						if (responseStatus.success == 1) {
							pic = response.pic;
							productList = response.data;
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// The fourth argument is the localized hold_on string, which is passed to send as this
		// request's waiting message.
		send(cb, ApiInterface.QUERY_PROMOTIONACTIVITY_DETAILS, request, mContext.getResources().getString(R.string.hold_on));
	}
}
