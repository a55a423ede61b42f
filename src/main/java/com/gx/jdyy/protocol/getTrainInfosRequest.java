/*
 * Builds the parameterless training-list request. The body holds only the current session, and
 * fromJson reads nothing.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 * 获取培训信息列表
 *
 */

@Table(name = "storeLoginRequest")
public class getTrainInfosRequest extends Model {


    public getTrainInfosRequest() {
    }

    @Override
    public void fromJson(JSONObject params) throws JSONException {

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        // The session is read from the SESSION singleton on every toJson call.
        ret.put("Session", SESSION.getInstance().toJson());
        return ret;
    }

}
