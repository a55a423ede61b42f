/*
 * Builds the order-list query. fromJson reads only the user, session and last-order ids and the
 * status. toJson sends the user and session ids as "sid" and "uid" under "session", then adds each
 * optional field that is non-null under its own name.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "generalOrderRequest")
public class generalOrderRequest extends Model {

	@Column(name="UserID")
	public String UserID;
	
	@Column(name="SessionID")
	public String SessionID;
	
	@Column(name="LastOrderID")
	public String LastOrderID;
	
	/**
	 * Boxed so that null can mean "not set"; toJson sends Status only when it is non-null.
	 */
	@Column(name="Status")
	public Integer Status;
	
	/**
	 * SpayTime, EpayTime, Player, Mobile and orderid have no column and are never read by
	 * fromJson. toJson sends each one only when a caller has set it.
	 */
	public String SpayTime;
	
	public String EpayTime;
	
	public String Player;
	
	public String Mobile;
	
	public String orderid;
	
	@Column(name="StoreID")
	public String StoreID;
	
	public generalOrderRequest()
	{
		
	}
	
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			this.UserID = jsonObject.optString("UserID");
			this.LastOrderID = jsonObject.optString("LastOrderID");
			this.SessionID = jsonObject.optString("SessionID");
			// optInt gives 0 for a missing or non-numeric Status, so after fromJson Status is
			// never null and is always sent. For example, a reply without "Status" still sends
			// Status 0.
			this.Status = jsonObject.optInt("Status");
			
		}

	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		
		// Without both the user and session ids, the whole query is an empty object and no
		// optional field is sent.
		if (this.UserID == null || this.SessionID == null) return localItemObject;
		
		JSONObject session = new JSONObject();
            session.put("sid", this.SessionID);
            session.put("uid", this.UserID);
        localItemObject.put("session", session);
		
		if(this.LastOrderID != null){
			localItemObject.put("LastOrderID", this.LastOrderID);
		}
		if (this.Status != null) {
			localItemObject.put("Status", this.Status);
		}
		if (this.SpayTime != null) {
			localItemObject.put("SpayTime", this.SpayTime);
		}
		if (this.EpayTime != null) {
			localItemObject.put("EpayTime", this.EpayTime);
		}
		if (this.Player != null) {
			localItemObject.put("Player", this.Player);
		}
		if (this.Mobile != null) {
			localItemObject.put("Mobile", this.Mobile);
		}
		if (this.orderid != null) {
			localItemObject.put("orderid", this.orderid);
		}

		return localItemObject;

	}

}
