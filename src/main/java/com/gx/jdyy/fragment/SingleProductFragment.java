/*
 * Lists one category of promotional activities in a paging XListView, using a fixed category label
 * that is passed with every model request. onCreateView connects an adapter and
 * GetPromotionalActivityModel to one shared list, then calls lazyLoad, which fetches the first
 * page only after the view is built and the fragment is visible. Load-more requests continue from
 * the last item's activity id, and OnMessageResponse refreshes the rows and stops the load-more
 * indicator. Tapping a row opens that activity's detail screen.
 */
package com.gx.jdyy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.gx.jdyy.activity.ActivityDetailActivity;
import com.gx.jdyy.adapter.PromotionalProductListViewAdapter;
import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.GetPromotionalActivityModel;
import com.gx.jdyy.protocol.PromoationalActivity;
import com.gx.jdyy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleProductFragment extends LazyFragment implements BusinessResponse,XListView.IXListViewListener{
	
	private View mMainView;
	private XListView promotionalProductListView = null;
	
	private String UserID = null;
	private String StoreID = null;
	private String SessionID = null;
	private String LastActivityID = null;
	
	/**
	 * The adapter and the model hold this same list object, so it must be updated in place, never
	 * reassigned; notifyDataSetChanged in OnMessageResponse relies on that.
	 */
	List<PromoationalActivity> data;
	PromotionalProductListViewAdapter adapter;
	
	private GetPromotionalActivityModel model;
	private boolean isPrepared = false;//标志位，标志已经初始化完成
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		mMainView = inflater.inflate(R.layout.promotion_activity_list, container, false);
		
		// Set before the lazyLoad call at the end of this method, so that call is not rejected.
		isPrepared = true;//在创建完UI后标志位设置为true
		
		promotionalProductListView = (XListView)mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_voice_safe_open);
		
		data = new ArrayList<PromoationalActivity>();
		adapter = new PromotionalProductListViewAdapter(getActivity(),data);
		promotionalProductListView.setAdapter(adapter);
		promotionalProductListView.setXListViewListener(this,0);
		// Only load-more is enabled here, and onRefresh only switches it back on.
		promotionalProductListView.setPullRefreshEnable(false);
		promotionalProductListView.setPullLoadEnable(true);
		
		model = new GetPromotionalActivityModel(getActivity(),data,promotionalProductListView);
		model.addResponseListener(this);

		promotionalProductListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),ActivityDetailActivity.class);
				// List rows are offset by one from data, so position 1 maps to data.get(0).
				intent.putExtra("PromotionActivityID", data.get(position-1).activityID);
				startActivity(intent);
			}
		});
		
		lazyLoad();//懒加载
		
		return mMainView;
	}
	
	@Override
	public void onRefresh(int id) {
		promotionalProductListView.setPullLoadEnable(true);
	}
	
	@Override
	public void onLoadMore(int id) {
		// The last item's activityID serves as the paging cursor; with no items there is no
		// cursor, so no request is sent.
		if(data != null && data.size()>0){
			model.getPromotionalActivityModel(null,null,null,data.get(data.size()-1).activityID,"单品");
		}
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if(url.endsWith("/QueryPromotionActivityByTitle!apiQueryPromotionActivityByTitle.html2")){
			// If the list is still empty after a response, load-more is disabled, since onLoadMore
			// could not build a request.
			if(data == null || (data != null && data.size() == 0)){
				promotionalProductListView.setPullLoadEnable(false);
			}
			adapter.notifyDataSetChanged();
			promotionalProductListView.stopLoadMore();
		}
	}
	
	@Override
	protected void lazyLoad() {
		// Both conditions are needed: without onCreateView there is no model yet, and a hidden
		// fragment fetches nothing.
		if (!isPrepared || !isVisible) {
			return;
		}
		// A null cursor requests the first page.
		model.getPromotionalActivityModel(null,null,null,null,"单品");
	}
	
}
