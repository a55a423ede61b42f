/*
 * Builds and reads the request for one article: an integer article_id plus a nested session object
 * under "session".
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "articleRequest")
public class articleRequest extends Model {
	@Column(name = "session")
	public SESSION session;
	@Column(name = "article_id")
	public int article_id;
	
	public articleRequest() {

	}

	/**
	 * A missing article_id reads as 0. The session part is parsed into the object returned by
	 * SESSION.getInstance() rather than a new one, and that same object is kept in this.session.
	 */
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			this.article_id = jsonObject.optInt("article_id");
			final SESSION session = SESSION.getInstance();
			session.fromJson(jsonObject.optJSONObject("session"));
			this.session = session;
		}
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject localItemObject = new JSONObject();
		localItemObject.put("article_id", this.article_id);
		// With no session set, only article_id is sent.
		if (session != null) {
			localItemObject.put("session", this.session.toJson());
		}
		return localItemObject;
	}
}
