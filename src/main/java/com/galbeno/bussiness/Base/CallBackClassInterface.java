package com.galbeno.bussiness.Base;

public interface CallBackClassInterface {

    /**
     * 用于回传 data 数据
     * @param resultCode  code 码
     * @param data    数据
     */
    public void callBack(int resultCode, String data);
}
