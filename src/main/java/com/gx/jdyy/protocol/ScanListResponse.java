/*
 * Parses a barcode-scan reply into its status and a list of PRODUCT_CELL entries, one for each
 * element of the data array.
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
 * 扫描条形码查询附近商品：data 为商品数组
 */
@Table(name = "ScanListResponse")
public class ScanListResponse extends Model {
	@Column(name = "status")
	public STATUS status;
	@Column(name = "data")
	public ArrayList<PRODUCT_CELL> data;

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null)
			return;
		status = new STATUS();
		status.fromJson(jsonObject.optJSONObject("status"));
		// On non-null input data is always a new list, empty when the array is absent, so callers
		// can iterate it without a null check.
		data = new ArrayList<PRODUCT_CELL>();
		JSONArray array = jsonObject.optJSONArray("data");
		for (int i = 0; array != null && i < array.length(); i++) {
			PRODUCT_CELL product = new PRODUCT_CELL();
			// A non-object element becomes null through optJSONObject, yet a PRODUCT_CELL is still
			// added for it.
			product.fromJson(array.optJSONObject(i));
			data.add(product);
		}
	}
}
