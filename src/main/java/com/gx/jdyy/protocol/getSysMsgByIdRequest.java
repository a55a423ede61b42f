/*
 * Builds the request for one system message: the session from SESSION.getInstance() goes under
 * "Session" and the message id under "SysMsgID".
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "getSysMsgByIdRequest")
public class getSysMsgByIdRequest  extends Model {
	
	@Column(name = "SysMsgID")
	public String SysMsgID;
	
	
	

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			this.SysMsgID = jsonObject.optString("SysMsgID");
		}
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		localItemObject.put("Session", SESSION.getInstance().toJson());
		// A null SysMsgID leaves the key out, since org.json's put removes a null value.
		localItemObject.put("SysMsgID", this.SysMsgID);
		return localItemObject;
	}
}
