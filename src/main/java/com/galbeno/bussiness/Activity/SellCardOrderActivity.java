/*
 * Supplies RecordPageActivity's title and address; the card-sales address is read through UserInfo
 * from the preferences helper sp.
 */
package com.galbeno.bussiness.Activity;

import com.galbeno.bussiness.info.UserInfo;

/**
 * 售卡订单界面
 */
public class SellCardOrderActivity extends RecordPageActivity {

    @Override
    protected String getPageTitle() {
        return "售卡订单";
    }

    @Override
    protected String getPageUrl() {
        return UserInfo.getCard_sales_url(sp);
    }
}
