/*
 * One goods line in an order's items list. Its prices and count are kept as strings, and the
 * getters only return the public fields.
 */
package com.galbeno.bussiness.info;

/**
 * 订单里的一件商品
 */
public class cbean {
	public String name; // 商品名字
	public String goods_spec_name; // 规格
	public String price; // 现价
	public String img_url; // 商品图片
	public String old_price; // 原价
	public String number; // 件数

	public String getName() {
		return name;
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

	public String getNumber() {
		return number;
	}
}
