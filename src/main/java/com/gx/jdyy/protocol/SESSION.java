/*
 * Keeps the current user's session ids in one shared instance that getInstance creates on its
 * first call. fromJson overwrites the ids from a JSON object, and toJson writes them under the
 * same keys; GetProductByIdRequest puts that output into its body.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户session
 * 
 * 
 */
@Table(name = "SESSION")
public class SESSION extends Model {
	@Column(name = "uid")
	public String uid;
	@Column(name = "sid")
	public String sid;
	@Column(name = "storeid")
	public String storeid;
	/**
	 * fromJson never sets storename and toJson never writes it, so it changes only by direct
	 * assignment.
	 */
	@Column(name = "storename")
	public String storename;
	@Column(name = "storeuserid")
	public String storeuserid;

	private static SESSION instance = null;

	private SESSION() {

	}

	public static SESSION getInstance() {
		if (instance == null) {
			instance = new SESSION();
		}
		return instance;
	}

	/**
	 * Null input leaves the ids as they were; missing keys become "".
	 */
	public void fromJson(JSONObject data) throws JSONException {
		if (data != null) {
			this.uid = data.optString("UserID", "");
			this.sid = data.optString("SessionID", "");
			this.storeid = data.optString("StoreID", "");
			this.storeuserid = data.optString("StoreUserID", "");
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject itemObject = new JSONObject();
		itemObject.put("UserID", this.uid);
		itemObject.put("SessionID", this.sid);
		itemObject.put("StoreID", this.storeid);
		itemObject.put("StoreUserID", this.storeuserid);
		return itemObject;
	}
}
