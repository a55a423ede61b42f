/*
 * Hosts four promotion tabs (platform, single product, brand and store) as fragments in a
 * ViewPager. Each fragment gets the same arguments, holding the session's user id and store id.
 * Header buttons switch pages, and an indicator image under the header slides to the selected tab
 * while the selected button's text takes the highlight color. InitImage must run before
 * InitViewPager, because the page change listener created there captures offset and bmpW when it
 * is constructed.
 */
package com.gx.jdyy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.gx.jdyy.adapter.MyFragmentPagerAdapter;
import com.gx.jdyy.department.R;
import com.gx.jdyy.fragment.BrandFragment;
import com.gx.jdyy.fragment.PlantformFragment;
import com.gx.jdyy.fragment.SingleProductFragment;
import com.gx.jdyy.fragment.StoreFragment;
import com.gx.jdyy.protocol.SESSION;

import java.util.ArrayList;

public class PromotionAndOfferActivity extends FragmentActivity implements View.OnClickListener{


	// ViewPager是google SDK中自带的一个附加包的一个类，可以用来实现屏幕间的切换
	private ViewPager mPager;// 页卡内容
	private ArrayList<Fragment> fragmentList;// Tab页面列表
	private ImageView image;// 动画图片
	private Button platformBtn, singleProductBtn, brandBtn,storeBtn;// 页卡头标
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	private ImageButton backImageBtn = null;
	/**
	 * Read from the session when the activity instance is created, before onCreate runs, so a
	 * later change to the session is not seen here.
	 */
	private String UserID = SESSION.getInstance().uid;
	private String StoreID = SESSION.getInstance().storeid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		setContentView(R.layout.promotion_offer);
		InitButton();
		InitImage();
		InitViewPager();
	}

	/**
	 * 初始化头标
	 */
	public void InitButton() {
		platformBtn = (Button) findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_mask_save_energy);
		singleProductBtn = (Button) findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_nogps_tip);
		brandBtn = (Button) findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_detecting_camera);
		storeBtn = (Button) findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_try_locate);
		backImageBtn = (ImageButton) findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_its_real_is_on);
		// Each listener carries the page index passed to it and jumps the pager there on click.
		platformBtn.setOnClickListener(new txListener(0));
		singleProductBtn.setOnClickListener(new txListener(1));
		brandBtn.setOnClickListener(new txListener(2));
		storeBtn.setOnClickListener(new txListener(4));
		backImageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/*
	 * 初始化动画
	 */
	public void InitImage() {
		image = (ImageView) findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_18);
				image.measure(0, 0);
				// The declared layout width is used as the indicator width. It is a pixel count
				// only for a fixed size, since WRAP_CONTENT and MATCH_PARENT come back as negative
				// constants.
				bmpW = image.getLayoutParams().width;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度

		// Centers the indicator within one quarter of the screen: a 1080 pixel screen and a 60
		// pixel image give (270 - 60) / 2 = 105.
		offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
		// A zero-length animation that keeps its end state simply moves the indicator to its
		// starting spot under the first tab.
		TranslateAnimation animation = new TranslateAnimation(0, offset, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(0);
		image.startAnimation(animation);

	}

	/*
	 * 初始化ViewPager
	 */
	public void InitViewPager() {


		mPager = (ViewPager) findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_19);
		fragmentList = new ArrayList<Fragment>();

		Fragment platformFragment = new PlantformFragment();
		// 绑定参数
		Bundle args = new Bundle();
		args.putString("UserID", UserID);
		args.putString("StoreID", StoreID);
		platformFragment.setArguments(args);
		Fragment singleproductFragment = new SingleProductFragment();
		singleproductFragment.setArguments(args);
		Fragment brandFragment = new BrandFragment();
		brandFragment.setArguments(args);
		Fragment storeFragment = new StoreFragment();
		storeFragment.setArguments(args);
		fragmentList.add(platformFragment);
		fragmentList.add(singleproductFragment);
		fragmentList.add(brandFragment);
		fragmentList.add(storeFragment);

		mPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));

		mPager.setCurrentItem(0);// 设置当前显示标签页为第一页
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());// 页面变化时的监听器
		// A limit equal to the page count keeps all four fragments alive instead of recreating
		// distant tabs.
		mPager.setOffscreenPageLimit(fragmentList.size());
	}

	/*
	 * 头标点击监听
	 */
	public class txListener implements View.OnClickListener {
		private int index = 0;

		public txListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	}

	/*
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Distance between tab positions, equal to a quarter of the screen: with the numbers
		 * above, 105 * 2 + 60 = 270. It is computed once, when the listener is built.
		 */
		private int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Slides from the old tab's position to the new one; going from tab 0 to tab 2 with
			// the numbers above moves from 105 to 645 in 100 ms.
			Animation animation = new TranslateAnimation(one * currIndex
					+ offset, one * position + offset, 0, 0);
			// currIndex is updated only after the animation is built, because the start point uses
			// the old value.
			currIndex = position;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(100);
			image.startAnimation(animation);

			// Only positions 0 to 3 recolor the header. The selected button gets the highlight
			// color and the other three the plain one.
			if (position == 0) {
				platformBtn.setTextColor(Color.parseColor("#009900"));
				singleProductBtn.setTextColor(Color.parseColor("#5a5a5a"));
				brandBtn.setTextColor(Color.parseColor("#5a5a5a"));
				storeBtn.setTextColor(Color.parseColor("#5a5a5a"));
			} else if (position == 1) {
				platformBtn.setTextColor(Color.parseColor("#5a5a5a"));
				singleProductBtn.setTextColor(Color.parseColor("#009900"));
				brandBtn.setTextColor(Color.parseColor("#5a5a5a"));
				storeBtn.setTextColor(Color.parseColor("#5a5a5a"));
			} else if (position == 2) {
				platformBtn.setTextColor(Color.parseColor("#5a5a5a"));
				singleProductBtn.setTextColor(Color.parseColor("#5a5a5a"));
				brandBtn.setTextColor(Color.parseColor("#009900"));
				storeBtn.setTextColor(Color.parseColor("#5a5a5a"));
			} else if (position == 3) {
				platformBtn.setTextColor(Color.parseColor("#5a5a5a"));
				singleProductBtn.setTextColor(Color.parseColor("#5a5a5a"));
				brandBtn.setTextColor(Color.parseColor("#5a5a5a"));
				storeBtn.setTextColor(Color.parseColor("#009900"));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Finishes only for the back button's id; any other view is ignored.
		if (v.getId() == com.baidu.navisdk.R.string.nsdk_string_rg_its_real_is_on) {
			finish();
		}
	}

	
}
