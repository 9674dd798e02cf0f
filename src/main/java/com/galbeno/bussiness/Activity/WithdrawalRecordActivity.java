/*
 * Supplies RecordPageActivity's title and address; the cash-records address is read through
 * UserInfo from the preferences helper sp.
 */
package com.galbeno.bussiness.Activity;

import com.galbeno.bussiness.info.UserInfo;

/**
 * 提现记录界面
 */
public class WithdrawalRecordActivity extends RecordPageActivity {

    @Override
    protected String getPageTitle() {
        return "提现记录";
    }

    @Override
    protected String getPageUrl() {
        return UserInfo.getCash_records_url(sp);
    }
}
