/*
 * Shows a PopupWindow holding a date wheel and writes the chosen value back into the Button it was
 * built for. The constructor inflates the picker and seeds the wheel from the button's text when
 * that text is a yyyy-MM-dd date; otherwise it uses today. It also wires three actions: confirm
 * copies the wheel's time into the button, one only closes, and one clears the button text. The
 * chained setters are read when show() runs, so they must be called before it. show() dims the
 * activity window, and the dismiss listener restores it.
 */
package com.gx.jdyy.myview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.gx.jdyy.external.wheel.DateWheelMain;
import com.gx.jdyy.util.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MyDateWheelDialog{
	PopupWindow popupWindow;
	int gravity = Gravity.BOTTOM;
	int styleAnimation = R.style.NSDK_Text_provinceCarStatus;
	/**
	 * This is the window alpha applied to the whole activity while the popup is open. Dismissing
	 * resets it to 1.0f.
	 */
	float bgAlpha = 0.5f;
	int OffsetX = 0;
	int OffsetY = 0;
	Button dateBtn;
	Activity activity;
	Context context;
	View timepickerview;
	DateWheelMain wheelMain;
	
	/**
	 * context must be an Activity and dateView a Button, or the casts throw ClassCastException.
	 */
	public MyDateWheelDialog(Context context,View dateView){
		this.context = context;
		activity = (Activity) context;
		dateBtn = (Button)dateView;
		timepickerview = LayoutInflater.from(context).inflate(com.gx.jdyy.department.R.layout.timepicker, null);
		wheelMain = new DateWheelMain(timepickerview,context);
		wheelMain.setVisibleItems(7);
		String time = dateBtn.getText().toString();
		Calendar calendar = Calendar.getInstance();
		// If the text is not a yyyy-MM-dd date or fails to parse, the calendar keeps the current
		// date.
		if(Utils.isDate(time, "yyyy-MM-dd")){
			try {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
				calendar.setTime(df.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so a text month of 03 reaches initDateTimePicker as 2.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		wheelMain.initDateTimePicker(year, month, day);
		((TextView)timepickerview.findViewById(R.string.nsdk_string_navi_route_node_desc_format_night)).setText("日期");
		// Confirm copies the wheel's current getTime() text into the button, then closes the
		// popup.
		timepickerview.findViewById(R.string.nsdk_string_od_alert_map_data_iknown).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateBtn.setText(wheelMain.getTime());
				popupWindow.dismiss();
			}
		});
		// Closes the popup and leaves the button text unchanged.
		timepickerview.findViewById(R.string.nsdk_string_od_alert_back_no_useable_data).setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// Clears the button text, leaving no date selected, then closes the popup.
		timepickerview.findViewById(R.string.nsdk_string_od_add_to_download_queue).setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateBtn.setText("");
				popupWindow.dismiss();
			}
		});
				
	}
	
	public MyDateWheelDialog setGravity(int gravity){
		this.gravity = gravity;
		return this;
	}
	
	public MyDateWheelDialog setAnimations(int styleAnimation){
		this.styleAnimation = styleAnimation;
		return this;
	}
	
	public void show() {
		// A new PopupWindow is built on every call, so gravity, animation or offset changes made
		// after show() apply only to the next show().
		popupWindow = new PopupWindow(timepickerview,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(styleAnimation);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that PopupWindow handles outside touches and the back
		// key and dismisses itself.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Dims the activity before the popup appears. The dismiss listener below undoes this.
		backgroundAlpha(bgAlpha);
		popupWindow.showAtLocation(timepickerview,gravity, OffsetX, OffsetY);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Runs on every dismissal, whether from the popup's buttons, an outside touch or
				// dismiss().
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				backgroundAlpha(1.0f);
				dateBtn.clearFocus();
			}
		});
	}
	/**
	 * Changes the alpha of the whole activity window, for example 0.5f while the picker is open
	 * and 1.0f after it closes. It returns this for chaining.
	 */
	public MyDateWheelDialog backgroundAlpha(float bgAlpha){
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			lp.alpha = bgAlpha;
			activity.getWindow().setAttributes(lp);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		return this;
	}
	/**
	 * popupWindow is assigned only in show(), so show() must have run before this is called.
	 */
	public void dismiss(){
		popupWindow.dismiss();
	}
	/**
	 * These offsets are passed to showAtLocation and are relative to the position that the gravity
	 * selects.
	 */
	public MyDateWheelDialog setOffset(int X,int Y){
		OffsetX=X;
		OffsetY=Y;
		return this;
	}
}
