/*
 * Builds a year, month and day picker from three WheelViews found in the given view. Years run
 * from START_YEAR to END_YEAR and months from 1 to 12, and the day wheel is rebuilt from the
 * calendar whenever the year or month wheel changes. initDateTimePicker must run before getTime,
 * which turns the three current indices back into a date string.
 */
package com.gx.jdyy.external.wheel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gx.jdyy.department.R;
import com.gx.jdyy.util.ScreenInfo;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年、月、日三个滚轮构造的日期选择器
 */
public class DateWheelMain {

	private static final int START_YEAR = 2000, END_YEAR = 2050;

	private View view;
	private WheelView wv_year, wv_month, wv_day;
	private int visibleItems = 5;
	private Context context;

	public DateWheelMain(View view, Context context) {
		this.view = view;
		this.context = context;
	}

	public void setVisibleItems(int visibleItems) {
		this.visibleItems = visibleItems;
	}

	/**
	 * 初始化日期选择器，month从0开始
	 */
	public void initDateTimePicker(int year, int month, int day) {
		wv_year = (WheelView) view.findViewById(R.id.wheel_year);
		wv_month = (WheelView) view.findViewById(R.id.wheel_month);
		wv_day = (WheelView) view.findViewById(R.id.wheel_day);
		wv_year.setAdapter(new TextWheelAdapter(numbers(START_YEAR, END_YEAR)));
		wv_month.setAdapter(new TextWheelAdapter(numbers(1, 12)));
		WheelView[] wheels = {wv_year, wv_month, wv_day};
		// The context must be an Activity. Text size is 3% of screen height using integer
		// division, for example 1280 / 100 * 3 = 36.
		int screenheight = new ScreenInfo((Activity) context).getHeight();
		for (WheelView wheel : wheels) {
			wheel.setItemIsNumber(true);
			wheel.setVisibleItems(visibleItems);
			wheel.TEXT_SIZE = screenheight / 100 * 3;
		}
		wv_month.setCyclic(true);
		wv_day.setCyclic(true);
		// The year index is the offset from START_YEAR, so 2015 becomes 15. A year out of range is
		// clamped because this wheel is not cyclic.
		wv_year.setCurrentItem(year - START_YEAR, false);
		wv_month.setCurrentItem(month, false);
		// Days are filled for the chosen month before the day is selected, so day 31 is valid in
		// months that have it.
		updateDays();
		wv_day.setCurrentItem(day - 1, false);

		// 年或月变了，日的个数跟着变
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		wv_year.addChangingListener(listener);
		wv_month.addChangingListener(listener);
	}

	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Calendar months are 0-based, like the month wheel's index. For example, year index 16
		// and month 1 give February 2016 with 29 days.
		calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
		wv_day.setAdapter(new TextWheelAdapter(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
	}

	private static String[] numbers(int from, int to) {
		String[] items = new String[to - from + 1];
		for (int i = from; i <= to; i++) {
			// Values under 100 are padded to two digits, so months and days read 01 to 31 and
			// years are printed as is.
			items[i - from] = String.format(Locale.US, i < 100 ? "%02d" : "%d", i);
		}
		return items;
	}

	/**
	 * 选中的日期，格式为 yyyy-MM-dd
	 */
	public String getTime() {
		// Month and day indices are 0-based, hence the +1.
		return String.format(Locale.US, "%d-%02d-%02d", START_YEAR + wv_year.getCurrentItem(),
				wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
	}
}
