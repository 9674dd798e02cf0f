/*
 * Serializable record of four public String fields: an id, two names and an end date.
 */
package com.galbeno.bussiness.model;

import java.io.Serializable;

public class CardVerifInfo implements Serializable{
	
	public String _id;
	public String name;
	public String nickname;
	public String end_date;

}
