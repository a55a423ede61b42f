/*
 * Builds the request for one training record. It pairs the current session with TrainInfoID, while
 * fromJson fills only the ID.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 * 根据训练ID获取训练信息
 *
 *
 */

@Table(name = "getTrainInfoByIdRequest")
public class getTrainInfoByIdRequest extends Model {

    @Column(name = "TrainInfoID")
    public String TrainInfoID;//训练 ID

    public getTrainInfoByIdRequest() {
    }

    @Override
    public void fromJson(JSONObject params) throws JSONException {
        if (params != null) {
            // optString gives an empty string, not null, when the key is absent.
            TrainInfoID = params.optString("TrainInfoID");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        // The session is read from the SESSION singleton each time toJson runs, so the body
        // carries whatever it holds at that moment.
        ret.put("Session", SESSION.getInstance().toJson());
        ret.put("TrainInfoID", TrainInfoID);
        return ret;
    }

}
