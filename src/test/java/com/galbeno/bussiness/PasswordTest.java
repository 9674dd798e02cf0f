/*
 * Tests of the password flows. They cover resetting the login password by SMS code, changing the
 * login password, changing and resetting the pay password, refused inputs, and adding a pay
 * password for the agent account, which has none. The stub server supplies each SMS code through
 * `lastVerifyCode`. Each new password is proved by using it afterwards: a later login succeeds, or
 * a withdrawal reaches its details screen. `submit` pairs the field-id arrays below with the texts
 * it gets, by index.
 */
package com.galbeno.bussiness;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galbeno.bussiness.Activity.*;
import com.galbeno.bussiness.Base.SharedPreferencesHelper;
import com.galbeno.bussiness.info.UserInfo;

import org.junit.Test;

import static org.junit.Assert.*;

public class PasswordTest extends AppTest {
    /**
     * Field ids in the order their texts are passed to `submit`: code and new password for a
     * reset, then old, new and repeated password for each change screen.
     */
    private static final int[] RESET = {R.id.yzm, R.id.pwd}, LOGIN_PW = {R.id.et_old_loginpw, R.id.et_new_loginpw,
            R.id.et_newagain_loginpw}, PAY_PW = {R.id.et_old_pwd, R.id.et_new_pwd, R.id.et_again_pwd};

    @Test
    public void forgotLoginPassword() {
        click(launch(LoginActivity.class), R.id.tv_forget);
        FrogetActivity screen = follow(FrogetActivity.class);
        click(screen, R.id.iv_froget_card);
        // After a code is requested, the button is disabled and counts down from 60 s. Advancing
        // the clock by 1000 ms shows 59 s.
        assertFalse(requestCode(screen, AGENT).isEnabled());
        assertEquals("60s", text(screen, R.id.btn_CountDownTimer));
        advance(1000);
        assertEquals("59s", text(screen, R.id.btn_CountDownTimer));
        submit(screen, R.id.bt_ok, RESET, server.lastVerifyCode(AGENT), "agent456");
        waitForToast("登录密码修改成功");
        assertTrue(screen.isFinishing());

        // The agent logs in with the new password; the old one is then refused on a fresh login
        // screen.
        login(R.id.iv_skwd, AGENT, "agent456");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.iv_skwd);
        type(login, R.id.et_number, AGENT);
        type(login, R.id.et_password, AGENT_PASSWORD);
        click(login, R.id.btn_login);
        waitForToast("登录失败");
    }

    @Test
    public void changeLoginPassword() {
        click(settings(SHOP, SHOP_PASSWORD), R.id.re_xgma);
        AlterLoginPwActivity screen = follow(AlterLoginPwActivity.class);
        // The new password is typed twice into the new and repeat fields.
        submit(screen, R.id.bt_ok, LOGIN_PW, SHOP_PASSWORD, "shop456", "shop456");
        waitForToast("密码修改成功");
        assertTrue(screen.isFinishing());
        login(SHOP, "shop456");
    }

    @Test
    public void changePayPassword() {
        PaymentManagementActivity payments = payments(SHOP, SHOP_PASSWORD);
        // The shop already has a pay password, so the add row is gone and the change and forget
        // rows show.
        assertRows(payments, View.GONE, View.VISIBLE);
        click(payments, R.id.re_alter_pw);
        AlterPayPwActivity screen = follow(AlterPayPwActivity.class);
        // "123456" is the shop's current pay password; the other tests use it to pay too.
        submit(screen, R.id.btn_sure, PAY_PW, "123456", "654321", "654321");
        waitForToast("密码修改成功");
        assertTrue(screen.isFinishing());
        // Reaching the withdrawal details screen proves the server took the new pay password.
        withdraw(login(SHOP, SHOP_PASSWORD), "100", "654321");
        follow(WithDrawalDetailsActivity.class);
    }

    @Test
    public void forgotPayPassword() {
        click(payments(SHOP, SHOP_PASSWORD), R.id.re_forget_pw);
        ForgetPwActivity screen = follow(ForgetPwActivity.class);
        requestCode(screen, SHOP);
        submit(screen, R.id.bt_ok, RESET, server.lastVerifyCode(SHOP), "112233");
        waitForToast("支付密码设置成功");
        assertTrue(screen.isFinishing());
        withdraw(login(SHOP, SHOP_PASSWORD), "100", "112233");
        follow(WithDrawalDetailsActivity.class);
    }

    @Test
    public void refusals() {
        FrogetActivity forgot = launch(FrogetActivity.class);
        // Asking for a code with no phone number entered is refused before any request.
        click(forgot, R.id.btn_CountDownTimer);
        waitForToast("请输入手机号");
        requestCode(forgot, SHOP);
        // "12345" is not the code the server sent.
        submit(forgot, R.id.bt_ok, RESET, "12345", "shop456");
        waitForToast("验证码错误");

        // The change screens below act for a logged-in user, so a login comes first.
        login(SHOP, SHOP_PASSWORD);
        AlterLoginPwActivity login = launch(AlterLoginPwActivity.class);
        click(login, R.id.bt_ok);
        waitForToast("输入的原密码和新密码不能为空");
        submit(login, R.id.bt_ok, LOGIN_PW, "wrong1", "shop456", "shop456");
        waitForToast("原密码错误");

        AlterPayPwActivity pay = launch(AlterPayPwActivity.class);
        // "111111" is not the current pay password, so the screen stays open.
        submit(pay, R.id.btn_sure, PAY_PW, "111111", "654321", "654321");
        waitForToast("原支付密码错误");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void addPayPasswordFromPaymentManagement() {
        PaymentManagementActivity payments = payments(AGENT, AGENT_PASSWORD);
        // The agent has no pay password: only the add row shows.
        assertRows(payments, View.VISIBLE, View.GONE);
        click(payments, R.id.re_add_pw);
        addPayPassword("246810", "246811");
        // After the add flow, the saved status is "1".
        assertEquals("1", UserInfo.getPay_password_status(new SharedPreferencesHelper(payments)));
        // The rows are recomputed on restart, so calling `onRestart` makes the screen re-read the
        // saved status.
        new Instrumentation().callActivityOnRestart(payments);
        assertRows(payments, View.GONE, View.VISIBLE);
    }

    @Test
    public void addPayPasswordFromWithdrawal() {
        click(login(R.id.iv_skwd, AGENT, AGENT_PASSWORD), R.id.btn_main_tx);
        WithdrawalActivity screen = follow(WithdrawalActivity.class);
        type(screen, R.id.et_withdrawal, "100");
        click(screen, R.id.btn_sure);
        // Without a pay password, submitting a withdrawal opens a prompt instead of the pay
        // dialog. Its confirm button starts the add flow.
        assertEquals("您还没有添加支付密码呦～", text(dialog(), R.id.dialog_message));
        dialog().findViewById(R.id.yes).performClick();
        addPayPassword("246810", null);
        // Once the password is added, the user is back on the withdrawal screen, which can now be
        // paid with it.
        assertFalse(screen.isFinishing());
        click(screen, R.id.btn_sure);
        pay("246810");
        follow(WithDrawalDetailsActivity.class);
    }

    private static SettingActivity settings(String username, String password) {
        // The store/agent toggle is picked from the account, since agent credentials are refused
        // under the store option.
        click(login(username.equals(AGENT) ? R.id.iv_skwd : R.id.iv_store, username, password), R.id.iv_main_set);
        return follow(SettingActivity.class);
    }

    private static PaymentManagementActivity payments(String username, String password) {
        click(settings(username, password), R.id.re_zfgl);
        return follow(PaymentManagementActivity.class);
    }

    /**
     * Returns the countdown button so callers can check its state after the request.
     */
    private static View requestCode(Activity screen, String phone) {
        type(screen, R.id.phone, phone);
        click(screen, R.id.btn_CountDownTimer);
        waitForToast("验证码获取成功,请稍后...");
        return screen.findViewById(R.id.btn_CountDownTimer);
    }

    /**
     * `texts` must have at least as many entries as `fields`; any extra entries are ignored.
     */
    private static void submit(Activity screen, int button, int[] fields, String... texts) {
        for (int i = 0; i < fields.length; i++) {
            type(screen, fields[i], texts[i]);
        }
        click(screen, button);
    }

    /**
     * Two steps: the password goes into the first screen, then the same digits confirm it on the
     * second. A non-null `mismatch` is tried first: it must raise a toast and leave the confirm
     * button with no click listener. Both screens finish once the password is set.
     */
    private static void addPayPassword(String password, String mismatch) {
        AddPayPwActivity one = follow(AddPayPwActivity.class);
        digits(one, password);
        click(one, R.id.btn_sure);
        AddPayPwTwoActivity two = follow(AddPayPwTwoActivity.class);
        if (mismatch != null) {
            digits(two, mismatch);
            waitForToast("两次输入密码不一致");
            assertFalse(two.findViewById(R.id.btn_sure).hasOnClickListeners());
        }
        digits(two, password);
        click(two, R.id.btn_sure);
        waitUntil(two::isFinishing);
        assertTrue(one.isFinishing());
    }

    /**
     * `add` is the expected visibility of the add row, and `alterAndForget` that of both the
     * change and forget rows.
     */
    private static void assertRows(Activity payments, int add, int alterAndForget) {
        assertEquals(add, payments.findViewById(R.id.re_add_pw).getVisibility());
        assertEquals(alterAndForget, payments.findViewById(R.id.re_alter_pw).getVisibility());
        assertEquals(alterAndForget, payments.findViewById(R.id.re_forget_pw).getVisibility());
    }

    /**
     * `ppe_pwd` is a group whose first child is the EditText that takes the digits; all of them
     * are set at once.
     */
    private static void digits(Activity screen, String digits) {
        ((EditText) ((ViewGroup) screen.findViewById(R.id.ppe_pwd)).getChildAt(0)).setText(digits);
    }
}
