/*
 * Lists one category of promotional activities in a paging XListView, with the category given as a
 * fixed label in every model request. onCreateView hands one list to both the adapter and
 * GetPromotionalActivityModel, then calls lazyLoad, which asks for the first page only once the
 * view exists and the fragment is visible. Pulling up asks for the next page using the last item's
 * activity id, and OnMessageResponse redraws the list and stops the load-more indicator. Tapping a
 * row opens the detail screen for that activity.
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

public class PlantformFragment extends LazyFragment implements BusinessResponse,XListView.IXListViewListener {
	
	private View mMainView;
	private XListView promotionalProductListView = null;
	
	private String UserID = null;
	private String StoreID = null;
	private String SessionID = null;
	private String LastActivityID = null;
	
	/**
	 * The same list object goes to the adapter and the model, so it must be changed in place,
	 * never replaced; notifyDataSetChanged in OnMessageResponse depends on this.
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
		
		// Set before the lazyLoad call at the end of this method so that call can pass its check.
		isPrepared = true;//在创建完UI后标志位设置为true
		
		promotionalProductListView = (XListView)mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_voice_safe_open);
		
		data = new ArrayList<PromoationalActivity>();
		adapter = new PromotionalProductListViewAdapter(getActivity(),data);
		promotionalProductListView.setAdapter(adapter);
		promotionalProductListView.setXListViewListener(this,0);
		// Only load-more is enabled here, and onRefresh only re-enables it.
		promotionalProductListView.setPullRefreshEnable(false);
		promotionalProductListView.setPullLoadEnable(true);
		
		model = new GetPromotionalActivityModel(getActivity(),data,promotionalProductListView);
		model.addResponseListener(this);

		promotionalProductListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),ActivityDetailActivity.class);
				// Row positions run one ahead of the list, so position 1 maps to data.get(0).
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
		// The last item's activityID is the paging cursor; with an empty list there is no cursor,
		// so nothing is requested.
		if(data != null && data.size()>0){
			model.getPromotionalActivityModel(null,null,null,data.get(data.size()-1).activityID,"平台");
		}
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if(url.endsWith("/QueryPromotionActivityByTitle!apiQueryPromotionActivityByTitle.html2")){
			// An empty list after a response turns load-more off, since onLoadMore would have no
			// cursor to send anyway.
			if(data == null || (data != null && data.size() == 0)){
				promotionalProductListView.setPullLoadEnable(false);
			}
			adapter.notifyDataSetChanged();
			promotionalProductListView.stopLoadMore();
		}
	}
	
	@Override
	protected void lazyLoad() {
		// Both must hold: before onCreateView there is no model to call, and while the fragment is
		// hidden nothing is fetched.
		if (!isPrepared || !isVisible) {
			return;
		}
		// A null cursor asks for the first page.
		model.getPromotionalActivityModel(null,null,null,null,"平台");
	}
	
}
