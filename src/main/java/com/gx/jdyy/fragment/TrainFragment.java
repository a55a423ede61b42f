/*
 * Shows a list of training news items: it sets the host activity's title, asks TrainInfoModel for
 * the list once, and handles the response. On success it shows the items through a new adapter and
 * hides the tip view; on failure it shows the model's error text in the tip view instead. Tapping
 * a row opens the detail screen for that item, using the list kept from the last successful
 * response.
 */
package com.gx.jdyy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gx.jdyy.activity.TrainDetailActivity;
import com.gx.jdyy.adapter.TrainNewsListAdapter;
import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.TrainInfoModel;
import com.gx.jdyy.protocol.TRAININFO;
import com.gx.jdyy.view.XListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainFragment extends Fragment implements BusinessResponse {

	private View mMainView;
	private TextView indexTitle = null;
	private TextView tipTextView;
	private XListView trainNewsListView = null;
	
	private TrainInfoModel trainInfoModel;
	private List<TRAININFO> trainInfoList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		
		mMainView = inflater.inflate(R.layout.train, container, false);
		
		indexTitle = (TextView)getActivity().findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_its_history_is_on);
		tipTextView = (TextView)mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_od_suspending_alert);
		trainNewsListView = (XListView)mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_dl_update);
		// Both pull gestures are off, so the list loads only once, when the view is created.
		trainNewsListView.setPullLoadEnable(false);
	    trainNewsListView.setPullRefreshEnable(false);
		
		indexTitle.setText("培训咨讯");
		
		trainInfoModel = new TrainInfoModel(getActivity());
		// The listener is registered before the request is sent, so the response has somewhere to
		// go.
		trainInfoModel.addResponseListener(this);
		
		trainInfoModel.getTrainInfoList();
		
		trainNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),TrainDetailActivity.class);
				// Rows run one ahead of the list, so position 1 maps to trainInfoList.get(0); rows
				// only exist once a successful response has set both the list and the adapter.
				intent.putExtra("TrainInfoID", trainInfoList.get(position-1).TrainInfoID);
				startActivity(intent);
			}
		});
		
		return mMainView;
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// 离开页面后才到的应答不再处理
		if(!isAdded())
			return;
		// Success is read from the model's responseStatus rather than from the raw JSON passed in.
		if(trainInfoModel.responseStatus.success==1){
			trainInfoList = trainInfoModel.trainInfoList;
			tipTextView.setVisibility(View.GONE);
			// Each successful response builds a new adapter over the model's current list instead
			// of updating an existing one.
			trainNewsListView.setAdapter(new TrainNewsListAdapter(getActivity(),trainInfoList));
        }else{
        	tipTextView.setVisibility(View.VISIBLE);
        	tipTextView.setText(trainInfoModel.responseStatus.error_desc);
        }
	}
}
