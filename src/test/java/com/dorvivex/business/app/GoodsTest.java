/*
 * Covers orders, goods and coupon codes against the stub server, with the default time zone fixed
 * to UTC so order times match fixed strings. rows() counts data rows without the load-more footer,
 * and pull() fakes a downward drag on the refresh layout. Tests cover order paging, refresh and
 * detail, goods detail, redeeming codes and their error toasts, the per-goods code list,
 * LoadMoreListView's gating called directly, and grouping codes in fours.
 */
package com.dorvivex.business.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.baoyz.widget.PullRefreshLayout;
import com.dorvivex.business.application.ApplyCodeFormat;
import com.dorvivex.business.widget.LoadMoreListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** Orders, goods and coupon redemption. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Before
    public void server() throws Exception {
        // Dates are formatted in the default zone, so fixing it keeps the asserted times the same
        // on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Ui.startServer();
    }

    private static int rows(Activity activity) {
        ListView list = activity.findViewById(R.id.listview);
        // getCount includes footer views, so subtracting them leaves only data rows.
        return list.getCount() - list.getFooterViewsCount();
    }

    private static void pull(PullRefreshLayout layout) {
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp. Down at y 10 and up at y 400 make a 390-pixel
        // drag, which the test relies on to start a refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void ordersPageRefreshAndOpenTheDetail() throws Exception {
        Activity main = Ui.login("13800000001", "123456");
        Activity orders = Ui.open(main, R.id.rl_orderlist);
        // The first page holds 10 orders.
        Ui.waitFor(() -> rows(orders) == 10);
        String screen = Ui.screen(orders);
        assertTrue(screen, screen.startsWith("返回\n订单列表\n202500000012\n2025-12-18 16:53:20\n¥120.00\n收款\n202500000011\n2025-12-17 16:53:20\n¥110.00\n核销"));
        LoadMoreListView list = orders.findViewById(R.id.listview);
        // Selecting row 9, the last of the first page, reaches the end and loads the next page,
        // which holds 2 more rows.
        list.setSelection(9);
        Ui.waitFor(() -> rows(orders) == 12);
        list.setSelection(11);
        // waitFor with a true condition lets pending work run once, so a wrongly fired third load
        // would show up in the count.
        Ui.waitFor(() -> true);
        assertEquals(12, rows(orders));

        list.setSelection(0);
        // A pull only refreshes when the list cannot scroll further up, so the test waits until it
        // sits at the top.
        Ui.waitFor(() -> !list.canScrollVertically(-1));
        pull(orders.findViewById(R.id.pull_refresh));
        // Refresh reloads the first page, so the count drops back from 12 to 10.
        Ui.waitFor(() -> rows(orders) == 10);
        assertFalse(((PullRefreshLayout) orders.findViewById(R.id.pull_refresh)).isRefreshing());

        // Position 0 is the newest order, the first one in the screen text above.
        list.performItemClick(null, 0, 0);
        Activity detail = Ui.next(orders);
        assertEquals("202500000012", Ui.text(detail, R.id.item_orderCode));
        assertEquals("120.00元", Ui.text(detail, R.id.itme_price));
        assertEquals("现金", Ui.text(detail, R.id.item_pay_type));
        assertEquals("2025-12-18 16:53:20", Ui.text(detail, R.id.item_date));
    }

    @Test
    public void goodsListOpensTheGoods() throws Exception {
        Activity main = Ui.login("13800000001", "123456");
        Activity goods = Ui.open(main, R.id.rl_goods);
        // The stub shop has two goods.
        Ui.waitFor(() -> rows(goods) == 2);
        assertTrue(Ui.screen(goods).contains("双人套餐\n¥88.00\n已售:2\t\t\t已核销:1"));
        ((ListView) goods.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        Activity detail = Ui.next(goods);
        Ui.waitFor(() -> "单人套餐".equals(Ui.text(detail, R.id.item_goodsname)));
        assertEquals("¥45.00", Ui.text(detail, R.id.item_cost));
    }

    @Test
    public void redeemMovesTheCodeAndMakesAnOrder() throws Exception {
        Activity main = Ui.login("13800000001", "123456");
        Activity apply = Ui.open(main, R.id.rl_apply);
        Ui.waitFor(() -> rows(apply) == 2);
        // Codes are shown in groups of four.
        assertTrue(Ui.screen(apply).contains("优惠券码:1234 5678 9012"));
        Ui.type(apply, R.id.ed_code, "1234 5678 9012");
        Ui.click(apply, R.id.btn_apply);
        Ui.waitForToast("核销成功!");
        // The redeemed code leaves the unused list, and the used tab then shows two rows,
        // including it.
        Ui.waitFor(() -> rows(apply) == 1);
        Ui.click(apply, R.id.tv_used);
        Ui.waitFor(() -> rows(apply) == 2 && Ui.screen(apply).contains("1234 5678 9012"));

        // The same code typed without spaces is still recognised as already used.
        Ui.type(apply, R.id.ed_code, "123456789012");
        Ui.click(apply, R.id.btn_apply);
        Ui.waitForToast("该券码已核销");
        Ui.type(apply, R.id.ed_code, "999999999999");
        Ui.click(apply, R.id.btn_apply);
        Ui.waitForToast("券码不存在");

        Activity orders = Ui.start(OrderListActivity.class, null);
        // Redemption also recorded an order at the goods price, listed as a redemption.
        Ui.waitFor(() -> Ui.screen(orders).contains("¥88.00\n核销"));
    }

    @Test
    public void goodsRowOpensItsOwnCodes() throws Exception {
        Activity main = Ui.login("13800000001", "123456");
        Activity goods = Ui.open(main, R.id.rl_goods);
        Ui.waitFor(() -> rows(goods) == 2);
        ListView list = goods.findViewById(R.id.listview);
        // Clicks the button inside the second row, not the row itself, which opens the code list
        // for that goods only.
        Ui.click(list.getChildAt(1).findViewById(R.id.item_btn));
        Activity apply = Ui.next(goods);
        Ui.waitFor(() -> rows(apply) == 1);
        assertTrue(Ui.screen(apply).contains("单人套餐"));
    }

    @Test
    public void loadMoreAsksOnceWhileLoadingAndStopsAtTheEnd() {
        Activity main = Ui.start(GoodsListActivity.class, null);
        LoadMoreListView list = main.findViewById(R.id.listview);
        int[] calls = {0};
        // The test calls onScroll directly, so the counter sees only these calls.
        list.setLoadMoreListener(() -> calls[0]++);
        // Resets loading and hasMore, in case the screen already started a load when it opened.
        list.notifyMoreFinish(true);
        list.onScroll(list, 0, 5, 5);
        // Reaching the end again while loading is blocked, so the count stays at 1.
        list.onScroll(list, 0, 5, 5);
        assertEquals(1, calls[0]);
        // A window that is not at the end (3 of 5) neither fires nor clears the loading flag.
        list.onScroll(list, 0, 3, 5);
        list.notifyMoreFinish(true);
        list.onScroll(list, 0, 5, 5);
        assertEquals(2, calls[0]);
        list.notifyMoreFinish(false);
        // After false, reaching the end no longer calls the listener.
        list.onScroll(list, 0, 5, 5);
        assertEquals(2, calls[0]);
    }

    @Test
    public void codesShowInGroupsOfFour() {
        assertEquals("1234 5678 9012", ApplyCodeFormat.formatStr("123456789012"));
        // Six digits leave a short last group: "1234 56".
        assertEquals("1234 56", ApplyCodeFormat.formatStr("123456"));
    }
}
