/*
 * Adapts a list of Merchandise found by barcode search to list rows that show a thumbnail, name,
 * price and specification. The constructor stores the list and initialises the shared ImageLoader
 * with a default configuration. getView recycles rows through a ViewHolder kept in each row's tag,
 * then rebinds every field from the item at that position. refresh swaps in a new list and asks
 * the attached view to redraw.
 */
package com.gx.jdyy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.protocol.Merchandise;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 条形码搜索商品列表适配器
 * 
 */
public class BarCodeSearchProductListAdapter extends BaseAdapter {
	/** 布局文件解析 */
	private LayoutInflater layoutInflater = null;
	/** Context */
	private Context context = null;
	
	/**
	 * This is the process-wide ImageLoader singleton, so the init call in the constructor
	 * configures the same instance that every other user of ImageLoader.getInstance() sees.
	 */
	protected ImageLoader imageLoader=ImageLoader.getInstance();
	/** 商品列表 */
	private List<Merchandise> merchandiseList;

	public BarCodeSearchProductListAdapter(Context context,
			List<Merchandise> merchandiseList) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		this.merchandiseList = merchandiseList;
		// The default configuration is built from the given context and applied before any getView
		// call tries to load an image.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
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
		// The position doubles as the id, so an item's id changes if it moves in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Rows are inflated and their children looked up only when no recycled view is given.
		// Otherwise the cached holder is read back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = layoutInflater.inflate(R.layout.nsdk_layout_rg_more_horizontal_list_item,
					null);

			/** 商品缩略图 */
			holder.mechandiseImageView = (ImageView) convertView
					.findViewById(R.string.nsdk_string_route_plan_mod_short);
			/** 商品名称 */
			holder.mechandiseNameTextView = (TextView) convertView
					.findViewById(R.string.nsdk_string_route_plan_mod_toll);
			/** 商品价格 */
			holder.mechandisePriceTextView = (TextView) convertView
					.findViewById(R.string.nsdk_string_route_plan_mod_avoid_trafficjam);
			/** 规格 */
			holder.mechandiseSpeTextView = (TextView) convertView
					.findViewById(R.string.nsdk_string_route_plan_toll_road);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The image URL is a fixed host prefix plus the item's pic path.
		imageLoader.displayImage("http://api.shop.example" + merchandiseList.get(position).pic, holder.mechandiseImageView, JdyyApp.options);
		holder.mechandiseNameTextView.setText(merchandiseList.get(position).productName);
		// Prefixing an empty string makes the price text, so setText gets a string rather than a
		// number.
		holder.mechandisePriceTextView.setText("" + merchandiseList.get(position).price);
		holder.mechandiseSpeTextView.setText(merchandiseList.get(position).specification);

		return convertView;
	}

	/**
	 * 描述：刷新商品列表的内容.
	 */
	public void refresh(List<Merchandise> merchandiseList) {
		// The new list replaces the old reference rather than being merged into it. getCount and
		// getView read from it right after notifyDataSetChanged.
		this.merchandiseList = merchandiseList;
		notifyDataSetChanged();
	}

	/**
	 * 描述：ViewHolder
	 */
	class ViewHolder {
		ImageView mechandiseImageView;
		TextView mechandiseNameTextView;
		TextView mechandiseSpeTextView;
		TextView mechandisePriceTextView;
	}
}
