/*
 * Each record row on the home screen opens its own screen, which loads a page from the stub server
 * in a WebView. The test walks the four rows, with the row ids, screen classes and page paths held
 * in parallel arrays.
 */
package com.galbeno.bussiness;

import android.app.Activity;
import android.webkit.WebView;

import com.galbeno.bussiness.Activity.RedRecordActivity;
import com.galbeno.bussiness.Activity.SellCardOrderActivity;
import com.galbeno.bussiness.Activity.ServiceOrderActivity;
import com.galbeno.bussiness.Activity.WithdrawalRecordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecordPageTest extends AppTest {
    /**
     * Compares the WebView's last loaded URL with the stub server's pages path for the current
     * port.
     */
    private static void assertPage(Activity page, String path) {
        WebView web = page.findViewById(R.id.record_web_view);
        assertEquals("http://127.0.0.1:" + server.port() + "/pages/" + path, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void homeRowsOpenTheStoredPages() {
        MainActivity home = login(SHOP, SHOP_PASSWORD);
        int[] rows = {R.id.ll_main_record, R.id.ll_main_hb_record, R.id.ll_fwdd, R.id.ll_skdd};
        Class<?>[] pages = {WithdrawalRecordActivity.class, RedRecordActivity.class, ServiceOrderActivity.class, SellCardOrderActivity.class};
        String[] paths = {"cash", "red", "service", "cards"};
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            // `asSubclass` turns each `Class<?>` into an Activity class so it can be passed to
            // `follow`. Every page URL carries the same `seller=1` query.
            assertPage(follow(pages[i].asSubclass(Activity.class)), paths[i] + "?seller=1");
        }
    }
}
