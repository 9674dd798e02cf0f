/*
 * Tests of the splash screen. It fetches the settings from the stub server and saves the version,
 * contact number and page size. One second later it opens home, which forwards to login when
 * nobody is logged in. When the installed version code is below the server's latest, it opens the
 * download page instead and stays open.
 */
package com.galbeno.bussiness;

import android.app.Application;
import android.content.Intent;

import com.galbeno.bussiness.Activity.LoginActivity;
import com.galbeno.bussiness.Activity.StartActivity;
import com.galbeno.bussiness.Base.SharedPreferencesHelper;
import com.galbeno.bussiness.info.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void splashStoresTheSettingsThenHomeAsksForLogin() {
        SharedPreferencesHelper sp = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        launch(StartActivity.class);
        // The version is saved with the other settings, so a non-empty version shows the settings
        // have arrived.
        waitUntil(() -> !UserInfo.getVersion(sp).isEmpty());
        assertEquals("400-800-1234", UserInfo.getContact_us(sp));
        assertEquals("10", UserInfo.getPageSize(sp));
        // The splash waits one second before moving on.
        advance(1000);
        follow(MainActivity.class);
        // Home is started first and then sends the user on to the login screen.
        follow(LoginActivity.class);
    }

    @Test
    public void olderAppOpensTheDownloadPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The server's latest version is 1: an installed version 0 is older.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        SharedPreferencesHelper sp = new SharedPreferencesHelper(app);
        StartActivity start = launch(StartActivity.class);
        waitUntil(() -> !UserInfo.getVersion(sp).isEmpty());
        advance(1000);
        assertEquals("更新新版本", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:" + server.port() + "/pages/download", download.getDataString());
        // Opening the download page does not close the splash screen.
        assertFalse(start.isFinishing());
    }
}
