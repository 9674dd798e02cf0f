/*
 * Static get/set pairs that store a user's session and settings in a SharedPreferencesHelper the
 * caller supplies, such as id, name, password, identity type, payment-password status, QR images
 * and several page URLs. Each pair reads and writes through one private key constant, so a value
 * only round-trips when it is saved and loaded through the same pair. This class holds no state
 * itself; the helper owns it. Every value is a String except the first-run int.
 */
package com.galbeno.bussiness.info;

import com.galbeno.bussiness.Base.SharedPreferencesHelper;

public class UserInfo {

	
	
	/**地址URl*/
	private final static String url = "url";
	/**updateUserId*/
	private final static String id = "id";
	/**pagesize*/
	private final static String pagesize = "page_size";
	/**version*/
	private final static String version = "version";
	/**frist*/
	private final static String frist = "frist";
	/**userName*/
	private final static String username = "username";
	/**passWord*/
	private final static String password = "password";
	/** 登录界面二维码图片  */
	private final static String qr_code = "qr_code";
	/** 身份(seller-商家,node-核单商户) */
	private final static String type = "type";
	/** 关于我们 */
	private final static String abount_us_url = "abount_us_url";
	/** 商户用户类型 1：商户， 2：代理 */
	private final static String user_type = "user_type";
	/** 1：已设置，0：没有设置支付密码 */
	private final static String pay_password_status = "pay_password_status";
	/** 联系我们电话 */
	private final static String contact_us = "4006896716";
	/** 二维码图片 */
	private final static String code_img = "code_img";
	/** 余额明细 */
	private final static String cash_records_url = "cash_records_url";
	/** 服务记录 */
	private final static String service_records_url = "service_records_url";
	/** 充值记录 */
	private final static String card_sales_url = "card_sales_url";
	/** 统计 */
	private final static String red_records_url = "red_records_url";
	
	/**
	 * The status is passed as text. The existing comment gives "1" for set and "0" for not set,
	 * but nothing here checks that the value is one of those.
	 */
	public static void setPay_password_status(SharedPreferencesHelper sp,String pay_password_status1){
		sp.putStringValue(pay_password_status, pay_password_status1);
	}
	/** 1：已设置，0：没有设置支付密码 */
	public static String getPay_password_status(SharedPreferencesHelper sp){
		return sp.getStringValue(pay_password_status);
	}
	
	/**
	 * The raw code string is stored, and getUser_type returns it unchanged, so comparisons must
	 * use the same text.
	 */
	public static void setUser_type(SharedPreferencesHelper sp,String user_type1){
		sp.putStringValue(user_type, user_type1);
	}
	/** 1：商家用户，2：某个商家代理人用户 */
	public static String getUser_type(SharedPreferencesHelper sp){
		return sp.getStringValue(user_type);
	}

	/** 联系我们电话 */
	public static void setContact_us(SharedPreferencesHelper sp,String contact_us1){
		// The key here is the text of the contact_us constant itself, not a name that matches the
		// field as the other keys do. The getter uses the same constant, so the pair stays
		// consistent.
		sp.putStringValue(contact_us, contact_us1);
	}
	/** 联系我们电话 */
	public static String getContact_us(SharedPreferencesHelper sp){
		return sp.getStringValue(contact_us);
	}
	
	
	/** 二维码图片 */
	public static void setCode_img(SharedPreferencesHelper sp,String img){
		sp.putStringValue(code_img, img);
	}
	/** 二维码图片 */
	public static String getCode_img(SharedPreferencesHelper sp){
		return sp.getStringValue(code_img);
	}
	

	
	
	/** 余额明细 */
	public static void setCash_records_url(SharedPreferencesHelper sp,String link){
		// The four record and statistics URL pairs follow one pattern: the link string is stored
		// as given and returned unchanged.
		sp.putStringValue(cash_records_url, link);
	}

	public static String getCash_records_url(SharedPreferencesHelper sp){
		return sp.getStringValue(cash_records_url);
	}
	
	/** 服务记录 */
	public static void setService_records_url(SharedPreferencesHelper sp,String link){
		sp.putStringValue(service_records_url, link);
	}

	public static String getService_records_url(SharedPreferencesHelper sp){
		return sp.getStringValue(service_records_url);
	}
	/** 充值记录 */
	public static void setCard_sales_url(SharedPreferencesHelper sp,String link){
		sp.putStringValue(card_sales_url, link);
	}

	public static String getCard_sales_url(SharedPreferencesHelper sp){
		return sp.getStringValue(card_sales_url);
	}
	/** 统计 */
	public static void setRed_records_url(SharedPreferencesHelper sp,String link){
		sp.putStringValue(red_records_url, link);
	}

	public static String getRed_records_url(SharedPreferencesHelper sp){
		return sp.getStringValue(red_records_url);
	}
	
	/** 关于我们 */
	public static void setAbout_us_url(SharedPreferencesHelper sp,String about_us_url){
		// Both this setter and getAbout_us_url use the abount_us_url key, so the value written
		// here is the one read back.
		sp.putStringValue(abount_us_url, about_us_url);
	}

	public static String getAbout_us_url(SharedPreferencesHelper sp){
		return sp.getStringValue(abount_us_url);
	}
	
	/** 更新userID */
	public static void setUserId(SharedPreferencesHelper sp,String ids){
		sp.putStringValue(id, ids);
	}
	
	public static String getUserId(SharedPreferencesHelper sp){
		return sp.getStringValue(id);
	}
	
	/** 更新其它的地址URL */
	public static void setUrl(SharedPreferencesHelper sp,String urls){
		sp.putStringValue(url, urls);
	}
	/**地址*/
	public static String getUrl(SharedPreferencesHelper sp){
		return sp.getStringValue(url);
	}
	/** 保存请求一页的items数量 */
	public static void setPageSize(SharedPreferencesHelper sp,String pagesizes){
		// The page size is kept as a String under "page_size", independent of the int BaseInfo
		// stores under "base_pageSize". Callers that need a number must parse it and handle text
		// that is not numeric.
		sp.putStringValue(pagesize, pagesizes);
	}
	/** 返回请求一页的items数量 */
	public static String getPageSize(SharedPreferencesHelper sp){
		return sp.getStringValue(pagesize);
	}
	
	public static void setVersion(SharedPreferencesHelper sp,String vision){
		sp.putStringValue(version, vision);
	}
	public static String getVersion(SharedPreferencesHelper sp){
		return sp.getStringValue(version);
	}
	
	/**
	 * This is the only int value in this class. An unset key yields whatever getIntValue returns
	 * by default.
	 */
	public static void setFrist(SharedPreferencesHelper sp,int ids){
		sp.putIntValue(frist, ids);
	}
	
	public static int getFrist(SharedPreferencesHelper sp){
		return sp.getIntValue(frist);
	}
	/** 用户名 */
	public static void setUserName(SharedPreferencesHelper sp,String userName){
		sp.putStringValue(username, userName);
	}
	/** 用户名 */
	public static String getUserName(SharedPreferencesHelper sp){
		return sp.getStringValue(username);
	}
	
	
	/** 保存密码 */
	public static void setPassWord(SharedPreferencesHelper sp,String pwd){
		sp.putStringValue(password, pwd);
	}

	public static String getPassWord(SharedPreferencesHelper sp){
		return sp.getStringValue(password);
	}
	
	/** 用户身份 */
	public static void setType(SharedPreferencesHelper sp,String typ){
		// The identity code is stored as text. The key's comment lists seller and node as expected
		// values, which this setter does not enforce.
		sp.putStringValue(type, typ);
	}
	/** 用户身份 */
	public static String getType(SharedPreferencesHelper sp){
		return sp.getStringValue(type);
	}
	/** 二维码 */
	public static void setQr_code(SharedPreferencesHelper sp,String code){
		// qr_code and code_img are separate keys, so setting one image does not update the other.
		sp.putStringValue(qr_code, code);
	}
	/** 二维码 */
	public static String getQr_code(SharedPreferencesHelper sp){
		return sp.getStringValue(qr_code);
	}
}
