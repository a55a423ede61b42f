/*
 * Parses the training-list reply into a STATUS and a list of TRAININFO entries, one per array
 * element in server order. toJson writes back only the status.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 * 获取培训信息列表
 *
 */

@Table(name = "getTrainInfosResponse")
public class getTrainInfosResponse extends Model {

    @Column(name = "status")
    public STATUS status;
    public List<TRAININFO> trainInfoList;

    public getTrainInfosResponse() {
    }

    /**
     * Reads the "trainInfoList" array of "data"; a reply without either gives an empty list. A null
     * params leaves the earlier status and list as they were.
     */
    @Override
    public void fromJson(JSONObject params) throws JSONException {
        if (params != null) {
            status = new STATUS();
            status.fromJson(params.optJSONObject("status"));
            JSONObject data = params.optJSONObject("data");
            JSONArray jsonArray = data == null ? null : data.optJSONArray("trainInfoList");

            // A fresh list replaces the earlier one on each parse, so repeated fromJson calls
            // never pile up entries.
            trainInfoList = new ArrayList<TRAININFO>();
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                TRAININFO info = new TRAININFO();
                // optJSONObject yields null for an element that is not an object. That null is
                // still handed to TRAININFO.fromJson and the entry added, so the list size matches
                // the array length.
                info.fromJson(jsonArray.optJSONObject(i));
                trainInfoList.add(info);
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        if (status != null) {
            // The list is not serialized, so this output cannot rebuild trainInfoList.
            ret.put("status", status.toJson());
        }
        return ret;
    }

}
