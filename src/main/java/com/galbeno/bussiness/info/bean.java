package com.galbeno.bussiness.info;

import java.util.List;

/**
 * 订单. Gson binds each field to the JSON key of the same name.
 */
public class bean {
	public String order_id; // 订单id
	public String avatar; // 用户头像
	public String nickname; // 用户昵称
	public String status; // 0待支付 1待发货 2待收货 3待评价 4交易成功
	public String notes; // 订单留言
	public String goods_count; // 商品件数
	public String amount; // 合计金额
	public List<cbean> items; // 订单里的商品

	public String getOrder_id() {
		return order_id;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public String getStatus() {
		return status;
	}

	public String getNotes() {
		return notes;
	}

	public String getGoods_count() {
		return goods_count;
	}

	public String getAmount() {
		return amount;
	}

	public List<cbean> getItems() {
		return items;
	}
}
