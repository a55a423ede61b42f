/*
 * A modal confirmation dialog with a title, a text body and yes/cancel buttons, built once in the
 * constructor from an inflated layout. The back key is consumed and outside touches do not cancel,
 * so the dialog closes only when caller code dismisses it, for example from the click listeners
 * attached with setOnYesListener or setOnCancelListener. The three setContentView overrides are
 * empty, so callers cannot replace the layout that setCustomDialog installs.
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
import android.widget.TextView;

import com.baidu.navisdk.R;

public class MyConfirmDialog extends Dialog{
	
	private TextView titleTextView;
	private TextView contentTextView;
	private Button yesButton;
	private Button cancelButton;
	
	public MyConfirmDialog(Context context) {
		super(context, R.style.NSDK_NaviExpandableListStyle);
		setCustomDialog();
	}
	
	private void setCustomDialog() {
		
		// The layout is inflated with a null parent, so its root is attached later by
		// super.setContentView rather than by the inflater.
		View mView = LayoutInflater.from(getContext()).inflate(com.gx.jdyy.department.R.layout.my_confirm_dialog, null);
		titleTextView = (TextView)mView.findViewById(R.string.nsdk_string_navi_to_node_desc_format);
		contentTextView = (TextView)mView.findViewById(R.string.nsdk_string_navi_from_node_desc_format);
		yesButton = (Button)mView.findViewById(R.string.nsdk_string_rp_toast_fail_dest4_deviate);
		cancelButton = (Button)mView.findViewById(R.string.nsdk_string_rp_toast_fail_dest5_deviate);
		
		this.setCanceledOnTouchOutside(false);
		// Returning true for BACK consumes the key, so the dialog is not cancelled. Any other key
		// returns false and gets default handling.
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
		// This calls super directly because this class's own setContentView overrides do nothing.
		super.setContentView(mView);
	}
	public View getContentTextView(){
		return contentTextView;
	}
	/**
	 * GONE rather than INVISIBLE, so a hidden button also gives up its space in the layout.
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
	public void setTitle(String title){
		titleTextView.setText(title);
	}
	public void SetContent(String content){
		contentTextView.setText(content);
	}
	/**
	 * This is a no-op so that the inflated layout cannot be swapped out after construction.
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
