package com.gx.jdyy.fragment;

import android.support.v4.app.Fragment;

/**
 * 懒加载的Fragment：ViewPager把它切到前台时才调用lazyLoad()
 */
public abstract class LazyFragment extends Fragment {

	/** 当前是否对用户可见 */
	protected boolean isVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisible) {
			lazyLoad();
		}
	}

	/** 可见时加载数据；子类自己判断视图是否已建好 */
	protected abstract void lazyLoad();
}
