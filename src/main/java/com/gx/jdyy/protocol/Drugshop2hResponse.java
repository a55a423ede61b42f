/*
 * Parses a nearby-store reply into its status and a list of STORE entries, one for each element of
 * the data array.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询经纬度2小时内的商家：data 为商家数组
 */
@Table(name = "Drugshop2hResponse")
public class Drugshop2hResponse extends Model {
	@Column(name = "status")
	public STATUS status;
	@Column(name = "data")
	public ArrayList<STORE> data;

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null)
			return;
		status = new STATUS();
		status.fromJson(jsonObject.optJSONObject("status"));
		// On non-null input data is always a fresh list, empty when the array is missing, so
		// callers need no null check after parsing.
		data = new ArrayList<STORE>();
		JSONArray array = jsonObject.optJSONArray("data");
		for (int i = 0; array != null && i < array.length(); i++) {
			STORE store = new STORE();
			// optJSONObject gives null for an element that is not an object; that null goes to
			// STORE.fromJson and the entry is still added.
			store.fromJson(array.optJSONObject(i));
			data.add(store);
		}
	}
}
