package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据条件筛选订单
 *          <tr align= "left">
 * 			  <th>参数</th>
 *            <th>是否可选</th>
 *            <th>类型及范围</th>
 *            <th>描述</th>
 *         </tr>
 *         <tr align= "left">
 * 			 <td>StartDate</td>
 * 			 <td>Y</td>
 *           <td>DateTime 格式 yyyy-MM-dd</td>
 *           <td>起始时间 需同 EndDate 参数结合使用</td>
 *         </tr>
 *           <tr align= "left">
 * 			 <td>EndDate</td>
 * 			 <td>Y</td>
 *           <td>DateTime 格式 yyyy-MM-dd</td>
 *           <td>结束时间 需同 StartDate 参数结合使用</td>
 *         </tr>
 *           <tr align= "left">
 * 			 <td>ReceiverName</td>
 * 			 <td>Y</td>
 *           <td>String</td>
 *           <td>收货人姓名</td>
 *         </tr>
 *            <tr align= "left">
 * 			 <td>PhoneNum</td>
 * 			 <td>Y</td>
 *           <td>String</td>
 *           <td>收货人手机号码</td>
 *         </tr>
 *         <tr align= "left">
 * 			 <td></td>
 * 			 <td></td>
 * 			 <td></td>
 *           <td>至少须有一个附加参数 可根据日期 收货人姓名 收货人手机等条件筛选订单</td>
 *         </tr>
 *           </table>
 */

@Table(name = "searchOrderByConditionRequest")
public class searchOrderByConditionRequest extends Model {

	@Column(name="StartDate")
    public String StartDate;//起始时间 需同 EndDate 参数结合使用
	@Column(name="EndDate")
	public String EndDate;//结束时间 需同 StartDate 参数结合使用
	@Column(name="ReceiverName")
	public String ReceiverName;//收货人姓名
	@Column(name="PhoneNum")
	public String PhoneNum;    //收货人手机号码
	

    public searchOrderByConditionRequest() {
    }

    @Override
    public void fromJson(JSONObject params) throws JSONException {
        if (params != null) {
        	    // optString turns each absent key into an empty string, which still passes the
        	    // null check in toJson and is sent.
        	    StartDate=params.optString("StartDate");
        	    EndDate=params.optString("EndDate");
        	    ReceiverName=params.optString("ReceiverName");
        	    PhoneNum=params.optString("PhoneNum");
        }
    }

    /**
     * All four filters are sent together once any one is non-null, and put drops the null ones.
     * The table above requires at least one filter and pairs StartDate with EndDate. Neither rule
     * is checked here, so the caller must ensure both.
     */
    @Override
    public JSONObject toJson() throws JSONException {
    	
        JSONObject ret = new JSONObject();
        if (StartDate!= null || EndDate!=null || ReceiverName!=null || PhoneNum!=null) {
        	   ret.put("StartDate", StartDate);
        	   ret.put("EndDate", EndDate);
        	   ret.put("ReceiverName", ReceiverName);
        	   ret.put("PhoneNum", PhoneNum);
        }
        return ret;
    }

}
