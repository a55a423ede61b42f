/*
 * Parses the reply for one training record into a STATUS and a single TRAININFO taken from "data".
 * toJson writes both back as a flat object.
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
 */

@Table(name = "getTrainInfoByIdResponse")
public class getTrainInfoByIdResponse extends Model {

    @Column(name = "status")
    public STATUS status;
    public TRAININFO trainInfo;

    public getTrainInfoByIdResponse() {
    }

    /**
     * Reads the "TrainInfo" object of "data"; without either, trainInfo stays empty. A null params
     * leaves the existing status and trainInfo untouched.
     */
    @Override
    public void fromJson(JSONObject params) throws JSONException {
        if (params != null) {
            status = new STATUS();
            status.fromJson(params.optJSONObject("status"));
            JSONObject jsonobject = params.optJSONObject("data");
            trainInfo = new TRAININFO();
            trainInfo.fromJson(jsonobject == null ? null : jsonobject.optJSONObject("TrainInfo"));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        if (status != null) {
            ret.put("status", status.toJson());
            // fromJson sets status and trainInfo together, so after a parse trainInfo is non-null
            // whenever status is. Here TrainInfo sits at the top level, not under "data" as
            // fromJson reads it.
            ret.put("TrainInfo", trainInfo.toJson());
        }
        return ret;
    }

}
