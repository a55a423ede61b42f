/*
 * Request for the merchants within two hours of a location, with the latitude and longitude kept
 * as strings.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 查询经纬度2小时内的商家接口
 *
 */
@Table(name = "Drugshop2hRequest")
public class Drugshop2hRequest extends Model {

    /**
     * 纬度
     */
    @Column(name = "Latitude")
    public String Latitude;

    /**
     * 经度
     */
    @Column(name = "Longitude")
    public String Longitude;

    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            Latitude = jsonObject.optString("Latitude");

            Longitude = jsonObject.optString("Longitude");
        }

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // Each coordinate is written only when it is set, so one may be present without the other.
        // After fromJson both are at least "", so both are always written.
        if (Latitude != null) {
            localItemObject.put("Latitude", Latitude);
        }

        if (Longitude != null) {
            localItemObject.put("Longitude", Longitude);
        }

        return localItemObject;
    }

}
