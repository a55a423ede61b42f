/*
 * Holds one system message with its ids, title, content, status, creation date and creator, all
 * kept as strings. fromJson and toJson use the same seven keys, so the values round-trip
 * unchanged.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "SysMsg")
public class SysMsg extends Model {

	@Column(name = "SysMsgID")
	public String SysMsgID;
	@Column(name = "SysMsgRecordID")
	public String SysMsgRecordID;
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
	 * A null object leaves the fields as they were. A missing key becomes "", including Status and
	 * CreateDate, which are never parsed as numbers or dates.
	 */
	public void fromJson(JSONObject jObject) throws JSONException{
		if(jObject != null){
			SysMsgID = jObject.optString("SysMsgID");
			SysMsgRecordID = jObject.optString("SysMsgRecordID");
			Title = jObject.optString("Title");
			Content = jObject.optString("Content");
			Status = jObject.optString("Status");
			CreateDate = jObject.optString("CreateDate");
			Creater = jObject.optString("Creater");
		}
	}
	
	/**
	 * Fields that are still null are dropped from the output, because put with null removes the
	 * key.
	 */
	public JSONObject toJson() throws JSONException{
		JSONObject itemObject = new JSONObject();
		itemObject.put("SysMsgID", SysMsgID);
		itemObject.put("SysMsgRecordID", SysMsgRecordID);
		itemObject.put("Title", Title);
		itemObject.put("Content", Content);
		itemObject.put("Status", Status);
		itemObject.put("CreateDate", CreateDate);
		itemObject.put("Creater", Creater);
		return itemObject;
	}
}
