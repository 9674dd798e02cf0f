/*
 * Mutable bean of eight String product fields: count, image, title, several amounts, content and
 * shop id. The fields are public and also have plain getters and setters, so both ways of access
 * see the same value.
 */
package com.galbeno.bussiness.info;

/**
 * 保存每个列表的数量，在期间切换的时候，继续存在
 */
public class SecondInfo {

	public String number;// 商品数量
	public String img;// 商品图片
	public String title;// 商品标题
	public String item_number;// 返现
	public String item_money;// 商品金额
	public String item_content;// 商品创造心意
	public String other_money;// 其他
	public String shop_id;// 店铺id

	/**
	 * No accessor parses, checks or copies anything: counts and amounts stay as text, and null
	 * passes through unchanged.
	 */
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getItem_number() {
		return item_number;
	}

	public void setItem_number(String item_number) {
		this.item_number = item_number;
	}

	public String getItem_money() {
		return item_money;
	}

	public void setItem_money(String item_money) {
		this.item_money = item_money;
	}

	public String getItem_content() {
		return item_content;
	}

	public void setItem_content(String item_content) {
		this.item_content = item_content;
	}

	public String getOther_money() {
		return other_money;
	}

	public void setOther_money(String other_money) {
		this.other_money = other_money;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}


}
