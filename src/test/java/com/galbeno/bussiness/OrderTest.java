/*
 * Tests of the order list. `open` logs in, moves to the order screen and waits for a first page of
 * 10 rows. The list has three tabs: pending, processed and refund. Scrolling to the last row loads
 * the next page, and pull-to-refresh reloads the first one. Rows carry the actions under test:
 * delivery with a courier dialog, agreeing to or refusing a refund, and opening refund details.
 * `screen` and `list` are set only by `open`, so every helper needs `open` to have run first.
 */
package com.galbeno.bussiness;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeno.bussiness.Activity.OrderActivity;
import com.galbeno.bussiness.Activity.ReimburseActivity;
import com.galbeno.bussiness.info.bean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class OrderTest extends AppTest {
    /**
     * Set by `open` and read by every helper below.
     */
    private OrderActivity screen;
    private ListView list;

    private void open() {
        click(login(SHOP, SHOP_PASSWORD), R.id.tv_order);
        screen = follow(OrderActivity.class);
        list = screen.findViewById(R.id.list_view);
        // The first page holds 10 rows.
        waitUntil(() -> rows() == 10);
    }

    private int rows() {
        return list.getAdapter().getCount();
    }

    /**
     * Builds a fresh row view from the adapter, with no view to recycle, so its text always
     * reflects the current data. Clicks on it reach the listeners the adapter attaches.
     */
    private View row(int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private String text(int row, int id) {
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    private String firstOrder() {
        return ((bean) list.getAdapter().getItem(0)).order_id;
    }

    /**
     * Switches tab and waits until the adapter holds the expected number of rows.
     */
    private void tab(int id, int count) {
        click(screen, id);
        waitUntil(() -> rows() == count);
    }

    /** Pull to refresh from the list's top: the layout shows its spinner and tells its OnRefreshListener. */
    private void pull() throws Exception {
        // The swipe only refreshes from the top of the list, so the list is scrolled there first
        // and the test waits until it gets there.
        list.setSelection(0);
        waitUntil(() -> list.getFirstVisiblePosition() == 0);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection reads it and
        // calls it directly in place of a drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is started first. The screen's refresh handler stops it, and that marks the
        // reload as finished.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
    }

    /**
     * On a pending row, `tv_refuse` opens the delivery dialog. Its two fields take the courier
     * name and the tracking number, and the positive button submits them.
     */
    private void deliver(String name, String number) {
        row(0).findViewById(R.id.tv_refuse).performClick();
        AlertDialog d = (AlertDialog) dialog();
        ((TextView) d.findViewById(R.id.editTextName)).setText(name);
        ((TextView) d.findViewById(R.id.editTextNum)).setText(number);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tabsRefreshAndLoadMore() throws Exception {
        open();
        assertEquals("待发货", text(0, R.id.tv_con));
        // Only pending rows show the delivery action.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.tv_refuse).getVisibility());
        // Selecting row 9, the last of the first page, loads the next page. 10 + 2 = 12, so there
        // are 12 pending orders.
        list.setSelection(9);
        waitUntil(() -> rows() == 12);
        tab(R.id.tv_yichuli, 3);
        // The processed tab holds three orders in three different states.
        assertEquals("待收货 待评价 交易成功", text(0, R.id.tv_con) + " " + text(1, R.id.tv_con) + " " + text(2, R.id.tv_con));
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.tv_refuse).getVisibility());
        tab(R.id.tv_shenqingtuikuan, 5);
        String[] states = {"申请退款中", "申请退款中", "已确认，正在处理", "退款完成", "拒绝退款"};
        for (int i = 0; i < 5; i++) {
            assertEquals(states[i], text(i, R.id.tv_con));
            // Only the two rows still in "申请退款中" offer the agree button.
            assertEquals(i < 2 ? View.VISIBLE : View.INVISIBLE, row(i).findViewById(R.id.tv_sure).getVisibility());
        }
        tab(R.id.tv_daichuli, 10);
        list.setSelection(9); // a tab starts again from its first page
        waitUntil(() -> rows() == 12);
        pull();
        // The refresh goes back to the first page, so the two extra rows are dropped.
        assertEquals(10, rows());
    }

    @Test
    public void aRefusedRefreshEndsWithAMessage() throws Exception {
        open();
        server.reset(); // the server no longer knows the seller's session
        pull();
        waitForToast("获取失败");
        // A failed refresh keeps the rows already shown.
        assertEquals(10, rows());
    }

    @Test
    public void deliverWithCourierLeavesPendingTab() {
        open();
        deliver("顺丰", "SF1001");
        waitForToast("发货成功");
        // The pending list reloads with 10 rows still, but now starts at 100002, because order
        // 100001 left it.
        waitUntil(() -> rows() == 10 && firstOrder().equals("100002"));
        list.setSelection(9);
        // One fewer pending order: 12 - 1 = 11 across both pages.
        waitUntil(() -> rows() == 11);
        // The delivered order joins the processed tab: 3 + 1 = 4.
        tab(R.id.tv_yichuli, 4);
    }

    @Test
    public void deliveryNeedsCourierNameAndNumber() throws Exception {
        open();
        deliver("", "SF1001");
        waitForToast("请完善信息，否则不能发货");
        // Cleared so the second wait cannot be met by the first refusal's toast.
        ShadowToast.reset();
        deliver("顺丰", "");
        waitForToast("请完善信息，否则不能发货");
        pull();
        // After a reload, 100001 still heads the pending list, so neither refused attempt
        // delivered it.
        assertEquals("100001", firstOrder());
    }

    @Test
    public void agreeAndRefuseRefunds() {
        open();
        tab(R.id.tv_shenqingtuikuan, 5);
        // On refund rows, `tv_sure` agrees and `tv_refuse` refuses. Each row keeps its place and
        // only changes state, so the tab still holds 5 rows.
        row(0).findViewById(R.id.tv_sure).performClick();
        waitForToast("同意退款成功");
        waitUntil(() -> text(0, R.id.tv_con).equals("已确认，正在处理"));
        row(1).findViewById(R.id.tv_refuse).performClick();
        waitForToast("拒绝退款成功");
        waitUntil(() -> text(1, R.id.tv_con).equals("拒绝退款"));
        assertEquals(5, rows());
    }

    @Test
    public void refundDetails() {
        open();
        tab(R.id.tv_shenqingtuikuan, 5);
        // Tapping the row body opens the refund details for that order.
        row(0).findViewById(R.id.item_view).performClick();
        ReimburseActivity details = follow(ReimburseActivity.class);
        waitUntil(() -> text(details, R.id.reson).length() > 0);
        assertEquals("1 商品与描述不符 48.00 洗得不干净", text(details, R.id.shop_service) + " " + text(details, R.id.reson)
                + " " + text(details, R.id.money) + " " + text(details, R.id.notes));
        waitUntil(() -> ((ImageView) details.findViewById(R.id.img1)).getDrawable() != null
                && ((ImageView) details.findViewById(R.id.img2)).getDrawable() != null);
        // This refund comes with two pictures, so the third image view stays empty.
        assertNull(((ImageView) details.findViewById(R.id.img3)).getDrawable());
    }
}
