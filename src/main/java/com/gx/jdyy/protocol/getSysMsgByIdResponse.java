/*
 * Reads a single-message reply into a STATUS and a SysMsg taken from data.SysMsg, and writes them
 * back under "status" and "sysMsg".
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "getSysMsgByIdResponse")
public class getSysMsgByIdResponse extends Model {
	
	@Column(name = "status")
	public STATUS status;
	
	public SysMsg sysMsg;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			final STATUS status = new STATUS();
			status.fromJson(jsonObject.optJSONObject("status"));
			this.status = status;
			// The message sits at data.SysMsg; without "data" it stays empty.
			JSONObject jsondata = jsonObject.optJSONObject("data");
			
			// A SysMsg is always created, so sysMsg is non-null after parsing any non-null reply,
			// even when the message itself is absent.
			SysMsg tempData = new SysMsg(); 
			tempData.fromJson(jsondata == null ? null : jsondata.optJSONObject("SysMsg"));
			this.sysMsg = tempData;
		}
	}
	
	public JSONObject toJson() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		// sysMsg is written only together with status. fromJson sets both, so a parsed response
		// writes both.
		if (this.status != null)
		{
			jsonObject.put("status", this.status.toJson());
			jsonObject.put("sysMsg", this.sysMsg.toJson());
		}
		return jsonObject;
	}
}
