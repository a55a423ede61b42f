/*
 * Builds the request for the system message list; its only content is the session from
 * SESSION.getInstance(), placed under "Session".
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "getSysMsgsRequest")
public class getSysMsgsRequest  extends Model {
	
	/**
	 * No reply fields are read back; parsing leaves the object unchanged.
	 */
	public void fromJson(JSONObject jsonObject) throws JSONException {
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		localItemObject.put("Session", SESSION.getInstance().toJson());
		return localItemObject;
	}
}
