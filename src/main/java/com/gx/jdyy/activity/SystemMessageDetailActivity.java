/*
 * Shows one system message in full. onCreate reads the "SysMsgID" extra that the list screen sets,
 * registers this activity with a SysMsgModel, and requests that message by id. When the model
 * answers with success, OnMessageResponse copies the message's title, creation date and content
 * into three text views. On failure the views keep whatever the layout gives them. The back button
 * and the hardware BACK key both just close the screen.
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
import com.gx.jdyy.model.SysMsgModel;
import com.gx.jdyy.protocol.SysMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：系统信息
 */
public class SystemMessageDetailActivity extends Activity implements
		BusinessResponse {
	/** 后退按键 */
	private ImageButton backImgBtn = null;
	/** 系统消息详情标题 */
	private TextView systemMessageTitleTextView = null;
	/** 系统消息详情时间 */
	private TextView timeTextView = null;
	/** 系统消息详情内容 */
	private TextView systemMessageContentTextView = null;
	/** 系统消息消息 */
	private SysMsg sysMsg;

	/** 系统消息Model */
	private SysMsgModel sysMsgModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		/** 获取系统消息列表传过来的SysMsgID */
		final String SysMsgID = getIntent().getStringExtra("SysMsgID");

		// The intent extra is read before this call, which getIntent allows, since the launching
		// intent is already attached to the activity.
		super.onCreate(savedInstanceState);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.system_message_detail);

		backImgBtn = (ImageButton) findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_its_real_is_on);

		systemMessageTitleTextView = (TextView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_suspending_all_alert);

		timeTextView = (TextView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_download_all_complete_alert);

		systemMessageContentTextView = (TextView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_download_complete_alert);

		/** 获取系统消息Model */
		sysMsgModel = new SysMsgModel(SystemMessageDetailActivity.this);
		// Registering before the request ensures that the reply comes back to OnMessageResponse.
		sysMsgModel.addResponseListener(this);

		/** 通过ID获取系统消息 */
		sysMsgModel.getSysMsgByID(SysMsgID);

		backImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Only the first BACK press finishes the screen; repeats from a held key fall through to the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取系统信息后更新
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// The url is not checked, so any successful reply from this model fills the views from its
		// sysMsg. A failed reply leaves the screen unchanged and shows no error.
		if (sysMsgModel.responseStatus.success == 1) {

			sysMsg = sysMsgModel.sysMsg;

			systemMessageTitleTextView.setText(sysMsg.Title);
			timeTextView.setText(sysMsg.CreateDate);
			systemMessageContentTextView.setText(sysMsg.Content);

		}

	}
}
