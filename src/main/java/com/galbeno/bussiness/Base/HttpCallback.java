/*
 * Receives a response body or data string from the XutilsHttp request methods.
 */
package com.galbeno.bussiness.Base;

public interface HttpCallback {
	public void result(String result);
}
