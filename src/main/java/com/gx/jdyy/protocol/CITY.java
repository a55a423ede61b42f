/*
 * One area entry, an id and a name, read from and written to JSON under the same keys. DISTRICT
 * holds a list of these as its sub-areas.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区实体
 */
@Table(name = "Merchandise")
public class CITY extends Model {

    /**
     * 行政区id
     */
    @Column(name = "AreaID")
    public String AreaID;

    /**
     * 行政区名称
     */
    @Column(name = "AreaName")
    public String AreaName;

    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {

        if (jsonObject != null) {
            // optString gives "" for a missing key, and a null object leaves both fields
            // unchanged.
            AreaID = jsonObject.optString("AreaID");
            AreaName = jsonObject.optString("AreaName");
        }

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // put drops a key whose value is null, so an unset field is omitted from the output.
        localItemObject.put("AreaID", AreaID);
        localItemObject.put("AreaName", AreaName);

        return localItemObject;
    }

}
