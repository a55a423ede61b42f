/*
 * Shows one product. onCreate reads the product id from the intent and asks ProductModel for it.
 * OnMessageResponse then fills the name, specification, fit and price fields, loads the HTML
 * description into a WebView and builds an image banner. Each product image becomes an ImageView
 * in a ViewPager driven by BannerViewPagerAdapter, with a row of dots from initDots that
 * onPageSelected keeps in step with the visible page. productImages, bannerImages and currentItem
 * are shared state: the response writes them, and the adapter, the dot handler and the image click
 * handler read them.
 */
package com.gx.jdyy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.ProductModel;
import com.gx.jdyy.protocol.Merchandise;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnTouchListener, BusinessResponse {
	private Intent intent;
	private String productId;
	private List<String> productImages;
	private WebView productDetailWeb = null;
	private ProductModel productModel;
	private TextView nameTextView;
	private TextView specificationTextView;
	private TextView fitTextView;
	private TextView priceTextView;
	private Merchandise merchandise;
	private LinearLayout main;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back closes the whole screen when the description page has history to go back to. In
		// every other case, including back with no history, the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && productDetailWeb.canGoBack()) {
			this.finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;

	}
	private ImageView tipImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail);

		// The shared ImageLoader must be initialized before displayImage is used in the response
		// handler; it uses a default configuration built from this context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		intent= getIntent();
		productId= intent.getStringExtra("productId"); //产品主键
		productDetailWeb = (WebView)findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_30);
		nameTextView = (TextView)findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_menu_its_switch);
		specificationTextView = (TextView)findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_14);
		fitTextView = (TextView)findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_29);
		priceTextView = (TextView)findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_12);
		main = (LinearLayout)findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_28);
		tipImage = (ImageView)findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_from_to);
		productImageViewPager = (ViewPager)findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_pick_end_point);
		backBtn = (ImageButton)findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_its_real_is_on);
		productImageViewPager.setOnPageChangeListener(this);
		productImageViewPager.setOnTouchListener(this);
		productModel = new ProductModel(this);
		// The request is sent before this activity is registered as a listener. The banner and
		// text fields stay unfilled until OnMessageResponse runs.
		productModel.getProductById(productId);
		productModel.addResponseListener(this);
		productDetailWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		productDetailWeb.getSettings().setLoadWithOverviewMode(true);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private ViewPager productImageViewPager = null;
	private List<ImageView> bannerImages = null;
	private List<ImageView> dotsImageViews = null;
	int currentItem = 0;
	int oldCurrentItem = 0;
	private LinearLayout dotsLayout = null;
	private Timer mStartImageViewPagerTimer = null;
	/**
	 * Builds one dot per product image, appends it to the dots layout and highlights the first. It
	 * needs productImages to be set, so the response handler calls it. With no images the row
	 * stays empty.
	 */
	public void initDots(){
		dotsImageViews = new ArrayList<ImageView>();
		dotsLayout = (LinearLayout) findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_detail);
		for (int i = 0; i < productImages.size(); i++) {
			ImageView dot = new ImageView(this);
			LinearLayout.LayoutParams params =
					new LinearLayout.LayoutParams(20, 20);
			params.setMargins(5, 0, 5, 0);
			params.width = 15;
			params.height = 15;
			dot.setAlpha(1.0f);
			dot.setLayoutParams(params);
			if (i == 0)
				dot.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_right_front_s);
			else
				dot.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_right_front);
			dotsImageViews.add(dot);
			dotsLayout.addView(dot);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		currentItem = position;
		// oldCurrentItem remembers the previously highlighted dot, so only two dots change per
		// switch: moving from page 0 to page 2 resets dot 0 and highlights dot 2.
		dotsImageViews.get(oldCurrentItem).setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_right_front);
		dotsImageViews.get(currentItem).setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_right_front_s);
		oldCurrentItem=currentItem;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int act = event.getAction(); 
		// For down, move and up events the pager asks its ancestors not to intercept, so a swipe
		// inside a scrolling parent keeps paging the banner.
		if (act == MotionEvent.ACTION_DOWN || act == MotionEvent.ACTION_MOVE || act == MotionEvent.ACTION_UP) { 
			// 通知父控件不能抢占
			ViewGroup parent = (ViewGroup)view; 
			parent.requestDisallowInterceptTouchEvent(true); 
		} 
		// Returning false leaves the event to the pager's own touch handling.
		return false;
	}

	protected ImageLoader imageLoader = ImageLoader.getInstance(); 
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Nothing is filled in unless the model's success flag equals 1; otherwise the content
		// layout keeps the visibility the layout declared.
		if (1== productModel.responseStatus.success) {
			main.setVisibility(View.VISIBLE);
			merchandise = productModel.merchandise;
			productImages = merchandise.images.productImages;
			bannerImages = new ArrayList<ImageView>();
			if (productImages.size() > 0) {
				tipImage.setVisibility(View.GONE);
				for (int i = 0; i < productImages.size(); i++) {
					ImageView imageView = new ImageView(this);
					LinearLayout.LayoutParams params =
							new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
					imageView.setLayoutParams(params);
					imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);						
					// Each image path from the server is appended to a fixed host prefix and
					// loaded asynchronously with the app-wide display options.
					imageLoader.displayImage("http://api.shop.example" + productImages.get(i), imageView, JdyyApp.options);
					bannerImages.add(imageView);
					imageView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							// The viewer gets the index of the page currently shown rather than i,
							// plus the whole path list so it can page through every image.
							Intent intent = new Intent(ProductDetailActivity.this, ShowBigPictrueActivity.class);
							intent.putExtra("position", currentItem);
							intent.putExtra("picture", (Serializable) productImages);
							startActivity(intent);
						}
					});
				}
			
				} else {
				tipImage.setVisibility(View.VISIBLE);
			
			}
			// Runs even with an empty image list, in which case no dots and no pages are created.
			initDots();
			
			productImageViewPager.setAdapter(new BannerViewPagerAdapter());
			nameTextView.setText(merchandise.productName);
			specificationTextView.setText(merchandise.specification);
			fitTextView.setText(merchandise.fit);
			priceTextView.setText("" + merchandise.price);
			productDetailWeb.getSettings().setDefaultTextEncodingName("UTF-8");
			// The description is HTML text, loaded with no base URL and no history URL.
			productDetailWeb.loadDataWithBaseURL(null, merchandise.des, "text/html", "utf-8", null);
		}
	}
	private ImageButton backBtn = null;
	//产品图片适配器
	private class BannerViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Page count follows bannerImages, which the response handler fills before this
			// adapter is attached.
			return bannerImages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page key is its ImageView itself, so comparing identity is enough.
			return view == object;
		}

		/**
		 * Adds the prebuilt ImageView for the position and returns it as the page key. destroyItem
		 * removes that same view, so views are reused, not rebuilt.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(bannerImages.get(position));

			return bannerImages.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved or restored.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}
}
