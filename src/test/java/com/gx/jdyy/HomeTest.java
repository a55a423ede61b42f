/*
 * Robolectric tests of MainActivity's tab bar, the home page's reminder list, banner slides and
 * shortcuts, and how pushed orders are handled, run against the stub server. Most tests call
 * open(), which logs in, builds MainActivity as after login and waits until the first page of
 * three reminders is shown, then lets pending requests finish. Helpers find the fragment currently
 * shown, unwrap the reminder list's adapter and build row views from it to read cells. Push tests
 * send the JPush broadcast and drive the same controller through pause, newIntent and resume to
 * compare foreground and background delivery. After each test the banner rotation is stopped so
 * its executor does not keep running.
 */
package com.gx.jdyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.navisdk.R;
import com.gx.jdyy.activity.MainActivity;
import com.gx.jdyy.activity.PromotionAndOfferActivity;
import com.gx.jdyy.activity.SettingActivity;
import com.gx.jdyy.activity.SystemMessageActivity;
import com.gx.jdyy.department.PushReceiver;
import com.gx.jdyy.fragment.ComplainAndSuggestionFragment;
import com.gx.jdyy.fragment.OrderInformationFragment;
import com.gx.jdyy.fragment.StoreIndexFragment;
import com.gx.jdyy.fragment.TrainFragment;
import com.gx.jdyy.myview.XListViewForStoreIndex;
import com.gx.jdyy.protocol.SESSION;
import com.gx.jdyy.zxing.CaptureActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The tab bar, the home page (order reminders, slide banners, shortcuts) and pushed
 * orders.
 */
public class HomeTest extends AppTestBase {
	/**
	 * Kept so tests can pause the activity and deliver a new intent to the same instance, as a
	 * notification tap does.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/** Logs in and opens MainActivity as the login screen does; waits for the first reminders. */
	private void open() throws Exception {
		login();
		// The field is static, so an order id set by an earlier test in the same process would
		// otherwise carry over into this one.
		StoreIndexFragment.orderid = null;
		controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(context(), MainActivity.class).putExtra("userName", "store01")).setup();
		activity = controller.get();
		// Three rows is the first reminder page the server sends; rows() returns -1 until the home
		// fragment and its list exist, so this keeps polling rather than failing early.
		waitFor(() -> rows() == 3);
		settle();
	}

	@After
	public void stopRotation() {
		// activity is null when a test failed before opening it, and only the home fragment runs a
		// rotation to stop.
		if (activity != null && content() instanceof StoreIndexFragment) {
			((StoreIndexFragment) content()).StopScrollImagesViewPager();
		}
	}

	private Fragment content() {
		return activity.getSupportFragmentManager().findFragmentById(R.string.nsdk_string_route_option_anolog_navi);
	}

	private StoreIndexFragment home() {
		return (StoreIndexFragment) content();
	}

	private XListViewForStoreIndex list() {
		return (XListViewForStoreIndex) activity.findViewById(R.string.nsdk_string_od_province_and_city);
	}

	private ListAdapter reminders() {
		// The list wraps its adapter in a HeaderViewListAdapter because of its header and footer;
		// unwrapping it counts only reminder rows.
		return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
	}

	private int rows() {
		// Returning -1 instead of throwing lets waitFor poll this while another tab is shown or
		// the list is not inflated yet.
		return content() instanceof StoreIndexFragment && list() != null ? reminders().getCount() : -1;
	}

	private String cell(int row, int id) {
		// Builds a fresh row view from the adapter, so the check does not depend on which rows are
		// laid out on screen.
		return text(reminders().getView(row, null, list()), id);
	}

	private long firstRemainTime() {
		// Measured in seconds: the tests compare it with minutes times 60, and one second of
		// looper time lowers it by one.
		return home().model.data.get(0).remainTime;
	}

	/** Clicks and lets the page's requests answer, as a user reads the page before going on. */
	private void click(int id) throws Exception {
		activity.findViewById(id).performClick();
		settle();
	}

	private int icon(int id) {
		// Reports which drawable resource the ImageView was created from, the way the tests tell a
		// highlighted tab icon from a plain one.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void tick(int seconds) {
		// Moves the main looper's clock forward and runs the tasks that fall due, such as the
		// per-second countdown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The stand-in JPush client's delivery of a custom message: a broadcast, as on a device. */
	private void push(String type, String orderId) {
		// The content type becomes the action of the notification's intent, and the JSON extra
		// carries the order id that the receiver records.
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.putExtra(JPushInterface.EXTRA_TITLE, "新订单").putExtra(JPushInterface.EXTRA_MESSAGE, "您有新的订单")
				.putExtra(JPushInterface.EXTRA_CONTENT_TYPE, type)
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"OrderId\":\"" + orderId + "\"}");
		context().sendBroadcast(intent);
		// Runs the receiver and whatever it posts to the main thread before the test checks the
		// outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private NotificationManager notifications() {
		return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void tabsReplaceTheContentAndHighlightTheirIcon() throws Exception {
		open();
		assertEquals("药店管理平台", text(activity, R.string.nsdk_string_rg_its_history_is_on));
		assertEquals(R.drawable.nsdk_drawable_rg_btn_zoom_out_normal, icon(R.string.nsdk_string_od_waiting_delete_data));

		// Each tab click swaps the content fragment and highlights its own icon, while the tab
		// left behind switches to its other drawable; every pair of asserts checks both icons.
		click(R.string.nsdk_string_od_download_request_fail);
		assertTrue(content() instanceof OrderInformationFragment);
		assertEquals(R.drawable.nsdk_drawable_rg_demogps_pause, icon(R.string.nsdk_string_od_download_request_fail));
		assertEquals(R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled_night, icon(R.string.nsdk_string_od_waiting_delete_data));

		click(R.string.nsdk_string_od_updating_alert);
		assertTrue(content() instanceof TrainFragment);
		assertEquals(R.drawable.nsdk_drawable_rg_demogps_play, icon(R.string.nsdk_string_od_updating_alert));
		assertEquals(R.drawable.nsdk_drawable_rg_btn_zoom_out_normal_night, icon(R.string.nsdk_string_od_download_request_fail));

		click(R.string.nsdk_string_od_update_suspend_alert);
		assertTrue(content() instanceof ComplainAndSuggestionFragment);
		assertEquals(R.drawable.nsdk_drawable_rg_fullview_prj_right_selector_night, icon(R.string.nsdk_string_od_update_suspend_alert));
		assertEquals(R.drawable.nsdk_drawable_rg_demogps_pause_night, icon(R.string.nsdk_string_od_updating_alert));

		click(R.string.nsdk_string_od_waiting_delete_data);
		assertTrue(content() instanceof StoreIndexFragment);
		assertEquals(R.drawable.nsdk_drawable_rg_btn_zoom_out_normal, icon(R.string.nsdk_string_od_waiting_delete_data));
		assertEquals(R.drawable.nsdk_drawable_rg_fullview_prj_right_selector, icon(R.string.nsdk_string_od_update_suspend_alert));
	}

	@Test
	public void scanOpensTheScannerAndSettingsReplacesTheApp() throws Exception {
		open();
		// Scanning opens the scanner on top of the main screen, whereas settings finishes it.
		click(R.string.nsdk_string_od_download_request_net_work);
		assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.drawable.nsdk_drawable_rg_enlargeroadmap_progressbar, icon(R.string.nsdk_string_od_download_request_net_work));
		assertFalse(activity.isFinishing());

		click(R.string.nsdk_string_route_option_add_via);
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theAliasStaysTheAccountsWhenSettingsLeadBackToMain() throws Exception {
		open();
		click(R.string.nsdk_string_route_option_add_via);
		// The old home page's rotation is stopped here because activity is replaced below, and
		// @After only stops the rotation of the final activity.
		home().StopScrollImagesViewPager();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		settings.findViewById(R.string.nsdk_string_rg_its_real_is_on).performClick();
		// Settings leads back by starting MainActivity, which is rebuilt from exactly that intent,
		// and the push alias must still be derived from the account.
		activity = Robolectric.buildActivity(MainActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		waitFor(() -> rows() == 3);
		settle();
		assertEquals("STORE_store01", JPushInterface.getAlias());
	}

	@Test
	public void backWarnsOnceAndASecondBackWithinTwoSecondsExits() throws Exception {
		open();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// After 2 s the warning has lapsed: the next back only warns again.
		tick(2);
		// Clearing the toasts proves that the message asserted next comes from a new warning, not
		// from the first one.
		ShadowToast.reset();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// A back press within two seconds of a warning returns false, finishes the activity,
		// cancels the warning toast and stops push.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
		assertTrue(JPushInterface.isPushStopped(activity));
	}

	@Test
	public void remindersListTheStoresOpenOrdersWithACountdown() throws Exception {
		open();
		assertEquals("张三", cell(0, R.string.nsdk_string_route_plan_lack_data_20));
		assertEquals("南宁市青秀区民族大道100号", cell(0, R.string.nsdk_string_rg_menu_straight_tip));
		assertEquals("56.00", cell(0, R.string.nsdk_string_route_plan_lack_data_12));
		assertEquals("5003", home().model.data.get(2).orderid);
		long start = firstRemainTime();
		// The countdown starts at no more than 30 minutes, and time has passed since the reminders
		// loaded; 1800 seconds shows as 30分00秒 and 1799 as 29分59秒.
		assertTrue(start > 29 * 60 && start <= 30 * 60);
		String shown = cell(0, R.string.nsdk_string_route_plan_lack_data_21);
		assertTrue(shown, shown.matches("(30分00|29分\\d\\d)秒"));

		tick(1);
		// One tick of one second lowers the countdown by exactly one and redraws the cell.
		assertEquals(start - 1, firstRemainTime());
		assertFalse(shown.equals(cell(0, R.string.nsdk_string_route_plan_lack_data_21)));
	}

	/** Scrolls to the last row and stops there, where the list loads more. */
	private void scrollToEnd() {
		XListViewForStoreIndex list = list();
		// Selecting the last item and then idling lays it out; the idle scroll state is then
		// reported by hand, as in a real scroll that stops at the end.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilNoneCome() throws Exception {
		open();
		XListViewForStoreIndex list = list();
		scrollToEnd();
		// The second page adds three reminders to the first three.
		waitFor(() -> rows() == 6);
		// Finished (5007, 5008) and other stores' orders are not reminders.
		assertEquals("5006", home().model.data.get(5).orderid);
		assertEquals("超时", cell(5, R.string.nsdk_string_route_plan_lack_data_21));

		scrollToEnd();
		// A third request that brings nothing shows this toast and leaves the six rows in place.
		waitForToast("没有更多的订单提醒了");
		assertEquals(6, rows());

		// Load-more is off: the end of the list asks for nothing more.
		int toasts = ShadowToast.shownToastCount();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The pause gives any stray request time to be answered; an unchanged toast count shows
		// that none was made.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	/** Ten seconds pass, then a pull-down reloads the reminders, their countdowns from the top. */
	private void pullDownReloads() throws Exception {
		tick(10);
		// After 10 s the first countdown is at most 1790 s, so seeing it above 1794 s below proves
		// the list was reloaded with fresh countdowns.
		assertTrue(firstRemainTime() < 29 * 60 + 51);
		XListViewForStoreIndex list = list();
		long t = SystemClock.uptimeMillis();
		// A press near the top, dragged down by 1450 px and released, pulls the refresh header
		// past the point where it reloads.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 1500, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 1500, 0));
		waitFor(() -> firstRemainTime() > 29 * 60 + 54);
		settle();
	}

	/** After the reload, the end of the list still loads the next page. */
	@Test
	public void pullingDownReloadsTheReminders() throws Exception {
		open();
		pullDownReloads();
		assertEquals(3, rows());
		scrollToEnd();
		waitFor(() -> rows() == 6);
	}

	/** A pull-down whose slides are refused ends all the same: the next one reloads. */
	@Test
	public void aPullDownAfterARefusedOneReloadsAgain() throws Exception {
		open();
		String sid = SESSION.getInstance().sid;
		// Only the first pull-down runs with the rejected session; the session is restored before
		// the second, which must still reload, so the first refresh has to have ended.
		SESSION.getInstance().sid = "expired";
		pullDownReloads();
		SESSION.getInstance().sid = sid;
		pullDownReloads();
	}

	@Test
	public void slidesFillThePagerWithDotsAndRotate() throws Exception {
		open();
		final ViewPager pager = (ViewPager) activity.findViewById(R.string.nsdk_string_rg_pick_end_point);
		// The slides arrive from a request, so the adapter is set only after the answer.
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		// This view is hidden once slides load; the refused-session test below finds it visible
		// with no adapter.
		assertEquals(View.GONE, activity.findViewById(R.string.nsdk_string_route_plan_from_to).getVisibility());
		LinearLayout dots = (LinearLayout) activity.findViewById(R.string.nsdk_string_route_plan_detail);
		assertEquals(3, dots.getChildCount());
		assertEquals(R.drawable.nsdk_drawable_rg_ic_turn_right_front_s, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

		// Tapping a slide shows its title as a toast.
		pager.getChildAt(0).performClick();
		assertEquals("冬季感冒用药满100减20", ShadowToast.getTextOfLatestToast());

		// The rotation runs on its own executor thread, so the test polls until the pager moves,
		// then checks that the highlighted dot followed it.
		waitFor(() -> pager.getCurrentItem() == 1);
		assertEquals(R.drawable.nsdk_drawable_rg_ic_turn_right_front_s, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.nsdk_drawable_rg_ic_turn_right_front, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void leavingTheHomePageStopsTheBannerRotation() throws Exception {
		open();
		// The executor is private, so it is read by reflection to check that it has been shut
		// down.
		Field field = StoreIndexFragment.class.getDeclaredField("scheduledExecutorService");
		field.setAccessible(true);
		ExecutorService rotation = (ExecutorService) field.get(home());
		assertFalse(rotation.isShutdown());
		// Moving to the training tab shuts the rotation down, not merely pauses it.
		click(R.string.nsdk_string_od_updating_alert);
		assertTrue(rotation.isShutdown());
	}

	/** The user goes on before the pages have their answers, which then come to pages left. */
	@Test
	public void answersThatComeAfterThePageWasLeftAreDropped() throws Exception {
		login();
		StoreIndexFragment.orderid = null;
		// Locking the server object holds back every answer, so each tab's requests are still
		// pending when the user moves on to the next tab.
		synchronized (server) {// the stub server answers nothing meanwhile
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			for (int tab : new int[] { R.string.nsdk_string_od_download_request_fail, R.string.nsdk_string_od_updating_alert,
					R.string.nsdk_string_od_update_suspend_alert }) {
				activity.findViewById(tab).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		// The held answers now arrive for fragments already replaced; they must be dropped without
		// moving the screen off the last tab clicked.
		settle();
		assertTrue(content() instanceof ComplainAndSuggestionFragment);
	}

	@Test
	public void withoutASessionTheServerRefusesAndHomeShowsNoBanners() throws Exception {
		// With the stored session cleared and the sid rejected, every request made by the home
		// page is refused.
		context().getSharedPreferences("jd_session", Context.MODE_PRIVATE).edit().clear().commit();
		SESSION.getInstance().sid = "expired";
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> home().model.responseStatus != null);
		// A refusal comes back as success 0 with the server's error text, and no reminder rows are
		// added.
		assertEquals(0, home().model.responseStatus.success);
		assertEquals("登录已失效，请重新登录", home().model.responseStatus.error_desc);
		assertEquals(0, rows());
		settle();
		assertNull(((ViewPager) activity.findViewById(R.string.nsdk_string_rg_pick_end_point)).getAdapter());
		assertEquals(View.VISIBLE, activity.findViewById(R.string.nsdk_string_route_plan_from_to).getVisibility());
	}

	@Test
	public void aTapOnAReminderOpensTheOrdersTabOnThatOrder() throws Exception {
		open();
		XListViewForStoreIndex list = list();
		// The click at position 3 + 1 must select order 5002, which the fragment stores in its
		// static orderid before switching to the orders tab.
		list.performItemClick(null, 3 + 1, 1);
		assertEquals("5002", StoreIndexFragment.orderid);
		settle();
		assertTrue(content() instanceof OrderInformationFragment);
		assertEquals(R.drawable.nsdk_drawable_rg_demogps_pause, icon(R.string.nsdk_string_od_download_request_fail));
		// The orders tab then shows only the order that was tapped, identified by its bill id.
		assertOnlyOrderShown("B20261216002");
	}

	/** The orders tab lists the one order whose bill id is given. */
	private void assertOnlyOrderShown(String billId) {
		ListView orders = (ListView) activity.findViewById(R.string.nsdk_string_route_plan_lack_data_9);
		ListAdapter rows = ((HeaderViewListAdapter) orders.getAdapter()).getWrappedAdapter();
		assertEquals(1, rows.getCount());
		assertEquals(billId, text(rows.getView(0, null, orders), R.string.nsdk_string_common_alert_cancel));
	}

	@Test
	public void shortcutButtonsOpenTheirPages() throws Exception {
		open();
		// The first three shortcuts start separate screens; the last three switch tabs inside
		// MainActivity.
		click(R.string.nsdk_string_rp_lack_of_some_data);
		assertEquals(PromotionAndOfferActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(R.string.nsdk_string_rp_data_not_exist);
		assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(R.string.nsdk_string_rp_network_tip);
		assertEquals(SystemMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		click(R.string.nsdk_string_rp_alert_notification);
		assertTrue(content() instanceof TrainFragment);
		assertEquals(R.drawable.nsdk_drawable_rg_demogps_play, icon(R.string.nsdk_string_od_updating_alert));
		// Going back to the home tab is needed between shortcuts, as the shortcuts live on the
		// home page.
		click(R.string.nsdk_string_od_waiting_delete_data);
		click(R.string.nsdk_string_rp_alert_confirm);
		assertTrue(content() instanceof ComplainAndSuggestionFragment);
		click(R.string.nsdk_string_od_waiting_delete_data);
		click(R.string.nsdk_string_rp_lack_data_tips);
		assertTrue(content() instanceof OrderInformationFragment);
	}

	@Test
	public void aPushInTheForegroundReloadsTheReminders() throws Exception {
		open();
		assertEquals("STORE_store01", JPushInterface.getAlias());
		assertFalse(JPushInterface.isPushStopped(activity));
		// The static flag is set while MainActivity is resumed; the receiver reads it to choose
		// between reloading and notifying.
		assertTrue(MainActivity.isForeground);
		tick(10);
		assertTrue(firstRemainTime() < 29 * 60 + 51);

		// A type "0" push in the foreground reloads the reminders in place and posts no
		// notification.
		push("0", "5001");
		waitFor(() -> firstRemainTime() > 29 * 60 + 54);
		assertEquals(0, shadowOf(notifications()).size());
	}

	@Test
	public void aPushInTheBackgroundNotifiesAndType0GoesHomeAndRefreshes() throws Exception {
		open();
		click(R.string.nsdk_string_od_download_request_fail);
		// Pausing clears isForeground, so the next push becomes a notification instead of a
		// reload.
		controller.pause();
		assertFalse(MainActivity.isForeground);

		push("0", "5001");
		Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("新订单", shadowOf(notification).getContentTitle());
		assertEquals("您有新的订单", shadowOf(notification).getContentText());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("0", open.getAction());

		// Delivering the notification's intent to the running activity with action "0" toasts,
		// returns to the home tab and reloads the reminders.
		controller.newIntent(open).resume();
		assertEquals("正在刷新订单", ShadowToast.getTextOfLatestToast());
		waitFor(() -> rows() == 3);
		assertEquals(R.drawable.nsdk_drawable_rg_btn_zoom_out_normal, icon(R.string.nsdk_string_od_waiting_delete_data));
	}

	@Test
	public void aPushedOrderOfAnotherTypeOpensTheOrdersTabOnIt() throws Exception {
		open();
		controller.pause();
		// A push of any type other than "0" records its order id in the receiver, and opening the
		// notification passes that id on to the home fragment.
		push("3", "5004");
		assertEquals("5004", PushReceiver.orderId);
		Intent open = shadowOf(shadowOf(notifications()).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals("3", open.getAction());

		controller.newIntent(open);
		assertEquals("5004", StoreIndexFragment.orderid);
		settle();
		assertTrue(content() instanceof OrderInformationFragment);
		assertEquals(R.drawable.nsdk_drawable_rg_demogps_pause, icon(R.string.nsdk_string_od_download_request_fail));
		assertOnlyOrderShown("B20261216004");
	}
}
