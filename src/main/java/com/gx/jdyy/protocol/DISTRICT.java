/*
 * A region with its id, its name and a list of sub-areas, parsed from and written to nested JSON.
 * Each sub-area is a CITY converted by its own fromJson and toJson.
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
 * 区实体
 */
@Table(name = "DISTRICT")
public class DISTRICT extends Model {

	/**
	 * 行政区id
	 */
	@Column(name = "AreaID")
	public String AreaID;

	/**
	 * 行政区名称
	 */
	@Column(name = "AreaName")
	public String AreaName;

	/**
	 * 下级区域列表
	 *
	 */
	public ArrayList<CITY> district = new ArrayList<CITY>();

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {

		if (jsonObject != null) {
			AreaID = jsonObject.optString("AreaID");
			AreaName = jsonObject.optString("AreaName");

			// Parsed sub-areas are appended to the list created with the field, and the list is
			// not cleared first, so fromJson on an object that already has entries keeps them.
			// getJSONObject throws JSONException for an element that is not an object.
			JSONArray subItemArray = jsonObject.optJSONArray("district");
			if (subItemArray != null) {
				for (int i = 0; i < subItemArray.length(); i++) {
					JSONObject subItemObject = subItemArray.getJSONObject(i);
					CITY subItem = new CITY();
					subItem.fromJson(subItemObject);

					district.add(subItem);
				}
			}
		}

	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();

		JSONArray itemJSONArray = new JSONArray();

		localItemObject.put("AreaID",AreaID);
		localItemObject.put("AreaName",AreaName);

		// The district array is always written, as an empty array when the list is empty.
		for (int i = 0; i < district.size(); i++) {
			CITY itemData = district.get(i);
			JSONObject itemJSONObject = itemData.toJson();
			itemJSONArray.put(itemJSONObject);
		}

		localItemObject.put("district", itemJSONArray);

		return localItemObject;
	}

}
