/*
 * Tests OrderActivity's seven tabs of orders, their row buttons and the popups that confirm them,
 * plus OrderDetailActivity and ApplyOrderActivity. Each action is checked against the JSON order
 * rows in Store after it goes through the server. TAB_STATUS and TAB_LIST map a tab index to the
 * status it filters and the list id in its layout. seeded() builds the expected numbers from Store
 * in the same way: newest first, at most ten. The helpers open a screen on a given tab, wait for
 * lists to fill, scroll rows into view, confirm the latest popup and read the next launch.
 */
package com.ap.astronomy.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ap.astronomy.R;
import com.ap.astronomy.TestSupport;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.ObservatoryEntity;
import com.ap.astronomy.entity.SubConfirmEntity;
import com.ap.astronomy.entity.TelescopeEntity;
import com.ap.astronomy.ui.data.DataActivity;
import com.ap.astronomy.ui.order.view.ApplyOrderActivity;
import com.ap.astronomy.ui.order.view.OrderActivity;
import com.ap.astronomy.ui.orderdetail.WebViewActivity;
import com.ap.astronomy.ui.orderdetail.view.OrderDetailActivity;
import com.ap.astronomy.ui.subscribe.view.ConfirmSubActivity;
import com.ap.astronomy.ui.subscribe.view.PersonalSubActivity;
import com.ap.astronomy.ui.subscribe.view.ProfessionalSubActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Store;

/** The order tabs, their row actions, the order detail and after-sales, on the stand-in server's seeded orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    /** order_status each tab shows (-1 = all), and the list each tab's layout holds. */
    private static final int[] TAB_STATUS = {-1, 0, 1, 2, 5, 6, 7};
    /**
     * Indexes 3 and 6 share recycle_order_after. tab() looks the id up inside the page's own view,
     * so the two tabs stay apart.
     */
    private static final int[] TAB_LIST = {R.id.recycle_order_all, R.id.recycle_order_paid, R.id.recycle_order_sub,
            R.id.recycle_order_after, R.id.recycle_order_complete, R.id.recycle_order_close, R.id.recycle_order_after};

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Test
    public void eachTabListsItsOrdersAndARowOpensTheDetail() {
        // The position extra picks the starting pager page. The loop checks tab 3 first, before
        // any turning.
        OrderActivity a = orders(3);
        assertEquals(3, ((ViewPager) a.findViewById(R.id.pager_order)).getCurrentItem());
        for (int t : new int[]{3, 0, 1, 2, 4, 5, 6}) {
            // The tab index in the message names the tab whose list does not match Store.
            assertEquals("tab " + t, seeded(TAB_STATUS[t]), numbers(tab(a, t)));
        }
        CommRecyclerView all = tab(a, 0);
        // the first of all is the newest, an after-sales order, in the after-sales row
        assertTrue(row(all, 0, R.id.tv_cancel_after) != null && row(all, 0, R.id.tv_delete) == null);

        row(all, 0, R.id.ll_order).performClick();
        // Order 14 is the newest order, so it heads the list of all orders.
        assertEquals(14, opened(a, OrderDetailActivity.class).getIntExtra("order_id", -1));
    }

    @Test
    public void unpaidOrderPaysOrCancels() {
        OrderActivity a = orders(1);
        CommRecyclerView unpaid = tab(a, 1);
        row(unpaid, 0, R.id.tv_paid).performClick();
        // The first unpaid row is order 2. Pay opens the confirmation screen with that order's id
        // as orderId.
        assertEquals(2, opened(a, ConfirmSubActivity.class).getIntExtra("orderId", -1));

        row(unpaid, 0, R.id.tv_cancel_sub).performClick();
        TestSupport.awaitToast("取消成功");
        // Cancelling an unpaid order sets its status to 6 on the server. The row then leaves the
        // list, which goes from two rows to one.
        assertEquals(6, order(2).get("order_status").getAsInt());
        TestSupport.await(() -> count(unpaid) == 1);
        assertEquals("20261201100001", numbers(unpaid));
    }

    /** A booked order is cancelled (and refunded) only once CancelSubPop is confirmed; a closed one is deleted through TipsPop. */
    @Test
    public void bookedOrderCancelsAndClosedOneDeletesAfterConfirm() {
        OrderActivity a = orders(2);
        CommRecyclerView booked = tab(a, 2);
        row(booked, 0, R.id.tv_cancel_sub).performClick();
        // The click only opens the popup, so the order is still at status 1 until the popup is
        // confirmed.
        assertEquals(1, order(4).get("order_status").getAsInt());
        confirmPopup();
        TestSupport.awaitToast("取消成功");
        assertEquals(6, order(4).get("order_status").getAsInt());
        // The confirmed cancel sets status 6 and refund_status 1 together.
        assertEquals(1, order(4).get("refund_status").getAsInt());

        CommRecyclerView closed = tab(a, 5);
        assertEquals("20261112100012 20261111100011 20261204100004", numbers(closed));
        // Deleting marks the row with deleted = 1 rather than removing it from Store. Both the
        // closed tab and the tab of all orders stop showing it.
        row(closed, 0, R.id.tv_delete).performClick();
        confirmPopup();
        TestSupport.awaitToast("删除成功");
        assertEquals(1, order(12).get("deleted").getAsInt());
        assertEquals("20261111100011 20261204100004", numbers(closed));
        assertFalse(numbers(tab(a, 0)).contains("20261112100012"));
    }

    @Test
    public void bookAgainOpensTheBookingScreenOfTheOrdersType() {
        OrderActivity a = orders(5);
        CommRecyclerView closed = tab(a, 5);

        row(closed, 0, R.id.tv_yue).performClick();
        // Waits rather than reading the launch at once, because the next screen starts only after
        // the order detail comes back from the server. Professional orders carry type 2.
        Intent major = await(a, ProfessionalSubActivity.class);
        assertEquals(2, major.getIntExtra("type", 0));
        assertEquals("229.00", major.getStringExtra("total_price"));
        assertEquals("8", ((ObservatoryEntity) major.getSerializableExtra("observatoryEntity")).time_zone);
        TelescopeEntity.ListBean telescope = (TelescopeEntity.ListBean) major.getSerializableExtra("telescopeEntity");
        assertEquals("3 牛顿 300 反射望远镜", telescope.id + " " + telescope.name);
        SubConfirmEntity sub = (SubConfirmEntity) major.getSerializableExtra("subConfirmEntity");
        // Several fields are joined with spaces, so one assert checks them together.
        assertEquals("2 3 丽江高美古观测站 2026-12-02 20:00-21:00 3600 18", sub.observatory_id + " " + sub.telescope_id + " "
                + sub.observatoryName + " " + sub.time + " " + sub.view_duration_time + " " + sub.target.get(0).ra_h);

        row(closed, 1, R.id.tv_yue).performClick();
        // The second closed row is an ordinary order, so the same button leads to the personal
        // booking screen.
        Intent normal = await(a, PersonalSubActivity.class);
        assertEquals("99.00", normal.getStringExtra("total_price"));
        assertEquals(2, ((TelescopeEntity.ListBean) normal.getSerializableExtra("telescopeEntity")).id);
        sub = (SubConfirmEntity) normal.getSerializableExtra("subConfirmEntity");
        assertEquals("三角座星系 M33 3 41577 1", sub.asterName + " " + sub.celestial_body_id + " " + sub.view_id + " " + sub.observatory_id);
    }

    /** A major order being observed shows its targets and opens the live page; a complete normal one opens its data. */
    @Test
    public void detailShowsTheOrderAndItsStatusButton() {
        OrderDetailActivity live = detail(6);
        TextView button = live.findViewById(R.id.tv_detail);
        // Waits until a target's "RA:" text appears, because the target list arrives later than
        // the screen's first layout.
        TestSupport.await(() -> TestSupport.texts(live.getWindow().getDecorView()).contains("RA:"));
        String shown = TestSupport.texts(live.getWindow().getDecorView());
        assertTrue(shown, shown.contains("兴隆观测站 | 望远镜 | APO 130 折射望远镜 | 观测时间 | 2026-12-12 20:00-23:00 | 订单编号 | 20261206100006"));
        assertTrue(shown, shown.contains("RA:3h47m24s\nDEC:24°7‘0'' | Ha | 30 | 4 | 1×1"));
        // A professional order shows its targets and no celestial-body row.
        assertFalse(shown, shown.contains("天体"));
        assertTrue(((CheckedTextView) live.findViewById(R.id.tv_yes)).isChecked());
        assertEquals("进入观测", button.getText().toString());
        tap(button);
        // While the order is being observed, the status button opens WebViewActivity with the
        // order's live URL.
        assertEquals(Store.url("/files/seed/live_order_6.png"), opened(live, WebViewActivity.class).getStringExtra("url"));

        OrderDetailActivity done = detail(7);
        TextView result = done.findViewById(R.id.tv_detail);
        // The result button stays hidden until the detail loads, so the test waits for it to
        // become visible.
        TestSupport.await(() -> result.getVisibility() == View.VISIBLE);
        assertTrue(TestSupport.texts(done.getWindow().getDecorView()).contains("天体 | 猎户座大星云 M42"));
        assertEquals("查看拍摄结果", result.getText().toString());
        tap(result);
        opened(done, DataActivity.class);
    }

    /** An empty reason sends nothing; a reason moves the order 5 → 7, and its cancel in the after-sales tab moves it back. */
    @Test
    public void afterSalesAreAppliedForAndCancelled() {
        OrderActivity a = orders(4);
        row(tab(a, 4), 0, R.id.tv_after).performClick();
        Intent next = opened(a, ApplyOrderActivity.class);
        // The first complete row is order 10. The test builds the form from the very intent the
        // row started.
        assertEquals(10, next.getIntExtra("order_id", -1));
        ApplyOrderActivity form = Robolectric.buildActivity(ApplyOrderActivity.class, next).setup().get();
        View commit = form.findViewById(R.id.tv_commit);

        tap(commit);
        assertEquals("请输入申请原因", ShadowToast.getTextOfLatestToast());
        // An empty reason only shows a toast, and no dialog has been shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) form.findViewById(R.id.ed_reason)).setText(" 星点拖尾 ");
        tap(commit);
        TestSupport.awaitToast("申请成功");
        assertEquals(7, order(10).get("order_status").getAsInt());
        // The reason is stored without its leading and trailing spaces.
        assertEquals("星点拖尾", order(10).get("service_content").getAsString());
        assertTrue(form.isFinishing());

        CommRecyclerView after = tab(a, 6);
        // Order 10 is now at status 7, so it is the third row of the after-sales tab.
        assertEquals("20261014100014 20261013100013 20261010100010", numbers(after));
        row(after, 2, R.id.tv_cancel_after).performClick();
        confirmPopup();
        TestSupport.awaitToast("取消成功");
        assertEquals(5, order(10).get("order_status").getAsInt());
        // Cancelling after-sales puts the order back at status 5 and sets service_status to 0. The
        // list drops from three rows to two.
        assertEquals(0, order(10).get("service_status").getAsInt());
        TestSupport.await(() -> count(after) == 2);
        assertEquals("20261014100014 20261013100013", numbers(after));
    }

    /** The order was started elsewhere after the list loaded: the server refuses and the tab shows its answer. */
    @Test
    public void cancelOfAnOrderPastCancellingShowsTheServersAnswer() {
        OrderActivity a = orders(1);
        CommRecyclerView unpaid = tab(a, 1);
        // The status changes in Store after the list has loaded, so the row still offers cancel
        // but the server refuses. The toast carries the server's answer, and the status stays at
        // 2.
        order(2).addProperty("order_status", 2);
        row(unpaid, 0, R.id.tv_cancel_sub).performClick();
        TestSupport.awaitToast("当前订单不能取消");
        assertEquals(2, order(2).get("order_status").getAsInt());
    }

    /** An order whose data is uploading (status 3) gets the complete row, whose delete asks about that order. */
    @Test
    public void uploadingOrderRowDeletesThatOrder() {
        // Set before the screen opens, so the list of all orders already shows order 10 with
        // status 3, as its fifth row.
        order(10).addProperty("order_status", 3);
        CommRecyclerView all = tab(orders(0), 0);
        assertEquals("20261010100010", ((TextView) row(all, 4, R.id.tv_order_number)).getText().toString());
        row(all, 4, R.id.tv_delete).performClick();
        confirmPopup();
        TestSupport.awaitToast("当前订单不能删除");
    }

    /** In the complete tab a deleted row counts no more: the next page starts right after the rows shown. */
    @Test
    public void deleteThenMoreSkipsNoOrder() {
        for (int i = 0; i < 10; i++) {
            // Ten copies of order 7 get ids 100 to 109 and are appended as the newest rows. The
            // first page of the complete tab is therefore all copies.
            JsonObject copy = order(7).deepCopy();
            copy.addProperty("id", 100 + i);
            copy.addProperty("order_no", "20261231" + (100 + i));
            Store.table("orders").add(copy);
        }
        CommRecyclerView complete = tab(orders(4), 4);
        row(complete, 0, R.id.tv_delete).performClick();
        confirmPopup();
        TestSupport.await(() -> count(complete) == 9);
        // After one delete, nine rows remain. refreshListener.onLoadMore() asks for the next page,
        // which must begin at the first seeded complete order: 9 + 4 = 13 rows, with no order
        // skipped.
        complete.refreshListener.onLoadMore();
        // the four seeded complete orders follow the nine copies left
        TestSupport.await(() -> count(complete) == 13);
        assertTrue(numbers(complete).endsWith("20261010100010 20261109100009 20261108100008 20261107100007"));
    }

    /** Every tab shows a list that fails to load, and leaves its loading state. */
    @Test
    public void failedListShowsAndEndsLoadingInEveryTab() {
        // Every order list request fails with this message.
        TestSupport.fail("v1.order/getAll", "服务器繁忙");
        OrderActivity a = orders(0);
        ViewPager pager = a.findViewById(R.id.pager_order);
        for (int t = 0; t < 7; t++) {
            // A copy of t that the lambda can capture.
            int index = t;
            pager.setCurrentItem(index);
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
            // After tab t, more than t toasts means this tab's own failure toast has arrived. The
            // page must also have left its loading state.
            TestSupport.await(() -> ShadowToast.shownToastCount() > index && page.getView() != null && !TestSupport.loading(page.getView()));
            assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        }
    }

    private static OrderActivity orders(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    private static OrderDetailActivity detail(int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", orderId);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    /** Turns to the tab and gives its list once the server's rows are in. */
    private static CommRecyclerView tab(OrderActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.pager_order);
        pager.setCurrentItem(index);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The list is looked up inside this page's view by the tab's own id, and the wait lasts
        // until it holds at least one row.
        TestSupport.await(() -> page.getView() != null
                && count(page.getView().findViewById(TAB_LIST[index])) > 0);
        return page.getView().findViewById(TAB_LIST[index]);
    }

    /** The order numbers the rows show, top to bottom, each row scrolled into view. */
    private static String numbers(CommRecyclerView list) {
        List<String> out = new ArrayList<>();
        // count() is read again on each pass, so the loop follows the adapter's current size.
        for (int p = 0; p < count(list); p++) {
            out.add(((TextView) row(list, p, R.id.tv_order_number)).getText().toString());
        }
        return String.join(" ", out);
    }

    private static int count(CommRecyclerView list) {
        return list.getRecyclerView().getAdapter().getItemCount();
    }

    private static View row(CommRecyclerView list, int position, int id) {
        RecyclerView recycler = list.getRecyclerView();
        recycler.scrollToPosition(position);
        TestSupport.await(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The numbers of the demo user's seeded orders of this status (-1 = all, first page), newest first. */
    private static String seeded(int status) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : Store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Status -1 takes every row. add(0, …) reverses Store's order, so the last row in the
            // table comes first.
            if (status < 0 || o.get("order_status").getAsInt() == status) {
                out.add(0, o.get("order_no").getAsString());
            }
        }
        // Keeps at most one page of ten. For example, 13 matching rows give the 10 newest, and 3
        // give all 3.
        return String.join(" ", out.subList(0, Math.min(10, out.size())));
    }

    private static JsonObject order(int id) {
        return Store.byId("orders", id);
    }

    /** Presses the confirm button of the popup on show (CancelSubPop or TipsPop). */
    private static void confirmPopup() {
        // Presses the confirm button of the popup shown most recently, so it must follow the click
        // that opened that popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
    }

    private static Intent opened(Activity from, Class<?> screen) {
        Intent next = TestSupport.started(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next screen, once the order's detail has come back from the server. */
    private static Intent await(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the array holds the intent. The check
        // returns true once an intent was found, and otherwise polls for a new launch on each try.
        TestSupport.await(() -> next[0] != null || (next[0] = TestSupport.started(from)) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** A click, then the main looper runs: ButterKnife's debounced clicks take the next one only after that. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
