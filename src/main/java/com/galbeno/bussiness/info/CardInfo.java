package com.galbeno.bussiness.info;

import java.io.Serializable;

public  class CardInfo implements Serializable {
	
	// 状态
	public String status;
	// ID
	public String id;
	// 名字
	public String name;
	// 开始时间
	public String start_date;
	// 结束日期
	public String end_date;
	//卡券编码
	public String card_coupon_no;
	// 用户ID
	public String user_id;
	}
