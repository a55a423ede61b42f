/*
 * Handles store account login, with a remember-password option kept in the "login" preferences,
 * and starts an update check on launch. onCreate binds the views, restores saved credentials,
 * fires the update request and registers for user-model replies. Both replies arrive in
 * OnMessageResponse and are told apart by URL suffix. A successful login saves or clears the
 * credentials according to the toggle, then starts MainActivity.
 */
package com.gx.jdyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.SoftUpdateModel;
import com.gx.jdyy.model.UserModel;
import com.gx.jdyy.protocol.VersionUpdate;
import com.gx.jdyy.util.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店账户登录界面
 */
public class StoreLoginActivity extends Activity implements BusinessResponse {
	private EditText userNameTxt = null;// 用户名输入框
	private EditText pswTxt = null;// 密码输入框
	private Button loginBtn = null;// 登录按钮
	private TextView errorTip = null;// 错误提示文本
	private UserModel userModel = null;// 用户模型类
	private ImageView rememberPswImageView = null;// 记住密码按钮
	/**
	 * Flipped by the image tap; written to preferences only on a successful login.
	 */
	private boolean isRememberPsw = false;// 记住密码选项
	private String userName = null;// 用户名
	private String password = null;// 密码
	/**
	 * Assigned in checkIsRememberPsw, which onCreate calls before rememberPsw can ever use it.
	 */
	private SharedPreferences preferences = null;// 被保存键值对存储对象实例化
	JdyyApp app;
	private SoftUpdateModel softUpdateModel;
	private VersionUpdate versionUpdate;
	private UpdateManager updateManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_login_layout);
		userNameTxt = (EditText) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_sdcard_error);
		pswTxt = (EditText) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_sdcard_storage_deficiency);
		loginBtn = (Button) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_nav_how_to_get_offline_detail);
		errorTip = (TextView) findViewById(com.baidu.navisdk.R.string.nsdk_string_rp_toast_fail_calc_cancel);
		rememberPswImageView = (ImageView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_del_navi_data_notification);
		// 程序初始化
		app = (JdyyApp) getApplication();
		// 检查是否记住密码
		checkIsRememberPsw();
		// 检查版本更新
		checkSoftUpdate();
		// 初始化用户类
		userModel = new UserModel(this);
		// 为用户信息类添加消息返回
		userModel.addResponseListener(this);
		// 点击记住密码
		rememberPswImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 如果已经点击记住密码按钮，再次点击之后则取消记住密码
				if (isRememberPsw) {
					// Unchecking changes only the icon and flag; saved data is cleared by
					// rememberPsw on the next successful login.
					rememberPswImageView.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_back);
					isRememberPsw = false;
				} else if (!isRememberPsw) {
					// 第一次点击记住按钮，记住用户名和密码
					rememberPswImageView.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_card_enter);
					// Checking marks the credentials for saving once login succeeds.
					isRememberPsw = true;
				}
			}
		});
		// 登录事件操作处理方法
		loginBtn.setOnClickListener(new OnClickListener() {
			// 登录按钮事件处理方法
			@Override
			public void onClick(View v) {
				// 获取用户名输入框输入信息
				String userName = userNameTxt.getText().toString().trim();
				// 获取密码输入框输入信息
				String password = pswTxt.getText().toString().trim();
				// 隐藏“响应错误提示”视图
				errorTip.setVisibility(View.GONE);
				// 验证输入信息
				if (userName.equals("") || userName == null) {
					// 判断用户名是否输入，若未输入，将提示更改为“请输入登录账号”
					errorTip.setText("请输入登录账号！");
					// 将“响应错误提示”修改为可见
					errorTip.setVisibility(View.VISIBLE);
				} else if (password.equals("") || password == null) {
					// 判断密码是否输入，若未输入，将提示更改为“请输入登录密码”
					errorTip.setText("请输入登录密码！");
					// 将“响应错误提示”修改为可见
					errorTip.setVisibility(View.VISIBLE);
				} else {
					// 登录
					userModel.storeLogin(userNameTxt.getText().toString(),
							pswTxt.getText().toString());
				}
			}
		});
	}

	@Override
	protected void onRestart() {
		// Reloads the saved state on return, undoing any unsaved change to the toggle.
		super.onRestart();
		// 检查是否记住密码
		checkIsRememberPsw();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with JPushInterface.onPause in onPause.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		// Reloading here resets the toggle to its saved value whenever the screen leaves the
		// foreground.
		super.onPause();
		// 检查是否记住密码
		checkIsRememberPsw();
		JPushInterface.onPause(this);
	}

	/**
	 * @Description: 检查是否勾选上记住密码选项
	 */
	public void checkIsRememberPsw() {
		preferences = getSharedPreferences("login", MODE_PRIVATE);
		// Defaults to false, so with no saved file the fields stay empty.
		isRememberPsw = preferences.getBoolean("rememberPsw", false);
		userName = preferences.getString("userName", "");
		password = preferences.getString("password", "");
		// When nothing is remembered, the fields and icon are left as they are.
		if (isRememberPsw) {
			userNameTxt.setText(userName);
			pswTxt.setText(password);
			rememberPswImageView
					.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_card_enter);
			isRememberPsw = true;
		}
	}

	/**
	 * @Description:版本更新监测
	 */
	public void checkSoftUpdate() {
		softUpdateModel = new SoftUpdateModel(this);
		softUpdateModel.addResponseListener(this);
		// The reply arrives in OnMessageResponse under the SoftUpdate URL.
		softUpdateModel.softUpdate(ApiInterface.STORED_EPART_ANDROID_APP);
	}

	/**
	 * @Description: 若勾选上记住密码，则保存用户名和密码到固定文件
	 */
	public void rememberPsw() {
		Editor editor = preferences.edit();

		// Stores trimmed values, so a typed " store1 " is saved as "store1".
		if (isRememberPsw) {
			editor.putBoolean("rememberPsw", true);
			editor.putString("userName", userNameTxt.getText().toString()
					.trim());
			editor.putString("password", pswTxt.getText().toString().trim());
			editor.commit();
		} else {
			// clear() empties the whole login file, not only these three keys.
			editor.clear().commit();
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {

		if (url.endsWith("/LoginStore!apiLoginStore.html2")) {
			if (userModel.responseStatus.success == 1) {
				// Saved before leaving so the next launch can prefill the form.
				rememberPsw();
				Toast.makeText(this.getApplicationContext(),
						userModel.storeName + " 登录成功！", Toast.LENGTH_LONG).show();

				Intent intent = new Intent(this, MainActivity.class);
				// The trimmed user name is passed on to MainActivity.
				intent.putExtra("userName", userNameTxt.getText().toString()
						.trim());

				startActivity(intent);
				finish();
			} else if (userModel.responseStatus.success == 0) {
				// Shows the server's error text as given; statuses other than 0 and 1 change
				// nothing.
				errorTip.setText(userModel.responseStatus.error_desc);
				errorTip.setVisibility(View.VISIBLE);
			}
		}

		if (url.endsWith("/SoftUpdate!apiSoftUpdate.html2")) {
			if (softUpdateModel.responseStatus.success == 1) {
				versionUpdate = softUpdateModel.versionUpdate;
				// UpdateManager.checkUpdate decides whether to prompt; a failed check does
				// nothing.
				updateManager = new UpdateManager(this, versionUpdate);
				updateManager.checkUpdate();
			}
		}
	}
}
