/*
 * Reads the order-confirmation reply, which carries only a status block, and writes it back under
 * the same "status" key.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "storeLoginResponse")
public class firmOrderResponse  extends Model  {
	@Column(name = "status")
	public STATUS status;
	
	/**
	 * A null argument keeps the old status. Otherwise a new STATUS replaces it, built from null
	 * when "status" is missing.
	 */
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) 
		{
			this.status = new STATUS();
			this.status.fromJson(jsonObject.optJSONObject("status"));
		}

	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		if(this.status != null){
			localItemObject.put("status", this.status.toJson());
		}
		return localItemObject;

	}
}
