/*
 * Holds one product entry with its picture, name, specification, fit text, price, distance and
 * store name, all as strings. fromJson and toJson use the same seven keys, so an object that is
 * parsed and written again gives back those keys.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "PRODUCT_CELL")
public class PRODUCT_CELL extends Model {
	@Column(name = "Spic")
	public String Spic;
	@Column(name = "cname")
	public String cname;
	@Column(name = "Specification")
	public String Specification;
	@Column(name = "fit")
	public String fit;
	@Column(name = "Price")
	public String Price;
	@Column(name = "Distance")
	public String Distance;
	@Column(name = "StoreName")
	public String StoreName;

	public PRODUCT_CELL() {
		super();
	}

	/**
	 * Null input returns at once. Each missing key becomes "" through optString, and Price and
	 * Distance stay as text; they are never parsed as numbers.
	 */
	@Override
	public void fromJson(JSONObject data) throws JSONException {
		if (data == null)
			return;
		this.Spic = data.optString("Spic");
		this.cname = data.optString("cname");
		this.Specification = data.optString("Specification");
		this.fit = data.optString("fit");
		this.Price = data.optString("Price");
		this.Distance = data.optString("Distance");
		this.StoreName = data.optString("StoreName");
	}

	/**
	 * A field that was never set is null, and because put with null removes the key, that field is
	 * left out of the result.
	 */
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject itemObject = new JSONObject();
		itemObject.put("Spic", this.Spic);
		itemObject.put("cname", this.cname);
		itemObject.put("Specification", this.Specification);
		itemObject.put("fit", this.fit);
		itemObject.put("Price", this.Price);
		itemObject.put("Distance", this.Distance);
		itemObject.put("StoreName", this.StoreName);
		return itemObject;
	}

}
