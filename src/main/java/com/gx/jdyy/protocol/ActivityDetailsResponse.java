/*
 * Parses the reply to an activity-details request: the status, then a picture link and the product
 * list, both found under the data object.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应服务商的数据
 *
 */
public class ActivityDetailsResponse extends Model{

    public STATUS status;



    public String pic;

    /**
     *  促销活动详情
     */
    public List<ActivityDetails> data;


    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {

            // status is always replaced by a new STATUS, even when the reply has no status object;
            // in that case STATUS.fromJson receives null.
            STATUS status = new STATUS();
            status.fromJson(jsonObject.optJSONObject("status"));

            this.status = status;

            JSONObject dataJSONObject = jsonObject.optJSONObject("data");

            if(dataJSONObject !=null){

                pic = dataJSONObject.optString("pic");

                JSONArray productArray = dataJSONObject.optJSONArray("product");
                // data stays null, not empty, when there is no data object or no product array.
                // getJSONObject throws JSONException for an element that is not an object, and
                // data then keeps the products read so far.
                if(productArray!=null){
                    data = new ArrayList<ActivityDetails>();
                    for (int i = 0; i < productArray.length(); i++) {
                        JSONObject productData = productArray.getJSONObject(i);
                        ActivityDetails  activityDetails = new ActivityDetails ();

                        activityDetails.fromJson(productData);

                        data.add(activityDetails);
                    }

                }


            }

        }

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        return localItemObject;
    }

}
