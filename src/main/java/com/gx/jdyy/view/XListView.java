/*
 * ListView with a pull-down refresh header and a load-more footer, both built in code. Touch
 * handling measures the vertical drag from the down point, halves it, and opens the header by that
 * much while the list is at the top; releasing past the header height starts a refresh. Load-more
 * starts from a footer tap or when scrolling stops with the last row visible. Each start calls the
 * listener with the id from setXListViewListener. The caller must end it with stopRefresh or
 * stopLoadMore, because mRefreshing and mLoading block new starts until then.
 */
package com.gx.jdyy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、滑到底部加载更多的ListView：一行刷新头(调用者的行号要减1)，一个加载更多脚
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh(int id);

		void onLoadMore(int id);
	}

	private IXListViewListener mListener;
	private int mId;

	private LinearLayout mHeader;// 刷新头，靠负的上边距藏起来
	private TextView mHeaderState, mHeaderTime;
	private int mHeaderHeight;
	private boolean mEnableRefresh = true, mRefreshing = false;
	/**
	 * -1 means no down position is recorded; it is reset after each release.
	 */
	private float mDownY = -1;

	private LinearLayout mFooterView;// 加载更多
	private TextView mFooter;
	private boolean mEnableLoad = true, mLoading = false, mAtEnd = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float d = context.getResources().getDisplayMetrics().density;
		// Header height is 60 dp in pixels, for example 180 px at density 3.0; each of the two
		// text rows gets half.
		mHeaderHeight = (int) (60 * d);
		mHeader = new LinearLayout(context);
		mHeader.setOrientation(LinearLayout.VERTICAL);
		mHeader.setGravity(Gravity.CENTER);
		mHeaderState = label(context, "下拉刷新");
		mHeaderTime = label(context, "最后刷新时间: " + now());
		mHeader.addView(mHeaderState, new LinearLayout.LayoutParams(-1, mHeaderHeight / 2));
		mHeader.addView(mHeaderTime, new LinearLayout.LayoutParams(-1, mHeaderHeight / 2));
		showHeader(0);
		// Added without data and not selectable, so tapping it does nothing.
		addHeaderView(mHeader, null, false);

		mFooter = label(context, "查看更多");
		mFooter.setMinHeight((int) (48 * d));
		// 包一层：文字隐藏后这一行高度为0（列表里的行设为GONE仍占位置）
		mFooterView = new LinearLayout(context);
		mFooterView.addView(mFooter, new LinearLayout.LayoutParams(-1, -2));
		OnClickListener loadMore = new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		};
		mFooter.setOnClickListener(loadMore);
		// Both the text and its wrapper take taps, so a tap anywhere on the footer row starts
		// loading.
		mFooterView.setOnClickListener(loadMore);
		addFooterView(mFooterView, null, false);
		// The view is its own scroll listener; a later outside call to setOnScrollListener would
		// replace it and stop automatic load-more.
		setOnScrollListener(this);
	}

	private static TextView label(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(Color.DKGRAY);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** 头部露出的高度 */
	private void showHeader(int visible) {
		// Top padding is visible minus the header height. Visible 0 gives -mHeaderHeight and hides
		// the header; visible mHeaderHeight gives 0 and shows it fully; larger values add space
		// above.
		mHeader.setPadding(0, visible - mHeaderHeight, 0, 0);
	}

	public void setXListViewListener(IXListViewListener l, int id) {
		mListener = l;
		mId = id;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnableRefresh = enable;
		if (!enable) {
			// Turning refresh off also ends a refresh in progress and closes the header.
			stopRefresh();
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnableLoad = enable;
		// Clears a pending load so the footer works again when re-enabled; the listener is not
		// told.
		mLoading = false;
		mFooter.setText("查看更多");
		mFooter.setVisibility(enable ? View.VISIBLE : View.GONE);
		// The wrapper follows the text's visibility, so a hidden footer takes no height.
		mFooterView.setVisibility(mFooter.getVisibility());
	}

	public void stopRefresh() {
		mRefreshing = false;
		mHeaderState.setText("下拉刷新");
		showHeader(0);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooter.setText("查看更多");
	}

	public void setRefreshTime() {
		mHeaderTime.setText("最后刷新时间: " + now());
	}

	private void startLoadMore() {
		// Ignored while disabled, already loading or refreshing, so scroll stops and taps cannot
		// stack requests.
		if (!mEnableLoad || mLoading || mRefreshing) {
			return;
		}
		mLoading = true;
		mFooter.setText("正在加载...");
		if (mListener != null) {
			mListener.onLoadMore(mId);
		}
	}

	/** 列表在顶部：刷新头（高度为0时可能不算可见）下面的第一行没有被卷上去 */
	private boolean isAtTop() {
		// Position 0 is the header. A first visible position of 1 still counts when the collapsed
		// header is not laid out, as long as the top child is not above the list edge.
		return getFirstVisiblePosition() <= 1 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// If no down was recorded, this move becomes the start point, so dy begins at 0.
			if (mDownY < 0) {
				mDownY = ev.getRawY();
			}
			float dy = (ev.getRawY() - mDownY) / 2;// 拉动有阻力
			// Only downward pulls from the top open the header; during a refresh it stays fixed.
			if (mEnableRefresh && !mRefreshing && isAtTop() && dy > 0) {
				showHeader((int) dy);
				// Example with a 180 px header: a 400 px finger drag gives dy 200, which is past
				// 180, so releasing would refresh.
				mHeaderState.setText(dy > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
			}
			break;
		default:// 松开：拉过头部高度就刷新
			// Every action other than down and move ends up here, so a cancel also counts as a
			// release.
			float pulled = (ev.getRawY() - mDownY) / 2;
			// Cleared before the checks so the next gesture starts fresh.
			mDownY = -1;
			if (mEnableRefresh && !mRefreshing && isAtTop() && pulled > 0) {
				if (pulled > mHeaderHeight) {
					mRefreshing = true;
					mHeaderState.setText("正在刷新...");
					// The header stays fully open until stopRefresh closes it.
					showHeader(mHeaderHeight);
					if (mListener != null) {
						mListener.onRefresh(mId);
					}
				} else {
					showHeader(0);
				}
			}
			break;
		}
		// The event is always passed on, so normal scrolling keeps working while the header is
		// pulled.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑动停在最后一行时加载更多
		if (scrollState == SCROLL_STATE_IDLE && mAtEnd) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The total must exceed the header and footer rows, and the last row must be on screen.
		// With only the header and footer (total 2) no load starts.
		mAtEnd = totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount;
	}
}
