/*
 * Drives StoreLoginActivity under Robolectric and then the request framework beneath it. The login
 * tests check the fields in order, a wrong then a right password, and whether the
 * remember-password toggle refills the fields for a fresh activity. The framework tests show that
 * a UserModel passes the request URL unchanged to a listener that was added twice, and calls it
 * once. They also show that a bare BeeCallback receives a null JSON and the HTTP code on failure,
 * while a UserModel whose server cannot be reached shows a toast instead of notifying listeners.
 */
package com.gx.jdyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.gx.jdyy.activity.MainActivity;
import com.gx.jdyy.activity.StoreLoginActivity;
import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BeeCallback;
import com.gx.jdyy.framework.BeeQuery;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.UserModel;
import com.gx.jdyy.protocol.SESSION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The login screen's job, and the request framework's rules it rests on.
 */
public class LoginTest extends AppTestBase {

	private static StoreLoginActivity startLogin() {
		// setup() takes the activity through create, start and resume, so its views and click
		// listeners exist before a test types or clicks.
		return Robolectric.buildActivity(StoreLoginActivity.class).setup().get();
	}

	private static EditText account(StoreLoginActivity activity) {
		return (EditText) activity.findViewById(R.string.nsdk_string_od_sdcard_error);
	}

	private static EditText password(StoreLoginActivity activity) {
		return (EditText) activity.findViewById(R.string.nsdk_string_od_sdcard_storage_deficiency);
	}

	private static void clickLogin(StoreLoginActivity activity) {
		activity.findViewById(R.string.nsdk_string_od_nav_how_to_get_offline_detail).performClick();
	}

	@Test
	public void loginScreenChecksTheFieldsAndLogsTheSeededAccountIn() throws Exception {
		final StoreLoginActivity activity = startLogin();
		final TextView tip = (TextView) activity.findViewById(R.string.nsdk_string_rp_toast_fail_calc_cancel);
		assertEquals("登录", text(activity, R.string.nsdk_string_od_nav_how_to_get_offline_detail));
		assertTrue((password(activity).getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.string.nsdk_string_od_del_navi_data_notification).getVisibility());
		assertEquals(View.GONE, tip.getVisibility());

		clickLogin(activity);
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals("请输入登录账号！", tip.getText().toString());

		account(activity).setText("store01");
		clickLogin(activity);
		assertEquals("请输入登录密码！", tip.getText().toString());

		password(activity).setText("000000");
		clickLogin(activity);
		// A wrong password shows the server's message in the same tip, and the assertion after it
		// confirms that no next screen was started.
		waitFor(() -> tip.getVisibility() == View.VISIBLE && "密码错误".equals(tip.getText().toString()));
		assertNull(shadowOf(activity).getNextStartedActivity());

		password(activity).setText("123456");
		clickLogin(activity);
		waitForToast("广信大药房（五一店） 登录成功！");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("store01", next.getStringExtra("userName"));
		assertTrue(activity.isFinishing());
		// SESSION is a singleton, so the store name written by a successful login is still there
		// for whatever runs after this test.
		assertEquals("广信大药房（五一店）", SESSION.getInstance().storename);
	}

	@Test
	public void rememberPasswordOnFillsTheFieldsAtTheNextStartAndOffDoesNot() throws Exception {
		final StoreLoginActivity first = startLogin();
		account(first).setText("store01");
		password(first).setText("123456");
		// This click turns remembering on before the first login, and the successful login is what
		// stores the two values.
		first.findViewById(R.string.nsdk_string_od_del_navi_data_notification).performClick();
		clickLogin(first);
		waitFor(() -> first.isFinishing());

		// A new activity instance still shows the values, so they are persisted and not held by
		// the finished first instance.
		final StoreLoginActivity second = startLogin();
		assertEquals("store01", account(second).getText().toString());
		assertEquals("123456", password(second).getText().toString());
		// 再点一次取消记住密码
		second.findViewById(R.string.nsdk_string_od_del_navi_data_notification).performClick();
		clickLogin(second);
		waitFor(() -> second.isFinishing());

		// The second instance turned remembering off before logging in, and that login left
		// nothing behind, so this third instance starts with empty fields.
		StoreLoginActivity third = startLogin();
		assertEquals("", account(third).getText().toString());
		assertEquals("", password(third).getText().toString());
	}

	@Test
	public void theUrlComesBackAsGivenToAListenerAddedTwiceOnlyOnce() throws Exception {
		login();
		final List<String> urls = new ArrayList<String>();
		BusinessResponse listener = new BusinessResponse() {
			@Override
			public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
				urls.add(url);
			}
		};
		final UserModel model = new UserModel(context());
		model.addResponseListener(listener);
		// The second add is deliberate: the single entry asserted below shows that duplicate
		// registrations are collapsed.
		model.addResponseListener(listener);
		model.modifyPsw("abcdef");
		// The model's responseStatus stays null until the reply has been handled, so it serves as
		// the completion signal.
		waitFor(() -> model.responseStatus != null);

		assertEquals(1, urls.size());
		// 修改密码的路径以 "?" 结尾，回调原样交回
		assertEquals(ApiInterface.MODIFY_PASSWORD, urls.get(0));
		assertTrue(urls.get(0).endsWith("?"));
		assertEquals(1, model.responseStatus.success);
	}

	@Test
	public void aFailedRequestTellsTheUserAndGivesNoAnswer() throws Exception {
		final List<Object[]> answers = new ArrayList<Object[]>();
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				answers.add(new Object[] { jo, status });
			}
		};
		// The stub server does not know this path, which is why the callback below sees code 404.
		cb.url("/NoSuchPath!apiNoSuchPath.html2").type(JSONObject.class).params(new HashMap<String, String>());
		new BeeQuery().ajax(cb);
		waitFor(() -> answers.size() == 1);
		assertNull(answers.get(0)[0]);
		assertEquals(404, ((AjaxStatus) answers.get(0)[1]).getCode());

		// 服务器不可达：模型提示用户，监听者收不到应答
		System.setProperty("jdyy.server", "http://127.0.0.1:1");
		final List<String> urls = new ArrayList<String>();
		UserModel model = new UserModel(context());
		model.addResponseListener(new BusinessResponse() {
			@Override
			public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
				urls.add(url);
			}
		});
		model.storeLogin("store01", "123456");
		waitForToast("网络请求失败，请检查网络");
		assertTrue(urls.isEmpty());
		// responseStatus stays null on this failure path, so the test waits for the toast because
		// polling responseStatus would never succeed.
		assertNull(model.responseStatus);
	}
}
