/*
 * Holds the reply to an article request: a STATUS parsed from "status" and the article body as the
 * plain string under "data".
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "articleResponse")
public class articleResponse extends Model {
	@Column(name = "status")
	public STATUS status;
	@Column(name = "data")
	public String data;

	public articleResponse() {

	}

	/**
	 * A fresh STATUS is built on each parse and given whatever "status" holds, or null if the key
	 * is absent. A missing "data" becomes an empty string.
	 */
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			final STATUS status = new STATUS();
			status.fromJson(jsonObject.optJSONObject("status"));
			this.status = status;
			this.data = jsonObject.optString("data");
		}
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		if (status != null) {
			localItemObject.put("status", this.status.toJson());
		}
		localItemObject.put("data", this.data);
		return localItemObject;
	}
}
