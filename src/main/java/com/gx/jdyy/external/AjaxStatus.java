package com.gx.jdyy.external;

/**
 * 一次网络请求的结果：HTTP 状态码（连接失败时为 NETWORK_ERROR）和错误信息。
 */
public class AjaxStatus {
	public static final int NETWORK_ERROR = -101;

	private final int code;
	private final String message;

	public AjaxStatus(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/** 服务器应答 200 且正文可解析 */
	public boolean isSuccess() {
		return code == 200;
	}
}
