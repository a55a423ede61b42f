/*
 * Builds the request body for fetching one product by its id, sending the shared SESSION alongside
 * the id.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品信息
 * 
 *
 */
@Table(name = "GetProductByIdRequest")
public class GetProductByIdRequest extends Model {
	@Column(name = "ProductID")
	public String ProductID;

	public GetProductByIdRequest() {

	}

	@Override
	public void fromJson(JSONObject data) throws JSONException {
		if (data == null)
			return;
		this.ProductID = data.optString("ProductID");
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject itemObject = new JSONObject();
		// With no id set, the body is an empty object and no session is sent. Otherwise the
		// session holds the singleton's current values at call time.
		if (this.ProductID != null) {
			itemObject.put("Session", SESSION.getInstance().toJson());
			itemObject.put("ProductID", this.ProductID);
		}
		return itemObject;
	}

}
