/*
 * A plain ViewPager subclass with only the XML inflation constructor, so it can be declared in
 * layouts.
 */
package com.gx.jdyy.external.ScaleView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 看大图用的 ViewPager，每页一张图片(PictureFragment)。
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
