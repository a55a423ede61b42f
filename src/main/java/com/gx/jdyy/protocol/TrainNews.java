/*
 * Carries one training news item, with its id, title, content and time as text, between JSON and
 * the TrainNews table, and can also be passed through Java serialization.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "TrainNews")
public class TrainNews extends Model implements Serializable{

	/**
	 * Fixed serialization id; changing it makes previously serialized TrainNews objects fail to
	 * load.
	 */
	private static final long serialVersionUID = 4467551792030335080L;
	@Column(name = "trainNewsID")
	public String trainNewsID;
	@Column(name = "trainNewsTitle")
	public String trainNewsTitle;
	@Column(name = "trainNewsContent")
	public String trainNewsContent;
	@Column(name = "trainNewsTime")
	public String trainNewsTime;
	
	/**
	 * Null fields are left out of the result, since org.json's put removes a key whose value is
	 * null.
	 */
	public JSONObject toJson() throws JSONException{
		final JSONObject localItemObject = new JSONObject();
		localItemObject.put("trainNewsID", trainNewsID);
		localItemObject.put("trainNewsTitle", trainNewsTitle);
		localItemObject.put("trainNewsContent", trainNewsContent);
		localItemObject.put("trainNewsTime", trainNewsTime);
		return	localItemObject;		
	}
	
	/**
	 * The argument must be non-null because it is read without a check. Each missing key yields an
	 * empty string.
	 */
	public void fromJson(JSONObject json) {
		
			trainNewsID = json.optString("trainNewsID");
			trainNewsTitle = json.optString("trainNewsTitle");
			trainNewsContent = json.optString("trainNewsContent");
			trainNewsTime = json.optString("trainNewsTime");
		
		
	}
	

}
