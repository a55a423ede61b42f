/*
 * Pages a ViewPager over a caller-supplied list of fragments: page i is fragmentList.get(i) and
 * the page count is the list size. On top of the base state handling, it tracks the current
 * primary page and flips user-visible hints so LazyFragment subclasses load when first shown.
 */
package com.gx.jdyy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager的页面适配器：第i页就是列表里的第i个Fragment。每个适配器加入自己拿到的Fragment，
 * 不去找回上一个ViewPager留在FragmentManager里的同位页面。
 */
public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Held by reference, not copied.
	 */
	private ArrayList<Fragment> fragmentList;
	private Fragment primaryItem;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	/** 切到前台的页面可见、离开的页面不可见：LazyFragment据此加载 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// setPrimaryItem is called repeatedly for the same page, so hints change only when the
		// primary object differs. The old page is hidden before the new one is shown.
		if (object != primaryItem) {
			if (primaryItem != null) {
				primaryItem.setUserVisibleHint(false);
			}
			primaryItem = (Fragment) object;
			primaryItem.setUserVisibleHint(true);
		}
	}
}
