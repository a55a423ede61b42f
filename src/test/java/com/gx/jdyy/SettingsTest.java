/*
 * Drives SettingActivity after login() and the version check that StoreLoginActivity runs on
 * start. Covered are the store details, home and back to MainActivity, log out, the two-step
 * password change (old-password dialog, then new-password dialog), clearing app data after a
 * confirmation, dialling the service phone, and the update offer. ShadowDialog.getLatestDialog
 * supplies each dialog, and click, type and tip act on views inside it. The version check stores
 * its result on JdyyApp, and the settings screen created afterwards shows or hides its update
 * views from it.
 */
package com.gx.jdyy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.gx.jdyy.activity.MainActivity;
import com.gx.jdyy.activity.SettingActivity;
import com.gx.jdyy.activity.StoreLoginActivity;
import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.model.SoftUpdateModel;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings, password change and software update.
 */
public class SettingsTest extends AppTestBase {

	/**
	 * Logs in before building the screen, as the store details and the password checks depend on
	 * the session.
	 */
	private SettingActivity openSettings() throws Exception {
		login();
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/**
	 * Returns null when nothing has been started, which the install wait relies on.
	 */
	private static Intent started(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	private static String tip(Dialog dialog) {
		// The dialog's message view, where input errors and server refusals are shown.
		return ((TextView) dialog.findViewById(R.string.nsdk_string_rp_toast_fail_calc_cancel)).getText().toString();
	}

	private static void type(Dialog dialog, int id, String value) {
		((EditText) dialog.findViewById(id)).setText(value);
	}

	/** 修改密码 → 原密码框，返回该对话框 */
	private static Dialog openOldPswDialog(SettingActivity activity) {
		// Tapping the password entry opens the old-password dialog, which becomes the latest
		// dialog.
		activity.findViewById(R.string.nsdk_string_rg_last_more_than_twohours).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** 输入正确的原密码，返回新密码框 */
	private Dialog openNewPswDialog(SettingActivity activity) throws Exception {
		final Dialog old = openOldPswDialog(activity);
		// 123456 is the password the old-password check accepts.
		type(old, R.string.nsdk_string_navi_from_node_desc_format, "123456");
		click(old, R.string.nsdk_string_rp_toast_fail_dest4_deviate);
		// The new-password dialog replaces the old one once the server accepts; the wait ends when
		// the latest dialog is a different one.
		waitFor(() -> ShadowDialog.getLatestDialog() != old);
		assertFalse(old.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** 登录界面启动时的版本检查，等到服务器应答 */
	private StoreLoginActivity startLoginAndCheckVersion() throws Exception {
		StoreLoginActivity login = Robolectric.buildActivity(StoreLoginActivity.class).setup().get();
		// The model is read from the private field softUpdateModel by reflection, so renaming that
		// field breaks this helper.
		Field field = StoreLoginActivity.class.getDeclaredField("softUpdateModel");
		field.setAccessible(true);
		final SoftUpdateModel model = (SoftUpdateModel) field.get(login);
		// responseStatus stays null until the version reply has been handled.
		waitFor(() -> model.responseStatus != null);
		return login;
	}

	@Test
	public void settingsShowTheStoreAndTheVersion() throws Exception {
		SettingActivity activity = openSettings();
		assertEquals("广信大药房（五一店）", text(activity, R.string.nsdk_string_rg_menu_route_plan_btn));
		assertEquals("V1.0", text(activity, R.string.nsdk_string_rg_menu_set_via_pt_btn));
		assertEquals("400-000-0000", text(activity, R.string.nsdk_string_rg_tts_stop_when_music));
	}

	/**
	 * The home button and the back key both start MainActivity and finish settings; onKeyDown
	 * returns true because back is handled.
	 */
	@Test
	public void homeButtonAndBackReturnToMain() throws Exception {
		SettingActivity activity = openSettings();
		activity.findViewById(R.string.nsdk_string_rg_its_real_is_on).performClick();
		assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());

		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void logOutOpensTheLoginScreen() throws Exception {
		SettingActivity activity = openSettings();
		activity.findViewById(R.string.nsdk_string_rg_kilometer).performClick();
		assertEquals(StoreLoginActivity.class.getName(), started(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/**
	 * A blank password is refused at once, with no wait, while a wrong one is refused by the
	 * server, clears the field and keeps the dialog open.
	 */
	@Test
	public void oldPasswordDialogRefusesBlankAndWrongPasswords() throws Exception {
		SettingActivity activity = openSettings();
		final Dialog dialog = openOldPswDialog(activity);
		assertTrue(dialog.isShowing());
		click(dialog, R.string.nsdk_string_rp_toast_fail_dest4_deviate);
		assertEquals("请输入原密码", tip(dialog));

		type(dialog, R.string.nsdk_string_navi_from_node_desc_format, "999999");
		click(dialog, R.string.nsdk_string_rp_toast_fail_dest4_deviate);
		waitFor(() -> "密码错误".equals(tip(dialog)));
		assertEquals("", ((EditText) dialog.findViewById(R.string.nsdk_string_navi_from_node_desc_format)).getText().toString());
		assertTrue(dialog.isShowing());
	}

	/**
	 * The fields are checked in order and each check runs without a request: new password empty,
	 * repeat empty, then the two differing (abcdef against abcdeg).
	 */
	@Test
	public void newPasswordDialogChecksBothFields() throws Exception {
		Dialog dialog = openNewPswDialog(openSettings());
		click(dialog, R.string.nsdk_string_rp_toast_fail_dest4_deviate);
		assertEquals("请输入新密码", tip(dialog));
		type(dialog, R.string.nsdk_string_rp_toast_fail_start_deviate, "abcdef");
		click(dialog, R.string.nsdk_string_rp_toast_fail_dest4_deviate);
		assertEquals("请再次输入新密码", tip(dialog));
		type(dialog, R.string.nsdk_string_rp_toast_fail_dest1_deviate, "abcdeg");
		click(dialog, R.string.nsdk_string_rp_toast_fail_dest4_deviate);
		assertEquals("两次输入的密码不一致，请重新输入", tip(dialog));
	}

	@Test
	public void passwordChangeLogsOutAndOnlyTheNewPasswordLogsIn() throws Exception {
		// A remembered login with the old password is stored first, so the test can see the
		// password being cleared.
		context().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("rememberPsw", true)
				.putString("userName", "store01").putString("password", "123456").commit();
		SettingActivity activity = openSettings();
		Dialog dialog = openNewPswDialog(activity);
		type(dialog, R.string.nsdk_string_rp_toast_fail_start_deviate, "abcdef");
		type(dialog, R.string.nsdk_string_rp_toast_fail_dest1_deviate, "abcdef");
		click(dialog, R.string.nsdk_string_rp_toast_fail_dest4_deviate);
		waitForToast("密码修改成功！");
		assertFalse(dialog.isShowing());
		// The default is null, so an empty string shows the password was overwritten with ""
		// rather than removed.
		assertEquals("", context().getSharedPreferences("login", Context.MODE_PRIVATE).getString("password", null));
		assertEquals(StoreLoginActivity.class.getName(), started(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// 登录界面：账号已记住，密码已清空；原密码不能再登录，新密码可以
		final StoreLoginActivity login = Robolectric.buildActivity(StoreLoginActivity.class).setup().get();
		// The account name is kept and the password field is empty, because only the password was
		// cleared.
		assertEquals("store01", text(login, R.string.nsdk_string_od_sdcard_error));
		assertEquals("", text(login, R.string.nsdk_string_od_sdcard_storage_deficiency));
		((EditText) login.findViewById(R.string.nsdk_string_od_sdcard_storage_deficiency)).setText("123456");
		login.findViewById(R.string.nsdk_string_od_nav_how_to_get_offline_detail).performClick();
		// The old password is now refused at login, while the new one is accepted and opens
		// MainActivity.
		waitFor(() -> "密码错误".equals(text(login, R.string.nsdk_string_rp_toast_fail_calc_cancel)));
		((EditText) login.findViewById(R.string.nsdk_string_od_sdcard_storage_deficiency)).setText("abcdef");
		login.findViewById(R.string.nsdk_string_od_nav_how_to_get_offline_detail).performClick();
		waitForToast("广信大药房（五一店） 登录成功！");
		assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
	}

	/**
	 * Files are written to the cache, database and files directories, plus the login preferences;
	 * the first button tapped in the confirmation leaves all four, and the confirming button
	 * deletes them all.
	 */
	@Test
	public void clearCacheAsksFirstAndYesEmptiesTheAppData() throws Exception {
		SettingActivity activity = openSettings();
		Context context = context();
		File cache = new File(context.getCacheDir(), "picture.tmp");
		File database = context.getDatabasePath("orders.db");
		File file = new File(context.getFilesDir(), "notes.txt");
		// The databases directory may not exist yet, so it is created before the write.
		database.getParentFile().mkdirs();
		for (File f : new File[] { cache, database, file }) {
			Files.write(f.toPath(), new byte[] { 1, 2, 3 });
		}
		context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("userName", "store01").commit();
		// Shared preferences live under shared_prefs in the app's data directory, the parent of
		// the files directory; commit has already written login.xml.
		File prefs = new File(context.getFilesDir().getParentFile(), "shared_prefs/login.xml");
		assertTrue(prefs.exists());

		activity.findViewById(R.string.nsdk_string_rg_ar_route_detail_format).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否清除所有数据？", text(dialog.getWindow().getDecorView(), R.string.nsdk_string_navi_from_node_desc_format));
		click(dialog, R.string.nsdk_string_rp_toast_fail_dest5_deviate);
		assertFalse(dialog.isShowing());
		// After the refusing button, every file is still present.
		assertTrue(cache.exists() && database.exists() && file.exists() && prefs.exists());

		activity.findViewById(R.string.nsdk_string_rg_ar_route_detail_format).performClick();
		dialog = ShadowDialog.getLatestDialog();
		click(dialog, R.string.nsdk_string_rp_toast_fail_dest4_deviate);
		assertFalse(dialog.isShowing());
		waitForToast("清除缓存完成，需要重启程序才能生效！");
		// The toast is waited on first, then every file, the preferences included, must be gone.
		assertFalse(cache.exists() || database.exists() || file.exists() || prefs.exists());
	}

	@Test
	public void servicePhoneOpensTheDialerWithTheNumber() throws Exception {
		SettingActivity activity = openSettings();
		activity.findViewById(R.string.nsdk_string_rg_minute).performClick();
		Intent intent = started(activity);
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		// The dial intent carries the service number that the settings screen shows, as a tel:
		// URI.
		assertEquals("tel:400-000-0000", intent.getData().toString());
	}

	/**
	 * The stub server offers V1.1, so the login screen shows a notice and marks the app as needing
	 * an update; the settings screen then shows its update views, and tapping one downloads the
	 * package with a progress dialog and starts the installer on a file with the served bytes.
	 */
	@Test
	public void aNewerVersionIsOfferedAndItsPackageDownloadedAndHandedToTheInstaller() throws Exception {
		startLoginAndCheckVersion();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		assertTrue(shadowOf(notice).getMessage().toString().startsWith("发现新版本 V1.1"));
		JdyyApp app = (JdyyApp) context();
		assertTrue(app.getIsNeedUpdate());
		assertEquals("1.1", app.getVersionUpdate().versionName);

		final SettingActivity activity = openSettings();
		View update = activity.findViewById(R.string.nsdk_string_rg_menu_space_search_btn);
		assertEquals(View.VISIBLE, update.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.string.nsdk_string_rg_menu_get_return_btn).getVisibility());
		update.performClick();
		ProgressDialog download = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(download.isShowing());
		final Intent[] install = new Intent[1];
		// The intent is stored in a one-element array because a lambda can only assign through an
		// effectively final reference.
		waitFor(() -> (install[0] = started(activity)) != null);
		// The download ends at 100 and closes its progress dialog before the installer is started.
		assertEquals(100, download.getProgress());
		assertFalse(download.isShowing());

		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		byte[] served;
		// The package is fetched again from the same URL to get the bytes that the server serves.
		try (InputStream in = new URL(app.getVersionUpdate().url).openStream()) {
			served = in.readAllBytes();
		}
		assertTrue(served.length > 0);
		// The installer's URI path points at the downloaded file, which must match the served
		// bytes exactly.
		assertArrayEquals(served, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
	}

	@Test
	public void withNoNewerVersionThereIsNoDialogAndNoButton() throws Exception {
		// 本应用已是服务器上的版本
		shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionCode = 2;
		startLoginAndCheckVersion();
		// No alert dialog has been shown in this test, so none is returned.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(((JdyyApp) context()).getIsNeedUpdate());

		SettingActivity activity = openSettings();
		// Without an update, the settings screen hides both update views.
		assertEquals(View.GONE, activity.findViewById(R.string.nsdk_string_rg_menu_space_search_btn).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.string.nsdk_string_rg_menu_get_return_btn).getVisibility());
	}
}
