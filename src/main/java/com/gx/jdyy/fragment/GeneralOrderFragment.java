/*
 * Shows a list of orders filtered by a status tab, a date range, a receiver name and a phone
 * number, with pull-to-refresh and page-by-page loading, and counts each order's remaining time
 * down every second. Tab clicks, the search button, pulls and results from other screens all issue
 * list requests through getGeneralOrdersByStatus, or through onLoadMore for later pages. Every
 * reply comes back through OnMessageResponse, which picks its handling from the ending of the URL.
 * The isRefresh and isLoadMore flags, set when a request is made, tell it whether to refill,
 * append to or replace the list. Replies to order actions trigger a new fetch of the current tab,
 * and each reply restarts the countdown on the handler.
 */
package com.gx.jdyy.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.gx.jdyy.adapter.RefreshAndLoadForOrderInfoListAdapter;
import com.gx.jdyy.department.CommentStates;
import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.CancelOrderModel;
import com.gx.jdyy.model.FirmOrderModel;
import com.gx.jdyy.model.FirmReceiptModel;
import com.gx.jdyy.model.GeneralOrderModel;
import com.gx.jdyy.myview.MyDateWheelDialog;
import com.gx.jdyy.protocol.GeneralOrder;
import com.gx.jdyy.view.XListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The suppression covers the anonymous Handler below, which reads this fragment's order list and
 * adapter on every tick.
 */
@SuppressLint("HandlerLeak")
public class GeneralOrderFragment extends LazyFragment implements BusinessResponse, XListView.IXListViewListener {

    private View mMainView;
    private XListView searchOrderListView = null;
    private View packupBtn = null;
    private View searchArea = null;
    private ImageView iconPackup = null;
    /**
     * Tracks whether the search form is collapsed; packupBtn flips it through hideSearchArea and
     * showSearchArea.
     */
    private boolean searchAreaIsHidden = false;
    public Button allBtn;
    /**
     * Handed to the list view along with this listener during setup and not read anywhere else
     * here.
     */
    private Integer countOfPager = 6;

    private FirmReceiptModel firmReceiptModel = null;  //确认收货的网络请求类
    private FirmOrderModel firmOrderModel = null;      //确认订单的网络请求类
    private CancelOrderModel cancelOrderModel = null;  //取消订单的网络请求类

    private Button startDateBtn = null;
    private Button endDateBtn = null;
    private Button uncomfirmBtn = null;
    private Button dealingBtn = null;
    private Button completedBtn = null;
    private Button searchBtn = null;
    private EditText receiverName = null;
    private EditText phoneNum = null;

    /**
     * Status code sent with every list request, including load-more pages and the new fetch after
     * an order action; it starts on the unconfirmed tab and each tab button replaces it.
     */
    private Integer currentStatus = CommentStates.UNCOMFIRM_ORDER_NUMBER; //当前操作的状态值

    private GeneralOrderModel generalOrderModel;                  //订单列表的网络请求类
    /**
     * Set just before a load-more request so that the next list reply is appended; it is cleared
     * when that reply is handled.
     */
    private boolean isLoadMore = false;
    /**
     * Stays null until the first non-empty first-page reply adopts the model's list; later replies
     * clear, refill or extend it in place.
     */
    private List<GeneralOrder> generalOrderList = null;
    /**
     * Created together with generalOrderList on a first-page reply, so it is null for as long as
     * the list is.
     */
    private RefreshAndLoadForOrderInfoListAdapter searchOrderListAdapter = null;

    /**
     * Set by pulls, by successful order-action replies and by onActivityResult so that the next
     * list reply refills the existing list; every list reply clears it, whether it succeeded or
     * not.
     */
    private boolean isRefresh = false;
    private boolean isPrepared = false;

    // 每秒递减各订单的剩余时间，直到全部归零
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Each tick lowers every positive remainTime by one and redraws the list. It
                // schedules another tick a second later only if some order still had time at the
                // start of this tick. With times 2 and 0, the ticks give 1 and 0, then 0 and 0,
                // and the tick after that finds nothing positive and stops. No tick does anything
                // while generalOrderList is null.
                case 1:
                    if (generalOrderList != null) {
                        boolean isNeedCountTime = false;
                        for (int i = 0; i < generalOrderList.size(); i++) {
                            GeneralOrder generalOrder = generalOrderList.get(i);
                            Long time = generalOrder.remainTime;
                            if (time > 0) {
                                time--;
                                isNeedCountTime = true;
                            }
                            generalOrder.remainTime = time;
                        }
                        searchOrderListAdapter.notifyDataSetChanged();
                        if (isNeedCountTime) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mMainView = inflater.inflate(R.layout.order_info, container, false);
        // isPrepared goes true before lazyLoad runs at the end of this method, so the first fetch
        // can happen as soon as the fragment is also visible.
        isPrepared = true;
        // Every view is looked up before lazyLoad and onClickListener run, because both read these
        // fields.
        searchOrderListView = (XListView) mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_9); //查询结果ListView
        searchArea = mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_search_download_offline_data);
        iconPackup = (ImageView) mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_8);
        packupBtn = mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_7);
        allBtn = (Button) mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_1);
        uncomfirmBtn = (Button) mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_search_network_tip);
        dealingBtn = (Button) mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_negative);
        completedBtn = (Button) mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_0);
        startDateBtn = (Button) mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_2);
        endDateBtn = (Button) mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_3);
        searchBtn = (Button) mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_6);
        receiverName = (EditText) mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_4);
        phoneNum = (EditText) mMainView.findViewById(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_5);

        // The three action models report back to OnMessageResponse; the list model's listener is
        // added later, inside getGeneralOrdersByStatus.
        firmReceiptModel = new FirmReceiptModel(getActivity());
        firmReceiptModel.addResponseListener(this);

        firmOrderModel = new FirmOrderModel(getActivity());
        firmOrderModel.addResponseListener(this);

        cancelOrderModel = new CancelOrderModel(getActivity());
        cancelOrderModel.addResponseListener(this);

        //订单类型ListView
        searchOrderListView.setXListViewListener(this, countOfPager);
        searchOrderListView.setPullRefreshEnable(true); //设置可以刷新
        searchOrderListView.setPullLoadEnable(true);	//设置可以加载更多

        generalOrderModel = new GeneralOrderModel(getActivity());

        // lazyLoad fetches only when the inherited isVisible flag is also set; otherwise the first
        // fetch waits for a later lazyLoad call.
        lazyLoad();
        onClickListener(); //监听各类按钮

        return mMainView;
    }

    /**
     * 比较两个日期的大小
     *
     * @param startDate String 格式为yyyy-MM-dd
     * @param endDate   String 格式为yyyy-MM-dd
     */
    @SuppressLint("SimpleDateFormat")
    public void compareDate(String startDate, String endDate) {
        // Both strings must parse with this pattern. An empty button text throws ParseException,
        // which is printed and skips the check, so nothing is cleared. Equal dates pass, because
        // only a start that is strictly later than the end is refused.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date startDateTime = null;
        Date endDateTime = null;
        try {
            startDateTime = df.parse(startDate);
            endDateTime = df.parse(endDate);
            if (startDateTime.getTime() > endDateTime.getTime()) {
                Toast.makeText(getActivity(), "结束日期不能小于开始日期，请重新设置！", Toast.LENGTH_LONG).show();
                // The search handler reads the button again after this call, so a cleared end date
                // is sent as an empty string.
                endDateBtn.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //监听各个按钮的变换
    public void onClickListener() {
        // 查询订单的基本数据
        searchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search starts from the first page ("0") with the current tab's status and
                // the form's filters.
                // compareDate first clears an end date that lies before the start date.
                compareDate(startDateBtn.getText().toString(), endDateBtn.getText().toString());
                generalOrderModel.getGeneralOrder("0", currentStatus, startDateBtn.getText().toString(), endDateBtn.getText().toString(), receiverName.getText().toString(), phoneNum.getText().toString(), null);
            }
        });

        //开始日期的选择
        startDateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 隐藏软件盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // The dialog is given the tapped button itself; the start and end handlers differ
                // only in which button they pass.
                MyDateWheelDialog myDateWheelDialog = new MyDateWheelDialog(getActivity(), v);
                myDateWheelDialog.show();
            }
        });

        //结束日期的选择
        endDateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 隐藏软件盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                MyDateWheelDialog myDateWheelDialog = new MyDateWheelDialog(getActivity(), v);
                myDateWheelDialog.show();
            }
        });

        //收起展开
        packupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchAreaIsHidden) {
                    showSearchArea();
                } else {
                    hideSearchArea();
                }

            }
        });

        //查询未确认订单
        uncomfirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //获取未确认的订单
                uncomfirmBtn.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_limitcamera);
                uncomfirmBtn.setTextColor(Color.WHITE);
                dealingBtn.setBackgroundColor(Color.WHITE);
                dealingBtn.setTextColor(Color.rgb(0, 3, 51));
                completedBtn.setBackgroundColor(Color.WHITE);
                completedBtn.setTextColor(Color.rgb(0, 3, 51));
                allBtn.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_more_night);
                allBtn.setTextColor(Color.rgb(0, 3, 51));

                currentStatus = CommentStates.UNCOMFIRM_ORDER_NUMBER;
                getGeneralOrdersByStatus(currentStatus);
                searchOrderListView.setPullLoadEnable(true);

            }
        });

        //查询处理中订单
        dealingBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same steps as the unconfirmed tab, with a solid green background as the
                // highlight instead of a drawable.
                uncomfirmBtn.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_joint_right);
                uncomfirmBtn.setTextColor(Color.rgb(0, 3, 51));
                dealingBtn.setBackgroundColor(Color.rgb(0, 153, 0));
                dealingBtn.setTextColor(Color.WHITE);
                completedBtn.setBackgroundColor(Color.WHITE);
                completedBtn.setTextColor(Color.rgb(0, 3, 51));
                allBtn.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_more_night);
                allBtn.setTextColor(Color.rgb(0, 3, 51));

                currentStatus = CommentStates.DEALING_NUMBER;
                getGeneralOrdersByStatus(currentStatus);
                searchOrderListView.setPullLoadEnable(true);

            }
        });

        //查询已完成订单
        completedBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                uncomfirmBtn.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_joint_right);
                uncomfirmBtn.setTextColor(Color.rgb(0, 3, 51));
                dealingBtn.setBackgroundColor(Color.WHITE);
                dealingBtn.setTextColor(Color.rgb(0, 3, 51));
                completedBtn.setBackgroundColor(Color.rgb(0, 153, 0));
                completedBtn.setTextColor(Color.WHITE);
                allBtn.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_more_night);
                allBtn.setTextColor(Color.rgb(0, 3, 51));

                currentStatus = CommentStates.TRADING_SUCCESS_NUMBER;
                getGeneralOrdersByStatus(currentStatus);
                searchOrderListView.setPullLoadEnable(true);

            }
        });

        //查询全部订单
        allBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The All tab follows the same steps and sends ALL_NUMBER as its status.
                uncomfirmBtn.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_joint_right);
                uncomfirmBtn.setTextColor(Color.rgb(0, 3, 51));
                dealingBtn.setBackgroundColor(Color.WHITE);
                dealingBtn.setTextColor(Color.rgb(0, 3, 51));
                completedBtn.setBackgroundColor(Color.WHITE);
                completedBtn.setTextColor(Color.rgb(0, 3, 51));
                allBtn.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_navi_white);
                allBtn.setTextColor(Color.WHITE);
                currentStatus = CommentStates.ALL_NUMBER; //得到全部
                getGeneralOrdersByStatus(currentStatus);
                searchOrderListView.setPullLoadEnable(true);

            }
        });
    }

    //获取相应状态的订单列表
    public void getGeneralOrdersByStatus(Integer status) {

        // StoreIndexFragment.orderid is a static hand-off. When it is set, the next fetch asks for
        // that one order under the All tab and ignores the form's filters, then clears it so that
        // later fetches filter normally.
        String orderid = StoreIndexFragment.orderid;

        if (orderid == null) {
            // Normal path: the first page ("0") with the given status and the form's date, name
            // and phone filters.
            generalOrderModel.getGeneralOrder("0", status, startDateBtn.getText().toString(), endDateBtn.getText().toString(), receiverName.getText().toString(), phoneNum.getText().toString(), null);
            generalOrderModel.addResponseListener(this);
        } else if (orderid != null) {
            uncomfirmBtn.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_joint_right);
            uncomfirmBtn.setTextColor(Color.rgb(0, 3, 51));
            dealingBtn.setBackgroundColor(Color.WHITE);
            dealingBtn.setTextColor(Color.rgb(0, 3, 51));
            completedBtn.setBackgroundColor(Color.WHITE);
            completedBtn.setTextColor(Color.rgb(0, 3, 51));
            allBtn.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_navi_white);
            allBtn.setTextColor(Color.WHITE);
            currentStatus = CommentStates.ALL_NUMBER; //得到全部
            // A single-order result has no further pages, so load-more is switched off until a tab
            // click or a pull turns it on again.
            searchOrderListView.setPullLoadEnable(false);

            generalOrderModel.getGeneralOrder("0", null, null, null, null, null, orderid);
            generalOrderModel.addResponseListener(this);

            // Cleared only after the request is issued, so the one-order fetch happens once per
            // hand-off.
            StoreIndexFragment.orderid = null;
        }

    }

    //收起查询框的动画
    public void hideSearchArea() {
        // Turns the toggle icon from 0 to 180 degrees in one millisecond, and setFillAfter keeps
        // it flipped after the animation ends, so the icon's direction shows the form's state.
        RotateAnimation ra = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//RotateAnimation对象
        //设置attribute
        ra.setDuration(1);
        ra.setFillAfter(true);
        searchArea.setVisibility(View.GONE);
        iconPackup.startAnimation(ra);
        searchAreaIsHidden = true;
    }

    //显示查询框的动画
    public void showSearchArea() {
        // Turns the icon from 180 to 360 degrees, which leaves it looking as it did before
        // hideSearchArea ran.
        RotateAnimation ra = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//RotateAnimation对象
        //设置attribute
        ra.setDuration(1);
        ra.setFillAfter(true);
        searchArea.setVisibility(View.VISIBLE);
        iconPackup.startAnimation(ra);
        searchAreaIsHidden = false;
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
            throws JSONException {
        // 离开页面后才到的应答不再处理
        if (!isAdded()) {
            return;
        }
        // Pending ticks are removed here and one tick is posted at the end, so a single countdown
        // chain runs no matter how many replies arrive; each reply starts it again with an
        // immediate tick.
        handler.removeMessages(1);

        if (url
                .endsWith("/OrderGeneralByStoreShow!apiOrderGeneralByStoreShow.html2")) {
            if (generalOrderModel.responseStatus.success == 1) {
                // A reply is handled in one of three ways. Load-more appends, refresh refills the
                // existing list in place, and anything else (a refresh before any list was built
                // too) replaces the list and adapter outright.
                if (isLoadMore) {
                    // An empty next page ends paging: load-more is switched off until a tab click
                    // or a pull turns it back on.
                    if (generalOrderModel.generalOrderList.size() == 0) {
                        Toast.makeText(getActivity(), "没有更多的数据了！", Toast.LENGTH_SHORT).show();
                        searchOrderListView.setPullLoadEnable(false);
                    } else {
                        generalOrderList.addAll(generalOrderModel.generalOrderList);
                        searchOrderListAdapter.refresh(generalOrderList);
                    }
                    isLoadMore = false;
                } else if (isRefresh && generalOrderList != null) {
                    generalOrderList.clear();
                    generalOrderList.addAll(generalOrderModel.generalOrderList);
                    searchOrderListAdapter.refresh(generalOrderList);
                } else {
                    // An empty first page clears any rows still shown, so a filter with no matches
                    // does not leave the previous tab's orders on screen.
                    if (generalOrderModel.generalOrderList.size() == 0) {
                        if (generalOrderList != null && searchOrderListAdapter != null) {
                            generalOrderList.clear();
                            searchOrderListAdapter.notifyDataSetChanged();
                        }
                        Toast.makeText(getActivity(), "没有相关的数据！", Toast.LENGTH_SHORT).show();
                        searchOrderListView.setPullLoadEnable(false);
                    } else {
                        // The model's list object becomes this fragment's list, and a new adapter
                        // built on it replaces the old one.
                        generalOrderList = generalOrderModel.generalOrderList;
                        searchOrderListAdapter = new RefreshAndLoadForOrderInfoListAdapter(getActivity(), generalOrderList, firmOrderModel);
                        searchOrderListView.setAdapter(searchOrderListAdapter);
                    }
                }
            }
            // This runs whether or not the request succeeded, so the header and footer never stay
            // stuck in their loading state, and the next reply is not taken for a refresh.
            searchOrderListView.stopRefresh();
            isRefresh = false;
            searchOrderListView.stopLoadMore();
            searchOrderListView.setRefreshTime();
        } else if (url
                .endsWith("/OrderGeneralConfirmByStore!apiOrderGeneralConfirmByStore.html2")) {
            // When an action reply succeeds, the current tab is fetched again and isRefresh is
            // set, so that list reply refills the shown list instead of replacing its adapter.
            if (firmReceiptModel.responseStatus.success == 1) {
                //刷新存在当前订单的那个列表
                getGeneralOrdersByStatus(currentStatus);
                isRefresh = true;
            }
        } else if (url
                .endsWith("/OrderGeneralUpdateByStore!apiOrderGeneralUpdateByStore.html2")) {
            // Each state-change reply below follows the same pattern and checks firmOrderModel's
            // status before fetching the current tab again.
            if (firmOrderModel.responseStatus.success == 1) {
                getGeneralOrdersByStatus(currentStatus);
                isRefresh = true;
            }
        } else if (url
                .endsWith("/StoreOrderStatePrepare!apiStoreOrderStatePrepare.html2")) {
            if (firmOrderModel.responseStatus.success == 1) {
                getGeneralOrdersByStatus(currentStatus);
                isRefresh = true;
            }
        } else if (url
                .endsWith("/StoreOrderStatePrepared!apiStoreOrderStatePrepared.html2")) {
            if (firmOrderModel.responseStatus.success == 1) {
                getGeneralOrdersByStatus(currentStatus);
                isRefresh = true;
            }
        } else if (url
                .endsWith("/StoreOrderStateUnconfirmedShipments!apiStoreOrderStateUnconfirmedShipments.html2")) {
            if (firmOrderModel.responseStatus.success == 1) {
                getGeneralOrdersByStatus(currentStatus);
                isRefresh = true;
            }
        } else if (url
                .endsWith("/StoreOrderStateAlreadyShipments!apiStoreOrderStateAlreadyShipments.html2")) {
            if (firmOrderModel.responseStatus.success == 1) {
                //刷新存在当前订单的那个列表
                getGeneralOrdersByStatus(currentStatus);
                isRefresh = true;
            }
        } else if (url
                .endsWith("/StoreOrderStateFinish!apiStoreOrderStateFinish.html2")) {
            if (firmOrderModel.responseStatus.success == 1) {
                //刷新存在当前订单的那个列表
                getGeneralOrdersByStatus(currentStatus);
                isRefresh = true;
            }
        } else if (url
                .endsWith("/StoreOrderStateInvalid!apiStoreOrderStateInvalid.html2")) {
            if (firmOrderModel.responseStatus.success == 1) {
                //刷新存在当前订单的那个列表
                getGeneralOrdersByStatus(currentStatus);
                isRefresh = true;
            }
        }
        // Posted for every reply that gets past the isAdded check, including URLs that match no
        // branch here; the tick itself does nothing while generalOrderList is null.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 离开页面时停止倒计时；再建视图时，下一次应答重新开始
        handler.removeMessages(1);
    }

    @Override
    public void onRefresh(int id) {
        // A pull turns load-more back on and marks the reply as a refresh; lazyLoad then fetches
        // the current tab's first page only if the fragment is prepared and visible.
        searchOrderListView.setPullLoadEnable(true);
        isRefresh = true;
        lazyLoad();
    }

    @Override
    public void onLoadMore(int id) {
        // An empty list has no last order to page from, so nothing is asked for.
        if (generalOrderList == null || generalOrderList.isEmpty()) {
            searchOrderListView.stopLoadMore();
            return;
        }
        // Marks the reply to be appended; if that reply is an empty page, load-more is switched
        // off.
        isLoadMore = true;
        // The last loaded order's ID is the paging cursor, while "0" starts from the first page.
        generalOrderModel.getGeneralOrder(generalOrderList.get(generalOrderList.size() - 1).orderID, currentStatus, startDateBtn.getText().toString(), endDateBtn.getText().toString(), receiverName.getText().toString(), phoneNum.getText().toString(), null);
    }

    @Override
    protected void lazyLoad() {
        // isPrepared keeps this from running before onCreateView has found the form's views, which
        // getGeneralOrdersByStatus reads; isVisible is inherited from LazyFragment.
        if (isPrepared && isVisible) {
            getGeneralOrdersByStatus(currentStatus);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 triggers a new fetch of the current tab, marked as a refresh so the
        // list is refilled in place; any other result leaves the list as it is.
        if (resultCode == 1) {
            // 刷新存在当前订单的那个列表
            getGeneralOrdersByStatus(currentStatus);
            isRefresh = true;
        }
    }
}
