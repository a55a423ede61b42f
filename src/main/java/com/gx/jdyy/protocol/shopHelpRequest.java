/*
 * Builds the shop-help request, which takes no parameters. toJson always returns an empty object,
 * no session is attached, and fromJson reads nothing.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取买手指南信息 无参
 * */

@Table(name="shopHelpRequest")
public class shopHelpRequest extends Model {

    public shopHelpRequest() {
    }

    /**
     * No fields exist, so parsing has nothing to set.
     */
    @Override
    public void fromJson(JSONObject params) throws JSONException {

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        return ret;
    }

}
