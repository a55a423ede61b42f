/*
 * Displays the scanned text passed as the "sweepResult" intent extra. Its back button and the
 * hardware back key both start a new CaptureActivity and finish this screen, so returning to
 * scanning does not rely on the back stack.
 */
package com.gx.jdyy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gx.jdyy.department.R;
import com.gx.jdyy.zxing.CaptureActivity;

/**
 * 显示扫描结果界面
 */
public class SweepResultActivity extends FragmentActivity {
	private ImageButton backImgBtn = null;// 返回按钮
	private TextView resultTextView = null;// 扫描结果

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Null when the extra is missing, and the text view then shows nothing.
		String sweepResult = getIntent().getStringExtra("sweepResult");
		super.onCreate(savedInstanceState);
		// Pan mode shifts the window instead of resizing it when a keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.sweep_result);

		backImgBtn = (ImageButton) findViewById(com.baidu.navisdk.R.string.nsdk_string_rg_its_real_is_on);
		resultTextView = (TextView) findViewById(com.baidu.navisdk.R.string.nsdk_string_od_nav_how_to_get_offline_brief);
		resultTextView.setText(sweepResult);

		backImgBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SweepResultActivity.this,
						CaptureActivity.class);
				SweepResultActivity.this.startActivity(intent);
				SweepResultActivity.this.finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键回到扫描界面
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent(this, CaptureActivity.class);
			this.startActivity(intent);
			this.finish();
			// Returning true stops the default back handling from finishing this screen a second
			// time.
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
