/*
 * Holds a store's distance, name and address as strings, read from and written to JSON under the
 * same keys.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "STORE")
public class STORE extends Model {
	@Column(name = "Distance")
	public String Distance;
	@Column(name = "StoreName")
	public String StoreName;
	@Column(name = "Address")
	public String Address;

	public STORE() {
		super();
	}

	/**
	 * Null input changes nothing. Missing keys become "", so parsed fields are never null and all
	 * three keys reach toJson's output.
	 */
	@Override
	public void fromJson(JSONObject data) throws JSONException {
		if (data == null)
			return;
		this.Distance = data.optString("Distance");
		this.StoreName = data.optString("StoreName");
		this.Address = data.optString("Address");
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject itemObject = new JSONObject();
		itemObject.put("Distance", this.Distance);
		itemObject.put("StoreName", this.StoreName);
		itemObject.put("Address", this.Address);
		return itemObject;
	}

}
