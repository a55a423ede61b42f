package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录系统
 */
@Table(name = "storeLoginResponse")
public class storeLoginResponse extends Model {
    @Column(name = "status")
    public STATUS status;
    /**
     * Stored under column "strNum", though the field and JSON key are userid.
     */
    @Column(name = "strNum")
    public String userid;//用户id
    public String sessionid;//sessionid
    public String storeid;//商店id
    public String storeuserid;//店员id
    public String storename;//商店名字

    public storeLoginResponse() {
    }

    /**
     * Reads the five login fields of the "data" object. Each absent field becomes an empty string,
     * and so does each field of a reply without "data", such as a refused login.
     */
    @Override
    public void fromJson(JSONObject params) throws JSONException {
        if (params != null) {
            status = new STATUS();
            status.fromJson(params.optJSONObject("status"));
            JSONObject data = params.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            userid = data.optString("userid");
            sessionid = data.optString("sessionid");
            storeid = data.optString("storeid");
            storeuserid = data.optString("storeuserid");
            storename = data.optString("storename");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        if (status != null) {
            ret.put("status", status.toJson());
        }
        // "data" is always written, even without status. put drops null fields, so an unset
        // response gives {"data":{}}.
        JSONObject item = new JSONObject();
        item.put("userid", userid);
        item.put("sessionid", sessionid);
        item.put("storeid", storeid);
        item.put("storeuserid", storeuserid);
        item.put("storename", storename);
        ret.put("data", item);
        return ret;
    }

}
