/*
 * Holds one announcement (short title, id and title) and maps it to and from JSON with the same
 * keys. The JSON key id is kept in the field id, which the table maps to the column ARTICLE_id.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告
 *
 */
@Table(name = "ARTICLE")
public class ARTICLE extends Model {

    /**
     * 公告标题
     */
    @Column(name = "short_title")
    public String short_title;

    /**
     * 公告ID
     */
    @Column(name = "ARTICLE_id")
    public String id;

    /**
     * 公告内容
     */
    @Column(name = "title")
    public String title;

    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            // optString gives "" for a missing key, so parsed fields are never null. A null object
            // leaves all fields unchanged.
            short_title = jsonObject.optString("short_title");
            id = jsonObject.optString("id");
            title = jsonObject.optString("title");
        }

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // org.json's put removes the key when the value is null, so fields that were never set are
        // left out.
        localItemObject.put("short_title",short_title);
        localItemObject.put("id",id);
        localItemObject.put("title",title);

        return localItemObject;
    }

}
