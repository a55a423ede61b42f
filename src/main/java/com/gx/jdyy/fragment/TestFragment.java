/*
 * Placeholder page showing a centred grey notice that the feature is not yet available, built in
 * code without a layout.
 */
package com.gx.jdyy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 订单信息里抢单、竞价两页的占位页面
 */
public class TestFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView tip = new TextView(getActivity());
		tip.setText("该功能暂未开放，敬请期待！");
		tip.setTextColor(Color.DKGRAY);
		// 16 is in scaled pixels, the default unit of setTextSize(float).
		tip.setTextSize(16);
		tip.setGravity(Gravity.CENTER);
		return tip;
	}
}
