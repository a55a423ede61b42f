/*
 * Request for a product list by index category; it holds only the category code, as a string.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 分类查询商品列表
 *
 */
@Table(name = "ClassProductRequest")
public class ClassProductRequest extends Model {

    /**
     *
     * 索引分类 1表示 销量排行 ;2表示 商品活动；3 表示 收藏最多；4表示 分类商品
     *
     */
    @Column(name = "IndexClass")
    public String IndexClass;

    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            IndexClass = jsonObject.optString("IndexClass");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // Sent as is, with no session attached. A null IndexClass is dropped by put, leaving an
        // empty body. Per the field's doc, "4" asks for a category's products.
        localItemObject.put("IndexClass", IndexClass);

        return localItemObject;
    }

}
