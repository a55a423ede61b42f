/*
 * Holds one slide record with a title, image, link, show and order values, and an integer id. Both
 * methods use identical keys, so the values round-trip.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "PLAYER")
public class PLAYER extends Model {
	@Column(name = "slideTitle")
	public String slideTitle;
	@Column(name = "slideImg")
	public String slideImg;
	@Column(name = "slideUrl")
	public String slideUrl;
	@Column(name = "show")
	public String show;
	@Column(name = "orderby")
	public String orderby;
	/**
	 * PlayerId is a primitive, so it is 0 before any parse and toJson always writes it.
	 */
	@Column(name = "PlayerId")
	public int PlayerId;

	public PLAYER() {
		super();
	}

	/**
	 * A null object changes nothing. Missing strings become "" and a missing PlayerId 0, so after
	 * fromJson toJson writes every key.
	 */
	@Override
	public void fromJson(JSONObject data) throws JSONException {
		if (data == null)
			return;
		this.slideTitle = data.optString("slideTitle", "");
		this.slideImg = data.optString("slideImg", "");
		this.slideUrl = data.optString("slideUrl", "");
		this.show = data.optString("show", "");
		this.orderby = data.optString("orderby", "");
		this.PlayerId = data.optInt("PlayerId", 0);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject itemObject = new JSONObject();
		itemObject.put("slideTitle", this.slideTitle);
		itemObject.put("slideImg", this.slideImg);
		itemObject.put("slideUrl", this.slideUrl);
		itemObject.put("show", this.show);
		itemObject.put("orderby", this.orderby);
		itemObject.put("PlayerId", this.PlayerId);
		return itemObject;
	}

}
