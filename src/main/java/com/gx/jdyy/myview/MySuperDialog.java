/*
 * A generic modal dialog frame: a title, a LinearLayout slot that callers fill with their own
 * views, and yes/cancel buttons, plus a separately toggled container looked up as the button
 * group. The layout is inflated and bound once in the constructor. The back key is consumed and
 * outside touches do not cancel, so only caller code closes the dialog. Callers supply content
 * through setMyContentView, because the setContentView overrides are empty and the frame itself
 * cannot be replaced.
 */
package com.gx.jdyy.myview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;

public class MySuperDialog extends Dialog{
	
	private LinearLayout viewContentView;
	private TextView titleTextView;
	private Button yesButton;
	private Button cancelButton;
	private LinearLayout buttonGroupLayout;
	
	public MySuperDialog(Context context) {
		super(context, R.style.NSDK_NaviExpandableListStyle);
		setCustomDialog();
	}
	
	private void setCustomDialog() {
		
		View mView = LayoutInflater.from(getContext()).inflate(com.gx.jdyy.department.R.layout.my_super_dialog, null);
		titleTextView = (TextView)mView.findViewById(R.string.nsdk_string_navi_to_node_desc_format);
		viewContentView = (LinearLayout)mView.findViewById(R.string.nsdk_string_rp_toast_fail_too_close);
		yesButton = (Button)mView.findViewById(R.string.nsdk_string_rp_toast_fail_dest4_deviate);
		cancelButton = (Button)mView.findViewById(R.string.nsdk_string_rp_toast_fail_dest5_deviate);
		buttonGroupLayout=(LinearLayout)mView.findViewById(R.string.nsdk_string_rp_toast_fail_dest3_deviate);
		
		this.setCanceledOnTouchOutside(false);
		// Returning true for BACK swallows the key, so the dialog is not cancelled. All other keys
		// get default handling.
		this.setOnKeyListener(new DialogInterface.OnKeyListener()   {  
            @Override  
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)  {  
                if(keyCode==KeyEvent.KEYCODE_BACK ){  
                    return true;
                }else{  
                    return false; //默认返回 false
                }
            }   
        });
		// This calls super to bypass this class's empty setContentView overrides.
		super.setContentView(mView);
	}
	public void setTitle(String title){
    	titleTextView.setText(title);
	}
	/**
	 * Appends rather than replaces: calling it twice leaves both views stacked in the slot.
	 */
	public void setMyContentView(View view){
        viewContentView.addView(view);
	}
	/**
	 * GONE removes the button from layout as well as from view.
	 */
	public void setYesButtonEnable(boolean isEnable){
		if(isEnable){
			yesButton.setVisibility(View.VISIBLE);
		}else{
			yesButton.setVisibility(View.GONE);
		}
	}
	
	public void setCancelButtonEnable(boolean isEnable){
		if(isEnable){
			cancelButton.setVisibility(View.VISIBLE);
		}else{
			cancelButton.setVisibility(View.GONE);
		}
	}
	/**
	 * Toggles the button group container, independently of the per-button visibility setters
	 * above.
	 */
	public void setNeedButtonEnable(boolean isEnable){
		if(isEnable){
			buttonGroupLayout.setVisibility(View.VISIBLE);
		}else{
			buttonGroupLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * This is a no-op so that content goes through setMyContentView instead.
	 */
	@Override
	public void setContentView(int layoutResID) {
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
	}

	@Override
	public void setContentView(View view) {	
	}
	public void setOnYesListener(android.view.View.OnClickListener listener){
		yesButton.setOnClickListener(listener);
	}
	public void setOnCancelListener(android.view.View.OnClickListener listener){
		cancelButton.setOnClickListener(listener);
	}
}
