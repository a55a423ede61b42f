/*
 * Shows a swipeable full-size view of the picture strings passed in the starting intent, opening
 * at the given index. onCreate reads the list and start position before initViewPager runs. This
 * order matters because the adapter reads the picture field for every page and for the page count.
 */
package com.gx.jdyy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.external.ScaleView.HackyViewPager;
import com.gx.jdyy.fragment.PictureFragment;
import com.gx.jdyy.framework.BusinessResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示大图
 */
public class ShowBigPictrueActivity extends FragmentActivity implements
		BusinessResponse {
	private HackyViewPager viewPager;
	private int position = 0;
	/**
	 * Filled from the "picture" extra; each entry becomes one page.
	 */
	ArrayList<String> picture;

	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_big_pic);
		// 获取图片链接地址
		Intent intent = getIntent();
		// Defaults to 0, the first page, when the extra is absent.
		position = intent.getIntExtra("position", 0);
		picture = (ArrayList<String>) intent
				.getSerializableExtra("picture");

		initViewPager();
	}

	private void initViewPager() {
		viewPager = (HackyViewPager) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_download_all);
		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(
				getSupportFragmentManager());
		viewPager.setAdapter(viewPagerAdapter);
		// Must follow setAdapter so the pager has pages to jump to.
		viewPager.setCurrentItem(position);

	}

	/**
	 * The state adapter keeps fragments only near the current page and saves the others' state, so
	 * long lists hold few live fragments.
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		public Fragment getItem(int position) {
			// The string at the swiped-to index is handed to a new PictureFragment.
			String resId = picture.get(position);
			// 为该位置的图片创建fragment
			return new PictureFragment(resId);
		}

		public int getCount() {
			return picture.size();
		}

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {

	}
}
