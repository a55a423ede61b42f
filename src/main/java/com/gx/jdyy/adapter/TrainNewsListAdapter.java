/*
 * Shows training news items in a ListView, one row per TRAININFO with its title and creation date.
 * getView reuses recycled rows through a ViewHolder kept in each row's tag, so the two text views
 * are looked up only when a row is first inflated.
 */
package com.gx.jdyy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gx.jdyy.department.R;
import com.gx.jdyy.protocol.TRAININFO;

import java.util.List;

/**
 * 培训新闻列表显示适配器
 */

public class TrainNewsListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater = null;
    private Context context = null;
    private List<TRAININFO> trainInfoList = null;

    public TrainNewsListAdapter(Context context, List<TRAININFO> list) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.trainInfoList = list;
    }

    @Override
    public int getCount() {
        return trainInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return trainInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.train_news_list_item, null);
            viewHolder.trainnewstitle = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_dl_search_hint);
            viewHolder.createtime = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_dl_tip_pc);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // title or date.
        viewHolder.trainnewstitle.setText(trainInfoList.get(position).Title);
        viewHolder.createtime.setText(trainInfoList.get(position).CreateDate);

        return convertView;
    }


    /**
     * Cached title and date views for one inflated row.
     */
    class ViewHolder {
        TextView trainnewstitle;
        TextView createtime;
    }

}
