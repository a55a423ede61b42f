/*
 * Binds a list of SysMsg entries to rows of a SwipeListView, one row per entry showing its Title
 * and CreateDate. Rows are inflated once and then recycled through a ViewHolder stored in the
 * view's tag. The delete button in a row calls swipeListView.dismiss with that row's position, and
 * the list passes the position on to its listener's onDismiss, which is where the entry must
 * actually be removed.
 */
package com.gx.jdyy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.gx.jdyy.department.R;
import com.gx.jdyy.external.swipelistview.SwipeListView;
import com.gx.jdyy.protocol.SysMsg;

import java.util.List;

/**
 * 系统消息列表适配器：每行显示标题和日期，左滑露出的删除按钮把这一行交给列表删除。
 */
public class SystemMessageListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater = null;
	/**
	 * Read on every call, so the owner must change this same list and then notify the adapter.
	 */
	private List<SysMsg> sysMsgList = null;
	private SwipeListView swipeListView = null;

	public SystemMessageListAdapter(Context context, List<SysMsg> list, SwipeListView swipeListView) {
		layoutInflater = LayoutInflater.from(context);
		this.sysMsgList = list;
		this.swipeListView = swipeListView;
	}

	@Override
	public int getCount() {
		return sysMsgList.size();
	}

	@Override
	public Object getItem(int position) {
		return sysMsgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when an entry is removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A row is inflated only when no recycled view is offered. Otherwise the holder saved in
		// the tag is reused and findViewById is skipped.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.system_message_list_item, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.sys_msg_title);
			viewHolder.date = (TextView) convertView.findViewById(R.id.sys_msg_date);
			viewHolder.deleteBtn = (Button) convertView.findViewById(R.id.sys_msg_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.title.setText(sysMsgList.get(position).Title);
		viewHolder.date.setText(sysMsgList.get(position).CreateDate);
		// 行会被复用，每次按当前位置重设删除按钮
		viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the final parameter captured at bind time. For example, a row
				// rebound from position 2 to 5 now dismisses 5.
				swipeListView.dismiss(position);
			}
		});

		return convertView;
	}

	/**
	 * Caches the three child views of one row.
	 */
	class ViewHolder {
		TextView title;
		TextView date;
		Button deleteBtn;
	}
}
