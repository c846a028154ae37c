/*
 * Drives the account screens through the Ui helper against a stub server. The flows covered are:
 * login field checks then a real login; the customer-service dial intent; password reset by
 * captcha; and shop registration followed by resetting and logging into the new account. Further
 * tests cover a request to an unreachable port ending in failure(), the login cache across
 * re-initialisation and exit(), and md5 formatting. Captchas are read back from StubServer, so
 * each flow first waits until one has been issued.
 */
package com.dorvivex.business.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulPostTask;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.server.StubServer;
import com.dorvivex.business.widget.MyTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/** Login, customer service, password reset and shop registration. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before each test, so every flow talks to the stub server.
     */
    @Before
    public void server() throws Exception {
        Ui.startServer();
    }

    @Test
    public void loginChecksFieldsThenServerAndKeepsTheLogin() throws Exception {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        // A seven-digit account fails the local check, so the toast is read at once with no
        // waiting.
        Ui.type(login, R.id.ed_account, "1380000");
        Ui.click(login, R.id.btn_login);
        assertEquals("请输入正确用户名", ShadowToast.getTextOfLatestToast());
        Ui.type(login, R.id.ed_account, "13800000001");
        // A five-character password is likewise rejected before any request.
        Ui.type(login, R.id.ed_password, "12345");
        Ui.click(login, R.id.btn_login);
        assertEquals("请输入正确密码", ShadowToast.getTextOfLatestToast());
        // This password passes local checks but the server rejects it. The test therefore waits
        // for the error toast, then confirms no user id was cached.
        Ui.type(login, R.id.ed_password, "1234567");
        Ui.click(login, R.id.btn_login);
        Ui.waitForToast("用户名或密码错误");
        assertNull(MapCacheUtils.instance().findId());

        Activity main = Ui.login("13800000001", "123456");
        assertTrue(main instanceof MainActivity);
        // Reading after init checks that the shop id and name survive re-initialising the cache.
        MapCacheUtils.init(RuntimeEnvironment.getApplication());
        assertEquals(Long.valueOf(1), MapCacheUtils.instance().findShopId());
        assertEquals("老街小吃", MapCacheUtils.instance().findShopName());
    }

    @Test
    public void customerServiceDialsTheServiceNumber() {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        Ui.click(login, R.id.tv_care);
        // Tapping the service link must start a dial intent for the number, not place a call.
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }

    @Test
    public void forgotPasswordResetsIt() throws Exception {
        ForgetActivity forget = Ui.start(ForgetActivity.class, null);
        // A ten-digit phone fails the local check.
        Ui.type(forget, R.id.ed_phone, "1380000000");
        Ui.click(forget, R.id.tv_send);
        assertEquals("您输入的手机号有误，请重新输入", ShadowToast.getTextOfLatestToast());
        Ui.type(forget, R.id.ed_phone, "13800000002");
        Ui.click(forget, R.id.tv_send);
        // The send button is disabled as soon as a valid phone has been submitted.
        assertFalse(forget.findViewById(R.id.tv_send).isEnabled());
        // The captcha request is asynchronous, so the test waits until the stub has issued a code.
        Ui.waitFor(() -> StubServer.captchaOf("13800000002") != null);
        Ui.type(forget, R.id.ed_send, "12345");
        // The wrong code is rejected before the next screen opens, and the toast is checked
        // without waiting.
        Ui.click(forget, R.id.btn_logon);
        assertEquals("您输入的验证码有误，请重新输入", ShadowToast.getTextOfLatestToast());

        resetPassword(forget, "13800000002", "abcdef");
        assertTrue(Ui.login("13800000002", "abcdef") instanceof MainActivity);
    }

    /** From ForgetActivity: the phone's captcha, then the new password twice. */
    private static void resetPassword(ForgetActivity forget, String phone, String password) throws Exception {
        // Expects the captcha for this phone to have been issued already; captchaOf returns it
        // from the stub.
        Ui.type(forget, R.id.ed_phone, phone);
        Ui.type(forget, R.id.ed_send, StubServer.captchaOf(phone));
        // Ui.open clicks the button and returns the activity it started, here the new-password
        // screen.
        Activity setPwd = Ui.open(forget, R.id.btn_logon);
        // Three characters fail the six-character minimum.
        Ui.type(setPwd, R.id.ed_password, "abc");
        Ui.click(setPwd, R.id.btn_logon);
        assertEquals("您输入至少6位数密码，请重新输入", ShadowToast.getTextOfLatestToast());
        Ui.type(setPwd, R.id.ed_password, password);
        // A confirmation that differs by one character must be refused.
        Ui.type(setPwd, R.id.ed_password_affirm, password + "x");
        Ui.click(setPwd, R.id.btn_logon);
        assertEquals("输入校验密码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        Ui.type(setPwd, R.id.ed_password_affirm, password);
        Ui.click(setPwd, R.id.btn_logon);
        Ui.waitForToast("重置密码成功!");
        assertTrue(setPwd.isFinishing());
        // ForgetActivity started the password screen for a result, which the shadow does not
        // deliver by itself. The test feeds RESULT_OK back, and ForgetActivity must then finish
        // too.
        shadowOf(forget).receiveResult(shadowOf(forget).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void registrationMakesAShopWhoseAdminCanResetAndLogIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A three-byte file in the public pictures directory gives the photo picker something to
        // return.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "licence.jpg").toPath(), new byte[]{1, 2, 3});
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(121.47);
        location.setLatitude(31.23);
        // A fixed last-known GPS fix lets the coordinate field fill without a live location. It
        // shows longitude first, "121.47,31.23".
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        SettledInActivity settled = Ui.start(SettledInActivity.class, null);
        // With nothing filled in, submitting fails first on the missing licence.
        Ui.click(settled, R.id.btn_login);
        assertEquals("请上传营业执照!", ShadowToast.getTextOfLatestToast());
        Ui.click(settled, R.id.img_head);
        Ui.pickPhotos(settled, 0);
        // Submit is retried inside waitFor until the error moves on to the shop name, which shows
        // the picked photo has been accepted.
        Ui.waitFor(() -> settled.findViewById(R.id.btn_login).performClick()
                && "请输入店铺名称".equals(ShadowToast.getTextOfLatestToast()));

        Ui.type(settled, R.id.ev_shop_name, "新店");
        // Each of the three fields opens a choice dialog asynchronously. Resetting first ensures
        // the dialog found is the new one, and item 1 is picked in each.
        for (int id : new int[]{R.id.ev_shop_classify, R.id.ev_shop_city, R.id.ev_shop_rate}) {
            ShadowAlertDialog.reset();
            Ui.click(settled, id);
            Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        }
        Ui.click(settled, R.id.ev_coordinate);
        assertEquals("121.47,31.23", Ui.text(settled, R.id.ev_coordinate));
        Ui.type(settled, R.id.ev_shop_addr, "上海路2号");
        Ui.type(settled, R.id.ev_shop_intro, "新开业");
        Ui.type(settled, R.id.ev_shop_perCapita, "50");
        Ui.type(settled, R.id.ev_shop_phone, "13900000009");
        Ui.click(settled, R.id.bt_shop_captcha);
        Ui.waitFor(() -> StubServer.captchaOf("13900000009") != null);
        Ui.type(settled, R.id.ev_shop_captcha, StubServer.captchaOf("13900000009"));
        Ui.click(settled, R.id.btn_login);
        // Every field is valid, so only the unticked agreement blocks the submission.
        assertEquals("请阅读并同意入驻协议", ShadowToast.getTextOfLatestToast());
        Ui.click(settled, R.id.ly_select);
        Ui.click(settled, R.id.btn_login);
        Ui.waitForToast("入驻申请提交成功!");
        assertTrue(settled.isFinishing());

        // The test does not know the new account's password, so it sets one through the reset flow
        // before logging in.
        ForgetActivity forget = Ui.start(ForgetActivity.class, null);
        Ui.type(forget, R.id.ed_phone, "13900000009");
        Ui.click(forget, R.id.tv_send);
        Ui.waitFor(() -> StubServer.captchaOf("13900000009") != null);
        resetPassword(forget, "13900000009", "newshop1");
        Ui.login("13900000009", "newshop1");
        assertEquals("新店", MapCacheUtils.instance().findShopName());
    }

    @Test
    public void requestFailureReachesFailure() throws Exception {
        boolean[] failed = {false};
        // Port 1 on loopback normally refuses connections, so the task ends in failure(). The
        // one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read.
        new RestfulPostTask().execute("test", "http://127.0.0.1:1/rest/x", new HashMap<>(), new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
            }

            @Override
            public void failure() {
                failed[0] = true;
            }
        });
        Ui.waitFor(() -> failed[0]);
    }

    @Test
    public void loginCacheIsKeptUntilExit() {
        // The id goes in as an Integer but is read back below as Long 7.
        MapCacheUtils.instance().login(new HashMap<String, Object>() {{
            put("id", 7);
            put("role", "admin");
        }});
        MapCacheUtils.init(RuntimeEnvironment.getApplication());
        assertEquals(Long.valueOf(7), MapCacheUtils.instance().findId());
        assertEquals("admin", MapCacheUtils.instance().findCache("role"));
        // No shopId was stored, so the lookup gives null.
        assertNull(MapCacheUtils.instance().findShopId());
        MapCacheUtils.instance().exit();
        // After exit() a fresh init finds no id, so the logout is not undone by reloading.
        MapCacheUtils.init(RuntimeEnvironment.getApplication());
        assertNull(MapCacheUtils.instance().findId());
    }

    @Test
    public void md5IsLowercaseHex() {
        // The expected value is the widely published MD5 of "123456", checking lowercase output
        // and full 32-digit width.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MyTool.md5("123456"));
    }
}
