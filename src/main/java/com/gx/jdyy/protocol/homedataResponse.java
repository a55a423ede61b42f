/*
 * Parses the home-page reply into a STATUS and a HomeResponse, each built from its own sub-object.
 * toJson writes both back under the same keys fromJson reads.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页数据
 */
@Table(name = "homedataResponse")
public class homedataResponse extends Model {
    @Column(name = "status")
    public STATUS status;

    @Column(name = "data")
    public HomeResponse data;

    public homedataResponse() {
    }

    @Override
    public void fromJson(JSONObject params) throws JSONException {
        if (params != null) {
            // Each part is built in a local and assigned only after its fromJson returns, so a
            // JSONException there leaves the previous field value in place.
            STATUS status = new STATUS();
            status.fromJson(params.optJSONObject("status"));
            this.status = status;

            HomeResponse data = new HomeResponse();
            data.fromJson(params.optJSONObject("data"));
            this.data = data;

        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        if (status != null) {
            ret.put("status", status.toJson());
        }
        // Each part is written only when set, so a never-parsed instance yields an empty object.
        if (data != null) {
            ret.put("data", data.toJson());
        }
        return ret;
    }
}
