/*
 * Builds the login request from a user ID and password. Unlike the session-carrying requests, it
 * attaches no session.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录系统
 */

@Table(name = "storeLoginRequest")
public class storeLoginRequest extends Model {
    @Column(name = "UserID")
    public String UserID;

    @Column(name = "Password")
    public String Password;

    public storeLoginRequest() {
    }

    @Override
    public void fromJson(JSONObject params) throws JSONException {
        if (params != null) {
            // Missing keys become empty strings, so after any fromJson both fields are non-null
            // and toJson sends them.
            UserID = params.optString("UserID");
            Password = params.optString("Password");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        // Both credentials are sent together or not at all; with either one null the body is an
        // empty object.
        if (UserID != null && Password != null) {
            ret.put("UserID", UserID);
            ret.put("Password", Password);
        }
        return ret;
    }

}
