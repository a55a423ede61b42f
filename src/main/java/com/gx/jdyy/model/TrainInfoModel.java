/*
 * Loads merchant training entries, either the full list or one entry by id. Each method builds its
 * request and sends it to its own endpoint. The callback parses a non-null reply, stores
 * responseStatus and replaces the matching public field only when success is 1, then notifies
 * listeners either way. Both calls share responseStatus, so it reflects the most recent reply.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.TRAININFO;
import com.gx.jdyy.protocol.getTrainInfoByIdRequest;
import com.gx.jdyy.protocol.getTrainInfoByIdResponse;
import com.gx.jdyy.protocol.getTrainInfosRequest;
import com.gx.jdyy.protocol.getTrainInfosResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家培训：培训列表与按ID取培训详情。
 */
public class TrainInfoModel extends BaseModel {
	/**
	 * Null until the first successful list reply.
	 */
	public List<TRAININFO> trainInfoList;
	/**
	 * Filled by getTrainInfoByID on success. A failed lookup keeps whatever entry was loaded
	 * before.
	 */
	public TRAININFO trainInfo;
	public STATUS responseStatus;

	public TrainInfoModel(Context context) {
		super(context);
	}

	/** 获取培训消息列表 */
	public void getTrainInfoList() {
		getTrainInfosRequest request = new getTrainInfosRequest();
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				TrainInfoModel.this.callback(url, jo, status);
				try {
					if (jo != null) {
						getTrainInfosResponse response = new getTrainInfosResponse();
						response.fromJson(jo);
						responseStatus = response.status;
						// 失败时保留原来的列表
						if (responseStatus.success == 1) {
							trainInfoList = response.trainInfoList;
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		send(cb, ApiInterface.GET_TRAININFO, request);
	}

	/** 通过ID获取培训消息详情 */
	public void getTrainInfoByID(String TrainInfoID) {
		getTrainInfoByIdRequest request = new getTrainInfoByIdRequest();
		// The id is passed through without checks; an unknown id shows up only as a failed
		// responseStatus.
		request.TrainInfoID = TrainInfoID;
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				TrainInfoModel.this.callback(url, jo, status);
				try {
					if (jo != null) {
						getTrainInfoByIdResponse response = new getTrainInfoByIdResponse();
						response.fromJson(jo);
						responseStatus = response.status;
						if (responseStatus.success == 1) {
							trainInfo = response.trainInfo;
						}
						// Listeners are called for both success and failure and must read
						// responseStatus to tell them apart.
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		send(cb, ApiInterface.GET_TRAININFO_BY_ID, request);
	}

}
