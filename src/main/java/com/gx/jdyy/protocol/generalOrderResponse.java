package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "generalOrderResponse")
public class generalOrderResponse  extends Model {

	@Column(name = "status")
	public STATUS status;
	
	/**
	 * The raw "data" array is kept alongside the parsed list.
	 */
	public JSONArray generalOrderJsonArrayData;
	
	@Column(name = "generalOrderList")
	public List<GeneralOrder> generalOrderList = null;
	
	public generalOrderResponse() {
		
	}

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			this.status = new STATUS();
			this.status.fromJson(jsonObject.optJSONObject("status"));
			this.generalOrderJsonArrayData = jsonObject.optJSONArray("data");
			// The list is rebuilt on every parse and keeps the array order. Each element must be a
			// JSON object, or getJSONObject throws. A reply without "data" gives an empty list.
			this.generalOrderList = new ArrayList<GeneralOrder>();
			for (int i=0;this.generalOrderJsonArrayData != null && i<this.generalOrderJsonArrayData.length();i++){
				final GeneralOrder generalOrder = new GeneralOrder();
				generalOrder.fromJson(this.generalOrderJsonArrayData.getJSONObject(i));
				this.generalOrderList.add(generalOrder);
			}
		}
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		if (this.status != null) {
			localItemObject.put("status", this.status.toJson());
		}
		// A null list omits "data", while an empty list still writes an empty array. For example,
		// two orders give a two-element array, written as the "data" array that fromJson reads.
		if (this.generalOrderList != null) {
			final JSONArray generalOrderJsonArray = new JSONArray();
			for (int i = 0; i < generalOrderList.size(); i++) {
				generalOrderJsonArray.put(this.generalOrderList.get(i).toJson());
			}
			localItemObject.put("data", generalOrderJsonArray);
		}
		
		return localItemObject;
	}
	
}
