/*
 * Tests of the settings screen and logging out. The first test writes a file into the app cache,
 * checks the size settings reports, clears the cache, opens the about page, and exits. Logging out
 * from settings or from home must return to login, blank the saved credentials, and make a later
 * password change ask for a login.
 */
package com.galbeno.bussiness;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galbeno.bussiness.Activity.*;
import com.galbeno.bussiness.Base.SharedPreferencesHelper;
import com.galbeno.bussiness.info.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTest {
    @Test
    public void settingsClearTheCacheShowAboutUsAndLogOut() throws Exception {
        MainActivity home = login(SHOP, SHOP_PASSWORD);
        ImageView avatar = home.findViewById(R.id.iv_avatar);
        // The test waits until the avatar shows something other than the `home_head` default, so
        // any files its loading writes are in the cache before the size is measured.
        waitUntil(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.home_head);
        File junk = new File(home.getCacheDir(), "junk");
        // 3072 bytes, so the file alone adds 3.00 KB.
        Files.write(junk.toPath(), new byte[3072]);
        // Adds up every regular file under the cache directory, which is the total the settings
        // screen is expected to report.
        long size = Files.walk(home.getCacheDir().toPath()).filter(Files::isRegularFile).mapToLong(f -> f.toFile().length()).sum();
        click(home, R.id.iv_main_set);
        SettingActivity settings = follow(SettingActivity.class);
        // The screen shows the size in KB with two decimals; for example, 3072 bytes alone gives
        // "3.00KB". `Locale.US` keeps the decimal point a dot.
        assertEquals(String.format(Locale.US, "%.2fKB", size / 1024.0), text(settings, R.id.cache_text));
        click(settings, R.id.re_qkhc);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("清理成功");
        assertEquals("0.00KB", text(settings, R.id.cache_text));
        assertFalse(junk.exists());

        click(settings, R.id.re_about);
        AboutOurActivity about = follow(AboutOurActivity.class);
        // The about page address is the API address with its API path replaced by `pages/about`.
        assertEquals(server.apiUrl().replace("index.php/api/v1/", "pages/about"),
                shadowOf((WebView) about.findViewById(R.id.record_web_view)).getLastLoadedUrl());

        click(settings, R.id.btn_exit);
        assertLoggedOut();
    }

    @Test
    public void homeExitLogsOutToo() {
        click(login(SHOP, SHOP_PASSWORD), R.id.tv_exit);
        assertLoggedOut();
    }

    /**
     * Checks three things: the login screen opens, the saved name and password are empty strings,
     * and a password change from a fresh screen is refused with a login prompt.
     */
    private static void assertLoggedOut() {
        follow(LoginActivity.class);
        SharedPreferencesHelper sp = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        assertEquals("", UserInfo.getUserName(sp));
        assertEquals("", UserInfo.getPassWord(sp));
        AlterLoginPwActivity later = launch(AlterLoginPwActivity.class);
        type(later, R.id.et_old_loginpw, SHOP_PASSWORD);
        type(later, R.id.et_new_loginpw, "shop456");
        type(later, R.id.et_newagain_loginpw, "shop456");
        click(later, R.id.bt_ok);
        waitForToast("请先登录");
    }
}
