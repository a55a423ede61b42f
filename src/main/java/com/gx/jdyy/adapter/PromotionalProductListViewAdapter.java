/*
 * Fills a list of promotional activities, each row showing an activity title and picture. The
 * constructor stores the list. Each getView call initialises the shared ImageLoader with a default
 * configuration and inflates a row only when no recycled view is given. Because no holder is
 * cached, the title and image views are looked up again on every bind. The count, items and ids
 * come straight from the list, with the position used as the id.
 */
package com.gx.jdyy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.department.R;
import com.gx.jdyy.protocol.PromoationalActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 优惠活动适配器
 * 
 */
public class PromotionalProductListViewAdapter extends BaseAdapter {
	/** 布局文件解析 */
	private LayoutInflater layoutInflater = null;
	/** Context */
	private Context context = null;
	/** 活动列表 */
	private List<PromoationalActivity> activityList;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public PromotionalProductListViewAdapter(Context context,
			List<PromoationalActivity> activityList) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		this.activityList = activityList;
	}

	@Override
	public int getCount() {
		return activityList.size();
	}

	@Override
	public Object getItem(int position) {
		return activityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This runs before any image is displayed, and again on every bind, each time with a
		// configuration built from the stored context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		// Recycled rows keep their inflated layout, and only the child lookups and data binding
		// below are repeated.
		if (convertView == null) {

			convertView = layoutInflater.inflate(
					R.layout.promotion_activity_list_item, null);

		}
		// 活动标题
		TextView activityTitleTextView = (TextView) convertView
				.findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_voice_safe_close);
		// 活动图片
		ImageView activityimageView = (ImageView) convertView
				.findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_voice_camera_desc);

		activityTitleTextView.setText(activityList.get(position).activityTitle);

		// The activity's picture path is appended to a fixed host prefix, and the image loads into
		// the row's ImageView with JdyyApp.options.
		imageLoader.displayImage("http://api.shop.example"
				+ activityList.get(position).activityPic, activityimageView,
				JdyyApp.options);

		return convertView;
	}
}
