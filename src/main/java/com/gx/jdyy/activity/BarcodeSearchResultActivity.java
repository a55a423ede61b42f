/*
 * Shows the products that match a scanned barcode in a pull-to-refresh list, and pages through
 * them by the ID of the last product shown. onCreate reads the "barcode" extra, registers this
 * activity as the listener of BarCodeSearchModel and sends the first request. Every answer comes
 * back through OnMessageResponse. There the isLoadMore and isRefresh flags, set by onLoadMore and
 * onRefresh just before their requests, decide whether the answer is appended, replaces the list
 * or builds the list and adapter for the first time. Back, whether the on-screen button or the
 * key, opens the scanner again and closes this screen.
 */
package com.gx.jdyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.R;
import com.gx.jdyy.adapter.BarCodeSearchProductListAdapter;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.BarCodeSearchModel;
import com.gx.jdyy.protocol.Merchandise;
import com.gx.jdyy.view.XListView;
import com.gx.jdyy.zxing.CaptureActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeSearchResultActivity extends Activity implements BusinessResponse,
	XListView.IXListViewListener
{
    private ImageButton backImgBtn = null;
    private TextView searchTipTextView;
    private XListView merchandiseListView;// 商品列表
    private BarCodeSearchProductListAdapter barCodeSearchProductListAdapter;// 商品列表适配器

    /**
     * Taken from the launching intent and sent unchanged with every page and refresh request.
     */
    private String barCode = null;
    /**
     * Stays null until the first non-empty answer. After that it is the very list the adapter
     * shows, so later pages append to it or clear it and then call refresh.
     */
    private List<Merchandise> merchandiseList = null;
    private BarCodeSearchModel barCodeSearchModel = null;
    /**
     * Set by onLoadMore before its request and cleared when that answer is handled, so
     * OnMessageResponse knows which request it is answering.
     */
    private boolean isLoadMore = false;// 是否为加载更多
    private boolean isRefresh = false;// 是否为刷新

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘弹出时调整窗口大小
	setContentView(R.layout.nsdk_layout_rg_main_layout);

	merchandiseListView = (XListView) findViewById(R.string.nsdk_string_route_plan_mod_recommend);
	searchTipTextView = (TextView) findViewById(R.string.nsdk_string_route_plan_distance_time);
	backImgBtn = (ImageButton) findViewById(R.string.nsdk_string_rg_its_real_is_on);

	barCode = getIntent().getStringExtra("barcode");
	barCodeSearchModel = new BarCodeSearchModel(this);
	barCodeSearchModel.addResponseListener(this);
	// The request is sent before the list listeners are set up. Its result arrives later in
	// OnMessageResponse, not as a return value.
	getProductListByBarCode();

	merchandiseListView.setXListViewListener(this, 6);
	merchandiseListView.setPullLoadEnable(true);
	merchandiseListView.setPullRefreshEnable(true);

	merchandiseListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
	{
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	    {
		// 列表含下拉刷新头部，位置需减一
		Intent intent = new Intent(BarcodeSearchResultActivity.this, ProductDetailActivity.class);
		intent.putExtra("productId", merchandiseList.get(position - 1).productID);
		startActivity(intent);
	    }

	});
	backImgBtn.setOnClickListener(new View.OnClickListener()
	{

	    @Override
	    public void onClick(View v)
	    {
		Intent intent = new Intent(BarcodeSearchResultActivity.this, CaptureActivity.class);
		startActivity(intent);
		finish();
	    }
	});

    }

    /**
     * 根据条形码搜索商品列表
     */
    public void getProductListByBarCode()
    {
	// The value "0" is sent on the first load and on every refresh. Only a load-more sends the
	// last shown ID. For example, if the last product has productID "120", pulling up sends "120",
	// while pulling down sends "0" and starts over from the first page.
	String lastProductID = "0";
	if (merchandiseList != null && isLoadMore)
	{
	    lastProductID = merchandiseList.get(merchandiseList.size() - 1).productID;
	}
	barCodeSearchModel.getProductList(barCode, lastProductID);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
	{
	    Intent intent = new Intent(this, CaptureActivity.class);
	    startActivity(intent);
	    finish();
	    return true;
	}
	return super.onKeyDown(keyCode, event);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException
    {
	// Called on every answer, success or not, so the refresh header never stays spinning.
	merchandiseListView.stopRefresh();
	if (barCodeSearchModel.responseStatus.success == 1)// 请求数据成功
	{
	    if (isLoadMore)
	    {
		merchandiseListView.stopLoadMore();
		// An empty page means there is nothing more to fetch. Load-more stays off until onRefresh
		// turns it back on.
		if (barCodeSearchModel.merchandiseList.size() == 0)
		{
		    Toast.makeText(this, "没有更多的数据了！", Toast.LENGTH_SHORT).show();
		    merchandiseListView.setPullLoadEnable(false);
		}
		else
		{
		    merchandiseList.addAll(barCodeSearchModel.merchandiseList);
		    barCodeSearchProductListAdapter.refresh(merchandiseList);
		}
		isLoadMore = false;
	    }
	    else if (isRefresh && merchandiseList != null)
	    {
		merchandiseList.clear();
		merchandiseList.addAll(barCodeSearchModel.merchandiseList);
		barCodeSearchProductListAdapter.refresh(merchandiseList);
		isRefresh = false;
	    }
	    else
	    {
		// First load, or a refresh before any list was built. An empty result shows the tip and
		// disables load-more, since there is nothing to page from.
		if (barCodeSearchModel.merchandiseList.size() == 0)
		{
		    searchTipTextView.setText("没有搜索到相关的药品！");
		    searchTipTextView.setVisibility(View.VISIBLE);
		    merchandiseListView.setPullLoadEnable(false);
		}
		else
		{
		    searchTipTextView.setVisibility(View.GONE);
		    // The model's own list is kept and becomes the list that later pages are appended to.
		    merchandiseList = barCodeSearchModel.merchandiseList;
		    barCodeSearchProductListAdapter = new BarCodeSearchProductListAdapter(this, merchandiseList);
		    merchandiseListView.setAdapter(barCodeSearchProductListAdapter);
		}
	    }
	}
	else if (barCodeSearchModel.responseStatus.success == 0)
	{
	    searchTipTextView.setText(barCodeSearchModel.responseStatus.error_desc);
	    searchTipTextView.setVisibility(View.VISIBLE);
	    // A refused page or refresh ends too, so the next answer is not taken for one.
	    merchandiseListView.stopLoadMore();
	    isLoadMore = false;
	    isRefresh = false;
	}
    }

    @Override
    public void onRefresh(int id)
    {
	isRefresh = true;
	// Turns load-more back on after an empty page or an empty first result switched it off.
	merchandiseListView.setPullLoadEnable(true);
	getProductListByBarCode();
    }

    @Override
    public void onLoadMore(int id)
    {
	// The flag must be set before the call so that getProductListByBarCode sends the last product
	// ID instead of "0".
	isLoadMore = true;
	getProductListByBarCode();
    }
}
