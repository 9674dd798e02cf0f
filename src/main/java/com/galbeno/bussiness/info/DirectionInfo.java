/*
 * Constants for a success code and message, and relative request paths for seller login,
 * passwords, cash-out, orders, delivery, refunds, verification codes and coupons.
 */
package com.galbeno.bussiness.info;

/**
 * Only ERRCODE_SUCCESS is final; the other fields are static Strings that any code can reassign,
 * and every later reader then sees the new value. The paths carry no leading slash and no host.
 */
public class DirectionInfo {
	/** 请求成功 */
	public static final int ERRCODE_SUCCESS = 10000;
	/** 请求成功 */
	public static String MSG_SUCCESS = "操作成功";

	/** 界面初始化 */
	public static String seller_init = "init/seller_init";
	 /** 登录  */
	public static String login = "Seller/login";
	/** 忘记密码  */
	public static String forgetPassword = "Seller/forgetLoginPassword";
	/** 修改密码  */
	public static String modifyPassword = "Seller/modifyPassword";
	/** 修改支付密码  */
	public static String modifyPayPassword = "Seller/modifyPayPassword";
	/** 忘记支付密码  */
	public static String forgetPayPassword = "Seller/forgetPayPassword";
	/**首次修改支付密码*/
	public static String firstmodifyPayPassword = "Seller/addPayPassword";
	/**提现*/
	public static String apply="cash/apply"; 
	/**提现明细查看*/
	public static String cashDetail="cash/cashDetail";
	/**用户退出登录*/
	public static String loginout="seller/logout";
	/**获取用户订单*/
	public static String oder="seller/order";
	/**发货处理*/
	public static String deliver="seller/deliver";
	/**退货查询*/
	public static String refundInfo="seller/refundInfo";
	/**商户确认退货*/
	public static String confirmRefund="seller/confirmRefund";
	/**获取验证码*/
	public static String getVerifyCode="index/getVerifyCode";
	/** 获取一个优惠生成的编码  */
	public static String getCoupon = "seller/getCoupon";
	/** 取消优惠券 */
	public static String cancelCoupon ="seller/cancelCoupon";
	/** 优惠券详细信息查询 */	
	public static String couponRecord = "seller/couponRecord";
}
