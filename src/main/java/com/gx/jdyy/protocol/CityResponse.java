/*
 * Response wrapper that reads only the status object of a reply.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 只带状态的应答（投诉建议提交后用它读结果）
 */
@Table(name = "CityResponse")
public class CityResponse extends Model {

	@Column(name = "status")
	public STATUS status;

	/**
	 * 只读 status；应答为空时保持原值。
	 */
	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			// A new STATUS is created even when the status key is absent; its contents then depend
			// on how STATUS.fromJson handles null.
			status = new STATUS();
			status.fromJson(jsonObject.optJSONObject("status"));
		}
	}
}
