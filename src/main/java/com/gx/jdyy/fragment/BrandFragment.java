/*
 * Shows a pageable list of promotional activities in the 品牌 category. onCreateView builds the
 * list, a shared data list, the adapter and a model that fills that same list and reports back
 * through OnMessageResponse. lazyLoad requests the first batch only after the view exists and the
 * fragment is visible. Load-more passes the last loaded activityID to the model, and each matching
 * response refreshes the adapter and ends the load-more state.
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

public class BrandFragment extends LazyFragment implements BusinessResponse,
		XListView.IXListViewListener {
	
	private XListView promotionalProductListView = null;
	private String UserID = null;
	private String StoreID = null;
	private String SessionID = null;
	private String LastActivityID = null;

	private View mMainView;

	List<PromoationalActivity> data;
	PromotionalProductListViewAdapter adapter;
	private GetPromotionalActivityModel model;
	
	/**
	 * Set in onCreateView, so lazyLoad ignores calls made before the model exists.
	 */
	private boolean isPrepared = false; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mMainView = inflater.inflate(R.layout.promotion_activity_list, container,
				false);
		
		isPrepared = true;

		promotionalProductListView = (XListView) mMainView
				.findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_voice_safe_open);
		// The adapter and the model get the same list object, so rows the model adds appear after
		// notifyDataSetChanged.
		data = new ArrayList<PromoationalActivity>();
		adapter = new PromotionalProductListViewAdapter(getActivity(), data);
		promotionalProductListView.setAdapter(adapter);
		promotionalProductListView.setXListViewListener(this, 0);
		promotionalProductListView.setPullRefreshEnable(false);
		promotionalProductListView.setPullLoadEnable(true);
		model = new GetPromotionalActivityModel(getActivity(), data,
				promotionalProductListView);
		model.addResponseListener(this);
		
		
		promotionalProductListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(getActivity(),
								ActivityDetailActivity.class);
						// The subtraction assumes one leading row before the data, so row 1 opens
						// data index 0.
						intent.putExtra("PromotionActivityID",
								data.get(position - 1).activityID);
						startActivity(intent);
					}
				});
		
		lazyLoad();
		
		return mMainView;
	}

	@Override
	public void onRefresh(int id) {
		// Refresh only re-enables load-more and requests no data.
		promotionalProductListView.setPullLoadEnable(true);
	}

	@Override
	public void onLoadMore(int id) {
		// With no loaded rows there is no last activityID to page from, so nothing is requested.
		if (data != null && data.size() > 0) {
			model.getPromotionalActivityModel(null, null, null,
					data.get(data.size() - 1).activityID, "品牌");
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith("/QueryPromotionActivityByTitle!apiQueryPromotionActivityByTitle.html2")) {
			// The condition reduces to an empty or null list: only then is further load-more
			// turned off.
			if (data == null || data != null && data.size() == 0) {
				promotionalProductListView.setPullLoadEnable(false);
			}
			adapter.notifyDataSetChanged();
			promotionalProductListView.stopLoadMore();
		}
	}
	

	@Override
	protected void lazyLoad() {
		// Both flags must hold, so a fragment that is not visible skips this request.
		if(!isPrepared || !isVisible){
			return;
		}else {
			// Passes no last activity ID, unlike onLoadMore.
			model.getPromotionalActivityModel(null, null, null,
					null, "品牌");
		}
		
	}

}
