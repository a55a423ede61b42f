/*
 * Robolectric tests of the training tab, the system message screen reached from the home shortcut,
 * both detail screens and the complaints tab, run against the stub server. Most tests log in, or
 * set a rejected sid to check how refusals are shown, then open MainActivity on a tab with
 * openTab. start() follows the intent the current screen fired into a new activity and asserts its
 * class. The lists load asynchronously, so tests wait for their adapters before reading rows.
 * Message rows are swiped with synthetic touch sequences, and complaint submissions are checked
 * against what the server stored, read through InfoPaths.suggestions.
 */
package com.gx.jdyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.gx.jdyy.activity.MainActivity;
import com.gx.jdyy.activity.SystemMessageActivity;
import com.gx.jdyy.activity.SystemMessageDetailActivity;
import com.gx.jdyy.activity.TrainDetailActivity;
import com.gx.jdyy.external.swipelistview.SwipeListView;
import com.gx.jdyy.protocol.SESSION;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.InfoPaths;

/**
 * The training tab and a training's details, the system messages (from the home
 * shortcut, with swipe-to-delete rows) and a message's details, and the complaints tab, against
 * the stub server.
 */
public class InfoTest extends AppTestBase {

	/**
	 * View ids that several screens share: the title bar text, the tip that shows a refusal, the
	 * two lists and a detail screen's date.
	 */
	private static final int TITLE = R.string.nsdk_string_rg_its_history_is_on;
	/**
	 * The tip is hidden after a successful load and shows the server's error text when a load is
	 * refused.
	 */
	private static final int TIP = R.string.nsdk_string_od_suspending_alert;
	private static final int TRAIN_LIST = R.string.nsdk_string_dl_update;
	private static final int MSG_LIST = R.string.nsdk_string_od_downloading_alert;
	private static final int DATE = R.string.nsdk_string_od_download_all_complete_alert;

	/** MainActivity with one of its tabs clicked. */
	private MainActivity openTab(int tab) throws Exception {
		// Built without extras, unlike HomeTest's open(); these tests rely only on the login made
		// beforehand.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(tab).performClick();
		// Idling lets the tab's fragment transaction commit, so its views can be found.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Logged out: the session the requests carry is not the server's. */
	private static void expireSession() {
		// Every request carries this sid, and the server refuses any that does not match its
		// session, answering with its login-expired text.
		SESSION.getInstance().sid = "expired";
	}

	private static Activity start(Activity from, Class<? extends Activity> expected) {
		// Robolectric removes the intent from the queue of started activities, so each started
		// screen can be taken only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private ListView trainList(MainActivity main) throws Exception {
		final ListView list = (ListView) main.findViewById(TRAIN_LIST);
		// The adapter is set only after the training list answers, so waiting on it means the rows
		// are ready.
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void trainingTabListsEachTrainingsTitleAndDate() throws Exception {
		login();
		MainActivity main = openTab(R.string.nsdk_string_od_updating_alert);
		ListView list = trainList(main);
		assertEquals("培训咨讯", text(main, TITLE));
		assertEquals(View.GONE, main.findViewById(TIP).getVisibility());
		// One header row above the three trainings, the footer hidden below.
		assertEquals(5, list.getAdapter().getCount());
		// Position 0 is the header, so row 1 is the first training.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("处方药销售规范培训", text(row, R.string.nsdk_string_dl_search_hint));
		assertEquals("2015-06-12", text(row, R.string.nsdk_string_dl_tip_pc));
	}

	@Test
	public void tappingATrainingOpensItsDetails() throws Exception {
		login();
		MainActivity main = openTab(R.string.nsdk_string_od_updating_alert);
		ListView list = trainList(main);
		// Position 2 is the second training, counting the header at 0.
		list.performItemClick(null, 2, 0);
		final Activity detail = start(main, TrainDetailActivity.class);
		// The details are fetched after the screen opens, so the test polls for the title.
		waitFor(() -> "送药上门服务流程".equals(text(detail, R.string.nsdk_string_dl_province_list_title)));
		assertEquals("2015-06-05", text(detail, DATE));
		assertTrue(text(detail, R.string.nsdk_string_dl_current_province).startsWith("接单后十分钟内备货"));
	}

	@Test
	public void refusedTrainingListShowsTheServersText() throws Exception {
		expireSession();
		final MainActivity main = openTab(R.string.nsdk_string_od_updating_alert);
		waitFor(() -> "登录已失效，请重新登录".equals(text(main, TIP)));
		assertEquals(View.VISIBLE, main.findViewById(TIP).getVisibility());
	}

	/** The system messages screen, opened from the home page's shortcut. */
	private SystemMessageActivity openMessages() throws Exception {
		MainActivity main = openTab(R.string.nsdk_string_od_waiting_delete_data);
		main.findViewById(R.string.nsdk_string_rp_network_tip).performClick();
		return (SystemMessageActivity) start(main, SystemMessageActivity.class);
	}

	private SwipeListView messageList(Activity activity, final int rows) throws Exception {
		final SwipeListView list = (SwipeListView) activity.findViewById(MSG_LIST);
		// Checking the laid-out child count as well as the adapter count makes getChildAt safe to
		// use afterwards.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() == rows);
		return list;
	}

	@Test
	public void homeShortcutListsTheStoreUsersMessages() throws Exception {
		login();
		SystemMessageActivity messages = openMessages();
		SwipeListView list = messageList(messages, 3);
		assertEquals(View.GONE, messages.findViewById(TIP).getVisibility());
		assertEquals("平台系统升级通知", text(list.getChildAt(0), com.gx.jdyy.department.R.id.sys_msg_title));
		assertEquals("2015-06-15", text(list.getChildAt(0), com.gx.jdyy.department.R.id.sys_msg_date));
		// store02's message is not among them.
		assertEquals("端午节配送安排", text(list.getChildAt(2), com.gx.jdyy.department.R.id.sys_msg_title));
	}

	@Test
	public void tappingAMessageOpensItsDetails() throws Exception {
		login();
		SystemMessageActivity messages = openMessages();
		SwipeListView list = messageList(messages, 3);
		list.performItemClick(list.getChildAt(1), 1, 1);
		final Activity detail = start(messages, SystemMessageDetailActivity.class);
		waitFor(() -> "五一店本月结算单已生成".equals(text(detail, R.string.nsdk_string_od_suspending_all_alert)));
		assertEquals("2015-06-02", text(detail, DATE));
		assertTrue(text(detail, R.string.nsdk_string_od_download_complete_alert).startsWith("五月订单结算单已生成"));
	}

	/** Drags a row from near its right edge leftwards by dx pixels. */
	private static void swipeLeft(ListView list, int row, int dx) {
		View child = list.getChildAt(row);
		// The drag starts at the row's vertical middle, 10 px inside the right edge.
		float y = child.getTop() + child.getHeight() / 2f;
		float x = list.getWidth() - 10;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			// Five moves in equal steps: with dx 60 the finger sits 12, 24, 36, 48 and 60 px left
			// of the start, 20 ms apart, then lifts at 120 ms.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - dx * i / 5f, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - dx, y, 0));
	}

	@Test
	public void swipingARowLeftShowsItsDeleteButtonWhichRemovesTheRow() throws Exception {
		login();
		SystemMessageActivity messages = openMessages();
		SwipeListView list = messageList(messages, 3);
		View front = list.getChildAt(0).findViewById(com.gx.jdyy.department.R.id.swipelist_frontview);
		View delete = list.getChildAt(0).findViewById(com.gx.jdyy.department.R.id.sys_msg_delete);

		// The front slides left by a quarter of the screen, uncovering the delete button.
		swipeLeft(list, 0, 60);
		assertEquals(1, list.getCountOpened());
		// An open row's front shifts left by the list width minus three quarters of deviceWidth;
		// with both at 480 px that is -120 px.
		assertEquals(-(list.getWidth() - SystemMessageActivity.deviceWidth * 3 / 4), front.getTranslationX(), 0.5f);
		// The delete button is pinned to the row's right edge, so its left edge is at the list
		// width minus its own width.
		assertEquals(list.getWidth() - delete.getWidth(), delete.getLeft());
		// The shifted front must end at or before the delete button, leaving it fully uncovered.
		assertTrue(front.getRight() + front.getTranslationX() <= delete.getLeft() + 0.5f);

		// A tap while a row is open only closes it.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// Nothing was started, so the tap was taken up by closing the open row.
		assertNull(shadowOf(messages).getNextStartedActivity());
		assertEquals(0, list.getCountOpened());
		assertEquals(0f, front.getTranslationX(), 0f);

		// Swiped open again, its delete button removes the row.
		swipeLeft(list, 0, 60);
		assertEquals(1, list.getCountOpened());
		// Deleting leaves two rows with the former second message first, its front view reset to
		// the closed position.
		delete.performClick();
		list = messageList(messages, 2);
		assertEquals(0, list.getCountOpened());
		assertEquals("五一店本月结算单已生成", text(list.getChildAt(0), com.gx.jdyy.department.R.id.sys_msg_title));
		assertEquals(0f, list.getChildAt(0).findViewById(com.gx.jdyy.department.R.id.swipelist_frontview).getTranslationX(), 0f);
	}

	@Test
	public void refusedMessageListShowsTheServersText() throws Exception {
		expireSession();
		final SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
		waitFor(() -> "登录已失效，请重新登录".equals(text(messages, TIP)));
		assertEquals(View.VISIBLE, messages.findViewById(TIP).getVisibility());
	}

	@Test
	public void complaintsTabChecksTheFieldsAndTheServerKeepsTheSubmission() throws Exception {
		login();
		MainActivity main = openTab(R.string.nsdk_string_od_update_suspend_alert);
		assertEquals("投诉建议", text(main, TITLE));
		EditText title = (EditText) main.findViewById(R.string.nsdk_string_navi_route_node_desc_format_night);
		EditText content = (EditText) main.findViewById(R.string.nsdk_string_navi_from_node_desc_format);
		View submit = main.findViewById(R.string.nsdk_string_navi_from_node_desc_format_night);

		// A title of only spaces counts as empty, so the check works on trimmed text; the title is
		// checked before the content.
		title.setText("  ");
		content.setText("配送太慢");
		submit.performClick();
		assertEquals("请输入投诉或建议的标题", ShadowToast.getTextOfLatestToast());

		title.setText("配送时效");
		content.setText(" ");
		submit.performClick();
		assertEquals("请输入投诉或建议的内容", ShadowToast.getTextOfLatestToast());
		// Neither rejected attempt reaches the server.
		assertEquals(0, InfoPaths.suggestions(server).length());

		content.setText("希望高峰期多安排配送员");
		submit.performClick();
		waitForToast("投诉成功！");
		// A successful submission clears both fields.
		assertEquals("", title.getText().toString());
		assertEquals("", content.getText().toString());
		JSONArray kept = InfoPaths.suggestions(server);
		assertEquals(1, kept.length());
		JSONObject suggestion = kept.getJSONObject(0);
		// The store id is taken from the logged-in account rather than typed by the user.
		assertEquals("95309", suggestion.getString("storeid"));
		assertEquals("配送时效", suggestion.getString("Title"));
		assertEquals("希望高峰期多安排配送员", suggestion.getString("Content"));
	}

	@Test
	public void refusedComplaintKeepsTheFieldsAndTellsTheUser() throws Exception {
		expireSession();
		MainActivity main = openTab(R.string.nsdk_string_od_update_suspend_alert);
		TextView title = (TextView) main.findViewById(R.string.nsdk_string_navi_route_node_desc_format_night);
		title.setText("配送时效");
		((TextView) main.findViewById(R.string.nsdk_string_navi_from_node_desc_format)).setText("太慢");
		main.findViewById(R.string.nsdk_string_navi_from_node_desc_format_night).performClick();
		waitForToast("投诉失败，请稍后再试！");
		// On a refusal the typed title is kept so the user can resend, and the server stores
		// nothing.
		assertEquals("配送时效", title.getText().toString());
		assertEquals(0, InfoPaths.suggestions(server).length());
	}
}
