/*
 * Wraps only the session for a configuration request.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "configRequest")
public class configRequest extends Model {
	@Column(name = "session")
	public SESSION session;

	public configRequest() {

	}

	/**
	 * The nested "session" is parsed into the object from SESSION.getInstance(), which then
	 * becomes this.session. A null argument changes nothing.
	 */
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			final SESSION session = SESSION.getInstance();
			session.fromJson(jsonObject.optJSONObject("session"));
			this.session = session;
		}
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		// With no session set, an empty object is sent.
		if (session != null) {
			localItemObject.put("session", this.session.toJson());
		}
		return localItemObject;
	}
}
