/*
 * Holds two lists of image strings for one product, filled from JSON arrays and written back to
 * arrays in the same order.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MerchandiseDetailImages extends Model {
	public MerchandiseDetailImages() {

	}

	public List<String> productImages;
	public List<String> sProductImages;

	/**
	 * A null array leaves productImages as it was, which is null on a fresh object; a non-null
	 * array replaces the list. Numeric entries become their text.
	 */
	public void imageFromJson(JSONArray jsonArray) throws JSONException {
		if (jsonArray != null) {
			productImages = new ArrayList<String>();
			for (int i = 0; i < jsonArray.length(); i++) {
				productImages.add(jsonArray.optString(i));
			}
		}
	}

	public void sImageFromJson(JSONArray jsonArray) throws JSONException {
		if (jsonArray != null) {
			sProductImages = new ArrayList<String>();
			for (int i = 0; i < jsonArray.length(); i++) {
				sProductImages.add(jsonArray.optString(i));
			}
		}
	}

	/**
	 * productImages must be non-null, so imageFromJson must have been given an array first;
	 * sImageToJson needs sProductImages in the same way.
	 */
	public JSONArray imageToJson() throws JSONException {
		JSONArray itemObject = new JSONArray();
		for (int i = 0; i < productImages.size(); i++) {
			itemObject.put(productImages.get(i));
		}
		return itemObject;
	}

	public JSONArray sImageToJson() throws JSONException {
		JSONArray itemObject = new JSONArray();
		for (int i = 0; i < sProductImages.size(); i++) {
			itemObject.put(sProductImages.get(i));
		}
		return itemObject;
	}
}
