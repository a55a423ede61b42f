/*
 * Exercises MainActivity's orders tab against a stub server, using the store01 orders seeded as
 * the class comment lists them. openOrdersTab builds MainActivity, halts the first fragment's
 * image pager and switches tabs. open() adds a login and waits for the two unconfirmed orders.
 * Each row's state text is read through the list's wrapped adapter and comma-joined, so a whole
 * list can be compared as one string. Clicks idle the main looper, drags feed paced touch events,
 * and popups come from the window manager shadow. serverOrder reads and edits the stub server's
 * private order array by reflection, so tests can change server state or check it.
 */
package com.gx.jdyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.gx.jdyy.activity.MainActivity;
import com.gx.jdyy.activity.OrderInvalidActivity;
import com.gx.jdyy.activity.ProductDetailActivity;
import com.gx.jdyy.activity.RoutePlanActivity;
import com.gx.jdyy.adapter.MyFragmentPagerAdapter;
import com.gx.jdyy.external.wheel.WheelView;
import com.gx.jdyy.fragment.StoreIndexFragment;
import com.gx.jdyy.fragment.TestFragment;
import com.gx.jdyy.model.FirmOrderModel;
import com.gx.jdyy.model.UserModel;
import com.gx.jdyy.view.XListView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.StubServer;

/**
 * The orders tab (filter, act on, invalidate, navigate). store01's seeded orders: 5001,
 * 5002 new (0); 5003 pending (1); 5004 delivering (3); 5005 awaiting shipment (8); 5006 delivered
 * (4); 5007 customer-confirmed (5); 5008 invalid (7).
 */
public class OrdersTest extends AppTestBase {
	/**
	 * Assigned by openOrdersTab; every view helper below reads it, so it has to be set before any
	 * of them is called.
	 */
	private MainActivity activity;

	/** Logs in, opens MainActivity and its orders tab; the unconfirmed orders load first. */
	private void open() throws Exception {
		login();
		openOrdersTab();
		waitFor(() -> "新订单,新订单".equals(states()));
	}

	private void openOrdersTab() {
		// orderid is static, so a value left by an earlier test would otherwise carry over into
		// the new activity.
		StoreIndexFragment.orderid = null;
		activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(context(), MainActivity.class).putExtra("userName", "store01")).setup().get();
		((StoreIndexFragment) content()).StopScrollImagesViewPager();
		click(R.string.nsdk_string_od_download_request_fail);
	}

	/** Another device confirms the order meanwhile. */
	private void confirmElsewhere(String id) throws Exception {
		FirmOrderModel other = new FirmOrderModel(context());
		other.firmOrder(id);
		// Waiting for the other model's responseStatus means the server has changed the order
		// before the test goes on.
		waitFor(() -> other.responseStatus != null);
	}

	private Fragment content() {
		return activity.getSupportFragmentManager().findFragmentById(R.string.nsdk_string_route_option_anolog_navi);
	}

	private XListView list() {
		return (XListView) activity.findViewById(R.string.nsdk_string_route_plan_lack_data_9);
	}

	private ListAdapter orders() {
		// XListView wraps its adapter in a HeaderViewListAdapter, and unwrapping it means counts
		// and positions cover order rows and not the header or footer.
		return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
	}

	private View row(int i) {
		// Passing a null convertView makes the adapter build a fresh row from its current data
		// each time, so repeated reads reflect the latest load.
		return orders().getView(i, null, list());
	}

	/** The rows' state texts, comma-joined. */
	private String states() {
		// Returns null before the list or its adapter exists, so the waitFor conditions compare
		// false instead of throwing; a list with an adapter but no rows gives "".
		if (list() == null || list().getAdapter() == null) {
			return null;
		}
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < orders().getCount(); i++) {
			s.append(i > 0 ? "," : "").append(text(row(i), R.string.nsdk_string_net_refresh_newbie_guide));
		}
		return s.toString();
	}

	private String cell(int i, int id) {
		return text(row(i), id);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Runs the work that the click posted to the main looper, so assertions see its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void clickIn(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger drag over the list in slow steps, so it scrolls without flinging. */
	private void drag(int dy) {
		XListView list = list();
		long t = SystemClock.uptimeMillis();
		// A downward drag (dy > 0) starts 10px from the top, which is a pull-down. An upward drag
		// starts 10px above the bottom, which scrolls toward the end.
		int y = dy > 0 ? 10 : list.getHeight() - 10;
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int step = 1; step <= 20; step++) {
			// Each of the 20 moves is 1000 ms after the last, so the speed stays low. For example,
			// dy = 400 gives 20px per step (y 30, 50, …, 410), 20px per second, too slow to count
			// as a fling.
			list.onTouchEvent(MotionEvent.obtain(t, t + step * 1000, MotionEvent.ACTION_MOVE, 10, y + dy * step / 20, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		list.onTouchEvent(MotionEvent.obtain(t, t + 21000, MotionEvent.ACTION_UP, 10, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The newest popup window's content (the date and reason pickers are popups). */
	private View popup(Context owner) {
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(owner.getSystemService(Context.WINDOW_SERVICE))).getViews();
		// The window manager lists views oldest first, so the last entry is the popup that was
		// just opened.
		return views.get(views.size() - 1);
	}

	/** Opens the date popup from a date button, turns its wheels to 2026-12-day and confirms. */
	private void pickDate(int button, int day) {
		click(button);
		View picker = popup(activity);
		WheelView year = (WheelView) picker.findViewById(com.gx.jdyy.department.R.id.wheel_year);
		// Turns the year wheel by the gap between 2026 and the current year: if the current year
		// is 2024 at item k, the wheel goes to k + 2. Month index 11 is December, and the day
		// index is day − 1.
		year.setCurrentItem(year.getCurrentItem() + 2026 - Calendar.getInstance().get(Calendar.YEAR), true);
		((WheelView) picker.findViewById(com.gx.jdyy.department.R.id.wheel_month)).setCurrentItem(11, true);
		((WheelView) picker.findViewById(com.gx.jdyy.department.R.id.wheel_day)).setCurrentItem(day - 1, true);
		clickIn(picker, R.string.nsdk_string_od_alert_map_data_iknown);
	}

	/** The server's copy of one order. */
	private JSONObject serverOrder(String id) throws Exception {
		Field field = StubServer.class.getDeclaredField("orders");
		field.setAccessible(true);
		JSONArray orders = (JSONArray) field.get(server);
		for (int i = 0; i < orders.length(); i++) {
			if (orders.getJSONObject(i).getString("orderid").equals(id)) {
				return orders.getJSONObject(i);
			}
		}
		return null;
	}

	@Test
	public void ordersTabLoadsUnconfirmedOrdersUnderThreeSlidingTabs() throws Exception {
		open();
		assertEquals("订单信息", text(activity, R.string.nsdk_string_rg_its_history_is_on));
		assertEquals("张三", cell(0, R.string.nsdk_string_route_plan_lack_data_4));
		assertEquals("13800000001", cell(0, R.string.nsdk_string_common_alert_notification));
		assertEquals("南宁市青秀区民族大道100号3栋501", cell(0, R.string.nsdk_string_rg_menu_straight_tip));
		assertEquals("B20261216001", cell(0, R.string.nsdk_string_common_alert_cancel));
		assertEquals("2026-12-10 09:15:00", cell(0, R.string.nsdk_string_common_alert_setting));
		assertEquals("未确认", cell(0, R.string.nsdk_string_common_alert_delete));
		assertEquals("未送达", cell(0, R.string.nsdk_string_common_alert_download));
		assertEquals("56.00", cell(0, R.string.nsdk_string_od_offline_data_undownload));
		LinearLayout drugs = (LinearLayout) row(0).findViewById(R.string.nsdk_string_od_offline_data_downloading_list);
		assertEquals(2, drugs.getChildCount());
		assertEquals("感冒灵颗粒", text(drugs.getChildAt(0), R.string.nsdk_string_route_plan_lack_data_11));

		ViewPager pager = (ViewPager) activity.findViewById(R.string.nsdk_string_route_plan_lack_data_19);
		assertEquals(3, pager.getAdapter().getCount());
		click(R.string.nsdk_string_route_plan_lack_data_17);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(0xFF009900, ((Button) activity.findViewById(R.string.nsdk_string_route_plan_lack_data_17)).getCurrentTextColor());
		assertEquals(0xFF5A5A5A, ((Button) activity.findViewById(R.string.nsdk_string_route_plan_lack_data_15)).getCurrentTextColor());
		Fragment third = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(2);
		assertTrue(third instanceof TestFragment && third.getView().getParent() == pager);
		// The indicator slides to end under the third tab.
		View indicator = activity.findViewById(R.string.nsdk_string_route_plan_lack_data_18);
		Animation slide = indicator.getAnimation();
		Transformation t = new Transformation();
		// The slide is run to its last frame (start 0, time equal to its duration) to read where
		// the indicator ends. On a 1080px screen its x must be at least 720 and its right edge no
		// more than 1080.
		slide.initialize(indicator.getWidth(), indicator.getHeight(), 0, 0);
		slide.setStartTime(0);
		slide.getTransformation(slide.getDuration(), t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		assertTrue(m[Matrix.MTRANS_X] >= width * 2 / 3 && m[Matrix.MTRANS_X] + indicator.getLayoutParams().width <= width);
	}

	@Test
	public void statusButtonsReloadTheListWithTheirStatus() throws Exception {
		open();
		click(R.string.nsdk_string_negative);
		// The white text color marks the chosen status button, and each click reloads the list
		// with that status's orders.
		waitFor(() -> "待处理,配送,待确认发货".equals(states()));
		assertEquals(Color.WHITE, ((Button) activity.findViewById(R.string.nsdk_string_negative)).getCurrentTextColor());
		click(R.string.nsdk_string_route_plan_lack_data_0);
		waitFor(() -> "送达,客户已确认".equals(states()));
		click(R.string.nsdk_string_route_plan_lack_data_1);
		waitFor(() -> "新订单,新订单,待处理".equals(states()));
		click(R.string.nsdk_string_search_network_tip);
		waitFor(() -> "新订单,新订单".equals(states()));
	}

	@Test
	public void searchFormFiltersByPayDatesNameAndPhone() throws Exception {
		open();
		click(R.string.nsdk_string_route_plan_lack_data_1);
		// The two pickers set pay dates from 2026-12-11 to 2026-12-13, which narrows the
		// previously chosen list to the three orders paid in that range.
		pickDate(R.string.nsdk_string_route_plan_lack_data_2, 11);
		pickDate(R.string.nsdk_string_route_plan_lack_data_3, 13);
		assertEquals("2026-12-11", text(activity, R.string.nsdk_string_route_plan_lack_data_2));
		assertEquals("2026-12-13", text(activity, R.string.nsdk_string_route_plan_lack_data_3));
		click(R.string.nsdk_string_route_plan_lack_data_6);
		waitFor(() -> "新订单,待处理,配送".equals(states()));
		assertEquals("李四", cell(0, R.string.nsdk_string_route_plan_lack_data_4));

		// Cancel keeps the date, clear empties it.
		click(R.string.nsdk_string_route_plan_lack_data_3);
		clickIn(popup(activity), R.string.nsdk_string_od_alert_back_no_useable_data);
		assertEquals("2026-12-13", text(activity, R.string.nsdk_string_route_plan_lack_data_3));
		click(R.string.nsdk_string_route_plan_lack_data_2);
		clickIn(popup(activity), R.string.nsdk_string_od_add_to_download_queue);
		click(R.string.nsdk_string_route_plan_lack_data_3);
		clickIn(popup(activity), R.string.nsdk_string_od_add_to_download_queue);
		assertEquals("", text(activity, R.string.nsdk_string_route_plan_lack_data_2));

		((EditText) activity.findViewById(R.string.nsdk_string_route_plan_lack_data_4)).setText("王五");
		click(R.string.nsdk_string_route_plan_lack_data_6);
		// Both dates were cleared above, so the name alone does the filtering here; the name is
		// then emptied so that the phone alone filters next.
		waitFor(() -> "待处理".equals(states()));
		((EditText) activity.findViewById(R.string.nsdk_string_route_plan_lack_data_4)).setText("");
		((EditText) activity.findViewById(R.string.nsdk_string_route_plan_lack_data_5)).setText("13800000006");
		click(R.string.nsdk_string_route_plan_lack_data_6);
		waitFor(() -> "送达".equals(states()));
	}

	@Test
	public void aStartDateAfterTheEndDateIsRefused() throws Exception {
		open();
		pickDate(R.string.nsdk_string_route_plan_lack_data_2, 13);
		pickDate(R.string.nsdk_string_route_plan_lack_data_3, 11);
		click(R.string.nsdk_string_route_plan_lack_data_6);
		waitForToast("结束日期不能小于开始日期，请重新设置！");
		// The refused end date is cleared, not kept, so the next search starts without it.
		assertEquals("", text(activity, R.string.nsdk_string_route_plan_lack_data_3));
	}

	@Test
	public void emptyResultToastsNoData() throws Exception {
		open();
		((EditText) activity.findViewById(R.string.nsdk_string_route_plan_lack_data_4)).setText("无此人");
		click(R.string.nsdk_string_route_plan_lack_data_6);
		waitForToast("没有相关的数据！");
		// The adapter exists but holds no rows, so states() gives "" rather than null.
		assertEquals("", states());
	}

	@Test
	public void theDayStaysWithinTheMonthWhenTheMonthTurns() throws Exception {
		open();
		pickDate(R.string.nsdk_string_route_plan_lack_data_2, 31);
		click(R.string.nsdk_string_route_plan_lack_data_2);
		View picker = popup(activity);
		((WheelView) picker.findViewById(com.gx.jdyy.department.R.id.wheel_month)).setCurrentItem(1, true);
		clickIn(picker, R.string.nsdk_string_od_alert_map_data_iknown);
		// Day 31 in December followed by month index 1 (February) is clamped to the 28 days of
		// February 2026, which is not a leap year.
		assertEquals("2026-02-28", text(activity, R.string.nsdk_string_route_plan_lack_data_2));
	}

	@Test
	public void everyVisitToTheOrdersTabShowsTheGeneralPageWithItsOrders() throws Exception {
		open();
		for (int visit = 0; visit < 2; visit++) {
			click(R.string.nsdk_string_od_waiting_delete_data);
			// settle comes from the base class; the image pager of the newly shown first fragment
			// is halted again before the tab is reopened.
			settle();
			((StoreIndexFragment) content()).StopScrollImagesViewPager();
			click(R.string.nsdk_string_od_download_request_fail);
			waitFor(() -> "新订单,新订单".equals(states()));
		}
	}

	@Test
	public void leavingTheOrdersTabRemovesItsPages() throws Exception {
		final UserModel store02 = new UserModel(context());
		// store02 is logged in through a UserModel instead of login(), which makes the pages carry
		// that user's id, "9", and show its single new order.
		store02.storeLogin("store02", "654321");
		waitFor(() -> store02.responseStatus != null);
		openOrdersTab();
		waitFor(() -> "新订单".equals(states()));
		ViewPager pager = (ViewPager) activity.findViewById(R.string.nsdk_string_route_plan_lack_data_19);
		Fragment general = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(0);
		// The pages are given the logged-in user.
		assertEquals("9", general.getArguments().getString("UserID"));
		click(R.string.nsdk_string_od_waiting_delete_data);
		settle();
		((StoreIndexFragment) content()).StopScrollImagesViewPager();
		// After the switch away, the first page fragment is no longer added to any host.
		assertFalse(general.isAdded());
	}

	@Test
	public void anEmptyListReloadsOnPullDownAndAsksNothingMoreOnLoadMore() throws Exception {
		login();
		confirmElsewhere("5001");
		confirmElsewhere("5002");
		openOrdersTab();
		waitForToast("没有相关的数据！");
		// Clearing the toast record means the next waitForToast has to see a new toast produced by
		// the pull-down, not the one from the first load.
		ShadowToast.reset();
		drag(400);
		waitForToast("没有相关的数据！");

		// 5001 is back to new meanwhile: the next pull-down shows it.
		serverOrder("5001").put("stauts", 0);
		drag(400);
		waitFor(() -> "新订单".equals(states()));
		// Confirmed elsewhere again: a pull-down empties the list, and 查看更多 asks for nothing.
		confirmElsewhere("5001");
		drag(400);
		waitFor(() -> "".equals(states()));
		ArrayList<View> more = new ArrayList<View>();
		list().findViewsWithText(more, "查看更多", View.FIND_VIEWS_WITH_TEXT);
		more.get(0).performClick();
		settle();
		// Pressing 查看更多 on an empty list leaves its label unchanged and adds no rows.
		assertEquals("查看更多", ((TextView) more.get(0)).getText().toString());
		assertEquals("", states());
	}

	@Test
	public void foldButtonHidesAndShowsTheSearchForm() throws Exception {
		open();
		View form = activity.findViewById(R.string.nsdk_string_search_download_offline_data);
		click(R.string.nsdk_string_route_plan_lack_data_7);
		assertEquals(View.GONE, form.getVisibility());
		click(R.string.nsdk_string_route_plan_lack_data_7);
		assertEquals(View.VISIBLE, form.getVisibility());
	}

	@Test
	public void pullingDownRefreshesTheList() throws Exception {
		open();
		confirmElsewhere("5001");
		drag(400);
		waitFor(() -> "新订单".equals(states()));
		assertEquals("李四", cell(0, R.string.nsdk_string_route_plan_lack_data_4));
	}

	@Test
	public void scrollingToTheEndLoadsTheOrdersAfterTheLastOne() throws Exception {
		open();
		click(R.string.nsdk_string_route_plan_lack_data_1);
		waitFor(() -> orders().getCount() == 3);
		drag(-3000);
		// Each scroll to the end appends the next orders after the last one: 3, then 6, then 8. A
		// fourth scroll finds nothing more, shows the toast and keeps 8 rows.
		waitFor(() -> orders().getCount() == 6);
		assertEquals("赵六", cell(3, R.string.nsdk_string_route_plan_lack_data_4));
		drag(-3000);
		waitFor(() -> orders().getCount() == 8);
		assertEquals("吴十", cell(7, R.string.nsdk_string_route_plan_lack_data_4));
		drag(-3000);
		waitForToast("没有更多的数据了！");
		assertEquals(8, orders().getCount());
	}

	@Test
	public void eachRowCountsDownEverySecond() throws Exception {
		open();
		for (int i = 0; i < 3; i++) {
			int before = seconds(cell(0, R.string.nsdk_string_common_alert_i_know));
			// Advancing the looper's clock by one second has to lower the first row's countdown by
			// exactly one, three times in a row.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(before - 1, seconds(cell(0, R.string.nsdk_string_common_alert_i_know)));
		}
	}

	private static int seconds(String downTime) {
		// Parses the countdown text: "1分05秒" loses 秒, splits on 分 into ["1", "05"] and gives 65,
		// while "45秒" gives 45.
		String[] parts = downTime.replace("秒", "").split("分");
		return parts.length == 1 ? Integer.parseInt(parts[0]) : Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}

	@Test
	public void rowButtonsConfirmDeliverAndShip() throws Exception {
		open();
		// Confirming 5001 drops it from the new-order list, and the server records a store
		// confirmation time for it.
		clickIn(row(0), R.string.nsdk_string_od_cancel_download);
		waitFor(() -> "新订单".equals(states()));
		click(R.string.nsdk_string_negative);
		waitFor(() -> "待处理,待处理,配送".equals(states()));
		assertTrue(serverOrder("5001").getString("StoreConfirmOrderTime").length() > 0);
		assertFalse("未确认".equals(cell(0, R.string.nsdk_string_common_alert_delete)));
		clickIn(row(1), R.string.nsdk_string_od_title_mapdata);
		waitFor(() -> "待处理,配送,配送".equals(states()));
		// Shipping the delivering order sets 5003's server status to 4 and records a served time.
		clickIn(row(1), R.string.nsdk_string_od_download_finish);
		waitFor(() -> "待处理,配送,待确认发货".equals(states()));
		assertEquals(4, serverOrder("5003").getInt("stauts"));
		assertFalse(serverOrder("5003").getString("HasServedTime").isEmpty());
	}

	@Test
	public void anOrderMovedElsewhereIsRefusedWithTheServersReason() throws Exception {
		open();
		confirmElsewhere("5001");
		// The row still offers 确认 for 5001: the server refuses, the user reads why.
		clickIn(row(0), R.string.nsdk_string_od_cancel_download);
		waitForToast("订单当前状态不能进行此操作");
		assertEquals(1, serverOrder("5001").getInt("stauts"));
	}

	@Test
	public void invalidatingSendsReasonAndRemarkAndReloads() throws Exception {
		open();
		clickIn(row(0), R.string.nsdk_string_od_resume_download);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("5001", request.getStringExtra("orderID"));
		// The started-for-result intent only records the launch, so the test builds
		// OrderInvalidActivity itself from that intent.
		OrderInvalidActivity invalid = Robolectric.buildActivity(OrderInvalidActivity.class, request).setup().get();
		clickIn(invalid.getWindow().getDecorView(), R.string.nsdk_string_rg_space_search_failed);
		assertEquals("不能为空！", ShadowToast.getTextOfLatestToast());

		EditText reason = (EditText) invalid.findViewById(R.string.nsdk_string_rg_no_gps);
		reason.requestFocus();
		// Focusing the reason field opens a picker in the invalid activity's own window, so the
		// popup is looked up through that activity.
		View picker = popup(invalid);
		((WheelView) picker.findViewById(R.string.nsdk_string_navi_time_const)).setCurrentItem(2, true);
		clickIn(picker, R.string.nsdk_string_od_alert_map_data_iknown);
		assertEquals("顾客联系不上", reason.getText().toString());
		((EditText) invalid.findViewById(R.string.nsdk_string_rg_yawing)).setText("电话空号");
		clickIn(invalid.getWindow().getDecorView(), R.string.nsdk_string_rg_space_search_failed);
		waitFor(invalid::isFinishing);
		// The result code 1 and the server fields checked next show that the reason and the remark
		// were both sent, and that 5001 became invalid (7).
		assertEquals(1, shadowOf(invalid).getResultCode());
		assertEquals(7, serverOrder("5001").getInt("stauts"));
		assertEquals("顾客联系不上", serverOrder("5001").getString("invalidContent"));
		assertEquals("电话空号", serverOrder("5001").getString("adminRemark"));

		// Passing the result back to MainActivity triggers the reload, which leaves one new order.
		shadowOf(activity).receiveResult(request, 1, null);
		waitFor(() -> "新订单".equals(states()));
	}

	@Test
	public void navigateHandsTheDestinationToTheMapApp() throws Exception {
		open();
		clickIn(row(1), R.string.nsdk_string_common_alert_confirm);
		// Row 1 has no coordinates, so navigation is refused with a toast and nothing is started.
		assertEquals("没有该地址的坐标，不能进行导航！", ShadowToast.getTextOfLatestToast());
		clickIn(row(0), R.string.nsdk_string_common_alert_confirm);
		Intent route = shadowOf(activity).getNextStartedActivity();
		assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
		RoutePlanActivity plan = Robolectric.buildActivity(RoutePlanActivity.class, route).setup().get();
		Intent map = shadowOf(plan).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// RoutePlanActivity turns the coordinates and address into a geo URI for a VIEW intent and
		// then finishes. The URI is decoded so that its Chinese text can be compared.
		assertEquals("geo:22.817,108.366?q=22.817,108.366(南宁市青秀区民族大道100号)", android.net.Uri.decode(map.getData().toString()));
		assertTrue(plan.isFinishing());
	}

	@Test
	public void tappingADrugLineOpensItsProduct() throws Exception {
		open();
		LinearLayout drugs = (LinearLayout) row(0).findViewById(R.string.nsdk_string_od_offline_data_downloading_list);
		drugs.getChildAt(1).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The second drug line of the first order opens ProductDetailActivity with that line's
		// product id.
		assertEquals("1002", detail.getStringExtra("productId"));
	}
}
