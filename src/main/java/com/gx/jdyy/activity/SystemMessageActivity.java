/*
 * Shows system messages in a swipeable list and opens a detail screen when a row is tapped.
 * onCreate finds the views and registers this activity as the response listener of a SysMsgModel.
 * It then asks the model for the list. The model answers through OnMessageResponse, which either
 * builds a SystemMessageListAdapter over the model's list or shows the error text. The static
 * deviceWidth, set in onCreate, controls how far a swiped row slides open. The inner swipe
 * listener indexes systemMessageList, so taps and dismissals only work once a successful response
 * has filled that list.
 */
package com.gx.jdyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gx.jdyy.adapter.SystemMessageListAdapter;
import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.external.swipelistview.BaseSwipeListViewListener;
import com.gx.jdyy.external.swipelistview.SwipeListView;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.SysMsgModel;
import com.gx.jdyy.protocol.SysMsg;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：系统信息
 */
public class SystemMessageActivity extends Activity implements
BusinessResponse {
	/** 系统消息列表控件 */
	private SwipeListView sysMsgListView = null;
	/** 后退按键 */
	private ImageButton backImgBtn = null;
	private SwipeListView swipeListView = null;
	/** 系统消息列表 */
	List<SysMsg> systemMessageList = null;
	/** 适配器 */
	private SystemMessageListAdapter mAdapter;
	/** 获取系统信息Model */
	private SysMsgModel sysMsgModel;

	/** 屏幕宽度 */
	public static int deviceWidth;

	/**
	 * Hidden on a successful list response, and shown with the server's error description
	 * otherwise.
	 */
	private TextView tipTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.system_message2);

		backImgBtn = (ImageButton) findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_its_real_is_on);

		tipTextView = (TextView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_suspending_alert);

		sysMsgListView = (SwipeListView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_downloading_alert);

		/** 获取系统消息Model */
		sysMsgModel = new SysMsgModel(SystemMessageActivity.this);
		// Registered before the request is made, so the model's reply reaches OnMessageResponse.
		sysMsgModel.addResponseListener(this);

		/** 系统信息 */
		sysMsgModel.getSysMsgList();

		// Must be set before reload(), which reads it.
		deviceWidth = getDeviceWidth();
		sysMsgListView.setSwipeListViewListener(new TestBaseSwipeListViewListener());
		reload();

		backImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private int getDeviceWidth() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	private void reload() {
		// Integer arithmetic multiplies before dividing, so a 1080 px wide screen gives 1080 * 3 /
		// 4 = 810 as the left offset.
		sysMsgListView.setOffsetLeft(deviceWidth * 3 / 4);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first BACK event acts; auto-repeat events from a held key have a repeat count
		// above zero and go to the default handling.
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
	
		// The model can report other requests to its listeners, so only replies from the
		// message-list endpoint are handled here.
		if (url.endsWith("/GetSysMsgsByStoreUserID!apiGetSysMsgsByStoreUserID.html2")) {
			if (sysMsgModel.responseStatus.success == 1) {
				tipTextView.setVisibility(View.GONE);
				systemMessageList = sysMsgModel.sysMsgList;
				// The adapter receives the same list object as systemMessageList, so row positions
				// from the swipe listener index both alike.
				mAdapter = new SystemMessageListAdapter(this,
						systemMessageList, sysMsgListView);
				sysMsgListView.setAdapter(mAdapter);
			}
			else {
				tipTextView.setVisibility(View.VISIBLE);
				tipTextView.setText(sysMsgModel.responseStatus.error_desc);
			}
		}
	}

	/**
	 * Turns swipe list gestures into actions on systemMessageList and its adapter.
	 */
	class TestBaseSwipeListViewListener extends BaseSwipeListViewListener {
		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
			/**
			 * 判断删除按钮是否打开，如果打开就只关闭，点击其他区域不会执行下面的操作
			 */
			if (sysMsgListView.getCountOpened() > 0) {
				sysMsgListView.closeOpenedItems();
			} else {

				Intent intent = new Intent(SystemMessageActivity.this,
						SystemMessageDetailActivity.class);
				// The detail screen reads this extra under the same "SysMsgID" key to load the
				// message.
				intent.putExtra("SysMsgID",
						systemMessageList.get(position).SysMsgID);
				startActivity(intent);
			}
		}

		@Override
		public void onClickBackView(int position) {
			super.onClickBackView(position);
		}

		@Override
		public void onDismiss(int[] reverseSortedPositions) {
			// The positions arrive in descending order, so removing a higher index first leaves
			// the lower ones valid; for [5, 2], index 5 goes, then index 2. Since position is an
			// int, remove deletes by index, not by value.
			for (int position : reverseSortedPositions) {
				systemMessageList.remove(position);
			}
			// The adapter shares this list, so it only has to be told to redraw.
			mAdapter.notifyDataSetChanged();
		}
	}
}
