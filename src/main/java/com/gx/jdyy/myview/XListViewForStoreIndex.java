/*
 * Adapts the store index refresh list to the XListView-style API: a listener keyed by an id,
 * switches for pull refresh and load more, and stop methods. Refresh and load events arrive
 * through the parent's OnRefreshListener and are forwarded with the id given at registration. The
 * two switches are checked when the parent fires or scrolls, not when the listener is set, so
 * changing them later takes effect at once.
 */
package com.gx.jdyy.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.TextView;

import com.gx.jdyy.myinterface.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 首页订单提醒列表：RefreshAndLoadListViewForStoreIndex 加上 XListView 的调用方式
 * （三个头部行：下拉刷新、首页内容、订单提醒标题）
 */
public class XListViewForStoreIndex extends RefreshAndLoadListViewForStoreIndex {

	public interface IXListViewListener {
		void onRefresh(int id);

		void onLoadMore(int id);
	}

	private boolean enablePullRefresh = true;
	private boolean enablePullLoad = true;

	public XListViewForStoreIndex(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 下拉刷新、加载更多时回调 l，并带上 id
	 */
	public void setXListViewListener(final IXListViewListener l, final int id) {
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onDownPullRefresh() {
				// With refresh switched off the parent still fires on a pull, so the header is
				// hidden at once instead of staying open.
				if (enablePullRefresh) {
					l.onRefresh(id);
				} else {
					hideHeaderView();
				}
			}

			@Override
			public void onLoadingMore() {
				// enablePullLoad is not checked here; load-more is blocked earlier by skipping the
				// parent's scroll handling.
				l.onLoadMore(id);
			}
		});
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
	}

	/**
	 * 关闭后滑到底部不再显示加载更多，也不再请求下一页
	 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		// Hides the footer at once; enabling again does not show it, since showing it is left to
		// the parent.
		if (!enable) {
			hideFooterView();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// While loading is off the parent never sees scroll-state changes, so any load-more it
		// starts from scroll state cannot begin.
		if (enablePullLoad) {
			super.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Both stop methods only hide the parent's header or footer; call them when the request ends,
	 * whether it succeeded or failed.
	 */
	public void stopRefresh() {
		hideHeaderView();
	}

	public void stopLoadMore() {
		hideFooterView();
	}

	/** 下拉头部显示的最后刷新时间改为现在 */
	public void setRefreshTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		((TextView) findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_unavailable))
				.setText("最后刷新时间: " + sdf.format(System.currentTimeMillis()));
	}
}
