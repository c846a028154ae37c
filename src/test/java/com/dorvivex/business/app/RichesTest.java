package com.dorvivex.business.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorvivex.business.appfragment.CashFlowType;
import com.dorvivex.business.appfragment.RichesCashFlowFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdraw, recharge and payout accounts. */
@RunWith(RobolectricTestRunner.class)
public class RichesTest {

    @Before
    public void server() throws Exception {
        Ui.startServer();
        Ui.login("13800000001", "123456");
    }

    private static Activity cashFlow(CashFlowType type) {
        return Ui.start(RichesCashFlowActivity.class, new Intent().putExtra(RichesCashFlowFragment.TAG, type));
    }

    private static Activity openSelect(Activity cashFlow, int rows) throws Exception {
        Activity select = Ui.open(cashFlow, R.id.ll_withdraw_type);
        ListView list = select.findViewById(R.id.listview);
        Ui.waitFor(() -> list.getCount() == rows);
        return select;
    }

    /** Picks the first row in the select screen and hands it back, as the system would. */
    private static void selectFirst(Activity cashFlow) throws Exception {
        Activity select = openSelect(cashFlow, 1);
        ((ListView) select.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(select);
        assertTrue(select.isFinishing());
        shadowOf(cashFlow).receiveResult(shadowOf(cashFlow).getNextStartedActivityForResult().intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void richesRowsOpenTheirCashFlow() throws Exception {
        Activity riches = Ui.start(RichesActivity.class, null);
        int[] rows = {R.id.rl_withdraw, R.id.rl_recharge, R.id.rl_bind};
        String[] titles = {"提现", "充值", "绑定提现方式"};
        for (int i = 0; i < rows.length; i++) {
            Activity cashFlow = Ui.open(riches, rows[i]);
            assertEquals(titles[i], Ui.text(cashFlow, R.id.title_text));
        }
    }

    @Test
    public void bindAddsAnAccount() throws Exception {
        Activity bind = cashFlow(CashFlowType.CashFlowBindPayType);
        Ui.click(bind, R.id.btn_to_withdraw);
        Ui.waitForToast("请选择绑定方式");
        selectFirst(bind);
        assertEquals("支付宝", Ui.text(bind, R.id.tv_pay_type));
        Ui.type(bind, R.id.tv_name_num, "new@example.com");
        Ui.type(bind, R.id.tv_withdraw_num, "赵六");
        Ui.click(bind, R.id.btn_to_withdraw);
        Ui.waitForToast("绑定成功!");
        openSelect(cashFlow(CashFlowType.CashFlowWithdraw), 2);
    }

    @Test
    public void withdrawChecksMinimumAndBalance() throws Exception {
        Activity withdraw = cashFlow(CashFlowType.CashFlowWithdraw);
        selectFirst(withdraw);
        assertEquals("支付宝", Ui.text(withdraw, R.id.tv_pay_type));
        Ui.type(withdraw, R.id.tv_withdraw_num, ".");
        Ui.click(withdraw, R.id.btn_to_withdraw);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        Ui.type(withdraw, R.id.tv_withdraw_num, "124.5");
        Ui.click(withdraw, R.id.btn_to_withdraw);
        Ui.waitForToast("提现金额必须大于125元！");
        Ui.type(withdraw, R.id.tv_withdraw_num, "200");
        Ui.click(withdraw, R.id.btn_to_withdraw);
        Ui.waitForToast("提现申请提交成功!");

        Activity again = cashFlow(CashFlowType.CashFlowWithdraw);
        selectFirst(again);
        Ui.type(again, R.id.tv_withdraw_num, "400");
        Ui.click(again, R.id.btn_to_withdraw);
        Ui.waitForToast("余额不足，可提现300.0元");

        Activity records = Ui.open(again, R.id.title_right);
        Ui.waitFor(() -> Ui.screen(records).startsWith("返回\n提现明细\n¥200.00"));
    }

    @Test
    public void rechargeGoesToAlipayWhichAnswersUnpaid() throws Exception {
        Activity recharge = cashFlow(CashFlowType.CashFlowRecharge);
        selectFirst(recharge);
        Ui.type(recharge, R.id.tv_withdraw_num, "50");
        Ui.click(recharge, R.id.btn_to_withdraw);
        Ui.waitForToast("支付失败");

        Activity records = Ui.open(recharge, R.id.title_right);
        Ui.waitFor(() -> Ui.screen(records).startsWith("返回\n充值明细\n¥50.00"));
    }

    @Test
    public void unbindRemovesTheAccount() throws Exception {
        Activity select = openSelect(cashFlow(CashFlowType.CashFlowWithdraw), 1);
        ListView list = select.findViewById(R.id.listview);
        Ui.click(select, R.id.title_right);
        Ui.waitFor(() -> list.getChildAt(0).findViewById(R.id.btn_unbind).getVisibility() == View.VISIBLE);
        Ui.click(list.getChildAt(0).findViewById(R.id.btn_unbind));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        Ui.waitForToast("解除绑定成功!");
        Ui.waitFor(() -> list.getCount() == 0);
    }
}
