/*
 * Converts the home data's player array to and from a list of PLAYER ads.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页数据（homedataResponse 的 data）：广告栏位
 */
@Table(name = "HomeResponse")
public class HomeResponse extends Model {
	@Column(name = "player")
	public List<PLAYER> player = new ArrayList<PLAYER>();

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null)
			return;
		JSONArray array = jsonObject.optJSONArray("player");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				PLAYER item = new PLAYER();
				item.fromJson(array.optJSONObject(i));
				// Items are appended, not replaced, so a second fromJson on the same object adds
				// to the entries already there.
				player.add(item);
			}
		}
	}

	/**
	 * Writes only the player key; an empty list gives {"player":[]}.
	 */
	public JSONObject toJson() throws JSONException {
		JSONArray array = new JSONArray();
		for (PLAYER item : player) {
			array.put(item.toJson());
		}
		return new JSONObject().put("player", array);
	}
}
