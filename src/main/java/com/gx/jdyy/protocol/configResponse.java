/*
 * Holds the configuration reply: a STATUS from "status" and a CONFIG from "data". Each is rebuilt
 * on every parse and written back under the same key it was read from.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "configResponse")
public class configResponse extends Model {
	@Column(name = "status")
	public STATUS status;
	@Column(name = "data")
	public CONFIG data;

	public configResponse() {

	}

	/**
	 * Both parts are created even when their keys are absent; in that case each fromJson call
	 * receives null.
	 */
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			final STATUS status = new STATUS();
			status.fromJson(jsonObject.optJSONObject("status"));
			this.status = status;
			final CONFIG data = new CONFIG();
			data.fromJson(jsonObject.optJSONObject("data"));
			this.data = data;
		}
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		if (status != null) {
			localItemObject.put("status", this.status.toJson());
		}
		// status and data are checked separately, so either one can be written without the other.
		if (data != null) {
			localItemObject.put("data", this.data.toJson());
		}
		return localItemObject;
	}
}
