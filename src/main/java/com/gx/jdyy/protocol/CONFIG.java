/*
 * Holds the configuration object as raw JSON: fromJson keeps the given object and toJson returns
 * that same object.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置信息（configResponse 的 data）。没有调用者读取其中的项，原样保留。
 */
@Table(name = "CONFIG")
public class CONFIG extends Model {
	private JSONObject values = new JSONObject();

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			// A null input keeps the previous object, which at first is an empty one.
			values = jsonObject;
		}
	}

	public JSONObject toJson() throws JSONException {
		return values;
	}
}
