/*
 * Supplies RecordPageActivity's title and address; the red-packet records address is read through
 * UserInfo from the preferences helper sp.
 */
package com.galbeno.bussiness.Activity;

import com.galbeno.bussiness.info.UserInfo;

/**
 * 红包记录界面
 */
public class RedRecordActivity extends RecordPageActivity {

    @Override
    protected String getPageTitle() {
        return "红包记录";
    }

    @Override
    protected String getPageUrl() {
        return UserInfo.getRed_records_url(sp);
    }
}
