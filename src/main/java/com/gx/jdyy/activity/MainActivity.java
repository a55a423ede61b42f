/*
 * Hosts the main tabbed screen. Each tab button resets all tab icons to mark the chosen one, then
 * either puts a new fragment into the content container or, for scan, opens the barcode scanner;
 * the settings button leaves for the settings screen. onCreate wires the buttons, clicks home so
 * the store index shows first, then sets up JPush with a broadcast receiver and an alias built
 * from the "userName" extra. A new-order push, whether it arrives by broadcast or through
 * onNewIntent, makes the kept store index fragment's model reload order warnings. Any other push
 * action opens the order information fragment. Back must be pressed twice within two seconds to
 * exit.
 */
package com.gx.jdyy.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.gx.jdyy.department.PushReceiver;
import com.gx.jdyy.department.R;
import com.gx.jdyy.fragment.ComplainAndSuggestionFragment;
import com.gx.jdyy.fragment.OrderInformationFragment;
import com.gx.jdyy.fragment.StoreIndexFragment;
import com.gx.jdyy.fragment.TrainFragment;
import com.gx.jdyy.view.ToastView;
import com.gx.jdyy.zxing.CaptureActivity;

public class MainActivity extends FragmentActivity {

	// 页面切换
	private FragmentTransaction fragmentTransaction = null;

	private ImageView homeBtn = null;
	private ImageView orderBtn = null;
	private ImageView sweepBtn = null;
	private ImageView trainBtn = null;
	private ImageView complaintBtn = null;
	private ImageView setBtn = null;

	/**
	 * True from the first back press until the handler message two seconds later. A second back
	 * press in that window exits.
	 */
	private boolean isExit = false;

	/**
	 * Receives the message sent 2000 ms after the first back press and clears isExit, so a later
	 * press shows the toast again instead of exiting.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			isExit = false;

		}

	};
	/**
	 * Set to the instance in each onCreate.
	 */
	public static MainActivity mainActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘弹出时调整窗口大小
		setContentView(R.layout.main_activity);
		mainActivity = MainActivity.this;
		homeBtn = (ImageView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_waiting_delete_data);
		orderBtn = (ImageView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_download_request_fail);
		sweepBtn = (ImageView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_download_request_net_work);
		trainBtn = (ImageView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_updating_alert);
		complaintBtn = (ImageView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_update_suspend_alert);
		setBtn = (ImageView) findViewById(com.baidu.navisdk.R.string.nsdk_string_route_option_add_via);
		setBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						SettingActivity.class);
				startActivity(intent);
				// Settings closes this activity, unlike the scan tab, which leaves it underneath
				// the scanner.
				finish();
			}
		});
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				orderBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_normal_night);
				homeBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_normal);
				sweepBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_play_night);
				trainBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_pause_night);
				complaintBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_fullview_prj_right_selector);
				// Each tap creates a new fragment and stores it in the field. The push receiver
				// and onNewIntent then call into whichever instance was stored last.
				storeIndexFragment = new StoreIndexFragment();
				changeFragement(storeIndexFragment);
			}
		});
		orderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				orderBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_pause);
				homeBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled_night);
				sweepBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_play_night);
				trainBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_pause_night);
				complaintBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_fullview_prj_right_selector);
				// Kept in the field so that onActivityResult can forward results to it.
				orderInformationFragment = new OrderInformationFragment();
				changeFragement(orderInformationFragment);
			}
		});
		sweepBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				orderBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_normal_night);
				homeBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled_night);
				sweepBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_enlargeroadmap_progressbar);
				trainBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_pause_night);
				complaintBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_fullview_prj_right_selector);
				Intent intent = new Intent(MainActivity.this,
						CaptureActivity.class);
				// No fragment is swapped here: the scanner opens as its own activity, and the
				// container keeps the previous tab's fragment behind it.
				startActivity(intent);
			}
		});
		complaintBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				orderBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_normal_night);
				homeBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled_night);
				sweepBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_play_night);
				trainBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_pause_night);
				complaintBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_fullview_prj_right_selector_night);
				// Not kept in a field, unlike the home and order fragments.
				Fragment complaintAndRecommend = new ComplainAndSuggestionFragment();
				changeFragement(complaintAndRecommend);
			}
		});

		trainBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				orderBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_normal_night);
				homeBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled_night);
				sweepBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_play_night);
				trainBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_play);
				complaintBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_fullview_prj_right_selector);
				Fragment trainFragment = new TrainFragment();
				changeFragement(trainFragment);
			}
		});
		// Runs the home listener directly, so storeIndexFragment is set before jPush registers the
		// receiver that casts and uses it.
		homeBtn.performClick();// 启动app
		jPush();// jpush推送
	}

	// --------------------------------jpush推送--------------------------------------------------
	public static final String MESSAGE_RECEIVED_ACTION = "com.gx.jdyy.department.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static final String KEY_CONTENT_TYPE = "type";

	/**
	 * True between onResume and onPause.
	 */
	public static boolean isForeground = false;

	private MessageReceiver mMessageReceiver;// 推送接收器

	/**
	 * jpush推送初始化
	 */
	private void jPush() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);// 设置广播优先级（最高）
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(mMessageReceiver, filter);
		JPushInterface.init(getApplicationContext());
		// Undoes the stopPush that is called when the app exits by back or when this activity is
		// destroyed.
		JPushInterface.resumePush(this);// 重启推送
		// A user name "abc" gives "STORE_abc". Reached without the extra (from the settings, say),
		// the alias set at login stays.
		String username = getIntent().getStringExtra("userName");
		String alias = "STORE_" + username;
		if (username != null) {
			JPushInterface.setAlias(this, alias, null);
		}
	}

	/**
	 * 自定义广播，接收推送消息
	 */
	public class MessageReceiver extends BroadcastReceiver {
		public MessageReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only new-order broadcasts reach the store index. Other types are received and
			// ignored.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String type = intent.getStringExtra(KEY_CONTENT_TYPE);
				System.out.println("MessageReceiver");
				if (type.equals(PushReceiver.ORDER_ADD))
				{
				    ((StoreIndexFragment) storeIndexFragment).model
					    .getOrderWarns("0");
				}
			}
		}
	}

	// --------------------------------jpush推送--------------------------------------------------

	Fragment storeIndexFragment;// 首页Fragment
	Fragment orderInformationFragment;

	/***
	 * 改变fragement
	 * 
	 * @param fragement
	 */
	public void changeFragement(Fragment fragement) {
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// Replace removes whatever fragment was in the container. Because commit is asynchronous,
		// the new fragment is attached after this method returns.
		fragmentTransaction.replace(com.baidu.navisdk.R.string.nsdk_string_route_option_anolog_navi, fragement);
		fragmentTransaction.commit();
	}

	/**
	 * 监听返回键，其他按键一律拦截
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// For example, back at 0 s shows the toast, and back at 1.5 s exits. If the second press
		// comes at 2.5 s instead, the handler has already reset the flag, so it shows the toast
		// again. Every key, back included, returns true except the exiting press.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				String msg = getBaseContext().getResources().getString(
						R.string.again_exit);
				ToastView toast = new ToastView(getApplicationContext(), msg);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				handler.sendEmptyMessageDelayed(0, 2000);
			} else {
				Intent intent = new Intent();
				intent.setAction("com.BeeFramework.NetworkStateService");
				intent.setPackage(getPackageName());// 5.0 起服务 Intent 须指明应用，否则 stopService 抛出异常
				stopService(intent);
				finish();
				ToastView.cancel();
				JPushInterface.stopPush(this);// 关闭推送
				// The activity is already finishing, so the key is reported as not handled.
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 1 is forwarded. If the order tab has never been opened, the result goes
		// to the order fragment held by the store index fragment.
		if (resultCode == 1) {
			if (orderInformationFragment == null) {
                ((StoreIndexFragment) storeIndexFragment).orderInformationFragment
                        .onActivityResult(requestCode, resultCode, data);
            }
            else {
                ((OrderInformationFragment) orderInformationFragment).onActivityResult(
                        requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onPause() {
	super.onPause();
	isForeground = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
	// The push type travels as the intent's action. An intent without an action changes nothing.
	String type = intent.getAction();

	if (type != null) {
	    if (type.equals(PushReceiver.ORDER_ADD)) {
		orderBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_normal_night);
		homeBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_normal);
		sweepBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_play_night);
		trainBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_pause_night);
		complaintBtn
			.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_fullview_prj_right_selector);
		// Reuses the stored store index fragment instead of creating a new one, so it is this
		// fragment's model that reloads the warnings.
		changeFragement(storeIndexFragment);
		((StoreIndexFragment) storeIndexFragment).model
			.getOrderWarns("0");
		//改变界面，处理新订单。
		String msg = "正在刷新订单";
		Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
	    } else {
		// 改变界面，处理订单预警
		orderBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_pause);
		homeBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled_night);
		sweepBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_play_night);
		trainBtn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_pause_night);
		complaintBtn
			.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_fullview_prj_right_selector);
		// The order ID from PushReceiver is copied into the static field before the new order
		// fragment is created and shown.
		StoreIndexFragment.orderid = PushReceiver.orderId;
		orderInformationFragment = new OrderInformationFragment();
		changeFragement(orderInformationFragment);
	    }
	}
    }

    @Override
    protected void onResume() {
	super.onResume();
	isForeground = true;
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	// Removes the receiver registered in jPush. Push is also stopped here, and jPush resumes it on
	// the next onCreate.
	unregisterReceiver(mMessageReceiver);
	JPushInterface.stopPush(this);// 停止推送
    }
}
