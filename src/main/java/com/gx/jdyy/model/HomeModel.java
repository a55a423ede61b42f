/*
 * Requests the home-page slide ads and exposes them through playerList. The request carries no
 * fields of its own. The callback parses a non-null reply, records responseStatus and swaps in the
 * new list only on success, then notifies listeners.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.PLAYER;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.getIndexSlideADRequest;
import com.gx.jdyy.protocol.getIndexSlideADResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页幻灯广告。每次成功的应答给 playerList 一个新列表（首页把旧列表清空后再装入新的）。
 */
public class HomeModel extends BaseModel {
	/**
	 * Starts as an empty list, so readers see an empty list rather than null before the first
	 * successful reply.
	 */
	public List<PLAYER> playerList = new ArrayList<PLAYER>();
	public STATUS responseStatus;

	public HomeModel(Context context) {
		super(context);
	}

	public void getHomeSlideAdImage() {
		getIndexSlideADRequest request = new getIndexSlideADRequest();
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				HomeModel.this.callback(url, jo, status);
				try {
					// Parsing sits inside the null check, so a null body also leaves
					// responseStatus unchanged.
					if (jo != null) {
						getIndexSlideADResponse response = new getIndexSlideADResponse();
						response.fromJson(jo);
						responseStatus = response.status;
						if (responseStatus.success == 1) {
							// The old list object is replaced, not cleared, so a reference a
							// caller took earlier still holds the previous ads.
							playerList = response.playerList;
						}
						// Called for failed statuses too; the listener decides what to show.
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		send(cb, ApiInterface.GET_INDEX_SLIDE_AD, request);
	}
}
