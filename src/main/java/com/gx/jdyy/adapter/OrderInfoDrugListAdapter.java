/*
 * Binds the products of an order to rows that show an image, name, price, quantity and
 * specification. The constructor keeps the list and the context. Each getView call initialises the
 * shared ImageLoader with a default configuration. It then either inflates a new row and caches
 * its child views in a ViewHolder tag, or reuses the holder from a recycled row. Finally it writes
 * every field from the item at that position.
 */
package com.gx.jdyy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.department.R;
import com.gx.jdyy.protocol.Merchandise;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 订单详情药品列表Adapter
 * 
 */
public class OrderInfoDrugListAdapter extends BaseAdapter {
	/**
	 * This holder is held in a field but reassigned on every getView call, so it only refers to
	 * the row currently being bound.
	 */
	private ViewHolder viewHolder;
	/** 布局 */
	private LayoutInflater layoutInflater = null;
	/** Context */
	private Context context = null;
	/** 订单详细列表 */
	private List<Merchandise> merchandisesList;
	/** 图片 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * 构造方法
	 */
	public OrderInfoDrugListAdapter(Context context,
			List<Merchandise> merchandisesList) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		this.merchandisesList = merchandisesList;
	}

	@Override
	public int getCount() {
		return merchandisesList.size();
	}

	@Override
	public Object getItem(int position) {
		return merchandisesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list does.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The default configuration is rebuilt from the stored context on every row bind, before
		// any image is displayed.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// A recycled row already carries its holder in the tag, so only new rows pay for inflation
		// and view lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.order_info_drug_list_item, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_10);
			viewHolder.drugname = (TextView) convertView
					.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_11);
			viewHolder.price = (TextView) convertView
					.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_12);
			viewHolder.count = (TextView) convertView
					.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_13);
			viewHolder.specification = (TextView) convertView
					.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_14);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The URL is formed by appending the item's pic path to a fixed host prefix.
		imageLoader.displayImage(
				"http://api.shop.example" + merchandisesList.get(position).pic,
				viewHolder.imageView, JdyyApp.options);
		viewHolder.drugname.setText(merchandisesList.get(position).productName);
		viewHolder.price.setText("" + merchandisesList.get(position).price);
		// The count is turned into text by the empty-string prefix, as the price is on the line
		// above.
		viewHolder.count.setText("" + merchandisesList.get(position).cou);
		viewHolder.specification.setText(merchandisesList.get(position).specification);
		return convertView;
	}

	class ViewHolder {
		ImageView imageView;
		TextView drugname;
		TextView price;
		TextView count;
		TextView specification;

	}
}
