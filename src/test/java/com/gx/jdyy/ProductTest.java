/*
 * Drives the product detail, big-picture, scanner and barcode-search screens under Robolectric and
 * checks what they show and which screens they start. detail and search build a screen from an
 * intent that carries a product id or a barcode. picture and shoot turn a ZXing BitMatrix into a
 * camera result for CaptureActivity and return whatever it starts next. rows unwraps the list's
 * header/footer adapter, and drag sends raw touch events for a pull-down. The tests that need the
 * server call login() first, then wait for a visible value before asserting, because the expected
 * content only appears after that wait.
 */
package com.gx.jdyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gx.jdyy.activity.BarcodeSearchResultActivity;
import com.gx.jdyy.activity.ProductDetailActivity;
import com.gx.jdyy.activity.ShowBigPictrueActivity;
import com.gx.jdyy.activity.SweepResultActivity;
import com.gx.jdyy.external.ScaleView.HackyViewPager;
import com.gx.jdyy.protocol.SESSION;
import com.gx.jdyy.view.XListView;
import com.gx.jdyy.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * Product details, big pictures, the scanner and the barcode search, against the stub server.
 */
public class ProductTest extends AppTestBase {
	/** The EAN-13 code that 12 products of store 95309 and 2 of store 95310 carry. */
	static final String SHARED_CODE = "6921168509256";

	/**
	 * Builds ProductDetailActivity with the "productId" extra and runs it through Robolectric's
	 * setup, so its views exist when this returns.
	 */
	private ProductDetailActivity detail(String productId) {
		Intent intent = new Intent(context(), ProductDetailActivity.class).putExtra("productId", productId);
		return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
	}

	/**
	 * Reads the drawable resource id that the i-th dot's image was created from, through the
	 * Robolectric shadow of the drawable, so selected and unselected dots are told apart by
	 * resource and not by pixels.
	 */
	private static int dotRes(LinearLayout dots, int i) {
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Product 1001 has three pictures: the test checks its text fields, the description in the web
	 * view and the hidden no-picture tip, then three pages and three dots whose highlight follows
	 * the current page.
	 */
	@Test
	public void detailShowsTheProductWithOneDotPerPictureFollowingThePage() throws Exception {
		login();
		final ProductDetailActivity activity = detail("1001");
		// The product name is the value waited on; the other fields are asserted right after it,
		// on the assumption that they were filled by the same reply.
		waitFor(() -> "感冒灵颗粒".equals(text(activity, R.string.nsdk_string_rg_menu_its_switch)));
		assertEquals("10g*9袋", text(activity, R.string.nsdk_string_route_plan_lack_data_14));
		assertTrue(text(activity, R.string.nsdk_string_route_plan_lack_data_29).startsWith("用于感冒"));
		assertEquals("18.0", text(activity, R.string.nsdk_string_route_plan_lack_data_12));
		WebView web = (WebView) activity.findViewById(R.string.nsdk_string_route_plan_lack_data_30);
		// The description reaches the WebView through loadDataWithBaseURL, which the shadow
		// records, so its HTML can be searched for the section heading.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("【功能主治】"));
		// The no-picture tip is hidden when pictures exist; productWithoutPicturesShowsTheTipImage
		// checks the opposite case.
		assertEquals(View.GONE, activity.findViewById(R.string.nsdk_string_route_plan_from_to).getVisibility());

		ViewPager pager = (ViewPager) activity.findViewById(R.string.nsdk_string_rg_pick_end_point);
		LinearLayout dots = (LinearLayout) activity.findViewById(R.string.nsdk_string_route_plan_detail);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// on is the highlighted dot drawable, off the plain one; dot 0 starts on because page 0 is
		// shown first.
		int on = R.drawable.nsdk_drawable_rg_ic_turn_right_front_s, off = R.drawable.nsdk_drawable_rg_ic_turn_right_front;
		assertEquals(on, dotRes(dots, 0));
		// The dots are asserted straight after the page change with no wait, so the page-change
		// handling has to update them synchronously.
		pager.setCurrentItem(2);
		assertEquals(off, dotRes(dots, 0));
		assertEquals(on, dotRes(dots, 2));
	}

	/**
	 * Product 1003 has no pictures, so the tip shows and the dot row stays empty, while the price
	 * still loads (16.25).
	 */
	@Test
	public void productWithoutPicturesShowsTheTipImage() throws Exception {
		login();
		final ProductDetailActivity activity = detail("1003");
		waitFor(() -> "布洛芬缓释胶囊".equals(text(activity, R.string.nsdk_string_rg_menu_its_switch)));
		assertEquals("16.25", text(activity, R.string.nsdk_string_route_plan_lack_data_12));
		assertEquals(View.VISIBLE, activity.findViewById(R.string.nsdk_string_route_plan_from_to).getVisibility());
		assertEquals(0, ((LinearLayout) activity.findViewById(R.string.nsdk_string_route_plan_detail)).getChildCount());
	}

	@Test
	public void tapOnAPictureOpensTheBigPicturesOnThatPage() throws Exception {
		login();
		final ProductDetailActivity activity = detail("1001");
		final ViewPager pager = (ViewPager) activity.findViewById(R.string.nsdk_string_rg_pick_end_point);
		// Pages are added only once the pictures have arrived and the adapter is set.
		waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
		// Switching without smooth scrolling makes the move immediate; with ViewPager's default
		// offscreen limit of 1, item 1 keeps pages 0, 1 and 2 alive, which gives the 3 children
		// waited for next.
		pager.setCurrentItem(1, false);
		waitFor(() -> pager.getChildCount() == 3);
		// Children are in the order they were added: pages 0 and 1 exist from the first layout at
		// item 0, and page 2 is added after the switch, so child 1 is page 1's view.
		pager.getChildAt(1).performClick();

		// The tap has to start ShowBigPictrueActivity; the same intent is then used to build that
		// screen, so whatever extras it carries reach it.
		Intent big = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowBigPictrueActivity.class.getName(), big.getComponent().getClassName());
		ShowBigPictrueActivity bigActivity = Robolectric.buildActivity(ShowBigPictrueActivity.class, big).setup().get();
		final HackyViewPager bigPager = (HackyViewPager) bigActivity.findViewById(R.string.nsdk_string_od_download_all);
		waitFor(() -> bigPager.getChildCount() > 0);
		// The big viewer gets all three pictures and opens on page 1, the one that was tapped.
		assertEquals(3, bigPager.getAdapter().getCount());
		assertEquals(1, bigPager.getCurrentItem());
		// 每页一张图片(support-v4 可能给页面包一层 FrameLayout)
		View page = bigPager.getChildAt(0);
		assertTrue(page instanceof ImageView || ((ViewGroup) page).getChildAt(0) instanceof ImageView);
	}

	/** A picture of the code as the camera app would hand it back. */
	private static Bitmap picture(BitMatrix matrix) {
		// Each module becomes one opaque pixel, black when set and white when clear, stored
		// row-major at y*w+x; for a 300-wide matrix, module (5, 2) lands at index 605.
		int w = matrix.getWidth(), h = matrix.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		// ARGB_8888 keeps the pure black and white values exactly as setPixels writes them.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** Takes the scanner's camera request and answers it with the picture; gives the next screen. */
	private static Intent shoot(CaptureActivity scanner, Bitmap picture) {
		// The scanner is expected to have started a camera intent for a result; if it has not,
		// this intent is null and the next call fails.
		IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The bitmap goes back under the "data" extra with RESULT_OK, the key the image-capture
		// convention uses for a thumbnail result.
		shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		// The next started intent is either a result screen or, when nothing was decoded, another
		// camera request (see pictureWithoutACodeTellsTheUserAndAsksForAnother).
		return shadowOf(scanner).getNextStartedActivity();
	}

	/**
	 * An EAN-13 picture must lead to the barcode search with the code and close the scanner; a QR
	 * picture must lead to SweepResultActivity, which shows the decoded text; back from there
	 * reopens the scanner.
	 */
	@Test
	public void scannerSendsProductCodesToTheBarcodeSearchAndOtherCodesToTheirText() throws Exception {
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// The EAN-13 image is drawn at 300 by 120 pixels from the shared 13-digit code.
		Intent result = shoot(scanner, picture(new EAN13Writer().encode(SHARED_CODE, BarcodeFormat.EAN_13, 300, 120)));
		assertEquals(BarcodeSearchResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(SHARED_CODE, result.getStringExtra("barcode"));
		assertTrue(scanner.isFinishing());

		String text = "http://www.example.com/store/95309?coupon=8";
		scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		result = shoot(scanner, picture(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)));
		assertEquals(SweepResultActivity.class.getName(), result.getComponent().getClassName());
		// The intent is used to build the sweep screen so the test can read the text it shows.
		SweepResultActivity sweep = Robolectric.buildActivity(SweepResultActivity.class, result).setup().get();
		assertEquals(text, text(sweep, R.string.nsdk_string_od_nav_how_to_get_offline_brief));

		// 返回回到扫码
		sweep.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back on the sweep screen starts the scanner again and finishes the sweep screen.
		assertEquals(CaptureActivity.class.getName(), shadowOf(sweep).getNextStartedActivity().getComponent().getClassName());
		assertTrue(sweep.isFinishing());
	}

	@Test
	public void pictureWithoutACodeTellsTheUserAndAsksForAnother() throws Exception {
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// A fresh BitMatrix has every module clear, so the picture is all white and carries no
		// code.
		Intent next = shoot(scanner, picture(new BitMatrix(200, 120)));
		assertEquals("没有识别到条码，请重新拍照", ShadowToast.getTextOfLatestToast());
		// Instead of a result screen, the scanner asks the camera for another picture and stays
		// open.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next.getAction());
		assertTrue(!scanner.isFinishing());
	}

	/**
	 * Builds the search results screen with the "barcode" extra, in the same way detail() builds
	 * the detail screen.
	 */
	private BarcodeSearchResultActivity search(String code) {
		Intent intent = new Intent(context(), BarcodeSearchResultActivity.class).putExtra("barcode", code);
		return Robolectric.buildActivity(BarcodeSearchResultActivity.class, intent).setup().get();
	}

	private static ListAdapter rows(XListView list) {
		// The XListView wraps its rows in a HeaderViewListAdapter with the pull-down header and
		// load-more footer; this returns the inner adapter, or null while no adapter has been set,
		// which barcodeSearchWithoutMatchOrSessionShowsTheTipAndAPullDownSearchesAgain relies on.
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * The first page holds 10 of store 95309's 12 products for the shared code; tapping the second
	 * row opens product 1004, and the title-bar button returns to the scanner.
	 */
	@Test
	public void barcodeSearchListsTheStoresProductsAndOpensOne() throws Exception {
		login();
		BarcodeSearchResultActivity activity = search(SHARED_CODE);
		final XListView list = (XListView) activity.findViewById(R.string.nsdk_string_route_plan_mod_recommend);
		waitFor(() -> rows(list) != null);
		// Pages are 10 rows long, so the remaining 2 of the 12 arrive on the second page (see the
		// next test).
		assertEquals(10, rows(list).getCount());
		View row = rows(list).getView(0, null, list);
		assertEquals("感冒灵颗粒", text(row, R.string.nsdk_string_route_plan_mod_toll));
		assertEquals("18.0", text(row, R.string.nsdk_string_route_plan_mod_avoid_trafficjam));

		list.performItemClick(null, 2, 0);// 第二行(头部占一行)
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
		// The second product row carries id 1004, which is passed on as the "productId" extra.
		assertEquals("1004", intent.getStringExtra("productId"));

		// This button starts the scanner and finishes the results screen.
		activity.findViewById(R.string.nsdk_string_rg_its_real_is_on).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	private static void drag(View view, int action, float y) {
		// Down and event time are both now, and x is fixed at 100; only y changes between the
		// events of a gesture.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		// Events go through dispatchTouchEvent so that the list's own touch handling sees the
		// pull; the event is recycled afterwards since it came from obtain.
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Load-more appends page two (10 + 2 = 12 rows), a third request finds nothing and hides the
	 * footer, a pull-down reloads page one and shows the footer again, and a refused load-more
	 * leaves the footer idle.
	 */
	@Test
	public void barcodeSearchLoadsMoreAfterTheLastUntilNoneComeAndRefreshes() throws Exception {
		login();
		BarcodeSearchResultActivity activity = search(SHARED_CODE);
		final XListView list = (XListView) activity.findViewById(R.string.nsdk_string_route_plan_mod_recommend);
		waitFor(() -> rows(list) != null);
		// HeaderViewListAdapter hands back the footer view itself for the last position, so this
		// is the footer attached to the list.
		final View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		waitFor(() -> rows(list).getCount() == 12);
		// 只有本店的商品：最后一件是 1014
		assertEquals("抗病毒口服液", text(rows(list).getView(11, null, list), R.string.nsdk_string_route_plan_mod_toll));
		footer.performClick();
		// The third request returns no products, so the screen shows this toast and hides the
		// footer.
		waitForToast("没有更多的数据了！");
		assertEquals(View.GONE, footer.getVisibility());

		// 下拉刷新：回到第一页，加载更多重新打开
		drag(list, MotionEvent.ACTION_DOWN, 10);
		// Down at y 10, then move and up at y 300: a 290-pixel pull that the list is expected to
		// treat as a refresh.
		drag(list, MotionEvent.ACTION_MOVE, 300);
		drag(list, MotionEvent.ACTION_UP, 300);
		// Refresh replaces the rows with the first page instead of appending to them.
		waitFor(() -> rows(list).getCount() == 10);
		assertEquals(View.VISIBLE, footer.getVisibility());

		// A refused page ends its loading, and the next pull-down is the first page again.
		String sid = SESSION.getInstance().sid;
		// The stub server refuses the replaced session id, so the load-more request fails with the
		// session-expired message in the tip view.
		SESSION.getInstance().sid = "expired";
		footer.performClick();
		waitFor(() -> "登录已失效，请重新登录".equals(text(activity, R.string.nsdk_string_route_plan_distance_time)));
		// The footer's first child is its label; it reads "查看更多" again once the failed load has
		// ended.
		assertEquals("查看更多", ((TextView) ((ViewGroup) footer).getChildAt(0)).getText().toString());
		SESSION.getInstance().sid = sid;
		drag(list, MotionEvent.ACTION_DOWN, 10);
		drag(list, MotionEvent.ACTION_MOVE, 300);
		drag(list, MotionEvent.ACTION_UP, 300);
		// After the pull-down with the restored session, the list holds exactly one page, so the
		// refused page did not advance the paging.
		settle();
		assertEquals(10, rows(list).getCount());
	}

	/**
	 * A code the test expects to match nothing shows the no-result tip and never sets an adapter;
	 * a search made with an expired session shows the login tip, and after the session is restored
	 * a pull-down fills the list and hides the tip.
	 */
	@Test
	public void barcodeSearchWithoutMatchOrSessionShowsTheTipAndAPullDownSearchesAgain() throws Exception {
		login();
		final BarcodeSearchResultActivity activity = search("6930000000011");
		waitFor(() -> "没有搜索到相关的药品！".equals(text(activity, R.string.nsdk_string_route_plan_distance_time)));
		XListView list = (XListView) activity.findViewById(R.string.nsdk_string_route_plan_mod_recommend);
		// No adapter is set when nothing matches, so rows() returns null here.
		assertEquals(null, rows(list));

		String sid = SESSION.getInstance().sid;
		SESSION.getInstance().sid = "expired";
		// A second screen is opened while the session is invalid, so its very first search is the
		// one that gets refused.
		final BarcodeSearchResultActivity refused = search(SHARED_CODE);
		waitFor(() -> "登录已失效，请重新登录".equals(text(refused, R.string.nsdk_string_route_plan_distance_time)));

		// Logged in again meanwhile: a pull-down brings the products, without the tip.
		SESSION.getInstance().sid = sid;
		final XListView again = (XListView) refused.findViewById(R.string.nsdk_string_route_plan_mod_recommend);
		drag(again, MotionEvent.ACTION_DOWN, 10);
		drag(again, MotionEvent.ACTION_MOVE, 300);
		drag(again, MotionEvent.ACTION_UP, 300);
		waitFor(() -> rows(again) != null && rows(again).getCount() == 10);
		// The tip view is hidden once products arrive.
		assertEquals(View.GONE, refused.findViewById(R.string.nsdk_string_route_plan_distance_time).getVisibility());
	}
}
