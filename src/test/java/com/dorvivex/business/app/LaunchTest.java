/*
 * Checks the launch delay on the login screen. With no cached login, after a 3-second idle the
 * form is shown and nothing else is started. With a cached login, the same wait opens MainActivity
 * and finishes the login screen. A login screen destroyed before the delay ends must start
 * nothing.
 */
package com.dorvivex.business.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dorvivex.business.application.MapCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashThenLoginForm() {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        // Before the delay has passed, the login button is hidden.
        assertEquals(View.GONE, login.findViewById(R.id.btn_login).getVisibility());
        // idleFor advances the main looper's clock and runs delayed tasks due in that time, with
        // no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String screen = Ui.screen(login);
        assertTrue(screen, screen.contains("[请输入手机号]") && screen.contains("登录") && screen.contains("忘记密码"));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void cachedLoginGoesStraightToMain() {
        // The cached login has both an id and a shopId.
        MapCacheUtils.instance().login(new HashMap<String, Object>() {{
            put("id", 1);
            put("shopId", 1);
        }});
        LoginActivity login = Ui.start(LoginActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // setup() runs the screen through create and resume. It is torn down before the delay
        // ends, so the delayed navigation must not run afterwards.
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
