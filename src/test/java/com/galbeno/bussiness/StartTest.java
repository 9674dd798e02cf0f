package com.galbeno.bussiness;

import com.galbeno.bussiness.Activity.LoginActivity;
import com.galbeno.bussiness.Activity.StartActivity;
import com.galbeno.bussiness.Base.SharedPreferencesHelper;
import com.galbeno.bussiness.info.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {
    @Test
    public void splashStoresTheSettingsThenHomeAsksForLogin() {
        SharedPreferencesHelper sp = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        launch(StartActivity.class);
        waitUntil(() -> !UserInfo.getVersion(sp).isEmpty());
        assertEquals("400-800-1234", UserInfo.getContact_us(sp));
        advance(1000);
        follow(MainActivity.class);
        follow(LoginActivity.class);
    }
}
