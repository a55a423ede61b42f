/*
 * Callback pair that implementers use to react when a head tip is hidden or shown.
 */
package com.gx.jdyy.myinterface;

public interface OnHeadTipListener {
	public void onHeadTipHide();
	public void onHeadTipShow();
}
