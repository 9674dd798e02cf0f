package com.galbeno.bussiness.info;

import java.io.Serializable;
import java.util.List;

public  class RefundInfo implements Serializable {
	// ID
	public String id;

	public String notes;// 用户留言

	public String amount; //实际退款金额

	public String reason; //退货原因

	public String service; // 退换货类型: 1:退货 2：换货

	public List<imgs> imgs;//退款凭证图
	}
