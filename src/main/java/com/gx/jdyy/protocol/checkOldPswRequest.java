/*
 * Builds the request that checks the user's current password: the session from
 * SESSION.getInstance() goes under "Session" and the password under "Password".
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "storeLoginRequest")
public class checkOldPswRequest extends Model {
	
	@Column(name = "OldPsw")
	public String OldPsw;
	
	
	/**
	 * Reads the password from "OldPsw", which is a different key from the "Password" that toJson
	 * writes.
	 */
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) 
		{
			this.OldPsw = jsonObject.optString("OldPsw");
		}

	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		
		// Without a password the request is sent as an empty object, with no session either.
		if (this.OldPsw == null) return localItemObject;
		
		localItemObject.put("Session", SESSION.getInstance().toJson());
		localItemObject.put("Password", this.OldPsw);
		
		return localItemObject;

	}
}
