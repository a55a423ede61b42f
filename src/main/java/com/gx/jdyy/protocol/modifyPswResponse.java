/*
 * Parses the change-password reply, which carries only a status, and writes that status back under
 * the same key.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
@Table(name = "storeLoginResponse")
public class modifyPswResponse extends Model {
    @Column(name = "status")
    public STATUS status;

    public modifyPswResponse() {
    }

    @Override
    public void fromJson(JSONObject params) throws JSONException {
        if (params != null) {
            // Each non-null parse replaces the status. A null params keeps the previous one, and
            // toJson omits it only if none was ever set.
            status = new STATUS();
            status.fromJson(params.optJSONObject("status"));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject params = new JSONObject();
        if (status != null) {
            params.put("status", status.toJson());
        }
        return params;
    }

}
