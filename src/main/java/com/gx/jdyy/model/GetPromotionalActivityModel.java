/*
 * Loads promotional activities page by page into a list and list view that the caller owns. The
 * constructor keeps both references, and each call posts the user, store, session, paging ID and
 * activity type as the "json" parameter. A null LastActivityID marks a first load: the callback
 * clears the shared list before adding the page, and the request shows a progress dialog. Later
 * pages are appended without a dialog. An empty page turns off pull-to-load on the view and shows
 * a toast.
 */
package com.gx.jdyy.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.protocol.PromoationalActivity;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.promotionalActivityRequest;
import com.gx.jdyy.protocol.promotionalActivityResponse;
import com.gx.jdyy.view.MyProgressDialog;
import com.gx.jdyy.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPromotionalActivityModel extends BaseModel {
	private Context context;
	public STATUS responseStatus;
	private SharedPreferences sp;
	/**
	 * Same list object the caller passed in, so additions are visible through the caller's own
	 * reference.
	 */
	public List<PromoationalActivity> promotionalActivityLists;
	private XListView promotionalProductListView;
	public GetPromotionalActivityModel(Context mContext,List<PromoationalActivity> data,XListView promotionalProductListView) {
		super(mContext);
		promotionalActivityLists=data;
		context=mContext;
		this.promotionalProductListView=promotionalProductListView;
	}
	
	/**
	 * LastActivityID is final because the callback reads it later to choose between replacing and
	 * appending.
	 */
	public void getPromotionalActivityModel(String UserID,String StoreID,String SessionID,final String LastActivityID,String ActivityType){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				GetPromotionalActivityModel.this.callback(url, jo, status);
				try {
					final promotionalActivityResponse response= new promotionalActivityResponse();
					response.fromJson(jo);
					responseStatus=response.status;
					if (jo!=null) {	
						if (responseStatus.success==1) {
							// For example, a first call with null clears the list and loads page
							// one. A follow-up call with that page's last ID then adds page two
							// after it.
							if (LastActivityID==null) {
								promotionalActivityLists.clear();
							}
							promotionalActivityLists.addAll(response.promotionalActivityLists);
							// An empty page means the end was reached, so further pull-to-load is
							// disabled on the view.
							if (response.promotionalActivityLists.size()==0) {
								promotionalProductListView.setPullLoadEnable(false);
							Toast.makeText(context, "没有更多的数据了",Toast.LENGTH_SHORT).show();
							
						}
							
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		promotionalActivityRequest request= new promotionalActivityRequest();
		request.UserID=UserID;
		request.StoreID=StoreID;
		request.LastActivityID=LastActivityID;
		request.SessionID=SessionID;
		request.ActivityType=ActivityType;
		Map<String,String>params= new HashMap<String,String>();
		try {
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.url("/QueryPromotionActivityByTitle!apiQueryPromotionActivityByTitle.html2").type(JSONObject.class).params(params);
		MyProgressDialog pd = new MyProgressDialog(mContext, mContext.getResources().getString(
				R.string.hold_on));
		// Only the first load shows the dialog. Paging requests pass null and run without one.
		if (LastActivityID==null) {
			aq.progress(pd.mDialog).ajax(cb);
		}else{
			aq.progress(null).ajax(cb);
		}
	}
}
