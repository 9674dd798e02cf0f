/*
 * Tests of withdrawing money. They cover withdrawing the full balance to WeChat with the pay
 * password, a wrong pay password followed by Alipay, and the form's refusals. After each
 * successful payment, the details screen shows the amount, the method and the time. `open` builds
 * the withdrawal screen straight from an intent, so the form can be tested with a chosen
 * `cash_flage` without the home screen.
 */
package com.galbeno.bussiness;

import android.app.Instrumentation;
import android.content.Intent;
import android.widget.ImageView;

import com.galbeno.bussiness.Activity.WithDrawalDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawalTest extends AppTest {
    @Test
    public void withdrawTheWholeBalanceToWeChat() {
        MainActivity home = login(SHOP, SHOP_PASSWORD);
        click(home, R.id.btn_main_tx);
        WithdrawalActivity screen = follow(WithdrawalActivity.class);
        // The label ends with a comma and three spaces exactly as the screen shows it.
        assertEquals("收益总金额￥1000.00,   ", text(screen, R.id.tv_total_money));
        click(screen, R.id.re_weixin);
        // The chosen method's icon takes the selected image and the other the unselected one.
        assertEquals(R.mipmap.order_pre_select, art(screen, R.id.iv_weixin));
        assertEquals(R.mipmap.order_nor_select, art(screen, R.id.iv_zfb));
        // `ll_tixian` fills in the whole balance, 1000.00.
        click(screen, R.id.ll_tixian);
        assertEquals("1000.00", text(screen, R.id.et_withdrawal));
        click(screen, R.id.btn_sure);
        // The pay dialog repeats the amount before the pay password is entered.
        assertEquals("1000.00", text(dialog(), R.id.dialog_message));
        pay("123456");
        WithDrawalDetailsActivity details = follow(WithDrawalDetailsActivity.class);
        waitUntil(() -> text(details, R.id.tv_tx_money).length() > 0);
        assertEquals("1000.00", text(details, R.id.tv_tx_money));
        assertEquals("微信", text(details, R.id.tv_zf_style));
        // The time is expected as year-month-day hours:minutes, e.g. "2000-01-02 03:04" fits.
        assertTrue(text(details, R.id.tv_zf_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(screen.isFinishing());

        // Home reloads its figures on restart. After withdrawing everything, the balance is 0.00
        // and a new withdrawal is refused.
        new Instrumentation().callActivityOnRestart(home);
        waitUntil(() -> text(home, R.id.tv_main_total_amount).equals("0.00"));
        click(home, R.id.btn_main_tx);
        waitForToast("余额不足,不能提现");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongPayPasswordRefusedThenAlipayChosenAgain() {
        // "654321" is not the shop's pay password, which is "123456".
        WithdrawalActivity screen = withdraw(login(SHOP, SHOP_PASSWORD), "100", "654321");
        waitForToast("支付密码错误");
        assertFalse(screen.isFinishing());
        click(screen, R.id.re_weixin);
        // WeChat is picked and then Alipay, so the last choice is the one the details screen
        // shows.
        click(screen, R.id.re_zfb);
        pay("123456");
        WithDrawalDetailsActivity details = follow(WithDrawalDetailsActivity.class);
        waitUntil(() -> text(details, R.id.tv_tx_money).length() > 0);
        assertEquals("100.00", text(details, R.id.tv_tx_money));
        assertEquals("支付宝", text(details, R.id.tv_zf_style));
    }

    @Test
    public void formRefusesBeforeCashDateAndEmptyAmount() {
        WithdrawalActivity closed = open(0);
        type(closed, R.id.et_withdrawal, "100");
        click(closed, R.id.btn_sure);
        waitForToast("还未到可提现时间");
        // When withdrawing is not yet allowed, the confirm button has the gray background.
        assertEquals(R.drawable.bg_verf_btn_gray, shadowOf(closed.findViewById(R.id.btn_sure).getBackground()).getCreatedFromResId());

        click(open(1), R.id.btn_sure);
        waitForToast("提现金额不能为空!");
        // An empty amount is refused before the pay dialog opens.
        assertNull(dialog());
    }

    /**
     * `cash_flage` 0 is the case refused with "还未到可提现时间", and 1 lets the form go on to check the
     * amount. `setup` runs the screen through create, start and resume.
     */
    private static WithdrawalActivity open(int cashFlage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class)
                .putExtra("now_commission", "1000.00").putExtra("cash_flage", cashFlage);
        return Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
    }

    /**
     * Robolectric's drawable shadow reports the resource id the icon's background was created
     * from.
     */
    private static int art(WithdrawalActivity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getBackground()).getCreatedFromResId();
    }
}
