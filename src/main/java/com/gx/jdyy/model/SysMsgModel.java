/*
 * Loads system messages for a store user, either the full list or one message by id. Both methods
 * build a request and send it to their endpoint. In the callback they parse a non-null reply,
 * store responseStatus and replace the matching public field only on success, then notify
 * listeners. Both write the same responseStatus, so with two requests in flight it reflects
 * whichever reply arrived last.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.SysMsg;
import com.gx.jdyy.protocol.getSysMsgByIdRequest;
import com.gx.jdyy.protocol.getSysMsgByIdResponse;
import com.gx.jdyy.protocol.getSysMsgsRequest;
import com.gx.jdyy.protocol.getSysMsgsResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息：门店用户的消息列表与按ID取消息详情。
 */
public class SysMsgModel extends BaseModel {
	/**
	 * Null until the first successful list reply.
	 */
	public List<SysMsg> sysMsgList;
	/**
	 * Set by getSysMsgByID on success. A failed lookup leaves the previously loaded message here.
	 */
	public SysMsg sysMsg;
	public STATUS responseStatus;

	public SysMsgModel(Context context) {
		super(context);
	}

	/** 获取系统消息列表 */
	public void getSysMsgList() {
		getSysMsgsRequest request = new getSysMsgsRequest();
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				SysMsgModel.this.callback(url, jo, status);
				try {
					if (jo != null) {
						getSysMsgsResponse response = new getSysMsgsResponse();
						response.fromJson(jo);
						responseStatus = response.status;
						// 失败时保留原来的列表
						if (responseStatus.success == 1) {
							sysMsgList = response.sysMsgList;
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		send(cb, ApiInterface.GET_SYSMSG, request);
	}

	/** 通过ID获取系统消息详情 */
	public void getSysMsgByID(String SysMsgID) {
		getSysMsgByIdRequest request = new getSysMsgByIdRequest();
		// The id is not validated here; the server's status decides whether the message was found.
		request.SysMsgID = SysMsgID;
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				SysMsgModel.this.callback(url, jo, status);
				try {
					if (jo != null) {
						getSysMsgByIdResponse response = new getSysMsgByIdResponse();
						response.fromJson(jo);
						responseStatus = response.status;
						if (responseStatus.success == 1) {
							// A previous message is replaced only when this lookup succeeds, so on
							// failure callers may still see an older message.
							sysMsg = response.sysMsg;
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		send(cb, ApiInterface.GET_SYSMSG_BY_ID, request);
	}

}
