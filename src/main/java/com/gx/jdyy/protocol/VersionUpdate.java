/*
 * Holds the server's latest-version record, filled from the data object of the update reply.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器上的最新版本信息
 */
@Table(name = "VersionUpdate")
public class VersionUpdate extends Model {
	/** 版本号，与应用的 versionCode 比较 */
	@Column(name = "versionCode")
	public int versionCode;
	/** 版本名称 */
	@Column(name = "versionName")
	public String versionName;
	/** 更新说明 */
	@Column(name = "description")
	public String description;
	/** 安装包下载地址 */
	@Column(name = "url")
	public String url;

	@Override
	public void fromJson(JSONObject data) throws JSONException {
		// Null input leaves every field unchanged.
		if (data == null)
			return;
		// Missing keys fall back to 0 or empty strings. With no versionCode the value 0 is never
		// greater than the installed code, so UpdateManager.checkUpdate offers no update.
		this.versionCode = data.optInt("versionCode", 0);
		this.versionName = data.optString("versionName", "");
		this.description = data.optString("description", "");
		this.url = data.optString("url", "");
	}
}
