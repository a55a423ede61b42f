/*
 * Parses a reminder list response into a STATUS from the status object and one OrderWarn per entry
 * of the data array.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderWarnResponse extends Model {

	public STATUS status;
	public List<OrderWarn> data = new ArrayList<OrderWarn>();

	@Override
	public void fromJson(JSONObject data) throws JSONException {
		if (data != null) {
			STATUS tempStatus = new STATUS();
			tempStatus.fromJson(data.optJSONObject("status"));
			this.status = tempStatus;
			JSONArray jsonArray = new JSONArray();
			jsonArray = data.optJSONArray("data");

			// Items are appended to the existing list, so a second call keeps the first call's
			// items. A non-object entry yields null from optJSONObject, which OrderWarn ignores,
			// so that entry's strings stay null.
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					OrderWarn temp = new OrderWarn();
					temp.fromJson(jsonArray.optJSONObject(i));
					this.data.add(temp);
				}
			}
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		return json;
	}
}
