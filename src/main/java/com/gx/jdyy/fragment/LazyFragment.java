/*
 * Runs lazyLoad only the first time setUserVisibleHint(true) arrives, for example from
 * MyFragmentPagerAdapter. Later hints only update isVisible.
 */
package com.gx.jdyy.fragment;

import android.support.v4.app.Fragment;

/**
 * 懒加载的Fragment：ViewPager第一次把它切到前台时才调用lazyLoad()，再切回来时保留已加载的数据
 */
public abstract class LazyFragment extends Fragment {

	/** 当前是否对用户可见 */
	protected boolean isVisible;
	/** 是否已经切到过前台 */
	private boolean wasShown;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisible && !wasShown) {
			wasShown = true;
			lazyLoad();
		}
	}

	/** 可见时加载数据；子类自己判断视图是否已建好 */
	protected abstract void lazyLoad();
}
