/*
 * Hands a drugstore's position to whichever app handles geo: URIs and then closes itself, so it
 * never shows its own screen. The DrugstoreBean arrives as the intent extra keyed by the adapter's
 * DRUGSTORE constant.
 */
package com.gx.jdyy.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.gx.jdyy.adapter.RefreshAndLoadForOrderInfoListAdapter;
import com.gx.jdyy.bean.DrugstoreBean;

/**
 * 导航：把目的地交给手机上的地图应用（geo:），然后关闭
 */
public class RoutePlanActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DrugstoreBean drugstore = (DrugstoreBean) getIntent().getSerializableExtra(RefreshAndLoadForOrderInfoListAdapter.DRUGSTORE);
		// For example, lat 22.8 and lon 108.3 give "22.8,108.3", which is used as both the map
		// centre and the query, with the encoded address as the label in parentheses.
		String latlon = drugstore.getDrugstorelat() + "," + drugstore.getDrugstorelon();
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("geo:" + latlon + "?q=" + latlon + "(" + Uri.encode(drugstore.getAddress()) + ")"));
		// Without a map app startActivity throws, so a toast is shown instead. finish runs either
		// way.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有找到地图应用，不能进行导航！", Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
