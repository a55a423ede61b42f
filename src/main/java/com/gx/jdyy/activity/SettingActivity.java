/*
 * Runs the settings screen: manual update, navigation back to the main or login screen, the
 * version label, a confirmed data wipe, dialing the displayed service number and a two-step
 * password change. The password change is split across callbacks. showCheckOldPswDialog sends the
 * old password through userModel, and the reply comes back in OnMessageResponse. On success that
 * method opens showModifyPswDialog, whose request is answered there too. Each dialog field is
 * assigned before its request is sent, so the response handler always finds the dialog it closes.
 */
package com.gx.jdyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.R;
import com.gx.jdyy.department.DataCleanManager;
import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.UserModel;
import com.gx.jdyy.myview.MyConfirmDialog;
import com.gx.jdyy.myview.MyEditTextDialog;
import com.gx.jdyy.myview.MySuperDialog;
import com.gx.jdyy.protocol.SESSION;
import com.gx.jdyy.util.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */
public class SettingActivity extends Activity implements BusinessResponse {
	/**
	 * Made visible in onCreate only when the application reports a pending update.
	 */
	private Button updateButton;

	JdyyApp app;
	/**
	 * Set to true once the user confirms the data wipe.
	 */
	private boolean isClean = false;
	private UserModel userModel;
	private TextView storeNameTextView;
	/**
	 * Recreated on each tap of the change-password entry; OnMessageResponse closes this latest
	 * instance or shows the wrong-password tip in it.
	 */
	private MyEditTextDialog checkOldPswDialog;
	/**
	 * Created only after the server accepts the old password; the modify reply always dismisses
	 * it.
	 */
	private MySuperDialog modifyPswDialog;
	/**
	 * 修改密码出现的提示文本视图
	 */
	private TextView errorTipTxtView;
	/**
	 * 密码输入框视图
	 */
	private EditText oldPswEditTxt, newPswEditTxt, confirmPswEditTxt;
	/**
	 * Shown together with updateButton as the new-version marker.
	 */
	private ImageView newImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_rg_bubble_view);
		// 程序入口
		app = (JdyyApp) getApplication();
		// 升级按钮
		updateButton = (Button) findViewById(R.string.nsdk_string_rg_menu_space_search_btn);
		// 有新版本更新标志
		newImage = (ImageView) findViewById(R.string.nsdk_string_rg_menu_get_return_btn);
		// 用户信息类
		userModel = new UserModel(this);
		// Registering here routes the replies to both password requests into OnMessageResponse.
		userModel.addResponseListener(this);
		// 如果需要更新，将按钮显示
		if (app.getIsNeedUpdate()) {
			updateButton.setVisibility(View.VISIBLE);
			newImage.setVisibility(View.VISIBLE);
		}
		// 显示门店名称
		((TextView) findViewById(R.string.nsdk_string_rg_menu_route_plan_btn))
				.setText(SESSION.getInstance().storename.toString());
		// 更新按钮监听器
		updateButton.setOnClickListener(new OnClickListener() {
			// 手动检查更新
			@Override
			public void onClick(View v) {
				// Uses the update data cached on the application and opens the download dialog
				// directly, without a new version check.
				new UpdateManager(SettingActivity.this, app
						.getVersionUpdate()).showDownloadDialog();
			}
		});
		// 返回主界面
		findViewById(R.string.nsdk_string_rg_its_real_is_on)
				.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SettingActivity.this, MainActivity.class);
				SettingActivity.this.startActivity(intent);
				// Starting MainActivity and finishing replaces this screen instead of stacking it;
				// the back key handler does the same.
				SettingActivity.this.finish();
			}
		});
		// 返回至登录界面
		findViewById(R.string.nsdk_string_rg_kilometer).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(SettingActivity.this,
								StoreLoginActivity.class);
						SettingActivity.this.startActivity(intent);
						// Goes to the login screen without touching the saved credentials.
						SettingActivity.this.finish();
					}
				});
		// 显示版本号
		((TextView) findViewById(R.string.nsdk_string_rg_menu_set_via_pt_btn))
				.setText("V" + UpdateManager.getVersionName(this));
		// 点击清除缓存
		findViewById(R.string.nsdk_string_rg_ar_route_detail_format)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 实例化一个MyConfirmDialog提示框
						final MyConfirmDialog myConfirmDialog = new MyConfirmDialog(
								SettingActivity.this);
						// 设置提示框标题
						myConfirmDialog.setTitle("提示");
						// 设置提示框内容
						myConfirmDialog.SetContent("是否清除所有数据？");
						// 设置提示框确定按钮监听器
						myConfirmDialog
								.setOnYesListener(new OnClickListener() {

									// Runs only after the user confirms; the cleaner gets the
									// application context and an empty extra path, and the toast
									// says the effect needs a restart.
									@Override
									public void onClick(View v) {
										// 清除所有数据有缓存
										DataCleanManager
												.cleanApplicationData(
														SettingActivity.this
																.getApplicationContext(),
														"");
										// 隐藏提示框
										myConfirmDialog.dismiss();
										// 弹出对话提示
										Toast.makeText(
												SettingActivity.this,
												"清除缓存完成，需要重启程序才能生效！",
												Toast.LENGTH_LONG).show();
										// Records that a wipe happened during this screen's life.
										isClean = true;
									}
								});
						myConfirmDialog.setOnCancelListener(new OnClickListener() {
							// 点击取消按钮，隐藏确认框
							@Override
							public void onClick(View v) {
								// 隐藏提示框
								myConfirmDialog.dismiss();
							}
						});
						// 显示提示框
						myConfirmDialog.show();
					}
				});
		// 客服电话事件处理方法
		findViewById(R.string.nsdk_string_rg_minute).setOnClickListener(
				new OnClickListener() {
					// 拨打服务电话
					@Override
					public void onClick(View v) {
						// 获取拨打电话文本视图
						String phoneString = ((TextView) findViewById(R.string.nsdk_string_rg_tts_stop_when_music))
								.getText().toString();
						// 创建意图实例
						Intent intent = new Intent();
						// The dial action opens the dialer with the number filled in rather than
						// placing the call.
						intent.setAction("android.intent.action.DIAL");
						// 跳转
						intent.setData(Uri.parse("tel:" + phoneString));
						// The number is read from the text view at click time, so text "123"
						// becomes the URI "tel:123".
						SettingActivity.this.startActivity(intent);
					}
				});
		// 修改密码事件处理方法（点击事件）
		findViewById(R.string.nsdk_string_rg_last_more_than_twohours)
				// 设置视图监听
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Starts step one of the password change; step two opens only from the
						// server reply.
						showCheckOldPswDialog();
					}
				});
	}

	/**
	 * 显示确认原密码界面
	 */
	public void showCheckOldPswDialog() {
		// 实例化一个MyEditTextDialog
		checkOldPswDialog = new MyEditTextDialog(this);
		// 设置输入框标题
		checkOldPswDialog.setTitle("修改密码");
		((EditText) checkOldPswDialog.getEditText()).setHint("请输入原密码");
		((EditText) checkOldPswDialog.getEditText())
				.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
		// 设置输入框确定按钮监听事件
		checkOldPswDialog.setOnYesListener(new OnClickListener() {
			// An empty entry keeps the dialog open with a tip. Otherwise the text is sent
			// untrimmed, and the dialog stays open until OnMessageResponse reacts.
			@Override
			public void onClick(View v) {
				// 获取输入值
				String oldPsw = checkOldPswDialog.getContent();
				// 判断输入值是否为空
				if (!oldPsw.equals("") && oldPsw.length() != 0) {
					// 验证原密码信息
					userModel.checkOldPsw(oldPsw);
				} else {
					// 错误提示框提示错误信息
					checkOldPswDialog.setErrorTip("请输入原密码");
				}
			}
		});
		// 设置输入框界面取消按钮监听事件
		checkOldPswDialog.setOnCancelListener(new OnClickListener() {
			// 按下取消按钮后，对应隐藏输入框
			@Override
			public void onClick(View v) {
				// Cancelling here ends the whole password change; no request has been sent.
				checkOldPswDialog.dismiss();
			}
		});
		// 显示输入框
		checkOldPswDialog.show();
	}

	/**
	 * 显示修改新密码界面
	 */
	public void showModifyPswDialog() {
		// 实例化一个MySuperDialog
		modifyPswDialog = new MySuperDialog(this);
		// 设置输入框标题
		modifyPswDialog.setTitle("修改密码");
		// 添加额外的布局文本
		// 获取布局的填装器对象
		LayoutInflater inflate = LayoutInflater.from(this);
		// 填充修改密码布局
		View view = inflate.inflate(com.gx.jdyy.department.R.layout.modify_psw, null);
		// One tip view serves all three validation messages and is hidden once the entries match.
		errorTipTxtView = (TextView) view
				.findViewById(R.string.nsdk_string_rp_toast_fail_calc_cancel);
		newPswEditTxt = (EditText) view
				.findViewById(R.string.nsdk_string_rp_toast_fail_start_deviate);
		confirmPswEditTxt = (EditText) view
				.findViewById(R.string.nsdk_string_rp_toast_fail_dest1_deviate);
		// The inflated form becomes the dialog body, so the three fields above are read from it on
		// confirm.
		modifyPswDialog.setMyContentView(view);
		modifyPswDialog.setOnYesListener(new OnClickListener() {
			// Checks run in order: new empty, confirmation empty, mismatch; only the first failure
			// shows. Both values are trimmed, so "abc " matches "abc", while "abc" against "abd"
			// shows the mismatch tip.
			@Override
			public void onClick(View v) {
				// 获取新密码框输入值
				String newPsw = newPswEditTxt.getText().toString().trim();
				// 获取确认密码框输入值
				String confirmPsw = confirmPswEditTxt.getText().toString()
						.trim();
				// 判断新密码框输入值是否为空
				if (!newPsw.equals("") && newPsw.length() != 0) {
					// 判断确认密码框输入值是否为空
					if (!confirmPsw.equals("") && confirmPsw.length() != 0) {
						// 判断两次输入值是否一致
						if (!newPsw.equals(confirmPsw)) {
							// 在提示框显示两次密码不一致
							errorTipTxtView.setText("两次输入的密码不一致，请重新输入");
							errorTipTxtView.setVisibility(View.VISIBLE);
						} else {
							// 若一致，隐藏错误提示
							// 修改密码
							errorTipTxtView.setVisibility(View.GONE);
							// The dialog stays open until the reply; OnMessageResponse closes it
							// on success and on failure.
							userModel.modifyPsw(newPsw);
						}
					} else {
						// 若确认密码框为空，提示再次输入新密码
						errorTipTxtView.setText("请再次输入新密码");
						errorTipTxtView.setVisibility(View.VISIBLE);
					}
				} else {
					errorTipTxtView.setText("请输入新密码");
					errorTipTxtView.setVisibility(View.VISIBLE);
				}
			}
		});
		modifyPswDialog.setOnCancelListener(new OnClickListener() {
			// 关闭输入框
			@Override
			public void onClick(View v) {
				modifyPswDialog.dismiss();
			}
		});
		// Shown while the old-password dialog has just been dismissed by the success reply.
		modifyPswDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first key-down of a held back key, so
		// MainActivity is not started repeatedly.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			// 将SettingActivity替换为MainActivity界面
			intent.setClass(SettingActivity.this, MainActivity.class);
			this.startActivity(intent);
			this.finish();
			// Returning true consumes the key, so the default back handling does not run as well.
			return true;
		} else
			return super.onKeyDown(keyCode, event);

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Replies are told apart by URL suffix; success is read from the status userModel parsed,
		// not from jo.
		if (url.endsWith("/CheckStoreUserLoginPassword!apiCheckStoreUserLoginPassword.html2")) {
			if (userModel.responseStatus.success == 1) {
				// Dismissing before opening the next dialog keeps the two steps one at a time.
				checkOldPswDialog.dismiss();
				showModifyPswDialog();
			} else {
				// On failure the dialog stays open and its field is emptied for another try.
				checkOldPswDialog.setErrorTip("密码错误");
				((EditText) checkOldPswDialog.getEditText()).setText("");
			}
		}
		// Reply to the new-password request sent by userModel.modifyPsw.
		if (url.endsWith("/UpdateStoreUserLoginPassword!apiUpdateStoreUserLoginPassword.html2?")) {
			if (userModel.responseStatus.success == 1) {
				modifyPswDialog.dismiss();
				Toast.makeText(SettingActivity.this, "密码修改成功！",
						Toast.LENGTH_LONG).show();
				// Blanking the stored password means the login screen's remembered form cannot
				// fill the old one; the user name and remember flag stay.
				SharedPreferences.Editor editor = getSharedPreferences("login",
						MODE_PRIVATE).edit();
				editor.putString("password", "");
				editor.commit();
				Intent intent = new Intent(this, StoreLoginActivity.class);
				// The user must log in again with the new password.
				startActivity(intent);
				finish();

			} else {
				// Failure also closes the dialog, so a retry starts again from the old-password
				// step.
				modifyPswDialog.dismiss();
				Toast.makeText(SettingActivity.this, "密码修改失败，请稍后再试！",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
