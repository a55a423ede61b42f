/*
 * Maps an order status code to its label; a code not listed, such as 6 or -1, gets the
 * unknown-state label.
 */
package com.gx.jdyy.protocol;

/**
 * 获取订单状态 0新订单，1待处理，2备货中，3配送，4送达，5客户已确认，7无效订单，
 * 8待确认发货，9药店取消
 */
public class GetOrderStates {
	Integer code;

	public GetOrderStates(Integer code) {
		this.code = code;
	}

	public String getOrderStates() {
		String msg = "";
		// code must be non-null, because switching on a null Integer throws NullPointerException.
		switch (code) {
		case 0:
			msg = "新订单";
			break;
		case 1:
			msg = "待处理";
			break;
		case 2:
			msg = "备货中";
			break;
		case 3:
			msg = "配送";
			break;
		case 4:
			msg = "送达";
			break;
		case 5:
			msg = "客户已确认";
			break;
		case 7:
			msg = "无效订单";
			break;
		case 8:
			msg = "待确认发货";
			break;
		case 9:
			msg = "药店取消";
			break;
		default:
			msg = "未知状态";
			break;
		}
		return msg;
	}
}
