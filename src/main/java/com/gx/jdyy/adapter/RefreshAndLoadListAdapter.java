/*
 * Shows order reminders in a ListView, one row per OrderWarn giving the customer, address, price
 * and a status column. For orders in statuses 0 to 4 or 8, the status column shows the time left
 * as formatted by getDownTime; for any other status it shows the label from GetOrderStates.
 * getAllTotal is a separate helper that writes the sum of price times count for a merchandise list
 * into a given TextView.
 */
package com.gx.jdyy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gx.jdyy.department.R;
import com.gx.jdyy.protocol.GetOrderStates;
import com.gx.jdyy.protocol.Merchandise;
import com.gx.jdyy.protocol.OrderWarn;

import java.util.List;

/**
 * 订单提醒listview adapter
 */
public class RefreshAndLoadListAdapter extends BaseAdapter {
    private Context context = null;
    private LayoutInflater layoutInflater = null;
    private List<OrderWarn> list = null;


    public RefreshAndLoadListAdapter(Context context, List<OrderWarn> list) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the inflated row is recycled; the four child views are looked up again on every
        // bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.order_tip_list_item, null);
        }
        TextView tv_player = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_20);
        TextView tv_address = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_menu_straight_tip);
        TextView tv_price = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_12);
        TextView tv_stauts = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_21);


        tv_player.setText(list.get(position).player);
        tv_address.setText(list.get(position).address);
        tv_price.setText(list.get(position).price);
        int stauts = list.get(position).stauts;
        // 进行中的订单显示倒计时，其余显示状态文字
        if (stauts == 0 || stauts == 1 || stauts == 2 || stauts == 3 || stauts == 4 || stauts == 8) {
            // remainTime is seconds left; 125 shows 02分05秒, and zero or less shows the timeout
            // text.
            tv_stauts.setText(getDownTime(list.get(position).remainTime));
        } else {
            GetOrderStates gos = new GetOrderStates(list.get(position).stauts);
            tv_stauts.setText(gos.getOrderStates());
        }
        return convertView;
    }

    public void getAllTotal(List<Merchandise> merchandisesList, TextView allTotal) {
        Double allPriceTotal = 0d;
        for (int i = 0; i < merchandisesList.size(); i++) {
            Merchandise merchandise = merchandisesList.get(i);
            // For example, items priced 12.5 with count 2 and 3.0 with count 1 give 28.0, written
            // in Double's default string form.
            allPriceTotal += merchandise.price * merchandise.cou;
        }
        allTotal.setText(allPriceTotal + "");
    }

    /**
     * 用于获取当前商家的倒计时
     *
     * @param remainTime 剩余秒数
     * @return 格式为 dd天HH小时mm分ss秒 e.g: 05分20秒
     */
    public String getDownTime(Long remainTime) {
        String rd = "";
        // Zero or negative input shows the timeout text instead of a time; a null value throws on
        // unboxing.
        if (remainTime <= 0) {
            rd = "超时";
        } else {
            // 3661 seconds splits into 1 hour, 1 minute and 1 second and prints 01小时01分01秒; a zero
            // day, hour or minute part is dropped, while seconds always print.
            long days = (remainTime) / (60 * 60 * 24);
            long hours = ((remainTime) / (60 * 60)) % 24;
            long minutes = ((remainTime) / (60)) % 60;
            long seconds = ((remainTime) / 1) % 60;


            String _days = "";
            if (days == 0) {
                _days = "";
            } else if (days < 10) {
                _days = "0" + days + "天";
            } else {
                _days = days + "天";
            }

            String _hours = "";
            if (hours == 0) {
                _hours = "";
            } else if (hours < 10) {
                _hours = "0" + hours + "小时";
            } else {
                _hours = hours + "小时";
            }

            String _minutes = "";
            if (minutes == 0) {
                _minutes = "";
            } else if (minutes < 10) {
                _minutes = "0" + minutes + "分";
            } else {
                _minutes = minutes + "分";
            }

            String _seconds = "";
            if (seconds < 10) {
                _seconds = "0" + seconds + "秒";
            } else {
                _seconds = seconds + "秒";
            }
            rd = _days + _hours + _minutes + _seconds;
        }
        return rd;
    }


}
