/*
 * A modal input dialog with a title, an editable text field, an error tip line and yes/cancel
 * buttons, built once from an inflated layout. The back key is consumed and outside touches do not
 * cancel, so the caller must dismiss the dialog, usually from the listeners it attaches to the two
 * buttons. A typical flow reads getContent() in the yes listener and calls setErrorTip() when the
 * input is rejected. The setContentView overrides are empty, so the inflated layout stays in
 * place.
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
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.navisdk.R;

public class MyEditTextDialog extends Dialog{
	
	private EditText contentEditText;
	private TextView titleTextView;
	private TextView errorTipTextView;
	private Button yesButton;
	private Button cancelButton;
	
	public MyEditTextDialog(Context context) {
		super(context, R.style.NSDK_NaviExpandableListStyle);
		setCustomDialog();
	}
	
	private void setCustomDialog() {
		
		View mView = LayoutInflater.from(getContext()).inflate(com.gx.jdyy.department.R.layout.my_edittext_dialog, null);
		titleTextView = (TextView)mView.findViewById(R.string.nsdk_string_navi_to_node_desc_format);
		errorTipTextView = (TextView)mView.findViewById(R.string.nsdk_string_rp_toast_fail_calc_cancel);
		contentEditText = (EditText)mView.findViewById(R.string.nsdk_string_navi_from_node_desc_format);
		yesButton = (Button)mView.findViewById(R.string.nsdk_string_rp_toast_fail_dest4_deviate);
		cancelButton = (Button)mView.findViewById(R.string.nsdk_string_rp_toast_fail_dest5_deviate);
		
		this.setCanceledOnTouchOutside(false);
		// Consumes BACK so the dialog cannot be cancelled with that key. Other keys return false
		// and keep their default handling.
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
		// This calls super because this class's setContentView overrides are no-ops.
		super.setContentView(mView);
	}
	/**
	 * The field is returned typed as View, so callers must cast it to EditText for input-specific
	 * calls.
	 */
	public View getEditText(){
		return contentEditText;
	}
	
	public void setTitle(String title){
		titleTextView.setText(title);
	}
	
	/**
	 * The text is trimmed, so input of only spaces yields an empty string.
	 */
	public String getContent(){
		return contentEditText.getText().toString().trim();
	}
	/**
	 * Each call replaces the tip text and makes the tip visible.
	 */
	public void setErrorTip(String errorTip){
		errorTipTextView.setVisibility(View.VISIBLE);
		errorTipTextView.setText(errorTip);
	}
	
	/**
	 * This is empty so that callers cannot replace the layout built in setCustomDialog.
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
