/*
 * Builds the request that confirms receipt of an order from order, user and session ids. The ids
 * are read from flat keys but written in a different shape: the user and session ids are nested as
 * "uid" and "sid" under "session", and the order id goes under "OrderID".
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "firmOrderRequest")
public class firmReceiptRequest extends Model {
	
	@Column(name = "sessionID")
	public String sessionID;
	
	@Column(name = "orderID")
	public String orderID;
	
	@Column(name = "userID")
	public String userID;
	
	
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) 
		{
			this.orderID = jsonObject.optString("orderID");
			this.userID = jsonObject.optString("userID");
			this.sessionID = jsonObject.optString("sessionID");
		}

	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		
		// Any null id gives an empty object. Ids filled by fromJson are never null, because
		// missing keys read as empty strings.
		if (this.orderID == null || this.userID == null || this.sessionID == null) return localItemObject;
		
		JSONObject session = new JSONObject();
            session.put("uid", userID);
            session.put("sid", sessionID);
        localItemObject.put("session", session);
		localItemObject.put("OrderID", this.orderID);
	
		return localItemObject;

	}
}
