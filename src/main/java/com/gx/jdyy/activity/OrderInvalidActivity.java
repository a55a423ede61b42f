/*
 * Lets a user void an order. The order id comes from the launching intent, and the user fills in a
 * reason and a remark. The submit button sends both through FirmOrderModel, with this activity
 * registered as its response listener. The reason field does not take typed text: gaining focus
 * opens a bottom popup wheel of fixed reasons, and the confirmed choice is written back into the
 * field. When the model answers, the activity hands result code 1 back to its caller and closes.
 */
package com.gx.jdyy.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.external.wheel.TextWheelMain;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.FirmOrderModel;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInvalidActivity extends Activity implements BusinessResponse {
	/**
	 * Read once in onCreate from the "orderID" extra and passed on unchanged to the model; it is
	 * null if the caller did not supply it.
	 */
	String orderID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_message_dialog);
		findViewById(R.string.nsdk_string_rg_open_gps).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		orderID = getIntent().getStringExtra("orderID");
		final EditText invalidContent = (EditText) findViewById(R.string.nsdk_string_rg_no_gps);
		final EditText adminRemark = (EditText) findViewById(R.string.nsdk_string_rg_yawing);
		TextView submit = (TextView) findViewById(R.string.nsdk_string_rg_space_search_failed);
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String invalidContentStr = invalidContent.getText().toString();
				String adminRemarkStr = adminRemark.getText().toString();
				// Submission is blocked only when both fields are blank after trimming. Either one
				// filled in is enough, so a picked reason with an empty remark still goes through.
				if (invalidContentStr.trim().equals("") && adminRemarkStr.trim().equals("")) {
					Toast.makeText(OrderInvalidActivity.this, "不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					// A new model is built on each click, and this activity is registered before
					// the request is issued so that the reply reaches OnMessageResponse.
					FirmOrderModel model = new FirmOrderModel(OrderInvalidActivity.this);
					model.addResponseListener(OrderInvalidActivity.this);
					model.invalid(orderID, invalidContentStr, adminRemarkStr);
				}
			}
		});
		
		invalidContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			// Held by the listener so the popup's button handlers can reach them; each focus gain
			// replaces all three with fresh instances.
			PopupWindow popupWindow;
			View textPickerView;
			TextWheelMain wheelMain;
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					((InputMethodManager)OrderInvalidActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE) ).hideSoftInputFromWindow(v.getWindowToken(), 0) ;
					final String[] data = {"缺货", "快递不支持", "顾客联系不上", "价格原因", "未付款", "顾客取消", "重复订单", "其它"};
					LayoutInflater inflater = (LayoutInflater) OrderInvalidActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
					textPickerView = inflater.inflate(com.gx.jdyy.department.R.layout.textpicker, null);
					wheelMain = new TextWheelMain(textPickerView, OrderInvalidActivity.this);
					wheelMain.setVisibleItems(7);
					((TextView)textPickerView.findViewById(R.string.nsdk_string_navi_route_node_desc_format_night)).setText("");
					wheelMain.initTextPicker(data);
					View sure = textPickerView.findViewById(R.string.nsdk_string_od_alert_map_data_iknown);
					sure.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Copies the wheel's selected index out of the same array the picker
							// was built from, so index 2 writes the third reason into the field.
							invalidContent.setText(data[wheelMain.getCurrentItem()]);
							popupWindow.dismiss();
						}
					});
					textPickerView.findViewById(R.string.nsdk_string_od_alert_back_no_useable_data).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
					textPickerView.findViewById(R.string.nsdk_string_od_add_to_download_queue).setVisibility(View.GONE); 
					popupWindow = new PopupWindow(textPickerView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					popupWindow.setAnimationStyle(R.style.NSDK_Text_provinceCarStatus);
					
					
					popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
					popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					// Focusable lets the popup take key and touch input. With outside touches
					// enabled and a non-null background, a tap outside the wheel dismisses it.
					popupWindow.setFocusable(true);

					popupWindow.setOutsideTouchable(true);
					popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					popupWindow.showAtLocation(textPickerView, Gravity.BOTTOM, 0, 0) ;
					popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
						
						@Override
						public void onDismiss() {
							
						}
					});
				}
				// Focus is dropped after every change so the field can gain focus again on the
				// next tap and reopen the picker.
				invalidContent.clearFocus();
			}
		});
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Every reply delivered here closes the screen with result code 1, without reading the
		// JSON or the status.
		setResult(1);
		finish();
	}
}
