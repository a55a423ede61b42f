/*
 * Reply to a barcode search. fromJson reads the status and the product list from data.merchandise,
 * and toJson writes a reduced form back out.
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

/**
 *
 * 扫描条形码查询商品
 *
 */
@Table(name = "BarCodeSearchResponse")
public class BarCodeSearchResponse extends Model {
    /**
     * 商品列表
     */
    @Column(name = "merchandiseList")
    public List<Merchandise> merchandiseList;

    /**
     * 状态
     */
    @Column(name = "status")
    public STATUS status;

    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {

        // Products come from the "merchandise" array of the "data" object; a reply without either,
        // such as a refusal, gives an empty list. A non-object element comes back from
        // optJSONObject as null and is handed to Merchandise.fromJson that way.
        if (jsonObject != null) {

            // A STATUS is built even without a status object, in which case STATUS.fromJson
            // receives null.
            STATUS status = new STATUS();
            status.fromJson(jsonObject.optJSONObject("status"));

            JSONObject dataJSONObject = jsonObject.optJSONObject("data");

            JSONArray merchandiseJsonArray = dataJSONObject == null ? null : dataJSONObject.optJSONArray("merchandise");

            List<Merchandise> merchandiseList = new ArrayList<Merchandise>();

            for (int i = 0; merchandiseJsonArray != null && i < merchandiseJsonArray.length(); i++) {
                JSONObject merchandiseJsonObject = merchandiseJsonArray.optJSONObject(i);
                Merchandise merchandise = new Merchandise();
                merchandise.fromJson(merchandiseJsonObject);

                merchandiseList.add(merchandise);
            }

            // Both fields are assigned only after the loop, so a Merchandise.fromJson call that
            // throws partway leaves the earlier status and list in place.
            this.status = status;
            this.merchandiseList = merchandiseList;

        }

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // Writes nothing unless both fields are set. The merchandise array goes at the top level
        // rather than under a data object, and each item carries only productID and productName,
        // so every other Merchandise field is left out.
        if (status != null && merchandiseList != null) {

            localItemObject.put("status", status.toJson());

            JSONArray merchandiseJsonArray = new JSONArray();

            for (int i = 0; i < merchandiseList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("productID", merchandiseList.get(i).productID);
                jsonObject.put("productName", merchandiseList.get(i).productName);
                merchandiseJsonArray.put(jsonObject);
            }

            localItemObject.put("merchandise", merchandiseJsonArray);
        }

        return localItemObject;
    }
}
