/*
 * Request body for one promotion activity's details, built only through toJson. It writes the
 * session under the lowercase key session and the activity id, each only when it is not null.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 促销活动详情请求
 *
 */
public class ActivityDetailsRequest extends Model {

    /**
     * 认证模块
     */
    public SESSION session;

    /**
     * 促销活动Id
     */
    public String promotionActivityid;

    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // session.toJson() nests the session as an object. When both fields are null, the result
        // is an empty object.
        if(session!=null){
            localItemObject.put("session",session.toJson());
        }

        if(promotionActivityid!=null){
            localItemObject.put("promotionActivityid",promotionActivityid);
        }

        return localItemObject;
    }

}
