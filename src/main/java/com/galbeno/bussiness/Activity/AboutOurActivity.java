/*
 * Supplies RecordPageActivity's title and address; the address is read through UserInfo from the
 * preferences helper sp.
 */
package com.galbeno.bussiness.Activity;

import com.galbeno.bussiness.info.UserInfo;

/**
 * 关于我们界面
 */
public class AboutOurActivity extends RecordPageActivity {

    @Override
    protected String getPageTitle() {
        return "关于我们";
    }

    @Override
    protected String getPageUrl() {
        return UserInfo.getAbout_us_url(sp);
    }
}
