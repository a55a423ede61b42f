/*
 * A custom View that draws adapter strings in a vertical column around a centred selection and
 * changes currentItem as the finger drags. Dragging adds to offset, and each time offset passes
 * half an item height the selection moves one step and offset is pulled back by one height, so the
 * text follows the finger. Releasing resets offset to 0. setCurrentItem wraps the index when
 * cyclic and clamps it otherwise, and notifies listeners only when the index changes. Item height
 * is twice TEXT_SIZE, which also drives measuring.
 */
package com.gx.jdyy.external.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动换选中项，选中项在中间两条线之间
 */
public class WheelView extends View {

	/** 文字大小（像素），调用者按屏幕高度设置 */
	public int TEXT_SIZE = 24;

	private WheelAdapter adapter;
	private boolean isCyclic;
	private int visibleItems = 5;
	private int currentItem;
	private float offset;// 拖动中未满一行的偏移
	private float lastY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Listeners get the old and new indices on each change, including changes from dragging and
	 * from setAdapter clamping.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** 数字项用等宽字体，位数对齐 */
	public void setItemIsNumber(boolean isNumber) {
		paint.setTypeface(isNumber ? Typeface.MONOSPACE : Typeface.DEFAULT);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// 新的项数少时停在最后一项(如31日换到2月为28日)，不绕回
		setCurrentItem(Math.min(currentItem, adapter.getItemsCount() - 1), false);
		requestLayout();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 超出范围的位置：循环时绕回，否则取最近的一端 */
	public void setCurrentItem(int index, boolean animated) {
		// With no adapter or no items nothing changes, so the adapter must be set first.
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// Example with 12 items: cyclic -1 becomes 11 and 12 becomes 0, while non-cyclic -1
		// becomes 0 and 12 becomes 11.
		index = isCyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
		int old = currentItem;
		currentItem = index;
		if (old != index) {
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	private int itemHeight() {
		return TEXT_SIZE * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width fits the longest item plus two text sizes. Height shows visibleItems rows, for
		// example 5 rows at TEXT_SIZE 24 give 240 px.
		int width = adapter == null ? 0 : (adapter.getMaximumLength() + 2) * TEXT_SIZE;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		int h = itemHeight();
		float center = getHeight() / 2f;
		paint.setTextSize(TEXT_SIZE);
		// One extra row is drawn above and below so partly scrolled rows stay visible. With 5
		// visible items, i runs from -3 to 3.
		for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// TEXT_SIZE / 3 lowers the baseline so the text looks centred on its row.
			canvas.drawText(adapter.getItem(index), getWidth() / 2f, center + i * h + offset + TEXT_SIZE / 3f, paint);
		}
		paint.setColor(Color.rgb(0, 153, 0));
		canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, paint);
		canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		int h = itemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// 拖过半行就换一项：往下拖是前一项
			while (offset > h / 2f && (isCyclic || currentItem > 0)) {
				setCurrentItem(currentItem - 1, false);
				offset -= h;
			}
			while (offset < -h / 2f && (isCyclic || currentItem < adapter.getItemsCount() - 1)) {
				setCurrentItem(currentItem + 1, false);
				offset += h;
			}
			// At an end of a non-cyclic wheel, the drag is capped to half a row.
			offset = Math.max(-h / 2f, Math.min(h / 2f, offset));
			invalidate();
			break;
		default:// 松开后对齐到选中项
			offset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
