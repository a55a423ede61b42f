/*
 * Holds one promotion's id, title and picture. fromJson reads PromotionActivityID, Title and pic,
 * while toJson writes activityID, activityTitle and activityPic, so fromJson does not read
 * toJson's output back.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "Merchandise")
public class PromoationalActivity extends Model {
	@Column(name = "activityID")
	public String activityID;
	@Column(name = "activityTitle")
	public String activityTitle;
	@Column(name = "activityPic")
	public String activityPic;

	public JSONObject toJson() throws JSONException {
		JSONObject itemObject = new JSONObject();
		itemObject.put("activityID", this.activityID);
		itemObject.put("activityTitle", this.activityTitle);
		itemObject.put("activityPic", this.activityPic);
		return itemObject;
	}

	/**
	 * data must be non-null; unlike the other parsers here, this one has no null check.
	 */
	public void fromJson(JSONObject data){
		this.activityID=data.optString("PromotionActivityID" );
		this.activityTitle=data.optString("Title");
		this.activityPic = data.optString("pic");
	}

}
