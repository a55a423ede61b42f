/*
 * Builds the activity-list request from the user, store and session IDs, the ID of the last
 * activity already seen, and the activity type.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页活动列表
 */
@Table(name = "promotionalActivityRequest")
public class promotionalActivityRequest extends Model {

	
	@Column (name="UserID")
    public String UserID;//用户id
	@Column (name="StoreID")
	public String StoreID;//商店id
	@Column (name="LastActivityID")
	public String LastActivityID;//上一次最后一个活动的ID lastid    
	@Column (name="SessionID")
	public String SessionID;//sessionid
	@Column (name="ActivityType")
	public String ActivityType;//活动类型，作为 title 参数发送
	
	
	
	
	
	public promotionalActivityRequest()
	{
		
	}

	@Override
	public void fromJson(JSONObject params) throws JSONException {
		// fromJson reads keys named after the fields, while toJson writes "lastId" and "title"
		// instead, so the two shapes differ.
		if (params != null) {
			UserID=params.optString("UserID");
			StoreID=params.optString("StoreID");			
			LastActivityID=params.optString("LastActivityID");
			SessionID=params.optString("SessionID");
			ActivityType=params.optString("ActivityType");
			
		}

	}

	@Override
	public JSONObject toJson() throws JSONException {
		
		JSONObject ret = new JSONObject();
		
		
		// The three IDs are sent all together or not at all: if any one is null, none goes out,
		// yet lastId and title still do.
		if (UserID != null && StoreID!=null && SessionID!=null) {
			          ret.put("UserID", UserID);
					  ret.put("StoreID", StoreID);
					  ret.put("SessionID", SessionID);					  
			}	
		// In org.json, put with a null value removes the key, so an unset LastActivityID or
		// ActivityType is simply absent.
		ret.put("lastId", LastActivityID);	
		ret.put("title", ActivityType);
		return ret;
	}

}
