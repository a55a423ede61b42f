/*
 * Drives PromotionAndOfferActivity: four tab buttons over a ViewPager of fragments, where each
 * fragment holds an XListView of promotional activities paged after the last id. The tests cover
 * tab colours and the indicator slide, lazy loading per page, load-more until an empty page,
 * keeping rows when a page is shown again, back, and ActivityDetailActivity with its picture and
 * product grid, including a refusal without a session. list reaches a page's list through
 * MyFragmentPagerAdapter.getItem, titles reads the rows between header and footer, and loadMore
 * finds the footer's label view. Only the detail tests touch the session; the list tests run
 * without login().
 */
package com.gx.jdyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.gx.jdyy.activity.ActivityDetailActivity;
import com.gx.jdyy.activity.PromotionAndOfferActivity;
import com.gx.jdyy.adapter.MyFragmentPagerAdapter;
import com.gx.jdyy.protocol.SESSION;
import com.gx.jdyy.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The promotions screen (four tabs over a pager, each page's activities paged after the
 * last id) and an activity's details (its picture and product grid), against the stub server.
 */
public class PromotionTest extends AppTestBase {

	/**
	 * Tab i drives pager page i: clicking TABS[tab] must leave the pager on item tab.
	 */
	private static final int[] TABS = { R.string.nsdk_string_cruise_mask_save_energy,
			R.string.nsdk_string_cruise_nogps_tip, R.string.nsdk_string_cruise_detecting_camera,
			R.string.nsdk_string_cruise_try_locate };
	private static final int PAGER = R.string.nsdk_string_route_plan_lack_data_19;
	private static final int INDICATOR = R.string.nsdk_string_route_plan_lack_data_18;
	private static final int LIST = R.string.nsdk_string_cruise_voice_safe_open;
	private static final int BACK = R.string.nsdk_string_rg_its_real_is_on;
	/**
	 * ARGB text colours: GREEN for the selected tab and GREY for the other three.
	 */
	private static final int GREEN = 0xff009900, GREY = 0xff5a5a5a;

	private PromotionAndOfferActivity open() {
		return Robolectric.buildActivity(PromotionAndOfferActivity.class).setup().get();
	}

	/** The list of one page, found through the pager's adapter. */
	private static XListView list(FragmentActivity activity, int page) {
		// The test relies on getItem returning the fragment that is attached, because getView is
		// non-null only for a fragment whose view has been created.
		MyFragmentPagerAdapter pages = (MyFragmentPagerAdapter) ((ViewPager) activity.findViewById(PAGER)).getAdapter();
		return (XListView) pages.getItem(page).getView().findViewById(LIST);
	}

	/** The activity rows' titles: without the pull-to-refresh header and the load-more footer. */
	private static List<String> titles(XListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> titles = new ArrayList<String>();
		// Header and footer rows are skipped by count; with one of each and 5 activities the
		// adapter count is 7, so i runs from 1 to 5.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			titles.add(text(adapter.getView(i, null, list), R.string.nsdk_string_cruise_voice_safe_close));
		}
		return titles;
	}

	/** The load-more footer's "查看更多", which a tap loads more with. */
	private static View loadMore(XListView list) {
		ArrayList<View> found = new ArrayList<View>();
		// The footer is the last adapter position; findViewsWithText matches by the displayed
		// text, and get(0) throws if the label is not found.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
				.findViewsWithText(found, "查看更多", View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	/**
	 * Clicking tabs 2, 3 and then 0 must move the pager, turn only the clicked tab green, and end
	 * the indicator's slide centred under that tab.
	 */
	@Test
	public void tabsSlideTheIndicatorAndTurnTheSelectedTabGreen() throws Exception {
		PromotionAndOfferActivity activity = open();
		ViewPager pager = (ViewPager) activity.findViewById(PAGER);
		ImageView indicator = (ImageView) activity.findViewById(INDICATOR);
		int screenW = activity.getResources().getDisplayMetrics().widthPixels;
		int indicatorW = indicator.getLayoutParams().width;
		// Non-adjacent tabs are visited, and the sequence ends back on tab 0.
		for (int tab : new int[] { 2, 3, 0 }) {
			activity.findViewById(TABS[tab]).performClick();
			assertEquals(tab, pager.getCurrentItem());
			for (int i = 0; i < TABS.length; i++) {
				assertEquals(i == tab ? GREEN : GREY, ((Button) activity.findViewById(TABS[i])).getCurrentTextColor());
			}
			// where the slide ends: the indicator centred under the tab's quarter of the screen
			Animation slide = indicator.getAnimation();
			slide.initialize(indicatorW, indicator.getHeight(), screenW, 100);
			slide.setStartTime(0);
			Transformation end = new Transformation();
			slide.getTransformation(slide.getDuration() + 1, end);
			float[] values = new float[9];
			end.getMatrix().getValues(values);
			// The end position is the matrix's x translation plus half the indicator's width.
			float centre = values[Matrix.MTRANS_X] + indicatorW / 2f;
			// Each tab owns a quarter of the screen, so its centre is screenW/8 × (2·tab+1); for a
			// 320-pixel screen and tab 2 that is 40 × 5 = 200, the middle of 160–240, within 2
			// pixels.
			assertEquals(screenW / 8f * (2 * tab + 1), centre, 2f);
		}
	}

	/**
	 * Page 0 loads its five activities on open, while pages 1 to 3 stay empty until their tab is
	 * first clicked, and then show their own activities.
	 */
	@Test
	public void eachPageLoadsItsActivitiesWhenFirstShown() throws Exception {
		final PromotionAndOfferActivity activity = open();
		waitFor(() -> titles(list(activity, 0)).size() == 5);
		assertEquals(Arrays.asList("感冒药满100减20", "维生素专场八折", "新用户首单立减10元", "周末健康日全场九折", "夜间送药免配送费"),
				titles(list(activity, 0)));
		// the picture's placeholder while it loads from the picture host
		View row = list(activity, 0).getAdapter().getView(1, null, list(activity, 0));
		// The picture view already holds a drawable, which is the placeholder shown while the
		// picture loads.
		assertNotNull(((ImageView) row.findViewById(R.string.nsdk_string_cruise_voice_camera_desc)).getDrawable());
		// the other pages exist but have asked for nothing yet
		for (int page = 1; page < 4; page++) {
			assertTrue(titles(list(activity, page)).isEmpty());
		}
		// Index 0 is null because page 0 is checked above; the lists for pages 1 to 3 are their
		// expected titles in order.
		String[][] expected = { null, { "感冒灵颗粒第二盒半价", "布洛芬缓释胶囊特价" }, { "999品牌周", "汤臣倍健维生素节" },
				{ "五一店开业酬宾" } };
		for (int page = 1; page < 4; page++) {
			// A final copy of the page number is needed for the lambda passed to waitFor.
			final int shown = page;
			activity.findViewById(TABS[page]).performClick();
			waitFor(() -> !titles(list(activity, shown)).isEmpty());
			assertEquals(Arrays.asList(expected[page]), titles(list(activity, page)));
		}
	}

	/**
	 * Load-more appends the next two activities after the fifth; a further request returns an
	 * empty page, which shows a toast, leaves 7 rows and hides the footer.
	 */
	@Test
	public void loadMoreFetchesAfterTheLastActivityUntilAPageComesBackEmpty() throws Exception {
		final PromotionAndOfferActivity activity = open();
		final XListView list = list(activity, 0);
		waitFor(() -> titles(list).size() == 5);
		// The reference is kept so that the same footer label can be checked as hidden at the end.
		View more = loadMore(list);
		more.performClick();
		waitFor(() -> titles(list).size() == 7);
		assertEquals(Arrays.asList("会员积分双倍", "满额赠体温计"), titles(list).subList(5, 7));

		more.performClick();
		waitForToast("没有更多的数据了");
		assertEquals(7, titles(list).size());
		assertEquals(View.GONE, more.getVisibility());
	}

	/**
	 * After page 0 has loaded 7 rows, switching to page 1 and back must neither reload page 0 nor
	 * hide its load-more.
	 */
	@Test
	public void aPageShownAgainKeepsItsRowsAndItsLoadMore() throws Exception {
		final PromotionAndOfferActivity activity = open();
		final XListView list = list(activity, 0);
		waitFor(() -> titles(list).size() == 5);
		loadMore(list).performClick();
		waitFor(() -> titles(list).size() == 7);
		activity.findViewById(TABS[1]).performClick();
		waitFor(() -> !titles(list(activity, 1)).isEmpty());
		activity.findViewById(TABS[0]).performClick();
		// settle lets anything queued by the page switch run before the rows are counted.
		settle();
		assertEquals(7, titles(list).size());
		assertEquals(View.VISIBLE, loadMore(list).getVisibility());
	}

	@Test
	public void backClosesThePromotionsScreen() {
		PromotionAndOfferActivity activity = open();
		activity.findViewById(BACK).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * With a session, tapping the first activity opens its details with id 301; the detail screen
	 * shows the picture and a grid of two products with name, spec, price and a struck-through
	 * market price, and back closes only the detail screen.
	 */
	@Test
	public void tapOnAnActivityOpensItsPictureAndProductGrid() throws Exception {
		login();
		final PromotionAndOfferActivity activity = open();
		final XListView list = list(activity, 0);
		waitFor(() -> titles(list).size() == 5);
		// row 1 is the first activity: row 0 is the pull-to-refresh header
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("301", intent.getStringExtra("PromotionActivityID"));

		final ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
		final GridView grid = (GridView) detail.findViewById(com.gx.jdyy.department.R.string.promotion_detail_grid);
		ImageView picture = (ImageView) detail.findViewById(com.gx.jdyy.department.R.string.promotion_detail_pic);
		// The grid adapter exists from the start; the count reaching 2 shows that the products
		// have arrived.
		waitFor(() -> grid.getAdapter().getCount() == 2);
		assertNotNull(picture.getDrawable());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("感冒灵颗粒", text(cell, R.string.nsdk_string_rg_overspeed_off));
		assertEquals("10g*9袋", text(cell, R.string.nsdk_string_rg_straight_speak_on));
		assertEquals("15.80", text(cell, R.string.nsdk_string_rg_straight_speak_off));
		TextView market = (TextView) cell.findViewById(R.string.nsdk_string_rg_gps_not_open_and_set);
		assertEquals("￥18.00", market.getText().toString());
		// The market price keeps its text and has the strike-through flag set on its paint.
		assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("布洛芬缓释胶囊", text(grid.getAdapter().getView(1, null, grid), R.string.nsdk_string_rg_overspeed_off));

		detail.findViewById(BACK).performClick();
		assertTrue(detail.isFinishing());
		// Back finishes only the detail screen; the promotions screen stays open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void detailsAreRefusedWithoutALoggedInSession() throws Exception {
		// Clearing both uid and sid leaves no logged-in session, so the details request is
		// refused.
		SESSION.getInstance().uid = null;
		SESSION.getInstance().sid = null;
		Intent intent = new Intent(context(), ActivityDetailActivity.class).putExtra("PromotionActivityID", "301");
		ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
		waitForToast("登录已失效，请重新登录");
		GridView grid = (GridView) detail.findViewById(com.gx.jdyy.department.R.string.promotion_detail_grid);
		// The grid keeps an adapter but it stays empty after the refusal.
		assertEquals(0, grid.getAdapter().getCount());
	}
}
