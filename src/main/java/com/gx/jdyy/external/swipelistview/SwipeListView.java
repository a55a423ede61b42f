/*
 * Tracks one gesture at a time. down() records the start point, the row under it and that row's
 * front view. move() decides between vertical scrolling and a horizontal swipe once movement
 * passes touch slop, then drags the front view within [-openDistance, 0]. release() picks open or
 * closed from the drag distance or a fling, and applyOpened() positions every visible front view
 * from the opened list. The opened list holds adapter positions and never has more than one entry,
 * because release closes the others before adding. Since rows are recycled, layoutChildren
 * reapplies this state after each layout unless a swipe is under way.
 */
package com.gx.jdyy.external.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gx.jdyy.department.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView whose rows open to the left: each row holds a back view (R.id.swipelist_backview)
 * under a front view (R.id.swipelist_frontview). A horizontal drag or fling to the left slides the
 * front view aside and shows the back view; a tap on a row calls onClickFrontView; dismiss(position)
 * calls onDismiss. Scrolling the list closes the open rows.
 */
public class SwipeListView extends ListView {

	private SwipeListViewListener swipeListViewListener;
	/** 打开后前视图留在左边的宽度（像素） */
	private float offsetLeft;
	/** 已打开的行 */
	private final List<Integer> opened = new ArrayList<Integer>();

	/**
	 * System touch slop in pixels; movement at or below it decides nothing.
	 */
	private final int touchSlop;
	/**
	 * Speed in pixels per second at or above which a release counts as a fling.
	 */
	private final int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private float downX, downY;
	/**
	 * Adapter position under the last ACTION_DOWN, or INVALID_POSITION.
	 */
	private int downPosition = INVALID_POSITION;
	/** 手指按下的那一行的前视图，没有时为 null */
	private View downFront;
	/**
	 * Front view translation at ACTION_DOWN, so a drag on an already open row starts from
	 * -openDistance instead of 0.
	 */
	private float startTranslation;
	private boolean swiping;
	/** 本次手势已判定为上下滚动 */
	private boolean scrolling;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		// 点击一行（没有滑动时）交给监听者的 onClickFrontView
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (swipeListViewListener != null) {
					swipeListViewListener.onClickFrontView(position);
				}
			}
		});
	}

	public void setSwipeListViewListener(SwipeListViewListener swipeListViewListener) {
		this.swipeListViewListener = swipeListViewListener;
	}

	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	/**
	 * Because release keeps a single open row, this is 0 or 1.
	 */
	public int getCountOpened() {
		return opened.size();
	}

	public void closeOpenedItems() {
		// The list is copied before clearing so the views are reset before listeners hear
		// onClosed, each with fromRight false.
		List<Integer> closed = new ArrayList<Integer>(opened);
		opened.clear();
		applyOpened();
		for (int position : closed) {
			if (swipeListViewListener != null) {
				swipeListViewListener.onClosed(position, false);
			}
		}
	}

	/** 删除一行：先收起打开的行，再由监听者从数据中移除 */
	public void dismiss(int position) {
		// Open positions are dropped here without onClosed callbacks, unlike in closeOpenedItems.
		opened.clear();
		applyOpened();
		if (swipeListViewListener != null) {
			swipeListViewListener.onDismiss(new int[] { position });
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			down(ev);
			// 收起的行盖住了删除按钮：只有打开的行把按下交给子视图
			boolean intercept = super.onInterceptTouchEvent(ev);
			// Example: a press on closed row 3 finds opened.contains(3) false, so the list
			// intercepts and handles it as a tap. On open row 3 the child gets the press unless
			// ListView already intercepts.
			return intercept || !opened.contains(downPosition);
		case MotionEvent.ACTION_MOVE:
			// 子视图（删除按钮）按下后，横向拖动时由列表接管
			if (move(ev)) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			down(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (move(ev)) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a gesture that became a swipe is finished here. A tap or scroll falls through
			// so ListView can deliver item clicks and flings.
			if (swiping) {
				release(ev);
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// 行视图会被复用，重新布局后按打开状态摆放前视图
		if (!swiping) {
			applyOpened();
		}
	}

	private void down(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		swiping = false;
		scrolling = false;
		// pointToPosition gives an adapter position, and subtracting the first visible position
		// turns it into a child index. For example, position 12 with first visible 10 is child 2.
		downPosition = pointToPosition((int) downX, (int) downY);
		View row = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
		downFront = row == null ? null : row.findViewById(R.id.swipelist_frontview);
		startTranslation = downFront == null ? 0 : downFront.getTranslationX();
		// Any tracker left from an earlier gesture is recycled before a new one is obtained.
		if (velocityTracker != null) {
			velocityTracker.recycle();
		}
		velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
	}

	/** 横向拖动时移动前视图；返回是否正在横滑 */
	private boolean move(MotionEvent ev) {
		if (velocityTracker != null) {
			velocityTracker.addMovement(ev);
		}
		// Distances are measured from the ACTION_DOWN point, not from the previous move.
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		if (!swiping) {
			// Once a gesture is marked as scrolling, or began outside a row's front view, it never
			// becomes a swipe.
			if (scrolling || downFront == null) {
				return false;
			}
			// Vertical wins ties: dx 10 and dy 10 with slop 8 counts as scrolling.
			if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
				// 上下滚动列表时收起打开的行
				scrolling = true;
				closeOpenedItems();
				return false;
			}
			// A swipe needs dx beyond slop and at least as large as dy. For example, dx 5 with
			// slop 8 waits for more movement.
			if (Math.abs(dx) <= touchSlop || Math.abs(dx) < Math.abs(dy)) {
				return false;
			}
			swiping = true;
			// Stops ancestors from taking the rest of this gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
			// 取消列表自己的按下状态，松手时不再当作点击
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		// Clamped so the row only opens leftwards. For example, width 720, offsetLeft 200, start 0
		// and dx -600 give -520.
		float x = Math.max(-openDistance(), Math.min(0, startTranslation + dx));
		downFront.setTranslationX(x);
		if (swipeListViewListener != null) {
			swipeListViewListener.onMove(downPosition, x);
		}
		return true;
	}

	/** 松手：向左甩动或拖过一半则打开，否则收起 */
	private void release(MotionEvent ev) {
		swiping = false;
		// The default decision is by distance: translation -300 against half of 520 (-260) opens
		// the row.
		boolean open = downFront.getTranslationX() < -openDistance() / 2;
		if (velocityTracker != null) {
			velocityTracker.addMovement(ev);
			// A unit of 1000 gives pixels per second, which can be compared with minFlingVelocity.
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			// A fast enough fling overrides the distance rule: leftward opens and rightward
			// closes. ACTION_CANCEL always uses distance.
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocityX) >= minFlingVelocity) {
				open = velocityX < 0;
			}
			velocityTracker.recycle();
			velocityTracker = null;
		}
		if (open) {
			// 同一时间只打开一行
			if (!opened.contains(downPosition)) {
				// Closing the others first keeps a single open row. Reopening a row that is
				// already open sends no callback.
				closeOpenedItems();
				opened.add(downPosition);
				if (swipeListViewListener != null) {
					swipeListViewListener.onOpened(downPosition, false);
				}
			}
		} else if (opened.remove(Integer.valueOf(downPosition)) && swipeListViewListener != null) {
			swipeListViewListener.onClosed(downPosition, false);
		}
		// Snaps every visible front view, including the dragged one, to its final place.
		applyOpened();
	}

	private float openDistance() {
		// Width of back view to uncover, never negative; for example 720 - 200 = 520.
		return Math.max(0, getWidth() - offsetLeft);
	}

	/** 打开的行前视图移到左边露出后视图，其余的归位 */
	private void applyOpened() {
		for (int i = 0; i < getChildCount(); i++) {
			View front = getChildAt(i).findViewById(R.id.swipelist_frontview);
			if (front != null) {
				// Child i maps to adapter position firstVisible + i.
				front.setTranslationX(opened.contains(getFirstVisiblePosition() + i) ? -openDistance() : 0);
			}
		}
	}
}
