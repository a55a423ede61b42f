/*
 * Request for the products that match a scanned barcode, paged by the id of the last product
 * already listed.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描条形码查询商品
 *
 */
@Table(name = "BarCodeSearchRequest")
public class BarCodeSearchRequest extends Model {

    /**
     * 条形码
     */
    @Column(name = "BarCode")
    public String BarCode;

    /**
     * 商品列表最后一件商品ID
     */
    @Column(name = "MerchandiseListLastProductID")
    public String MerchandiseListLastProductID;

    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            BarCode = jsonObject.optString("BarCode");
            MerchandiseListLastProductID = jsonObject.optString("MerchandiseListLastProductID");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // Nothing is written unless BarCode is set; the shared session from SESSION.getInstance()
        // then goes under Session, alongside the two fields. After fromJson, BarCode is at least
        // "", so this branch runs even when the source had no barcode.
        if (BarCode != null) {
            localItemObject.put("Session", SESSION.getInstance().toJson());
            // put drops a null MerchandiseListLastProductID, so a first-page request carries only
            // Session and BarCode.
            localItemObject.put("MerchandiseListLastProductID", MerchandiseListLastProductID);
            localItemObject.put("BarCode", BarCode);
        }

        return localItemObject;
    }

}
