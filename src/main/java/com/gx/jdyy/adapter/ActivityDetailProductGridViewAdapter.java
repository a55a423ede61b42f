/*
 * Adapts a list of ActivityDetails items to grid cells that show a product image, name,
 * specification, price and struck-through market price. getCount, getItem and getItemId read
 * straight from the list passed to the constructor. getView recycles cells through a ViewHolder
 * stored in the view's tag. On every call it rebinds all five fields from the item at that
 * position, with the image loaded asynchronously through the shared ImageLoader.
 */
package com.gx.jdyy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.protocol.ActivityDetails;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 功能：优惠活动详细商品列表适配器
 * 
 */
public class ActivityDetailProductGridViewAdapter extends BaseAdapter {
	/** 布局文件解析 */
	private LayoutInflater layoutInflater = null;
	/** Context */
	private Context context = null;

	ImageLoader imageLoader = ImageLoader.getInstance();
	/** 商品列表 */
	private List<ActivityDetails> merchandiseList;

	public ActivityDetailProductGridViewAdapter(Context context,
			List<ActivityDetails> merchandiseList) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		this.merchandiseList = merchandiseList;
	}

	@Override
	public int getCount() {
		return merchandiseList.size();
	}

	@Override
	public Object getItem(int position) {
		return merchandiseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable if the list changes.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

			// A new cell is inflated and its child views are cached in a holder only when no
			// recycled view is offered. Otherwise the holder saved in the tag is reused, which
			// avoids repeated findViewById lookups.
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.nsdk_layout_common_progress_dialog_animation,
						null);

				holder = new ViewHolder();
				/** 商品图片 */
				holder.productImage = (ImageView) convertView
						.findViewById(R.string.nsdk_string_rg_overspeed_on);
				/** 商品名 */
				holder.productName = (TextView) convertView
						.findViewById(R.string.nsdk_string_rg_overspeed_off);
				/** 规格 */
				holder.productSpecification = (TextView) convertView
						.findViewById(R.string.nsdk_string_rg_straight_speak_on);
				/** 价格 */
				holder.productPrice = (TextView) convertView
						.findViewById(R.string.nsdk_string_rg_straight_speak_off);
				/** 市场价 */
				holder.productMarketprice = (TextView) convertView
						.findViewById(R.string.nsdk_string_rg_gps_not_open_and_set);


				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

		// The item's Spic value is appended to a fixed host prefix to form the image URL, and
		// JdyyApp.options supplies the display options.
		imageLoader.displayImage("http://api.shop.example" + merchandiseList.get(position).Spic,
				holder.productImage, JdyyApp.options);

		holder.productName.setText(merchandiseList.get(position).Cname);

		holder.productSpecification.setText(merchandiseList.get(position)
				.Specification);

		// Appending an empty string turns the price into text, so setText receives a string rather
		// than a number.
		holder.productPrice.setText(merchandiseList.get(position).Netprice
				 + "");

		// The market price gets a yuan sign prefix, while the net price above is shown bare.
		holder.productMarketprice.setText("￥" + merchandiseList.get(position)
				.Marketprice);
		// The strike-through flag is set on every bind, so recycled cells also show the market
		// price crossed out.
		holder.productMarketprice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);

		return convertView;
	}

	/**
	 * 描述：ViewHolder
	 */
	class ViewHolder {
		ImageView productImage;
		TextView productName;
		TextView productSpecification;
		TextView productPrice;
		TextView productMarketprice;
	}
}
