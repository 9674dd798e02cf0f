/*
 * Serializable holder of one big-image URL, the element type of RefundInfo.imgs.
 */
package com.galbeno.bussiness.info;

import java.io.Serializable;

public  class imgs implements Serializable {
	// 大图url
	public String img_big_url;
	}
