package com.galbeno.bussiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbeno.bussiness.Activity.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import it.sephiroth.android.library.picasso.Picasso;
import stubserver.SellerServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens under Robolectric against the stand-in server, started once. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String SHOP = "13800000001", SHOP_PASSWORD = "shop123";
    protected static final String AGENT = "13900000002", AGENT_PASSWORD = "agent123";
    protected static SellerServer server = startServer();

    private static SellerServer startServer() {
        SellerServer server = SellerServer.start(0, null);
        System.setProperty("bussiness.api", server.apiUrl());
        return server;
    }

    /** Each test starts as a new process would: the image loaders made in an earlier test, with loads that
     *  its end left unfinished for good, are dropped. */
    @Before
    public void reset() {
        server.reset();
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Waits for the next activity the app starts, checks its class and launches it as Android would. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Runs the main looper, where the requests' answers arrive, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Logs in on the login screen as a user would and opens the home screen. */
    protected static MainActivity login(String username, String password) {
        return login(R.id.iv_store, username, password);
    }

    /** The same with the account type chosen first by its image (R.id.iv_store or R.id.iv_skwd). */
    protected static MainActivity login(int type, String username, String password) {
        LoginActivity login = launch(LoginActivity.class);
        click(login, type);
        type(login, R.id.et_number, username);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        MainActivity home = follow(MainActivity.class);
        waitUntil(() -> text(home, R.id.tv_store_name).length() > 0);
        return home;
    }

    /** Types the pay password into the latest dialog (WithDrawalDialog) and presses its yes button. */
    protected static void pay(String payPassword) {
        Dialog dialog = dialog();
        ((TextView) dialog.findViewById(R.id.et_pay_pwd)).setText(payPassword);
        dialog.findViewById(R.id.yes).performClick();
    }

    /** From home, asks to withdraw the amount and pays with the pay password; returns the withdrawal screen. */
    protected static WithdrawalActivity withdraw(MainActivity home, String amount, String payPassword) {
        click(home, R.id.btn_main_tx);
        WithdrawalActivity screen = follow(WithdrawalActivity.class);
        type(screen, R.id.et_withdrawal, amount);
        click(screen, R.id.btn_sure);
        pay(payPassword);
        return screen;
    }
}
