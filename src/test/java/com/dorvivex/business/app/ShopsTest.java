package com.dorvivex.business.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.dorvivex.business.application.MapCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/** The shop centre and its settings. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
    private Activity shops;

    @Before
    public void server() throws Exception {
        Ui.startServer();
        shops = openShops("13800000001", "123456");
    }

    private static Activity openShops(String account, String password) throws Exception {
        Activity main = Ui.login(account, password);
        return Ui.open(main, R.id.rl_shops);
    }

    private Activity open(int row) throws Exception {
        return Ui.open(shops, row);
    }

    @Test
    public void centreShowsShopVersionAndAdminRows() throws Exception {
        assertEquals("老街小吃", Ui.text(shops, R.id.tv_shop_name));
        assertEquals("1.0", Ui.text(shops, R.id.tv_version));
        assertEquals(View.VISIBLE, shops.findViewById(R.id.rl_updaterate).getVisibility());
        Activity clerk = openShops("13800000002", "654321");
        for (int id : new int[]{R.id.rl_shops, R.id.rl_shops_voucher, R.id.rl_updaterate}) {
            assertEquals(View.GONE, clerk.findViewById(id).getVisibility());
        }
    }

    @Test
    public void refinedInfoShowsInTheDetails() throws Exception {
        Activity details = open(R.id.rl_stores);
        Ui.waitFor(() -> Ui.screen(details).contains("店铺分类: 美食\n所在城市: 北京\n店铺地址: 北京市东城区老街1号"));
        Activity refine = open(R.id.rl_shops);
        Ui.waitFor(() -> Ui.text(refine, R.id.ev_shop_addr).length() > 0);
        Ui.type(refine, R.id.ev_shop_addr, "北京市西城区新街2号");
        Ui.type(refine, R.id.ev_shop_perCapita, "");
        Ui.click(refine, R.id.btn_login);
        assertEquals("请完善店铺信息", ShadowToast.getTextOfLatestToast());
        Ui.type(refine, R.id.ev_shop_perCapita, "40");
        Ui.click(refine, R.id.btn_login);
        Ui.waitForToast("店铺信息修改成功!");
        Activity again = open(R.id.rl_stores);
        Ui.waitFor(() -> Ui.screen(again).contains("店铺地址: 北京市西城区新街2号\n联系电话: 01012345678\n店铺简介: 三十年老店\n人均消费: 40"));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void certificatesAreUploadedAndKept() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            Files.write(new File(pictures, name).toPath(), name.getBytes());
        }
        Activity voucher = open(R.id.rl_shops_voucher);
        Ui.click(voucher, R.id.btn_login);
        assertEquals("请上传营业执照!", ShadowToast.getTextOfLatestToast());
        Ui.click(voucher, R.id.img_head);
        Ui.pickPhotos(voucher, 0);
        GridView grid = voucher.findViewById(R.id.noScrollgridview);
        grid.performItemClick(null, 0, 0);
        Ui.pickPhotos(voucher, 1, 2);
        Ui.waitFor(() -> grid.getCount() == 3);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grida_del).performClick();
        assertEquals(2, grid.getCount());
        Ui.click(voucher, R.id.btn_login);
        Ui.waitForToast("证件信息修改成功,请耐心等待审核!");

        Activity again = open(R.id.rl_shops_voucher);
        GridView kept = again.findViewById(R.id.noScrollgridview);
        Ui.waitFor(() -> kept.getCount() == 2);
        assertEquals(225, kept.getLayoutParams().height);
        kept.getAdapter().getView(0, null, kept).findViewById(R.id.item_grida_del).performClick();
        Ui.click(again, R.id.btn_login);
        assertEquals("请上传证件图片!", ShadowToast.getTextOfLatestToast());

        for (File picture : pictures.listFiles()) {
            picture.delete();
        }
        new File(pictures, "empty.jpg").createNewFile();
        kept.performItemClick(null, 0, 0);
        Ui.pickPhotos(again, 0);
        Ui.waitForToast("图片不能为空");
        assertEquals(1, kept.getCount());
    }

    @Test
    public void rateIsShownAndChanged() throws Exception {
        Activity rate = open(R.id.rl_updaterate);
        Ui.waitFor(() -> "当前费率: 0.6%".equals(Ui.text(rate, R.id.tv_rate)));
        Ui.click(rate, R.id.ev_shop_rate);
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Ui.waitForToast("费率修改成功!");
        Ui.waitFor(() -> "当前费率: 0.8%".equals(Ui.text(rate, R.id.tv_rate)));
    }

    @Test
    public void passwordChecksInOrderThenChanges() throws Exception {
        Activity pwd = open(R.id.rl_updatepwd);
        String[][] steps = {{"12345", "", "", "请输入旧密码"}, {"123456", "abc", "", "请输入6位数新密码"},
                {"123456", "abcdef", "abc", "请验证新密码"}, {"123456", "abcdef", "abcdeg", "两次密码输入不一致"}};
        for (String[] step : steps) {
            Ui.type(pwd, R.id.ed_oldpaypassword, step[0]);
            Ui.type(pwd, R.id.ed_paypassword, step[1]);
            Ui.type(pwd, R.id.ed_paypassword2, step[2]);
            Ui.click(pwd, R.id.btn_reset);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        Ui.type(pwd, R.id.ed_oldpaypassword, "654321");
        Ui.type(pwd, R.id.ed_paypassword2, "abcdef");
        Ui.click(pwd, R.id.btn_reset);
        Ui.waitForToast("原密码错误");
        Ui.type(pwd, R.id.ed_oldpaypassword, "123456");
        Ui.click(pwd, R.id.btn_reset);
        Ui.waitForToast("修改密码成功!");
        assertTrue(Ui.login("13800000001", "abcdef") instanceof MainActivity);
    }

    @Test
    public void feedbackNeedsText() throws Exception {
        Activity feedback = open(R.id.rl_feedback);
        Ui.click(feedback, R.id.btn_reset);
        assertEquals("请输入意见信息", ShadowToast.getTextOfLatestToast());
        Ui.type(feedback, R.id.et_feedback, "希望增加日报");
        Ui.click(feedback, R.id.btn_reset);
        Ui.waitForToast("意见反馈成功!");

        ActivityController<ShopsFeedbackActivity> left = Robolectric.buildActivity(ShopsFeedbackActivity.class).setup();
        Ui.type(left.get(), R.id.et_feedback, "离开前提交");
        CountDownLatch hold = Ui.holdRequests();
        left.get().findViewById(R.id.btn_reset).performClick();
        left.pause().stop().destroy();
        hold.countDown();
        Ui.settle();
    }

    @Test
    public void guideOpensTheGuidePage() throws Exception {
        Activity guide = open(R.id.rl_guide);
        assertEquals("使用说明", Ui.text(guide, R.id.title_text));
        assertEquals("http://m.vendor.example/bzwd/bus.html", shadowOf((WebView) guide.findViewById(R.id.wv_url)).getLastLoadedUrl());
    }

    @Test
    public void switchUserClearsTheLogin() throws Exception {
        Ui.click(shops, R.id.rl_exit);
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        assertTrue(shops.isFinishing());
        assertNull(MapCacheUtils.instance().findId());
        MainActivity main = Ui.start(MainActivity.class, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
