/*
 * Fluent request description: url, type and params are set in a chain and read by BeeQuery.
 * Subclasses override callback to receive the typed result.
 */
package com.gx.jdyy.framework;

import com.gx.jdyy.external.AjaxStatus;

import java.util.Map;

/**
 * 一次请求的描述（路径、结果类型、表单参数）及其回调
 */
public class BeeCallback<T> {
	String url;
	Class<T> type;
	Map<String, ?> params;

	public void callback(String url, T object, AjaxStatus status) {
	}

	public BeeCallback<T> url(String url) {
		this.url = url;
		return this;
	}

	public BeeCallback<T> type(Class<T> type) {
		this.type = type;
		return this;
	}

	public BeeCallback<T> params(Map<String, ?> params) {
		this.params = params;
		return this;
	}
}
