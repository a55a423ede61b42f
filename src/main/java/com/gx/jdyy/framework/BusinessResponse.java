/*
 * Single callback a listener implements to receive a finished request's url, parsed JSON body and
 * AjaxStatus; the callback may throw JSONException.
 */
package com.gx.jdyy.framework;

import com.gx.jdyy.external.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求结果的监听者
 */
public interface BusinessResponse {
	void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException;
}
