/*
 * Reads the slide reply into a STATUS and a list of PLAYER items taken from the "player" array
 * inside "data".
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

@Table(name = "GetProductByIdResponse")
public class getIndexSlideADResponse extends Model {
	
	@Column(name = "status")
	public STATUS status;

	@Column(name = "playerList")
	public List<PLAYER> playerList = null;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			final STATUS status = new STATUS();
			status.fromJson(jsonObject.optJSONObject("status"));
			// Players are read from data.player; a reply without "data" or its "player" array,
			// such as a refusal, gives an empty list.
			JSONObject data = jsonObject.optJSONObject("data");
			JSONArray jsonArray = data == null ? null : data.optJSONArray("player");
			List<PLAYER> list = new ArrayList<PLAYER>();
			PLAYER a_play = null;
			// Array order is kept. optJSONObject gives null for an element that is not an object,
			// and that null is passed to PLAYER.fromJson rather than skipped.
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++)
			{
				a_play = new PLAYER();
				a_play.fromJson(jsonArray.optJSONObject(i));
				list.add(a_play);
			}
			// status and playerList are assigned only after the loop, so the object keeps its
			// previous values if any parsing step throws.
			this.status = status;
			this.playerList = list;
		}
	}
	
	/**
	 * Writes nothing: the result is always an empty object, so this response cannot be rebuilt
	 * from its own output.
	 */
	public JSONObject toJson() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		
		return jsonObject;
	}
}
