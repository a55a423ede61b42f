/*
 * Binds a list of store orders to the rows of a ListView, one order per row, and turns each row's
 * buttons into order actions. getView fills a recycled ViewHolder. It then calls setBtnStates to
 * choose which action buttons show for the order's status, and getMerchandiseList to rebuild the
 * nested list of drug rows. Both helpers read the shared viewHolder field, so they must run inside
 * getView after that field is set. Confirm, prepare and ship clicks pass the order's ID to the
 * FirmOrderModel; the invalid button opens OrderInvalidActivity for a result, and the navigation
 * button opens RoutePlanActivity with the customer's coordinates.
 */
package com.gx.jdyy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gx.jdyy.activity.MainActivity;
import com.gx.jdyy.activity.OrderInvalidActivity;
import com.gx.jdyy.activity.ProductDetailActivity;
import com.gx.jdyy.activity.RoutePlanActivity;
import com.gx.jdyy.bean.DrugstoreBean;
import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.department.R;
import com.gx.jdyy.model.FirmOrderModel;
import com.gx.jdyy.protocol.GeneralOrder;
import com.gx.jdyy.protocol.GetOrderStates;
import com.gx.jdyy.protocol.Merchandise;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 药店订单
 */
public class RefreshAndLoadForOrderInfoListAdapter extends BaseAdapter {
    /**
     * Bundle key under which the navigation click stores the DrugstoreBean destination that
     * RoutePlanActivity receives.
     */
    public static final String DRUGSTORE = "drugstore";
    private Context context = null;
    private LayoutInflater layoutInflater = null;
    private List<GeneralOrder> list = null;
    /**
     * Receives the confirm, prepare and ship actions; the adapter only hands it the order ID of
     * the row that was clicked.
     */
    private FirmOrderModel firmOrderModel = null;

    /**
     * Order being bound, overwritten on every getView call; the click listeners don't read it but
     * look the order up again by position.
     */
    private GeneralOrder generalOrder = null;
    /**
     * Shared holder of the row being bound. setBtnStates and getMerchandiseList read btnRow and
     * drugList from this field, so they only work right after getView has assigned it.
     */
    private ViewHolder viewHolder;

    /**
     * Process-wide image loader instance that loads each drug picture into its row.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public RefreshAndLoadForOrderInfoListAdapter(Context context, List<GeneralOrder> list, FirmOrderModel firmOrderModel) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.list = list;
        this.firmOrderModel = firmOrderModel;

        // Initializes the shared loader with a default configuration built from this context
        // before any row asks it for an image.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new one is inflated and
        // every child is looked up once and kept in the tag; later binds of that row skip the
        // lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.search_orders_list_item, null);
            viewHolder.receiver = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_4);
            viewHolder.callnumber = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_common_alert_notification);
            viewHolder.address = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_menu_straight_tip);
            viewHolder.ordernumber = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_common_alert_cancel);
            viewHolder.payTimeTextView = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_common_alert_setting);
            viewHolder.comfirmOrderTimeTextView = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_common_alert_delete);
            viewHolder.comfirmReceiveTimeTextView = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_common_alert_download);
            viewHolder.storename = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_cruise_new_guide_content);
            viewHolder.state = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_net_refresh_newbie_guide);
            viewHolder.drugList = (LinearLayout) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_od_offline_data_downloading_list);
            viewHolder.allTotal = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_od_offline_data_undownload);
            viewHolder.firmOrderBtn = (Button) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_od_cancel_download);
            viewHolder.prepared = (Button) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_od_title_mapdata);
            viewHolder.alreadyShipments = (Button) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_od_download_finish);
            viewHolder.invalid = (Button) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_od_resume_download);
            viewHolder.btnRow = convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_od_offline_data_downloaded);
            viewHolder.naviBtn = (Button) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_common_alert_confirm);
            viewHolder.downTime = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_common_alert_i_know);
            viewHolder.bonus = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_od_offline_data_downloaded_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every text field below is set on each call, recycled row or not, so no value from the
        // previously bound order stays in the row.
        generalOrder = this.list.get(position);

        viewHolder.receiver.setText(generalOrder.player);                             //收件人
        viewHolder.callnumber.setText(generalOrder.mobile);                           //手机
        viewHolder.address.setText(generalOrder.address + generalOrder.enteraddress);   //地址
        viewHolder.ordernumber.setText(generalOrder.billid);                         //账单id
        viewHolder.payTimeTextView.setText(generalOrder.paytime);
        // comfirmordertime, HasServedTime and the coordinates are trimmed before the blank check,
        // so these fields must be non-null strings; an all-space value counts as blank and shows
        // the placeholder text.
        viewHolder.comfirmOrderTimeTextView.setText(generalOrder.comfirmordertime.trim().equals("") ? "未确认"
                : generalOrder.comfirmordertime);
        //未送达时，如果状态为客户确认收货，显示客户确认时间
        viewHolder.comfirmReceiveTimeTextView.setText(generalOrder.HasServedTime.trim().equals("") ?
                (generalOrder.stauts == 5 ? generalOrder.receiveproducttime + " (客户确认)" : "未送达") : generalOrder.HasServedTime);
        viewHolder.storename.setText(generalOrder.storeName);   //商家
        // remainTime is a count of seconds; for example 320 is shown as 05分20秒.
        viewHolder.downTime.setText(getDownTime(generalOrder.remainTime));  //时间
        viewHolder.bonus.setText(generalOrder.totalDiscountPrice); //优惠费用

        // GetOrderStates maps the status code to its label, but a cancelled order shows the
        // cancelled text whatever its status is.
        GetOrderStates gos = new GetOrderStates(generalOrder.stauts);
        viewHolder.state.setText(generalOrder.CancelOrder ? "客户已取消" : gos.getOrderStates());

        //根据订单状态显示相应操作按钮，客户已取消时隐藏按钮行
        setBtnStates(generalOrder.stauts, viewHolder.firmOrderBtn, viewHolder.prepared, viewHolder.alreadyShipments, viewHolder.invalid);
        // Must follow setBtnStates, which always makes the button row visible first; in the other
        // order a cancelled order would still show its buttons.
        if (generalOrder.CancelOrder) {
            viewHolder.btnRow.setVisibility(View.GONE);
        }

        List<Merchandise> merchandisesList = generalOrder.merchandiseList;  //获取药品列表
        // The order's Price string is passed through and shown as the total exactly as received.
        getMerchandiseList(merchandisesList, viewHolder.allTotal, generalOrder.Price);

        // Listeners are replaced on every bind and capture the position, and each one reads
        // list.get(position) at click time, so after refresh a click acts on whatever order now
        // sits at that position.
        viewHolder.firmOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firmOrderModel.firmOrder(list.get(position).orderID);  //确认订单
            }
        });
        viewHolder.prepared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firmOrderModel.prepared(list.get(position).orderID);
            }
        });
        viewHolder.alreadyShipments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firmOrderModel.alreadyShipments(list.get(position).orderID);
            }
        });
        viewHolder.invalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the adapter's context to be MainActivity, since the cast below throws
                // otherwise; the result comes back to that activity's onActivityResult with
                // request code 1.
                Intent intent = new Intent();
                intent.setClass(context, OrderInvalidActivity.class);
                intent.putExtra("orderID", list.get(position).orderID);

                ((MainActivity) context).startActivityForResult(intent, 1);
            }
        });
        viewHolder.naviBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取该行客户的经纬度，判断是否为空
                GeneralOrder order = list.get(position);
                String latitude = order.latitude;
                String longitude = order.longitude;

                // A blank or whitespace latitude or longitude stops here with a toast; any
                // non-blank value must parse as a double, or parseDouble throws
                // NumberFormatException.
                if (latitude.trim().equals("") || longitude.trim().equals("")) {
                    Toast.makeText(context, "没有该地址的坐标，不能进行导航！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(RefreshAndLoadForOrderInfoListAdapter.this.context, RoutePlanActivity.class);

                Bundle bundle = new Bundle();
                // The customer's location is packed into a DrugstoreBean with a fixed destination
                // name and the order address, then serialized into the bundle under DRUGSTORE.
                DrugstoreBean drugstoreBean = new DrugstoreBean();
                drugstoreBean.setDrugstorelat(Double.parseDouble(latitude));
                drugstoreBean.setDrugstorelon(Double.parseDouble(longitude));
                drugstoreBean.setStoreName("目的地");
                drugstoreBean.setAddress(order.address);
                bundle.putSerializable(DRUGSTORE, drugstoreBean);

                intent.putExtras(bundle);

                RefreshAndLoadForOrderInfoListAdapter.this.context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 用于获取当前商家的倒计时
     *
     * @param remainTime 剩余秒数
     * @return 格式为 dd天HH小时mm分ss秒 e.g: 05分20秒
     */
    public String getDownTime(Long remainTime) {
        // Zero or negative input returns the finished text; a null remainTime throws on unboxing
        // at the comparison.
        String rd = "";
        if (remainTime <= 0) {
            rd = "倒计时完毕！";
        } else {
            // Splits seconds into units: 90061 gives 90061/86400 = 1 day, (90061/3600)%24 = 1
            // hour, (90061/60)%60 = 1 minute and 90061%60 = 1 second, formatted as 01天01小时01分01秒.
            long days = (remainTime) / (60 * 60 * 24);
            long hours = ((remainTime) / (60 * 60)) % 24;
            long minutes = ((remainTime) / (60)) % 60;
            long seconds = ((remainTime) / 1) % 60;


            // Days, hours and minutes are left out when zero and padded with a leading zero below
            // 10, while seconds always appear; 3605 therefore becomes 01小时05秒 with no minutes
            // part.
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

    /**
     * 根据不同的状态显示相应的按钮，并隐藏其他不相关按钮
     *
     * @param status
     * @param firmOrderBtn
     * @param prepared
     * @param alreadyShipments
     * @param invalid
     */
    public void setBtnStates(Integer status, Button firmOrderBtn, Button prepared, Button alreadyShipments, Button invalid) {
        // Resets the row to visible with every button hidden, because a recycled row keeps the
        // visibility it had for its previous order.
        viewHolder.btnRow.setVisibility(View.VISIBLE);
        invalid.setVisibility(View.GONE);
        firmOrderBtn.setVisibility(View.GONE);
        prepared.setVisibility(View.GONE);
        alreadyShipments.setVisibility(View.GONE);
        // Status 0 shows confirm and invalid, 1 shows prepare and 3 shows shipped; 2, 4 and 8 keep
        // an empty button row, and any other code hides the row; a null status throws on unboxing.
        if (status == 0) {

            firmOrderBtn.setVisibility(View.VISIBLE);
            //无效订单
            invalid.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            prepared.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            //按钮行保留，不显示操作按钮
        } else if (status == 3) {

            alreadyShipments.setVisibility(View.VISIBLE);
        } else if (status == 8 || status == 4) {
            //按钮行保留，不显示操作按钮
        } else {
            viewHolder.btnRow.setVisibility(View.GONE);
        }
    }

    /**
     * 加载listView显示的药品列表
     *
     * @param merchandisesList
     * @param allTotal
     * @param price
     */
    public void getMerchandiseList(List<Merchandise> merchandisesList, TextView allTotal, String price) {
        Double allPriceTotal = 0d;
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Removes the drug rows left by the order previously bound to this recycled row; without
        // it each rebind would append to the old items.
        viewHolder.drugList.removeAllViews();
        // An empty merchandise list leaves the drug area empty, and a null list throws here.
        for (int i = 0; i < merchandisesList.size(); i++) {
            final Merchandise merchandise = merchandisesList.get(i);
            allPriceTotal += merchandise.price * merchandise.cou;

            //加载数可以放到主线程，但是图片一定会在子线程中加载
            View convertView = inflater.inflate(R.layout.order_info_drug_list_item, null);
            ImageView drugimg = (ImageView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_10);
            TextView drugname = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_11);
            TextView drugprice = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_12);
            TextView count = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_13);
            TextView state = (TextView) convertView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_14);

            // The item's picture path is appended to a fixed base URL, and the loader fetches it
            // asynchronously using the app's shared display options.
            imageLoader.displayImage("http://api.drugstore.example" + merchandise.pic, drugimg, JdyyApp.options);
            drugname.setText(merchandise.productName);
            drugprice.setText(merchandise.price + "");
            count.setText(merchandise.cou + "");
            state.setText(merchandise.specification);

            // Tapping a drug row opens ProductDetailActivity with that item's product ID.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //每条记录的详情
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("productId", merchandise.productID);
                    context.startActivity(intent);
                }
            });
            viewHolder.drugList.addView(convertView);
        }
        // The total label shows the price argument, which is the order's own Price string.
        allTotal.setText(price);
    }

    /**
     * 刷新Listview内容
     */
    public void refresh(List<GeneralOrder> list) {
        // Keeps the new list by reference and notifies the ListView, which then calls getCount and
        // getView again against it.
        this.list = list;
        RefreshAndLoadForOrderInfoListAdapter.this.notifyDataSetChanged();
    }

    /**
     * Child views of one order row, created once per inflated row and stored in that row's tag.
     */
    class ViewHolder {
        TextView receiver;                    //收件人
        TextView callnumber;                //电话
        TextView address;                    //地址
        TextView ordernumber;                //账单号
        TextView payTimeTextView;            // 付款时间
        TextView comfirmOrderTimeTextView;    //商家确认时间 （下单时间）
        TextView comfirmReceiveTimeTextView;//订单收货时间
        TextView storename;                    //商家
        TextView state;                        //状态
        TextView downTime;                    //倒计时
        TextView bonus;                       // 优惠费用

        LinearLayout drugList;                 //药品列表
        TextView allTotal;                    //列表总计费用

        Button firmOrderBtn;                //确认订单
        Button prepared;                    //配送药品
        Button alreadyShipments;            //已送货
        Button invalid;                        //订单失效
        Button naviBtn;                        // 导航

        View btnRow;                        // 按钮所在的那行

    }
}
