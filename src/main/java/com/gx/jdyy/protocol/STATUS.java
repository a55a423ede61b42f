/*
 * Holds the success flag, error code and error text of a server response, read from and written to
 * the same three keys.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "STATUS")
public class STATUS extends Model {
	@Column(name = "success")
	public int success;
	@Column(name = "error_code")
	public int error_code;
	@Column(name = "error_desc")
	public String error_desc;

	public STATUS() {
		super();
	}

	/**
	 * Null input leaves the fields unchanged, so a new STATUS stays at 0, 0 and null. Input with
	 * missing keys gives 0, 0 and "".
	 */
	public void fromJson(JSONObject data) throws JSONException {
		if (data == null)
			return;
		this.success = data.optInt("success", 0);
		this.error_code = data.optInt("error_code", 0);
		this.error_desc = data.optString("error_desc", "");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject itemObject = new JSONObject();
		itemObject.put("success", this.success);
		itemObject.put("error_code", this.error_code);
		itemObject.put("error_desc", this.error_desc);
		return itemObject;
	}
}
