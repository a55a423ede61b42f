/*
 * Shows one training item in full. onCreate reads the "TrainInfoID" extra, registers this activity
 * as listener on a TrainInfoModel, and requests the item by that id. It then finds the title, date
 * and content views and wires the back button. When the model reports success, OnMessageResponse
 * copies the item's title, creation date and content into those views. There is no failure branch,
 * so an unsuccessful reply leaves the screen as laid out.
 */
package com.gx.jdyy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.TrainInfoModel;
import com.gx.jdyy.protocol.TRAININFO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：商家培训
 */
public class TrainDetailActivity extends Activity implements
		BusinessResponse {

	/** 后退按键 */
	private ImageButton backImgBtn = null;
	/** 培训详情标题 */
	private TextView trainNewsTitleTextView = null;
	/** 培训详情时间 */
	private TextView timeTextView = null;
	/** 培训详情内容 */
	private TextView trainNewsContentTextView = null;
	/** 通过id获取商家培训Model */
	private TrainInfoModel trainInfoModel;
	/** 商家培训消息 */
	private TRAININFO trainInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.train_detail);
		
		/** 获取传过来的TrainInfoID */
		String TrainInfoID = getIntent().getStringExtra("TrainInfoID");
		/** 获取通过id获取商家培训列表Model */
		trainInfoModel = new TrainInfoModel(TrainDetailActivity.this);
		// The listener is added before the request so that the model's answer reaches
		// OnMessageResponse.
		trainInfoModel.addResponseListener(this);

		// The request is sent before the text views are looked up, and OnMessageResponse writes
		// into those fields. The views therefore have to be found before any reply is delivered.
		trainInfoModel.getTrainInfoByID(TrainInfoID);

		backImgBtn = (ImageButton) findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_its_real_is_on);

		trainNewsTitleTextView = (TextView) findViewById(com.baidu.navisdk.R.string.nsdk_string_dl_province_list_title);

		timeTextView = (TextView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_download_all_complete_alert);

		trainNewsContentTextView = (TextView) findViewById(com.baidu.navisdk.R.string.nsdk_string_dl_current_province);

		backImgBtn = (ImageButton) findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_its_real_is_on);

		backImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * A repeat count of zero restricts this to the first BACK event, and held-key repeats go to
	 * the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 获取培训消息后更新
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// The url is ignored, so every successful reply from this model refreshes all three views
		// from trainInfo.
		if (trainInfoModel.responseStatus.success == 1) {

			trainInfo = trainInfoModel.trainInfo;

			trainNewsTitleTextView.setText(trainInfo.Title);
			timeTextView.setText(trainInfo.CreateDate);
			trainNewsContentTextView.setText(trainInfo.Content);

		}
	}

}
