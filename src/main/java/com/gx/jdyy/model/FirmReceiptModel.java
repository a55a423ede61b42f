/*
 * Holds only a response status field for the receipt-confirmation reply and defines no request
 * method of its own.
 */
package com.gx.jdyy.model;

import android.content.Context;

import com.gx.jdyy.framework.BaseModel;
import com.gx.jdyy.protocol.STATUS;

/**
 * 确认收货（Firm_Receipt）的网络请求类：订单列表只读它的应答状态
 */
public class FirmReceiptModel extends BaseModel {
	public STATUS responseStatus;

	public FirmReceiptModel(Context context) {
		super(context);
	}
}
