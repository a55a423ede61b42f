/*
 * Base for protocol classes: by default fromJson reads nothing and toJson returns an empty object.
 */
package com.gx.jdyy.external;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议数据类的基类：每个请求或响应类都读写自己的 JSON 形式。
 */
public class Model {

	public void fromJson(JSONObject jsonObject) throws JSONException {
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject();
	}
}
