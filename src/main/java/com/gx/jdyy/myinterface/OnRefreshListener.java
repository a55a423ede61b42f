/*
 * Callback pair for requests to load more items and for pull-down refreshes.
 */
package com.gx.jdyy.myinterface;

public interface OnRefreshListener {
	public void onLoadingMore();
	public void onDownPullRefresh();
}
