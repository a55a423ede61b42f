/*
 * Builds the version-check request from a single platform code, PlayForm.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过 PlayForm 标识获取当前版本信息
 */

@Table(name = "softUpdateRequest")
public class softUpdateRequest extends Model {
    @Column(name = "PlayForm")
    public Integer PlayForm;

    public softUpdateRequest() {
    }

    @Override
    public void fromJson(JSONObject params) throws JSONException {
        if (params != null) {
            // optInt gives 0 when the key is absent or not a number, so after fromJson PlayForm is
            // never null and toJson always sends it.
            PlayForm = params.optInt("PlayForm");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        // Only an instance whose PlayForm was never set yields an empty body.
        if (PlayForm != null) {
            ret.put("PlayForm", PlayForm);
        }
        return ret;
    }

}
