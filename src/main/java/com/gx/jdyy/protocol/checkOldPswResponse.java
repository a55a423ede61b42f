package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "storeLoginResponse")
public class checkOldPswResponse  extends Model  {
	@Column(name = "status")
	public STATUS status;
	@Column(name = "userid")
	public String userid;
	
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) 
		{
			this.status = new STATUS();
			this.status.fromJson(jsonObject.optJSONObject("status"));
			// userid is nested under "data" here but written flat at the top level by toJson. A reply
			// without "data" leaves it empty.
			JSONObject data = jsonObject.optJSONObject("data");
			this.userid = data == null ? "" : data.optString("userid") ;
		}

	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		if(this.status != null){
			localItemObject.put("status", this.status.toJson());
		}
		localItemObject.put("userid", this.userid);
		return localItemObject;

	}
}
