/*
 * Base for network models. Subclasses build a request Model and call send, which puts its JSON
 * into the form field json and hands the request to the BeeQuery aq. callback shows a toast when
 * no JSON came back, and OnMessageResponse forwards a response to every registered listener in the
 * order they were added.
 */
package com.gx.jdyy.framework;

import android.content.Context;
import android.widget.Toast;

import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各网络模型的基类：持有请求对象 aq 和结果监听者列表。
 */
public class BaseModel implements BusinessResponse {
	protected Context mContext;
	protected BeeQuery aq = new BeeQuery();
	/**
	 * Duplicates are rejected using equals.
	 */
	private final List<BusinessResponse> businessResponseList = new ArrayList<BusinessResponse>();

	public BaseModel(Context context) {
		mContext = context;
	}

	/** 同一个监听者只加一次 */
	public void addResponseListener(BusinessResponse listener) {
		if (!businessResponseList.contains(listener)) {
			businessResponseList.add(listener);
		}
	}

	/** 每个模型收到应答时先调用：请求失败时提示用户 */
	public void callback(String url, JSONObject jo, AjaxStatus status) {
		if (jo == null) {
			Toast.makeText(mContext, "网络请求失败，请检查网络", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Iterates over a copy so a listener may add listeners during delivery without a
		// ConcurrentModificationException.
		for (BusinessResponse listener : new ArrayList<BusinessResponse>(businessResponseList)) {
			listener.OnMessageResponse(url, jo, status);
		}
	}

	/** 把请求对象放进表单字段 json，发往 url */
	protected void send(BeeCallback<JSONObject> cb, String url, Model request) {
		Map<String, String> params = new HashMap<String, String>();
		try {
			// If toJson throws, the map stays empty and the request is still sent without the json
			// field.
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url(url).type(JSONObject.class).params(params);
		aq.ajax(cb);
	}

	/** 同上，请求期间显示写着 tip 的等待框 */
	protected void send(BeeCallback<JSONObject> cb, String url, Model request, String tip) {
		// The dialog is handed to aq, and ajax shows it only for this next request.
		aq.progress(new MyProgressDialog(mContext, tip).mDialog);
		send(cb, url, request);
	}
}
