/*
 * Builds the request that confirms an order. It handles ids the same way as the cancel request:
 * three flat ids are read in, the user and session ids are written as "uid" and "sid" inside
 * "session", and the order id goes under "OrderID". It adds two optional text fields,
 * invalidContent and adminRemark. fromJson never sets them, and toJson writes each only when it is
 * non-null.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "firmOrderRequest")
public class firmOrderRequest extends Model {
	
	@Column(name = "sessionID")
	public String sessionID;
	
	@Column(name = "orderID")
	public String orderID;
	
	@Column(name = "userID")
	public String userID;
	
	public String invalidContent;
	
	public String adminRemark;
	
	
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
		
		// A null id among the three yields an empty object, and the optional fields are then not
		// sent either.
		if (this.orderID == null || this.userID == null || this.sessionID == null) return localItemObject;
		
		JSONObject session = new JSONObject();
            session.put("uid", userID);
            session.put("sid", sessionID);
        localItemObject.put("session", session);
		localItemObject.put("OrderID", this.orderID);
		if (this.invalidContent != null) {
			localItemObject.put("invalidContent", this.invalidContent);
		}
		if (this.adminRemark != null) {
			localItemObject.put("adminRemark", this.adminRemark);
		}
		return localItemObject;

	}
}
