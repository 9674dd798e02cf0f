/*
 * Checks the customer-service dialog opened from the contact row on both the login and home
 * screens. Before each test the splash screen runs until a contact value is stored. The shared
 * check walks the permission flow. The first yes only requests CALL_PHONE and leaves the dialog
 * open. The second yes, once the permission is granted, dials the number and closes the dialog. No
 * just closes it.
 */
package com.galbeno.bussiness;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.galbeno.bussiness.Activity.LoginActivity;
import com.galbeno.bussiness.Activity.StartActivity;
import com.galbeno.bussiness.Base.SharedPreferencesHelper;
import com.galbeno.bussiness.Custom.SelfDialog;
import com.galbeno.bussiness.info.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service line dialog on the login and home screens, with the number the splash stored. */
public class ContactTest extends AppTest {
    @Before
    public void splash() {
        SharedPreferencesHelper sp = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        launch(StartActivity.class);
        // The empty string means nothing is stored yet, since missing strings read as "". The wait
        // keeps running the main looper until a value arrives.
        waitUntil(() -> !UserInfo.getContact_us(sp).isEmpty());
    }

    @Test
    public void loginOffersTheServiceLine() {
        callService(launch(LoginActivity.class), "400-800-1234 客服工作时间：8:00－18:00");
    }

    @Test
    public void homeOffersTheServiceLine() {
        // The home screen's message has no space before the working hours, unlike the login
        // screen's.
        callService(login(SHOP, SHOP_PASSWORD), "400-800-1234客服工作时间：8:00－18:00");
    }

    private static void callService(Activity screen, String message) {
        Application app = RuntimeEnvironment.getApplication();
        click(screen, R.id.ll_lxkf);
        Dialog d = dialog();
        assertTrue(d instanceof SelfDialog);
        assertEquals("联系客服", text(d, R.id.dialog_title));
        assertEquals(message, text(d, R.id.dialog_message));
        d.findViewById(R.id.yes).performClick();
        // Without the permission, yes starts the system permission request instead of a call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(d.isShowing());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.yes).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Only the number at the start of the message is dialled.
        assertEquals("tel:400-800-1234", call.getDataString());
        assertFalse(d.isShowing());
        click(screen, R.id.ll_lxkf);
        dialog().findViewById(R.id.no).performClick();
        // dialog() returns the latest dialog, the one this second click opened.
        assertFalse(dialog().isShowing());
    }
}
