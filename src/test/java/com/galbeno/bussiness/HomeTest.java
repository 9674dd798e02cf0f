/*
 * Robolectric tests of the home screen after a shop login, checked against the stub server's data.
 * They cover the store name and money figures, the avatar loaded through Picasso, the QR dialog,
 * the QR screen, the mail button and the first Back press. Every test starts from `login`, which
 * returns the home `MainActivity`, so the figures asserted here are the ones the stub server sends
 * for the shop account.
 */
package com.galbeno.bussiness;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.galbeno.bussiness.Activity.ErWeiMaActivity;
import com.galbeno.bussiness.Activity.LoginActivity;
import com.galbeno.bussiness.Activity.MailsActivity;
import com.galbeno.bussiness.Base.SharedPreferencesHelper;
import com.galbeno.bussiness.Custom.ErweimaDialog;
import com.galbeno.bussiness.info.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {
    @Test
    public void homeShowsTheStoreAndItsFigures() {
        MainActivity home = login(SHOP, SHOP_PASSWORD);
        assertEquals("阳光洗车店", text(home, R.id.tv_store_name));
        assertEquals("1000.00", text(home, R.id.tv_main_total_amount));
        assertEquals("120.00", text(home, R.id.tv_today_earnings));
        assertEquals("860.00", text(home, R.id.tv_week_earnings));
        assertEquals("5680.00", text(home, R.id.tv_total_earnings));
        assertEquals("36.50", text(home, R.id.tv_main_hb_amount));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_card_verification).getVisibility());
        ImageView avatar = home.findViewById(R.id.iv_avatar);
        // Loading is asynchronous, so the loop advances the clock and polls until the avatar holds
        // Picasso's own drawable class; the class is matched by its simple name.
        waitUntil(() -> {
            advance(200); // Picasso hands its results over in 200 ms batches
            return avatar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    @Test
    public void qrButtonShowsTheStoreQrCode() {
        MainActivity home = login(SHOP, SHOP_PASSWORD);
        click(home, R.id.iv_main_erweima);
        Dialog d = dialog();
        assertTrue(d instanceof ErweimaDialog && d.isShowing());
        assertEquals("阳光洗车店", text(d, R.id.erweima_dialog_name));
    }

    @Test
    public void qrScreenShowsTheCodeStoredAtLogin() {
        login(SHOP, SHOP_PASSWORD);
        SharedPreferencesHelper sp = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        // The stored QR address is absolute and built on the stub server's current port, so the
        // test rebuilds it from `server.port()` rather than a fixed string.
        assertEquals("http://127.0.0.1:" + server.port() + "/img/qr.png", UserInfo.getQr_code(sp));
        ErWeiMaActivity qr = launch(ErWeiMaActivity.class);
        assertEquals("二维码", text(qr, R.id.title_name_white));
        // The code image loads after the screen opens, so the test waits for a drawable instead of
        // asserting it at once.
        waitUntil(() -> ((ImageView) qr.findViewById(R.id.img_erweima)).getDrawable() != null);
    }

    @Test
    public void mailButtonOpensMails() {
        click(login(SHOP, SHOP_PASSWORD), R.id.iv_main_mail);
        follow(MailsActivity.class);
    }

    /**
     * The only test that presses Back, once per screen: each screen's static flag then stays set
     * for 2 s, and a second press within them would end the JVM (System.exit).
     */
    @Test
    public void firstBackWarnsOnHomeAndLogin() {
        // Home comes from a real login and the login screen from a direct launch; both must show
        // the same warning.
        for (Activity screen : new Activity[]{login(SHOP, SHOP_PASSWORD), launch(LoginActivity.class)}) {
            // Cleared on each pass so the second screen's assertion cannot be met by the toast the
            // first screen showed.
            ShadowToast.reset();
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // The first press only warns; the screen stays open.
            assertFalse(screen.isFinishing());
        }
    }
}
