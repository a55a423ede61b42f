/*
 * Shows one promotion by reading the promotion ID from the launching intent, wiring a back button,
 * an image view and a product grid backed by productList, then registering itself on an
 * ActivityDetailModel and asking it for that ID's details. When a response for the details path
 * arrives with success equal to 1, it loads the promotion picture through the shared ImageLoader
 * and copies the model's products into productList. Any other status shows the model's error text
 * in a toast.
 */
package com.gx.jdyy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.gx.jdyy.adapter.ActivityDetailProductGridViewAdapter;
import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.ActivityDetailModel;
import com.gx.jdyy.protocol.ActivityDetails;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：优惠活动详情（活动图片和活动商品）
 */
public class ActivityDetailActivity extends Activity implements
		BusinessResponse {

	/** 后退按键 */
	private ImageButton backImgBtn = null;
	/** 活动图片 */
	private ImageView activityImageView = null;
	/** 活动商品 */
	private GridView productGridView = null;
	/**
	 * Shared by reference with the grid adapter, so it is refilled in place and never reassigned.
	 */
	private List<ActivityDetails> productList = new ArrayList<ActivityDetails>();
	private ActivityDetailProductGridViewAdapter adapter;
	/** 活动详情Model */
	private ActivityDetailModel activityDetailModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_activity_detail);

		/** 获取传过来的活动ID */
		String promotionActivityID = getIntent().getStringExtra("PromotionActivityID");

		backImgBtn = (ImageButton) findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_its_real_is_on);
		activityImageView = (ImageView) findViewById(R.string.promotion_detail_pic);
		productGridView = (GridView) findViewById(R.string.promotion_detail_grid);

		adapter = new ActivityDetailProductGridViewAdapter(this, productList);
		productGridView.setAdapter(adapter);

		backImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The activity is added as a listener before the request is sent.
		activityDetailModel = new ActivityDetailModel(this);
		activityDetailModel.addResponseListener(this);
		activityDetailModel.getActivityDetails(promotionActivityID);
	}

	/**
	 * 获取活动详情后显示图片和商品
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Responses for any other path are ignored.
		if (url.endsWith(ApiInterface.QUERY_PROMOTIONACTIVITY_DETAILS)) {
			if (activityDetailModel.responseStatus.success == 1) {
				// The model's pic is a path and gets a fixed host prefixed. JdyyApp.options shows
				// the logo while loading or on failure.
				ImageLoader.getInstance().displayImage("http://api.shop.example" + activityDetailModel.pic,
						activityImageView, JdyyApp.options);
				// Clear then addAll rather than assigning a new list, because the adapter keeps
				// this list object.
				productList.clear();
				productList.addAll(activityDetailModel.productList);
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this, activityDetailModel.responseStatus.error_desc, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
