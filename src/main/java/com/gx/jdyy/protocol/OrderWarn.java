/*
 * Holds one order reminder read from JSON: order id, buyer, area, addresses, price, countdown and
 * status code. It is only read, and toJson always returns a new empty object.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderWarn extends Model {
	public String arrareaname;
	public String address;
	public String enterAddress;
	public Long remainTime;
	public String price;
	public String orderid;
	public int stauts;
	public String player;

	@Override
	public void fromJson(JSONObject data) throws JSONException {
		if (data != null) {
			this.orderid = data.optString("orderid");
			this.player = data.optString("player");
			this.arrareaname = data.optString("arrareaname");
			this.address = data.optString("address");
			this.enterAddress = data.optString("enterAddress");
			this.price = data.optString("price");
			// remainTime comes from the lowercase countdown key and defaults to 0, as stauts does.
			this.remainTime = data.optLong("countdown");
			this.stauts = data.optInt("stauts");
		}
	}


	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		return json;
	}
}
