/*
 * A complaint or suggestion aimed at the platform or a merchant; toJson builds the request body
 * together with the shared session.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉与建议请求封装
 *
 */
@Table(name = "ComplaintAndSuggestionRequest")
public class ComplaintAndSuggestionRequest extends Model {

    /**
     * 标题
     */
    @Column(name = "Title")
    public String Title;

    /**
     * 内容
     */
    @Column(name = "Content")
    public String Content;

    /**
     * 对象
     * 对平台：0
     * 对商家：1
     */
    @Column(name = "Object")
    public Integer Object;

    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            // Only Content and Title are read here; Object keeps whatever value it already had.
            Content = jsonObject.optString("Content");

            Title = jsonObject.optString("Title");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();


        // Both the title and the content must be set, or the body stays empty. Object goes in as
        // given, 0 for the platform or 1 for a merchant per its doc, and is dropped by put when it
        // is null.
        if (Title != null && Content != null) {
            // 认证
            localItemObject.put("Session", SESSION.getInstance().toJson());

            localItemObject.put("Title", Title);

            localItemObject.put("Content", Content);

            localItemObject.put("Object", Object);


        }

        return localItemObject;
    }

}
