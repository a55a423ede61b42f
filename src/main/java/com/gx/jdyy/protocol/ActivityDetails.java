/*
 * One promoted product inside an activity-details reply, filled from a JSON object by fromJson.
 * Ids and prices are kept as the strings that arrive. toJson returns an empty object, so only the
 * reading direction carries data.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 促销活动商品
 *
 */
public class ActivityDetails extends Model {

    /**
     * 商家Id
     */
    public String StoreId;

    /**
     * 唯一编码
     */
    public String productID;

    /**
     * 商品ID
     */
    public String Merchandiseid;

    /**
     * 商品名称
     */
    public String Cname;
    /**
     * 图片
     */
    public String Spic;

    /**
     * 平台价
     */
    public String Netprice;

    /**
     * 市场价
     */
    public String Marketprice;

    public String Specification;

    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {

            // All eight fields use optString, so a missing key yields "" rather than null.
            StoreId = jsonObject.optString("StoreId");
            productID = jsonObject.optString("productID");
            Merchandiseid = jsonObject.optString("Merchandiseid");
            Cname = jsonObject.optString("Cname");
            Spic = jsonObject.optString("Spic");
            Netprice = jsonObject.optString("Netprice");
            Marketprice = jsonObject.optString("Marketprice");
            Specification = jsonObject.optString("Specification");

        }

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        return localItemObject;
    }

}
