/*
 * Maps one training-information record between a JSON object and seven text columns of the
 * TRAININFO table. fromJson and toJson use the same seven keys, so a record written by toJson
 * reads back with the same values, except that a null field is dropped on write and comes back as
 * an empty string.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "TRAININFO")
public class TRAININFO extends Model {
	@Column(name = "TrainInfoID")
	public String TrainInfoID;
	@Column(name = "TrainInfoRecordID")
	public String TrainInfoRecordID;
	@Column(name = "Title")
	public String Title;
	@Column(name = "Content")
	public String Content;
	@Column(name = "Status")
	public String Status;
	@Column(name = "CreateDate")
	public String CreateDate;
	@Column(name = "Creater")
	public String Creater;
	/**
	 * A null argument leaves every field as it was. A present object overwrites all seven fields,
	 * and each missing key gives an empty string through optString.
	 */
	public void fromJson(JSONObject jsonObject) throws JSONException {
			if (jsonObject != null) {
				this.TrainInfoID = jsonObject.optString("TrainInfoID");
				this.TrainInfoRecordID = jsonObject.optString("TrainInfoRecordID");
				this.Title = jsonObject.optString("Title");
				this.Content = jsonObject.optString("Content");
				this.Status = jsonObject.optString("Status");
				this.CreateDate = jsonObject.optString("CreateDate");
				this.Creater = jsonObject.optString("Creater");
			}
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		localItemObject.put("TrainInfoID", this.TrainInfoID);
		localItemObject.put("TrainInfoRecordID", this.TrainInfoRecordID);
		localItemObject.put("Title", this.Title);
		localItemObject.put("Content", this.Content);
		localItemObject.put("Status", this.Status);
		localItemObject.put("CreateDate", this.CreateDate);
		localItemObject.put("Creater", this.Creater);
		return localItemObject;

	}
}
