package com.galbeno.bussiness.info;

/**
 * 退款申请. id is the refund record's id, order_id the order's.
 */
public class OderInfo {
	public String id; // 退款记录id
	public String order_id; // 订单id
	public String avatar; // 用户头像
	public String nickname; // 用户昵称
	public String status; // 0申请退款中 1已确认 2退款完成 其他拒绝
	public String number; // 件数
	public String amount; // 合计金额
	public String notes; // 用户留言
	public String goods_name; // 商品名字
	public String goods_spec_name; // 规格
	public String price; // 现价
	public String img_url; // 商品图片
	public String old_price; // 原价

	public String getId() {
		return id;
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

	public String getNumber() {
		return number;
	}

	public String getAmount() {
		return amount;
	}

	public String getNotes() {
		return notes;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_spec_name() {
		return goods_spec_name;
	}

	public String getPrice() {
		return price;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getOld_price() {
		return old_price;
	}
}
