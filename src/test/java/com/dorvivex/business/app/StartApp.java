package com.dorvivex.business.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start under Robolectric (README): LoginActivity, the splash waited out, the screen
 * printed; with -Daccount and -Dpassword it then logs in as a user would and prints what follows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Ui.startServer();
        LoginActivity login = Ui.start(LoginActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("== " + login.getLocalClassName() + " ==\n" + Ui.screen(login));
        String account = System.getProperty("account");
        if (account == null) {
            return;
        }
        Ui.type(login, R.id.ed_account, account);
        Ui.type(login, R.id.ed_password, System.getProperty("password", ""));
        Ui.click(login, R.id.btn_login);
        Ui.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Activity main = Ui.next(login);
        Ui.waitFor(() -> true);
        System.out.println("== " + main.getLocalClassName() + " ==\n" + Ui.screen(main));
    }
}
