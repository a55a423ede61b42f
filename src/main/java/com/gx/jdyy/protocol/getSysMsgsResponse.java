package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得系统消息
 * */
/**
 * <table >
 * <tr>
 * <td>{"status":
 * <td>{"code":"000000","msg":"执行成功","success":true}
 * <td>,"data":
 * <td>{"sysMsgList":[
 * <tr align= "left">
 *
 *  <td>{"Content":"会员的消息1","CreateDate":"2015-05-04","MsgID":"xxxx","MsgTtl":"会员的消息1"},
 *  {"Content":"会员的消息2","CreateDate":"2015-05-04","MsgID":"xxxx","MsgTtl":"会员的消息2"},
 *  <td>{"Content":"会员的消息3","CreateDate":"2015-05-04","MsgID":"xxxx","MsgTtl":"会员的消息3"},
 *  {"Content":"会员的消息4","CreateDate":"2015-05-04","MsgID":"","MsgTtl":"会员的消息4"},
 *  <td>{"Content":"会员的消息5","CreateDate":"2015-05-04","MsgID":"xxxx","MsgTtl":"会员的消息5"},
 *  {"Content":"会员的消息6","CreateDate":"2015-05-04","MsgID":"","MsgTtl":"会员的消息6"}
 * 	]
 * </table>
 */
public class getSysMsgsResponse extends Model {
    public STATUS status;
    public List<SysMsg> sysMsgList;

    /**
     * Reads the "sysMsgList" array of the "data" object; a reply without either gives an empty
     * list, and a null jsonObject changes nothing. Each element becomes one SysMsg, kept in server
     * order.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        status = new STATUS();
        status.fromJson( jsonObject.optJSONObject("status") );
        JSONObject data = jsonObject.optJSONObject("data");
        JSONArray jsonArray = data == null ? null : data.optJSONArray("sysMsgList");
        // A fresh list replaces any earlier one, so a second fromJson call does not append to
        // previous results.
        sysMsgList = new ArrayList<SysMsg>();
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            SysMsg sysMsg = new SysMsg();
            sysMsg.fromJson( jsonArray.optJSONObject(i) );
            sysMsgList.add(sysMsg);
        }

    }

    /**
     * Only the status is written back. sysMsgList is not serialized.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        if (status!=null) ret.put("status",status.toJson());
        return ret;
    }
}
