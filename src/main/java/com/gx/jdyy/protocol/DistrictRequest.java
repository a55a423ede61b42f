/*
 * Request for the merchants in one administrative area, identified by AreaID.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/** 行政区查询商家
 *
 */
@Table(name = "DistrictRequest")
public class DistrictRequest extends Model {

	/**
	 *
	 * 行政区ID
	 */
	@Column(name = "AreaID")
	public String AreaID;

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			AreaID = jsonObject.optString("AreaID");
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();

		// Without an AreaID the body is an empty object. No session is attached either way.
		if (AreaID != null) {

			localItemObject.put("AreaID", AreaID);

		}
		return localItemObject;
	}
}
