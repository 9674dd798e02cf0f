/*
 * Supplies RecordPageActivity's title and address; the service-records address is read through
 * UserInfo from the preferences helper sp.
 */
package com.galbeno.bussiness.Activity;

import com.galbeno.bussiness.info.UserInfo;

/**
 * 服务订单界面
 */
public class ServiceOrderActivity extends RecordPageActivity {

    @Override
    protected String getPageTitle() {
        return "服务订单";
    }

    @Override
    protected String getPageUrl() {
        return UserInfo.getService_records_url(sp);
    }
}
