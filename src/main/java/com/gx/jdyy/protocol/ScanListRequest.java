/*
 * Builds the request body for a barcode lookup with a longitude and latitude; unlike
 * GetProductByIdRequest, it sends no session.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取扫描列表
 * 
 *
 */
@Table(name = "ScanListRequest")
public class ScanListRequest extends Model {
	@Column(name = "BarCode")
	public String BarCode;
	@Column(name = "Longitude")
	public String Longitude;
	@Column(name = "Latitude")
	public String Latitude;

	public ScanListRequest() {

	}

	@Override
	public void fromJson(JSONObject data) throws JSONException {
		if (data == null)
			return;
		this.BarCode = data.optString("BarCode");
		this.Latitude = data.optString("Latitude");
		this.Longitude = data.optString("Longitude");
	}

	/**
	 * Each key is written only when its field is non-null, so a request with only BarCode set
	 * sends only that key. After fromJson all three keys are present, because optString never
	 * returns null.
	 */
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject itemObject = new JSONObject();
		if (this.BarCode != null) {
			itemObject.put("BarCode", this.BarCode);
		}
		if (this.Latitude != null) {
			itemObject.put("Latitude", this.Latitude);
		}
		if (this.Longitude != null) {
			itemObject.put("Longitude", this.Longitude);
		}
		return itemObject;
	}

}
