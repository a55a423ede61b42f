/*
 * Builds a single text wheel inside a given view. The constructor reads screen height from an
 * Activity context. The setters only store the cyclic and visible-row options, so they must be
 * called before initTextPicker, which alone pushes them to the wheel with the strings and a font
 * size derived from that height.
 */
package com.gx.jdyy.external.wheel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.navisdk.R;
import com.gx.jdyy.util.ScreenInfo;

/**
 * 单个文本滚轮构造的类
 */
public class TextWheelMain {
	
	String[] strings;
	View view;

	private WheelView wheelView;

	private boolean isCyclic;
	private int visibleItems = 5;

	/**
	 * 是否在显示时选中时间
	 */
	private boolean hasSelectTime;

	public int screenheight;

	public TextWheelMain(View view, Context context) {
		super();
		this.view = view;
		
		hasSelectTime = false;
		
		// The context is cast to Activity, so any other Context throws ClassCastException.
		ScreenInfo screenInfo = new ScreenInfo((Activity) context);
		screenheight = screenInfo.getHeight();
	}

	/**
	 * 初始化文本选择器
	 */
	public void initTextPicker(String[] strings) {
		
		this.strings = strings;
		
		wheelView = (WheelView) view.findViewById(R.string.nsdk_string_navi_time_const);
		wheelView.setItemIsNumber(false);
		wheelView.setAdapter(new TextWheelAdapter(strings));
		wheelView.setCyclic(isCyclic);
		wheelView.setVisibleItems(visibleItems); // 设置显示行数

		// 根据屏幕高度来指定选择器字体的大小
		if (hasSelectTime) { // 日期时间同时显示时，字体缩小点显示
			// Integer division comes first: a height of 1920 gives 1920/100 = 19, then 57 here or
			// 76 below.
			wheelView.TEXT_SIZE = screenheight / 100 * 3;
		} else {
			wheelView.TEXT_SIZE = screenheight / 100 * 4;
		}
		
	}

	/**
	 * 返回当前选中项的位置
	 */
	public int getCurrentItem() {
		
		// Needs initTextPicker first, because wheelView stays null until then.
		return wheelView.getCurrentItem();
	}

	public void setCurrentItem(int currentItemPosition) {
		wheelView.setCurrentItem(currentItemPosition, true);
	}

	public void setVisibleItems(int visibleItems) {
		this.visibleItems = visibleItems;
	}

	public void setIsCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
	}

}
