package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "GetProductByIdResponse")
public class GetProductByIdResponse extends Model {
	@Column(name = "status")
	public STATUS status;
	@Column(name = "Merchandise")
	public Merchandise merchandise;

	public GetProductByIdResponse() {

	}

	@Override
	public void fromJson(JSONObject data) throws JSONException {
		if (data == null)
			return;
		// A missing "status" leaves STATUS at its defaults. Without the "data" object or its
		// "product", such as in a refusal, merchandise stays empty. Both fields are assigned only
		// after parsing, so a throw keeps the old values.
		STATUS status = new STATUS();
		JSONObject statusnode = data.optJSONObject("status");
		status.fromJson(statusnode);
		JSONObject datanode = data.optJSONObject("data");
		Merchandise merchandise = new Merchandise();
		if (datanode != null && datanode.optJSONObject("product") != null)
			merchandise.fromJson(datanode.optJSONObject("product"));
		this.status = status;
		this.merchandise = merchandise;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject itemObject = new JSONObject();
		if (this.status != null && this.merchandise != null) {
			itemObject.put("status", status.toJson());
			itemObject.put("merchandise", merchandise.toJson());

		}
		return itemObject;
	}

}
