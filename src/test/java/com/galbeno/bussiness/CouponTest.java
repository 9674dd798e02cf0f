/*
 * Drives coupon checking against the test server. It covers searching a code, confirming or
 * cancelling its use on the result screen, paging through the usage records, and how many
 * fragments show after the screen is recreated. Request progress is measured by counting the app's
 * "onFinished" log lines, because a finished confirm leaves nothing else visible to wait for.
 */
package com.galbeno.bussiness;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeno.bussiness.Activity.CardResultActivity;
import com.galbeno.bussiness.Activity.CardVerificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends AppTest {
    /** Answers the app has had to its requests (it logs "onFinished" for each). */
    private static long answers() {
        // Counts the lines rather than checking for one, because earlier requests in the same test
        // already logged one. Callers compare with a count taken before.
        return ShadowLog.getLogsForTag("bussiness").stream().filter(l -> "onFinished".equals(l.msg)).count();
    }

    private static CardResultActivity search(CardVerificationActivity screen, String code) {
        type(screen, R.id.code_edit_text, code);
        click(screen, R.id.btn_search_card);
        // Only codes beginning with CP2024 open a result screen here. Other codes are expected to
        // end in a toast, so no screen is followed.
        return code.startsWith("CP2024") ? follow(CardResultActivity.class) : null;
    }

    private static void confirm(CardResultActivity result, int button) {
        click(result, R.id.tv_confirm_card);
        AlertDialog d = (AlertDialog) dialog();
        d.getButton(button).performClick();
        // Runs the looper until the dialog is gone.
        waitUntil(() -> !d.isShowing());
    }

    @Test
    public void verifyCouponThenSeeItInRecords() {
        MainActivity home = login(SHOP, SHOP_PASSWORD);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_card_verification).getVisibility());
        click(home, R.id.tv_card_verification);
        CardVerificationActivity screen = follow(CardVerificationActivity.class);
        CardResultActivity result = search(screen, "CP20240001");
        assertEquals("精洗券", text(result, R.id.tv_card_name));
        assertEquals("CP20240001", text(result, R.id.tv_card_code));
        assertEquals("有效期：2024-01-01-2030-12-31", text(result, R.id.tv_card_limit));
        // Taken before confirming, so the wait below sees the confirm request's own answer.
        long answered = answers();
        confirm(result, DialogInterface.BUTTON_POSITIVE);
        // Confirming closes the result screen.
        assertTrue(result.isFinishing());
        waitUntil(() -> answers() > answered);
        click(screen, R.id.layout_verificaiton_note);
        // The records list exists only after the records page has been built.
        waitUntil(() -> screen.findViewById(R.id.note_list_view) != null);
        ListView records = screen.findViewById(R.id.note_list_view);
        // The first page holds 10 records.
        waitUntil(() -> records.getAdapter().getCount() == 10);
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("精洗券 张三", ((TextView) row.findViewById(R.id.tv_info_desc)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_info_goods)).getText());
        // Scrolling to the last row loads the next page, which adds 2 records for a total of 12.
        records.setSelection(9);
        waitUntil(() -> records.getAdapter().getCount() == 12);
    }

    @Test
    public void unknownAndUsedCodesAreRefusedAndCancelKeepsTheCoupon() {
        login(SHOP, SHOP_PASSWORD);
        CardVerificationActivity screen = launch(CardVerificationActivity.class);
        search(screen, "CP00000000");
        waitForToast("卡券不存在");
        search(screen, "CP20239999");
        waitForToast("卡券已使用");
        // Neither refused code opened a result screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        CardResultActivity result = search(screen, "CP20240002");
        confirm(result, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling leaves the result screen open.
        assertFalse(result.isFinishing());
    }

    @Test
    public void aRecreatedScreenShowsOnePageAtATime() {
        login(SHOP, SHOP_PASSWORD);
        // recreate rebuilds the activity as after a configuration change, and the fragment manager
        // restores its fragments.
        CardVerificationActivity screen = Robolectric.buildActivity(CardVerificationActivity.class).setup().recreate().get();
        // Exactly one fragment is visible, both before and after switching to the records page.
        assertEquals(1, shownPages(screen));
        click(screen, R.id.layout_verificaiton_note);
        waitUntil(() -> screen.findViewById(R.id.note_list_view) != null);
        assertEquals(1, shownPages(screen));
    }

    private static long shownPages(CardVerificationActivity screen) {
        // Idles first so that pending fragment transactions are applied before counting.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count();
    }
}
