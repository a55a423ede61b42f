/*
 * Defines order states as Chinese display labels, plus four integer codes for the status buttons.
 * The labels are the exact strings shown to users, so editing one changes the text on screen.
 */
package com.gx.jdyy.department;

/**
 * 订单的各种状态
 */
public class CommentStates {

    public static final String UNKNOW_STATES = "未知状态";// 状态未知

    public static final String UNPAYMENT = "未付款";// 未付款

    public static final String PAYMENT = "已付款";

    public static final String STORE_CANCEL = "药店取消";

    public static final String NEW = "新订单"; // 新订单

    public static final String PENDING = "待处理";// 待处理

    public static final String FINISH = "客户已确认";

    public static final String USER_CANCEL = "客户已取消";

    public static final String INVALID = "无效订单";// 交易失败（无效）

    public static final String UNCONFIRMED_SHIPMENTS = "待确认发货";// 未确认发货

    public static final String PREPARE = "备货中";// 备货

    public static final String PREPARED = "配送";// 配送中

    public static final String SHIPMENTS = "送达";// 已经送达


    /**
     * 各种状态的读取（按钮数量）
     */
    public static final Integer UNCOMFIRM_ORDER_NUMBER = 1;
    /**
     * The codes 1 to 4 are all distinct, which lets each one pick out a single button.
     */
    public static final Integer DEALING_NUMBER = 2;
    public static final Integer TRADING_SUCCESS_NUMBER = 3;
    public static final Integer ALL_NUMBER = 4;

}
