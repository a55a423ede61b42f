/*
 * Builds the change-password request from the current session and the new password.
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
@Table(name = "storeLoginRequest")
public class modifyPswRequest extends Model {
    @Column(name = "NewPsw")
    public String NewPsw;


    public modifyPswRequest() {
    }

    @Override
    public void fromJson(JSONObject params) throws JSONException {
        if (params != null) {
               // An absent key gives an empty string, not null, so toJson still sends the body.
               NewPsw = params.optString("NewPsw");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        // With NewPsw null the whole body is empty, session included. The key is read as "NewPsw"
        // but sent as "NewPassword".
        if (NewPsw != null) {
            ret.put("Session", SESSION.getInstance().toJson());
            ret.put("NewPassword", NewPsw);
        }
        return ret;
    }

}
