/*
 * Immutable result code of one request, either the HTTP status or NETWORK_ERROR.
 */
package com.gx.jdyy.external;

/**
 * 一次网络请求的结果：HTTP 状态码，连接失败或应答无法解析时为 NETWORK_ERROR。
 */
public class AjaxStatus {
	public static final int NETWORK_ERROR = -101;

	private final int code;

	public AjaxStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
