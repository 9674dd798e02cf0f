/*
 * Tests of the login screen: a shop login that saves the credentials and opens home, a server that
 * cannot be reached, input checks, and the store/agent toggle. Each test builds its screen through
 * `fill`, then clicks the login button. Saved values are read back through
 * `SharedPreferencesHelper` on the application context.
 */
package com.galbeno.bussiness;

import android.view.View;

import com.galbeno.bussiness.Activity.LoginActivity;
import com.galbeno.bussiness.Base.SharedPreferencesHelper;
import com.galbeno.bussiness.info.BaseInfo;
import com.galbeno.bussiness.info.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.SellerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    /**
     * A new helper on each call; the tests read back what the app wrote through it.
     */
    private static SharedPreferencesHelper sp() {
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Launches a fresh login screen and fills both fields but does not press login, so callers can
     * switch the store/agent toggle first.
     */
    private static LoginActivity fill(String account, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_number, account);
        type(login, R.id.et_password, password);
        return login;
    }

    @Test
    public void shopLoginStoresTheLoginAndOpensHome() {
        LoginActivity login = fill(SHOP, SHOP_PASSWORD);
        click(login, R.id.btn_login);
        follow(MainActivity.class);
        // After handing off to home, the login screen finishes itself.
        assertTrue(login.isFinishing());
        assertEquals(SHOP, UserInfo.getUserName(sp()));
        assertEquals(SHOP_PASSWORD, UserInfo.getPassWord(sp()));
        // "1" is the type saved for a shop login; the agent test expects "2".
        assertEquals("1", UserInfo.getUser_type(sp()));
        assertTrue(BaseInfo.isLogin(sp()));
    }

    @Test
    public void serverDownGivesAnErrorDialog() {
        // The port is kept so the replacement server listens at the address the app already sends
        // requests to.
        int port = server.port();
        server.stop();
        try {
            click(fill(SHOP, SHOP_PASSWORD), R.id.btn_login);
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("获取失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // No started activity means the failed login left the user on the login screen.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Runs even when an assertion fails, so later tests still find a server.
            server = SellerServer.start(port, null);
        }
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        LoginActivity login = fill("", "");
        click(login, R.id.btn_login);
        assertEquals("请输入账号或密码", ShadowToast.getTextOfLatestToast());
        // Only the account is filled now. The count of 2 proves a second toast appeared, not just
        // the first one still being the latest.
        type(login, R.id.et_number, SHOP);
        click(login, R.id.btn_login);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入账号或密码", ShadowToast.getTextOfLatestToast());
        // With both fields filled, the request reaches the server, and its refusal arrives
        // asynchronously as a toast.
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        waitForToast("登录失败");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(BaseInfo.isLogin(sp()));
    }

    @Test
    public void agentLogsInOnlyAsAgentAndHasNoCardVerification() {
        LoginActivity login = fill("13900000002", "agent123");
        // Selecting the agent option swaps both toggle images and the background; selecting the
        // store option swaps them back.
        click(login, R.id.iv_skwd);
        assertArt(login, R.mipmap.login_nor_stores, R.mipmap.login_pre_skwd, R.mipmap.login_bg2);
        click(login, R.id.iv_store);
        assertArt(login, R.mipmap.login_pre_stores, R.mipmap.login_nor_skwd, R.mipmap.login_bg);
        // Agent credentials are refused while the store option is selected.
        click(login, R.id.btn_login);
        waitForToast("登录失败");
        click(login, R.id.iv_skwd);
        click(login, R.id.btn_login);
        MainActivity home = follow(MainActivity.class);
        assertEquals("2", UserInfo.getUser_type(sp()));
        // The store name is filled in after home opens, so the test waits for it.
        waitUntil(() -> text(home, R.id.tv_store_name).equals("城东售卡网点"));
        // An agent's home hides card verification and `lin2` with INVISIBLE, which keeps their
        // space in the layout.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_card_verification).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.lin2).getVisibility());
    }

    /**
     * Each argument is the resource id the matching view's background is expected to be created
     * from.
     */
    private static void assertArt(LoginActivity login, int store, int agent, int background) {
        assertEquals(store, art(login, R.id.iv_store));
        assertEquals(agent, art(login, R.id.iv_skwd));
        assertEquals(background, art(login, R.id.ll_login_bg));
    }

    /**
     * Robolectric's drawable shadow reports the resource id the background was inflated from.
     */
    private static int art(LoginActivity login, int id) {
        return shadowOf(login.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
