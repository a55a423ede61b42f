/*
 * A ListView that adds a pull-down-to-refresh header, two fixed non-clickable header views and a
 * load-more footer. The refresh header and the footer are hidden by setting their top padding to
 * minus their measured height. Touch events drive a three-state machine (pull, release,
 * refreshing) that moves the header with the finger and, when the finger lifts past the threshold,
 * calls the refresh listener's onDownPullRefresh. Scroll callbacks track the first and last
 * visible positions, fire onLoadingMore at the bottom, and show or hide a head tip. The owner must
 * call hideHeaderView when a refresh finishes and hideFooterView when a load finishes, because
 * each one resets the state that blocks further requests.
 */
package com.gx.jdyy.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gx.jdyy.department.R;
import com.gx.jdyy.myinterface.OnHeadTipListener;
import com.gx.jdyy.myinterface.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 自定义下拉刷新-上划加载更多ListView
 */
public class RefreshAndLoadListViewForStoreIndex extends ListView implements AbsListView.OnScrollListener {

    private static final String TAG = "RefreshListView";

    /**
     * States of the pull header. currentState starts in the pull state, and only hideHeaderView
     * brings it back there from refreshing.
     */
    private final int DOWN_PULL_REFRESH = 0; // 下拉刷新模式

    private final int RELEASE_REFRESH = 1; // 松开刷新模式

    private final int REFRESHING = 2; // 正在刷新模式

    private int currentState = DOWN_PULL_REFRESH;



    private View headerView;
    private ImageView ivArrow;
    private ProgressBar mProgressBar;
    private TextView tvState;
    private TextView tvLastUpdateTime;

    /**
     * Measured height of the pull header. Its negative is both the hidden top padding and the zero
     * point that the finger offset is added to.
     */
    private int headerViewHeight;
    private Animation upAnimation;
    private Animation downAnimation;
    /**
     * Y of the last ACTION_DOWN, the origin from which the pull distance is measured.
     */
    private int downY;

    // 底部加载更多
    private View footerView;
    private int footerViewHeight;
    /**
     * Set in onScrollStateChanged and cleared only by hideFooterView, so at most one load-more
     * request is pending at a time.
     */
    private boolean isLoadingMore = false; // 是否已经处于加载更多中

    /**
     * Updated in onScroll. Position 0 is the pull header itself, so a downward drag is taken over
     * only while that header is at the top of the list.
     */
    private int firstVisibleItemPosition;
    /**
     * True when the last visible position is the last of totalItemCount, a count that includes the
     * header and footer views.
     */
    private boolean isScrollToBottom;

    private OnRefreshListener mOnRefreshListener;//下拉刷新 接口
    private OnHeadTipListener mOnHeadTipListener;//头部提示信息 接口


    public RefreshAndLoadListViewForStoreIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        //init Head View
        initHeaderView();

        initFooterView();

        // The list listens to its own scrolling; because AbsListView keeps a single scroll
        // listener, another setOnScrollListener call would replace this one and stop load-more and
        // the head tip.
        setOnScrollListener(this);
    }

    /**
     * 初始化底部加载更多布局
     */
    private void initFooterView() {
        footerView = View.inflate(getContext(), R.layout.refresh_and_load_list_foot, null);

        // measure(0, 0) passes UNSPECIFIED specs, so the footer reports its natural height before
        // any layout has run.
        footerView.measure(0, 0);
        footerViewHeight = footerView.getMeasuredHeight();
        // A top padding of minus the height pushes the content above the view's top, so the footer
        // takes no visible space until its padding goes back to 0.
        footerView.setPadding(0, -footerViewHeight, 0, 0);// 隐藏加载更多布局
        this.addFooterView(footerView);
    }

    /**
     * 初始化头布局
     */
    private void initHeaderView() {
        headerView = View.inflate(getContext(),R.layout.refresh_and_load_list_head,null);

        ivArrow = (ImageView) headerView.findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_camera_distance);
        mProgressBar = (ProgressBar) headerView
                .findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_camera_desc);
        tvState = (TextView) headerView.findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_mileage);
        tvLastUpdateTime = (TextView) headerView.findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_unavailable);

        // The time is stamped once at creation and again in hideHeaderView after each finished
        // refresh.
        tvLastUpdateTime.setText("最后刷新时间: " + getLastUpdateTime());
        headerView.measure(0, 0);

        headerViewHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerViewHeight, 0, 0);
        // Added first, so the pull header is list position 0 and the next two headers become
        // positions 1 and 2; onScroll's firstVisibleItem > 1 test depends on this order.
        this.addHeaderView(headerView);

        //向下刷新头部添加两项固定显示头部
        View headerContentViews = View.inflate(this.getContext(), R.layout.store_index_content, null);
        this.addHeaderView(headerContentViews, null, false); // 特别参数,此view不能点击.

        View headTipView = View.inflate(this.getContext(), R.layout.order_tip_list_head, null);
        this.addHeaderView(headTipView, null, false); // 特别参数,此view不能点击.


        headerView.setFocusable(false);

        initAnimation();
    }


    private String getLastUpdateTime() {
        // A new formatter is made on each call, and Locale.CHINA fixes the symbols used in the
        // formatted date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(System.currentTimeMillis());
    }

    private void initAnimation() {
        // Rotates the arrow from 0 to -180 degrees about its center over 500 ms for the release
        // state. downAnimation continues from -180 to -360 to turn it back. fillAfter on both
        // keeps the end angle once the animation stops.
        upAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        upAnimation.setDuration(500);
        // 保持住最终运行的状态
        upAnimation.setFillAfter(true);
        downAnimation = new RotateAnimation(-180, -360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        downAnimation.setDuration(500);
        downAnimation.setFillAfter(true);
    }


    /**
     * 覆盖listview的触摸事件
     *  有向下滑到触发事件
     * 处理滑动过程中的Header View 下拉刷新
     * 处理抬手时的效果
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean isResultTouch = true;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取按下时的y坐标
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getY();
                // 获取滑动距离的偏移量
                int diffY = (moveY - downY) / 2;
                // 取出下拉刷新控件顶部padding值
                int topPadding = -headerViewHeight + diffY;
                // The pull distance is half the finger travel. With a 120 px header, a press at
                // y=100 and a move to y=400 give diffY 150 and topPadding 30, which enters the
                // release state. Moving back to y=300 gives diffY 100 and topPadding -20, which
                // returns to the pull state. topPadding above -headerViewHeight only means the
                // finger is below where it went down; an upward move falls through to normal list
                // scrolling.
                if (firstVisibleItemPosition == 0 && -headerViewHeight < topPadding) {
                    // 第一条目可视且正在下拉时, 由本控件处理下拉刷新, 不交给listview
                    if (topPadding > 0 && currentState == DOWN_PULL_REFRESH) {
                        // 已经达到松开刷新的状态, 修改当前状态为松开刷新模式,并刷新
                        Log.i(TAG, "松开刷新");
                        currentState = RELEASE_REFRESH;
                        refreshHeaderView();
                    } else if (topPadding < 0 && currentState == RELEASE_REFRESH) {
                        // 已经达到下拉刷新的状态, 修改当前刷新状态为下拉刷新模式,并刷新
                        Log.i(TAG, "下拉刷新");
                        currentState = DOWN_PULL_REFRESH;
                        refreshHeaderView();
                    }
                    // 给刷新控件重新设置一个顶部padding值,使下拉刷新控件显示出来
                    headerView.setPadding(0, topPadding, 0, 0);
                    // Returning here skips super.onTouchEvent, so the list does not scroll while
                    // the header is being pulled. In the refreshing state the padding still
                    // follows the finger, but the state does not change.
                    return isResultTouch;
                }
                break;
            case MotionEvent.ACTION_UP:
                // In REFRESHING the header goes back to fully shown on lift, and stays so until
                // hideHeaderView.
                if (currentState == RELEASE_REFRESH) {
                    // 如果是松开刷新状态, 修改刷新状态为正在刷新模式, 刷新头部, 完整显示刷新控件
                    Log.i(TAG, "刷新数据.");
                    // The header padding and the state are updated before the listener is called.
                    // A listener that finishes at once and calls hideHeaderView therefore leaves
                    // the list back in the pull state.
                    headerView.setPadding(0, 0, 0, 0);
                    currentState = REFRESHING;
                    refreshHeaderView();
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onDownPullRefresh();
                    }
                } else if (currentState == DOWN_PULL_REFRESH) {
                    // 如果是下拉刷新状态, 隐藏头部
                    headerView.setPadding(0, -headerViewHeight, 0, 0);
                } else if (currentState == REFRESHING) {
                    headerView.setPadding(0, 0, 0, 0);
                }
                break;
            default:
                break;
        }
        // ACTION_DOWN, ACTION_UP and any move not taken over above reach the normal ListView
        // handling, and its result is returned.
        isResultTouch = super.onTouchEvent(ev);

        return isResultTouch;
    }

    /**
     * Only updates the header's text, arrow and progress bar to match currentState; callers set
     * the state and padding first. The pull branch runs only when coming back from release, so
     * downAnimation always starts from the -180 pose that upAnimation left.
     */
    private void refreshHeaderView() {
        switch (currentState) {
            case DOWN_PULL_REFRESH:// 下拉刷新
                tvState.setText("下拉刷新");
                ivArrow.startAnimation(downAnimation);
                break;
            case RELEASE_REFRESH:// 松开刷新(变成向上的箭头)
                tvState.setText("松开刷新");
                ivArrow.startAnimation(upAnimation);
                break;
            case REFRESHING:// 正在刷新
                // Clearing the animation drops the kept rotation before the arrow is hidden, so
                // hideHeaderView shows the arrow again at its unrotated pose.
                ivArrow.clearAnimation();
                ivArrow.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                tvState.setText("正在刷新中...");
                break;
            default:
                break;
        }
    }


    /**
     * 监听滑动状态的改变, 判断是否滑动到底部, 实现加载更多数据功能
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires once each time the bottom is reached: on idle or fling, with the last position
        // visible and no load already pending.
        if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && isScrollToBottom && !isLoadingMore) {
            // 当前状态为停止滑动状态SCROLL_STATE_IDLE或者快速滑动状态SCROLL_STATE_FLING,
            // 并且已经滑动到底部, 并且不在加载更多中
            isLoadingMore = true; // 锁定标志状态,防止重复刷新更多数据
            Log.i(TAG, "加载更多数据");
            footerView.setPadding(0, 0, 0, 0); // 显示加载更多布局
            // Scrolls to the end of the list so that the footer, which now has its full height,
            // comes into view.
            this.setSelection(this.getCount()); // 跳到listview的最后一条数据
            if (mOnRefreshListener != null) {
                // 通知刷新更多数据
                mOnRefreshListener.onLoadingMore();
            }
        }
    }

    /**
     * 监听滑动过程, 获取第一条目的位置,取得第一条目可视的标志
     * 以及取得listview滑动到底部的标志,用于实现加载更多数据
     * 以及根据第一条目的位置显示或隐藏头部提示
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 获取第一条目的位置
        firstVisibleItemPosition = firstVisibleItem;
        // 当前最后一条可视条目位置
        int lastVisibleItemPosition = getLastVisiblePosition();
        // For example, with 3 headers, 10 items and the footer, totalItemCount is 14, and the
        // bottom is reached when position 13, the footer, is visible.
        if (lastVisibleItemPosition == totalItemCount - 1) {
            // 已经滑动到底部
            isScrollToBottom = true;
        } else {
            isScrollToBottom = false;
        }

        // The tip shows once firstVisibleItem is 2 or more, meaning the pull header (0) and the
        // store content header (1) have both scrolled off. While totalItemCount is 0, neither
        // callback is made.
        if (totalItemCount != 0) {
            if (firstVisibleItem > 1) {
                mOnHeadTipListener.onHeadTipShow();
            } else {
                mOnHeadTipListener.onHeadTipHide();

            }
        }

    }

    /**
     * 下拉刷新 通知listview外暴的接口
     *
     * @param onRefreshListener
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    /**
     * 头部提示信息接口
     */
    public void setOnHeadTipListener(OnHeadTipListener headTipListener) {
        this.mOnHeadTipListener = headTipListener;
    }


    /**
     * 更新完毕,隐藏下拉刷新控件的布局
     */
    public void hideHeaderView() {
        // Undoes everything the refreshing state changed: it hides the header, swaps the progress
        // bar back to the arrow, resets the text and stamps the new update time, so the next pull
        // starts from the pull state.
        headerView.setPadding(0, -headerViewHeight, 0, 0);
        ivArrow.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        tvState.setText("下拉刷新");
        tvLastUpdateTime.setText("最后刷新时间: " + getLastUpdateTime());
        currentState = DOWN_PULL_REFRESH;
    }

    /**
     * 隐藏加载更多的布局
     */
    public void hideFooterView() {
        // Clearing isLoadingMore here is what lets onScrollStateChanged request another page.
        footerView.setPadding(0, -footerViewHeight, 0, 0);
        isLoadingMore = false;
    }
}
