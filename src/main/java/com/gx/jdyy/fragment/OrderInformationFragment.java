/*
 * Shows an order screen with three swipeable pages under three title buttons, plus an indicator
 * image that slides beneath the selected button. onCreateView sets the host activity's title, then
 * InitImage and InitButton run, and then InitViewPager builds three child pages that all receive
 * the session's user and store ids. Button clicks move the pager. The page-change listener then
 * slides the indicator and recolours the buttons, using offset, bmpW and currIndex, which it
 * shares with the init code. Activity results are passed on to the first page.
 */
package com.gx.jdyy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.jdyy.adapter.MyFragmentPagerAdapter;
import com.gx.jdyy.department.R;
import com.gx.jdyy.protocol.SESSION;

import java.util.ArrayList;

public class OrderInformationFragment extends Fragment {
	
	private View mMainView;
	private Intent receiveIntent = null;
	
	private TextView indexTitle = null;
	
	private String UserID = null;
	private String StoreID = null;
	
	//Viewpager相关定义
	private Fragment generalFragment;
	private ViewPager mPager;//页卡内容
	private ArrayList<Fragment> fragmentList;//Tab页面列表
	private ImageView image;//动画图片
	private Button commonbtn,biddingbtn,grabsinglebtn;//标题按钮
	private int offset=0;//动画图片偏移量
	private int currIndex = 0;//当前页卡编号
	private int bmpW;//动画图片宽度
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.order_information, container, false);		
		
		// The title view belongs to the host activity rather than to this layout, so it is looked
		// up through getActivity() and is only reachable once the fragment is attached.
		indexTitle = (TextView)getActivity().findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_its_history_is_on);
		
		UserID = SESSION.getInstance().uid;
		StoreID = SESSION.getInstance().storeid;
		
		indexTitle.setText("订单信息");
		
		// Order matters: InitImage sets offset and bmpW, and InitViewPager creates
		// MyOnPageChangeListener, whose field initializer reads them; running InitViewPager first
		// would leave the indicator step at zero.
		InitImage();
		InitButton();
		
		InitViewPager();
		
		return mMainView;
	}
	
	@SuppressWarnings("deprecation")
	public void InitImage(){
		image = (ImageView)mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_18);
		image.measure(0, 0);
		// bmpW is the width declared in the image's layout params, not the measured size from the
		// line above.
		bmpW = image.getLayoutParams().width;
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;//获取分辨率宽度
		// Centres the indicator within the first third of the screen; for example a 1080 px screen
		// and a 120 px image give (360 - 120) / 2 = 120 px.
		offset =(screenW/3-bmpW)/2;//计算偏移量
		Animation animation = new TranslateAnimation(0, offset, 0, 0);
		animation.setFillAfter(true);//true;图片停在动画结束位置
		// Zero duration with fill-after places the image at the offset at once, with no visible
		// movement.
		animation.setDuration(0);
		image.startAnimation(animation);		
	}
	
	public void InitButton(){
		commonbtn = (Button)mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_15);
		grabsinglebtn = (Button)mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_16);
		biddingbtn = (Button)mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_17);
		
		commonbtn.setOnClickListener(new txListener(0));
		grabsinglebtn.setOnClickListener(new txListener(1));
		biddingbtn.setOnClickListener(new txListener(2));
	}
	
	public void InitViewPager(){
		mPager = (ViewPager)mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_19);
		fragmentList = new ArrayList<Fragment>();
	
		// Kept in a field so onActivityResult can reach this page later.
		generalFragment = new GeneralOrderFragment();
		Bundle bundle = new Bundle();
    	bundle.putString("UserID", UserID);
    	bundle.putString("StoreID", StoreID);
    	// The same Bundle object is given to all three pages, so each sees identical UserID and
    	// StoreID arguments.
    	generalFragment.setArguments(bundle);
		Fragment grabOrderFragment = new TestFragment();
    	grabOrderFragment.setArguments(bundle);
		Fragment bidOrderFragment = new TestFragment();
    	bidOrderFragment.setArguments(bundle);
    	
		fragmentList.add(generalFragment);
		fragmentList.add(grabOrderFragment);
		fragmentList.add(bidOrderFragment);
	
		mPager.setAdapter(new MyFragmentPagerAdapter(getFragmentManager(),fragmentList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// A limit of 3 keeps every page alive off screen, so swiping never rebuilds a page.
		mPager.setOffscreenPageLimit(3);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/** 页卡放在 Activity 的 FragmentManager 里：本页被换掉时一并移除，不留下没有容器的页卡 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pages are removed only when this fragment itself is being removed; on other view
		// teardowns they are left in place.
		if (isRemoving()) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			for (Fragment page : fragmentList) {
				transaction.remove(page);
			}
			// commitAllowingStateLoss lets the removal go through even after the activity state
			// has been saved, where commit would throw.
			transaction.commitAllowingStateLoss();
		}
	}
	
	/**
	 * Each instance holds the page number its button selects, 0, 1 or 2 as set in InitButton.
	 */
	public class txListener implements View.OnClickListener{
        private int index = 0;
        public txListener(int i){
            index = i;
        }
        @Override
        public void onClick(View v) {
        	mPager.setCurrentItem(index);
        }
    };
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
		/**
		 * Distance between indicator positions on adjacent tabs, a third of the screen; with the
		 * numbers above, 120 * 2 + 120 = 360. It is computed once, when the listener is
		 * constructed.
		 */
		private int one = offset *2 +bmpW;
	
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	
		@Override
		public void onPageSelected(int position) {
			// The start point uses the old currIndex, so currIndex is updated only after the
			// animation is built; going from page 0 to 2 moves the image from x = 120 to x = 120 +
			// 2 * 360 = 840.
			Animation animation = new TranslateAnimation(currIndex*one+offset, one*position+offset, 0, 0);
			currIndex = position;
            animation.setFillAfter(true);//表示图片停在动画结束位置
            animation.setDuration(100);
            image.startAnimation(animation);
			// The selected page's button turns green and the others grey; a position outside 0 to
			// 2 would leave the colours unchanged.
			if(position == 0)
			{
				commonbtn.setTextColor(0xFF009900);
				grabsinglebtn.setTextColor(0xFF5A5A5A);
				biddingbtn.setTextColor(0xFF5A5A5A);
			}
			else if(position == 1)
			{
				commonbtn.setTextColor(0xFF5A5A5A);
				grabsinglebtn.setTextColor(0xFF009900);
				biddingbtn.setTextColor(0xFF5A5A5A);
			}
			else if(position == 2)
			{
				commonbtn.setTextColor(0xFF5A5A5A);
				grabsinglebtn.setTextColor(0xFF5A5A5A);
				biddingbtn.setTextColor(0xFF009900);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After the default handling the result is passed to the general-order page; the cast
		// holds because generalFragment is always created as a GeneralOrderFragment in
		// InitViewPager.
		super.onActivityResult(requestCode, resultCode, data);	
		((GeneralOrderFragment)generalFragment).onActivityResult(requestCode, resultCode, data);
	}
	
}
