/*
 * Holds the server API addresses as string constants that the rest of the app reads by name. Each
 * address except SERVER_PRODUCTION is a relative path that starts with a slash. Most paths follow
 * the pattern "/Name!apiName.html2", and their neighbouring comments group them by task: login,
 * city and district lists, barcode scanning, order state changes, general orders, passwords,
 * system and training messages, and promotions. SERVER_PRODUCTION is the only absolute https
 * address. STORED_EPART_ANDROID_APP is an Integer app identifier rather than a path.
 * MODIFY_PASSWORD ends with "?", so query parameters can follow it directly; the other paths carry
 * no such marker.
 */
package com.gx.jdyy.department;

/**
 * 接口地址管理类
 */
public class ApiInterface {

	/** 购物车列表接口 */
	public static final String CART_LIST = "/cart/list";
	/** 店内广告栏位 */
	public static final String HOME_DATA = "/AdIndexColumn!apiAdIndexColumn.html2";
	/** 店内分类 */
	public static final String HOME_CLASS = "/IndexCatalog!apiIndexCatalog.html2";
	/** 首页幻灯广告*/
	public static final String GET_INDEX_SLIDE_AD = "/StoreDepatAdIndexColumn!apiStoreDepatAdIndexColumn.html2";
	/** 获取文章内容 */
	public static final String ARTICLE = "/article";
	/** 获取分类的信息 **/
	public static final String HOME_CATEGORY = "/home/category";
	/** 获取药小助手的信息 **/
	public static final String SHOPHELP = "/shopHelp";
	/** 获取2小时药品配送店信息 。*/
	public static final String DRUGSHOP_2H = "/SearchNearbyStore!apiSearchNearbyStore.html2";

	/** 获取配置信息 **/
	public static final String CONFIG = "/config";
	/** 城市列表 **/
	public static final String CITY_LIST = "/apiCity!apiGetCity.html2";
	/** 区县列表 **/
	public static final String DISTRICT_LIST = "/apiBusinessArea!apiGetBusinessArea.html2";

	/** 登录接口 **/
	public static final String LOGIN_STORE = "/LoginStore!apiLoginStore.html2";

	/** 登入接口 **/
	public static final String LOGIN_STORE2 = "/LoginBySystem!apiLoginBySystem.html2";

	/** 药店Android版应用标识 */
	public final static Integer STORED_EPART_ANDROID_APP = 2;

	/**
	 * 后台扫码 二维码/条码证明取得店内商品(同步)
	 */
	public static final String SCAN_LIST = "/apiBarcodeSearchProduct!apiGetBarcodeSearchProduct.html2";
	
	/**
	 * 后台扫码 根据条码查询商品(同步)
	 */
	public static final String BARCODE_SEARCHER_PRODUCT = "/GetProductListByBarCodeAndStore!apiGetProductListByBarCodeAndStore.html2";

	/**
	 * Holds exactly the same path as LOGIN_STORE, "/LoginStore!apiLoginStore.html2". A request
	 * built from SCAN_NUM therefore reaches the same server action as the login request, and
	 * changing one constant does not change the other.
	 */
	public static final String SCAN_NUM = "/LoginStore!apiLoginStore.html2";

	public static final String SCAN_DETAIL = "";

	/** 软体更新 */
	public static final String SOFT_UPDATE = "/SoftUpdate!apiSoftUpdate.html2";

	/**
	 * 未确认发货订单
	 */
	public static final String UNCONFIRMED_SHIPMENTS = "/StoreOrderStateUnconfirmedShipments!apiStoreOrderStateUnconfirmedShipments.html2";


	/**
	 * 确认发货
	 */
	public static final String PREPARED = "/StoreOrderStatePrepared!apiStoreOrderStatePrepared.html2";

	/** 已送达 */
	public static final String ALREADY_SHIPMENTS = "/StoreOrderStateAlreadyShipments!apiStoreOrderStateAlreadyShipments.html2";

	/**
	 * 开始备货
	 */
	public static final String START_PREPARE = "/StoreOrderStatePrepare!apiStoreOrderStatePrepare.html2";

	/**
	 * 完成(待处理 ---> 已结算)
	 */
	public static final String FINISH = "/StoreOrderStateFinish!apiStoreOrderStateFinish.html2";

	/**
	 * 设置为无效订单(待处理--->交易取消)
	 */
	public static final String INVALID = "/StoreOrderStateInvalid!apiStoreOrderStateInvalid.html2";

	/** 一般订单 */
	public static final String GENERORDER = "/OrderGeneralByStoreShow!apiOrderGeneralByStoreShow.html2";
	/** 一般订单，确认接单状态 */
	public static final String Firm_ORDER = "/OrderGeneralUpdateByStore!apiOrderGeneralUpdateByStore.html2";
	/** 一般订单，确认收货 */
	public static final String Firm_Receipt = "/OrderGeneralConfirmByStore!apiOrderGeneralConfirmByStore.html2";
	/**一般订单，取消订单(药店用)*/
	public static final String CANCEL_ORDER = "/OrderGeneralCancelByStore!apiOrderGeneralCancelByStore.html2";
	//修改密码
	public static final String MODIFY_PASSWORD = "/UpdateStoreUserLoginPassword!apiUpdateStoreUserLoginPassword.html2?";
	//校验密码
	public static final String CHECK_PASSWORD = "/CheckStoreUserLoginPassword!apiCheckStoreUserLoginPassword.html2";
	//订单警告信息查询
	public static final String ORDER_WARNS = "/OrderRemindByStore!apiOrderRemindByStore.html2";
	//根据商品ID查询商品信息
	public static final String GET_PRODUCT_BY_ID  = "/GetProductById!apiGetProductById.html2";
	
	//获取系统消息
	public static final String GET_SYSMSG = "/GetSysMsgsByStoreUserID!apiGetSysMsgsByStoreUserID.html2";
	
	//获取系统消息详情
	public static final String GET_SYSMSG_BY_ID  = "/GetSysMsgBySysMsgID!apiGetSysMsgBySysMsgID.html2";
		
	//反馈、投诉、建议
	public static final String COMPLAIN_SUGGESTION = "/SuggestionAddByStore!apiSuggestionAddByStore.html2";

	//获取培训消息列表
	public static final String GET_TRAININFO = "/GetTrainInfoByStoreUserID!apiGetTrainInfoByStoreUserID.html2";
	//获取培训消息详情
	public static final String GET_TRAININFO_BY_ID  = "/GetTrainInfoByTrainInfoID!apiGetTrainInfoByTrainInfoID.html2";

    /**
     * Path for querying promotion activities; the action name in the path says the search is by
     * title, so the title is the expected request parameter.
     */
    public static final String QUERY_PROMOTIONACTIVITY = "/QueryPromotionActivityByTitle!apiQueryPromotionActivityByTitle.html2";

    /**
     * Path for fetching the details of promotion activities. It is a separate action from the
     * title search above.
     */
    public static final String QUERY_PROMOTIONACTIVITY_DETAILS = "/QueryPromotionActivityDetails!apiQueryPromotionActivityDetails.html2";

	/**线上生产服务器正式*/
	public static final String SERVER_PRODUCTION = "https://api.store.example";
}
