package com.gx.jdyy.department;

/**
 * 缓存名称管理
 * 
 * 
 */
public class MySharedPreferenceNames {
	/** 登录 */
	public static final String SESSION = "jd_session";
}
