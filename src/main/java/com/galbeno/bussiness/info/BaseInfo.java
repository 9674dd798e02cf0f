/*
 * Static accessors that keep a login flag and a page size in a caller-supplied
 * SharedPreferencesHelper; nothing is cached here.
 */
package com.galbeno.bussiness.info;

import com.galbeno.bussiness.Base.SharedPreferencesHelper;

public class BaseInfo {
	
	private final static String base_isLogin = "base_isLogin";
//	请求的默认一页的item数量
	private static String base_pageSize = "base_pageSize";

	public static boolean isLogin(SharedPreferencesHelper sp){
		return sp.getBooleanValue(base_isLogin);
	}
	public static void setBase_isLogin(SharedPreferencesHelper sp,boolean flag){
		sp.putBooleanValue(base_isLogin,flag);
	}
	
	
	/**
	 * The page size is an int under its own key, separate from the String page size UserInfo
	 * stores under "page_size".
	 */
	public static int getPageSize(SharedPreferencesHelper sp){
		return sp.getIntValue(base_pageSize);
	}
	public static void setBase_pageSize(SharedPreferencesHelper sp,int flag){
		sp.putIntValue(base_pageSize,flag);
	}
}
