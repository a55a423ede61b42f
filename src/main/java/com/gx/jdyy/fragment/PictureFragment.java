/*
 * One full-screen page of the image pager. It builds an ImageView in code, shows it on black and
 * loads path from a fixed host through the shared ImageLoader, using the logo placeholders in
 * JdyyApp.options.
 */
package com.gx.jdyy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gx.jdyy.department.JdyyApp;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 大图的一页：一张商品图片，path 为服务器给的不带主机的路径。
 */
public class PictureFragment extends Fragment {
	private String path;

	public PictureFragment(String path) {
		this.path = path;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// FIT_CENTER keeps the whole image visible at its own aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setBackgroundColor(Color.BLACK);
		// 与商品详情相同的图片主机
		ImageLoader.getInstance().displayImage("http://api.shop.example" + path, imageView, JdyyApp.options);
		return imageView;
	}
}
