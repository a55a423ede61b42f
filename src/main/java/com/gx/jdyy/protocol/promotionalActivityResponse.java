/*
 * Parses the activity-list reply into a STATUS and a list of PromoationalActivity, one per element
 * of the top-level "data" array, and keeps the raw array too. toJson rebuilds the same shape from
 * the list.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动列表
 */

@Table(name = "promotionalActivityResponse")
public class promotionalActivityResponse extends Model {

	@Column(name = "status")
	public STATUS status;
	
	
	@Column(name = "promotionalActivityLists")
	public List<PromoationalActivity> promotionalActivityLists = null;
	
	/**
	 * Holds the raw "data" array from the last parse next to the parsed list; it is null when the
	 * reply had none.
	 */
	public JSONArray PromoationalActivityJsonArrayData;

	public promotionalActivityResponse() {
	}

	@Override
	public void fromJson(JSONObject params) throws JSONException {

		if (params != null) {
			status = new STATUS();
			status.fromJson(params.optJSONObject("status"));

			// Here "data" is read as a top-level array, unlike responses that nest their list
			// inside a "data" object. A reply without it gives an empty list.
			PromoationalActivityJsonArrayData = params.optJSONArray("data");
			promotionalActivityLists = new ArrayList<PromoationalActivity>();
			for (int i = 0; PromoationalActivityJsonArrayData != null && i < PromoationalActivityJsonArrayData.length(); i++) {
				PromoationalActivity activity = new PromoationalActivity();
				// getJSONObject throws JSONException for an element that is not an object. The
				// parse then stops with the list partly filled, and status has already been
				// replaced.
				activity.fromJson(PromoationalActivityJsonArrayData.getJSONObject(i));
				promotionalActivityLists.add(activity);
			}

		}

	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject ret = new JSONObject();
		if (status != null)
			ret.put("status", status.toJson());
		// The list is null until fromJson has run, so a never-parsed instance writes no "data"
		// key. A parse of a reply without the array writes an empty one.
		if (promotionalActivityLists != null) {
			JSONArray PromoationalActivityJsonArray = new JSONArray();
			for (int i = 0; i < promotionalActivityLists.size(); i++) {
				PromoationalActivityJsonArray.put(promotionalActivityLists.get(i).toJson());
			}
			// Written as the top-level "data" array that fromJson reads.
			ret.put("data",PromoationalActivityJsonArray);
		}
		return ret;
	}
}
