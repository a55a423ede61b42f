/*
 * Callback contract for a swipe list view. Receivers hear about rows starting to open or close,
 * opening, closing, moving and being clicked, rows being dismissed, choice mode starting, ending
 * and changing, and the first or last item being reached. onChangeSwipeMode returns an int for a
 * given row.
 */
package com.gx.jdyy.external.swipelistview;

public interface SwipeListViewListener {
	
	public void onOpened(int position, boolean toRight);
	public void onClosed(int position, boolean fromRight);
	public void onListChanged();
	public void onMove(int position, float x);
	public void onStartOpen(int position, int action, boolean right);
	public void onStartClose(int position, boolean right);
	public void onClickFrontView(int position);
	public void onClickBackView(int position);
	public void onDismiss(int[] reverseSortedPositions);

	/*
	 * 对话框回调
	 */
	/**
	 * 对话框打开时调用
	 */
	public void onChoiceStarted();
	/**
	 * 对话框关闭时调用
	 */
	public void onChoiceEnded();
	/**
	 * 选中改变时调用
	 * @param position
	 * @param selected
	 */
	public void onChoiceChanged(int position, boolean selected);
	
	
	/*
	 * 加载更多回调
	 */
	/**
	 * 到达第一项时调用
	 */
	public void onFirstListItem();
	/**
	 * 到达最后一项时调用
	 */
	public void onLastListItem();
	public int onChangeSwipeMode(int position);


}
