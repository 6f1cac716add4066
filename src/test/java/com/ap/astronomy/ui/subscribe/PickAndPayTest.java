/*
 * Tests the telescope list and its week schedule, coordinate entry in InputObjActivity, and the
 * confirm, coupon and pay steps of an order, using BookingTest's helpers for taps, started
 * screens, pickers and list rows. The confirm-screen tests open seeded orders by id: 1 is a
 * personal order, 2 a professional one. They check what the screen shows and, after a change, the
 * order as Store holds it. Paying is driven by handing WXPayEntryActivity a PayResp directly, so
 * the outcome follows from its errCode alone.
 */
package com.ap.astronomy.ui.subscribe;

import static com.ap.astronomy.ui.subscribe.BookingTest.build;
import static com.ap.astronomy.ui.subscribe.BookingTest.choose;
import static com.ap.astronomy.ui.subscribe.BookingTest.opened;
import static com.ap.astronomy.ui.subscribe.BookingTest.row;
import static com.ap.astronomy.ui.subscribe.BookingTest.tap;
import static com.ap.astronomy.ui.subscribe.BookingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ap.astronomy.R;
import com.ap.astronomy.TestSupport;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.Obj;
import com.ap.astronomy.ui.order.view.OrderActivity;
import com.ap.astronomy.ui.subscribe.view.ChooseTelescopeActivity;
import com.ap.astronomy.ui.subscribe.view.ConfirmSubActivity;
import com.ap.astronomy.ui.subscribe.view.InputObjActivity;
import com.ap.astronomy.ui.subscribe.view.PaySuccessActivity;
import com.ap.astronomy.ui.subscribe.view.TelescopeDetailActivity;
import com.ap.astronomy.ui.web.ComWebActivity;
import com.ap.astronomy.ui.yh.ChooseYhActivity;
import com.ap.astronomy.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import standin.Store;

/** A telescope's description and week, target coordinates, and confirming and paying an order. */
@RunWith(RobolectricTestRunner.class)
public class PickAndPayTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    /** An observatory's telescopes at the per-use price; a row opens its description and its week. */
    @Test
    public void telescopeRowsOpenDescriptionAndWeek() {
        // typeSub 1 lists observatory 1's telescopes at their per-use price; the hourly Newton
        // telescope of the other observatory is not among them.
        ChooseTelescopeActivity a = Robolectric.buildActivity(ChooseTelescopeActivity.class,
                new Intent().putExtra("observatory_id", 1).putExtra("typeSub", 1)).setup().get();
        CommRecyclerView list = a.findViewById(R.id.recycle_telescope);
        TestSupport.await(() -> TestSupport.texts(list).contains("RC 400 反射望远镜 | ￥199.00/次"));
        assertFalse(TestSupport.texts(list).contains("牛顿"));

        tap(row(list, 0, R.id.tv_detail));
        // The description goes to the web screen as its url extra, here HTML text rather than an
        // address.
        assertEquals("<p>口径 400mm 的 RC 反射望远镜，适合深空天体拍摄。</p>", opened(a, ComWebActivity.class).getStringExtra("url"));
        tap(row(list, 0, R.id.tv_look_time));
        TelescopeDetailActivity week = build(opened(a, TelescopeDetailActivity.class));
        CommRecyclerView days = week.findViewById(R.id.recycle_telescope_detail);
        // The week view has exactly seven day rows, one of them today in MM.dd form, with slot
        // times such as 19:00 and 23:00.
        TestSupport.await(() -> days.getRecyclerView().getAdapter().getItemCount() == 7);
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM.dd"));
        TestSupport.await(() -> TestSupport.texts(days).contains(today));
        assertTrue(TestSupport.texts(days).contains("19:00") && TestSupport.texts(days).contains("23:00"));
    }

    /** A name fills the coordinates (an unknown one gets the server's answer); confirm returns them with the row. */
    @Test
    public void coordinatesLookedUpByNameAreReturned() {
        // position 2 is the caller's target row index; confirm hands it back unchanged with the
        // result.
        InputObjActivity a = Robolectric.buildActivity(InputObjActivity.class, new Intent().putExtra("position", 2)).setup().get();
        EditText search = a.findViewById(R.id.et_search);
        search.setText("M99");
        // The unknown name M99 gets a not-found toast; M31 then fills all six fields, and the wait
        // is keyed on ed_1 reaching 41.
        tap(a.findViewById(R.id.iv_obj_search));
        TestSupport.awaitToast("未找到该天体");
        search.setText("M31");
        tap(a.findViewById(R.id.iv_obj_search));
        TestSupport.await(() -> "41".equals(text(a, R.id.ed_1)));
        assertEquals("0 42 44 41 16 9", text(a, R.id.ed_h) + " " + text(a, R.id.ed_m) + " " + text(a, R.id.ed_s) + " "
                + text(a, R.id.ed_1) + " " + text(a, R.id.ed_2) + " " + text(a, R.id.ed_3));

        tap(a.findViewById(R.id.tv_confirm));
        assertTrue(a.isFinishing());
        // 101 is the result code set on confirm; the Obj extra carries the six values shown.
        assertEquals(101, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        Obj obj = (Obj) result.getSerializableExtra("obj");
        assertEquals("2 0 42 44 41 16 9", result.getIntExtra("position", -1) + " " + obj.rah + " " + obj.ram + " " + obj.ras
                + " " + obj.dec1 + " " + obj.dec2 + " " + obj.dec3);

        // isLook opens the screen to view a given Obj: confirm is hidden and the fields come from
        // the extra.
        InputObjActivity look = Robolectric.buildActivity(InputObjActivity.class,
                new Intent().putExtra("isLook", true).putExtra("obj", obj)).setup().get();
        assertEquals(View.GONE, look.findViewById(R.id.tv_confirm).getVisibility());
        assertEquals("41", text(look, R.id.ed_1));
    }

    /** A missing field, then each field out of range, gets its own toast; the limits themselves pass. */
    @Test
    public void coordinatesOutOfRangeAreRefused() {
        InputObjActivity a = Robolectric.buildActivity(InputObjActivity.class).setup().get();
        // With every field empty the missing-input check fires before any range check.
        tap(a.findViewById(R.id.tv_confirm));
        assertEquals(a.getString(R.string.please_input_sub_content), ShadowToast.getTextOfLatestToast());

        int[] ids = {R.id.ed_h, R.id.ed_1, R.id.ed_m, R.id.ed_s, R.id.ed_2, R.id.ed_3};
        String[] limits = {"23", "-89", "59", "59", "59", "59"};
        String[] wrong = {"24", "-90", "60", "60", "60", "60"};
        int[] errors = {R.string.input_error1, R.string.input_error2, R.string.input_error3,
                R.string.input_error4, R.string.input_error5, R.string.input_error6};
        // All fields start at their limits, so in the loop below only one field at a time is out
        // of range and its own message shows.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(limits[i]);
        }
        // ids, limits, wrong and errors line up by index: hours 23 passes and 24 fails with
        // input_error1, degrees -89 passes and -90 fails with input_error2, and so on; each wrong
        // value is put back to its limit before the next.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(wrong[i]);
            tap(a.findViewById(R.id.tv_confirm));
            assertEquals(a.getString(errors[i]), ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            ((EditText) a.findViewById(ids[i])).setText(limits[i]);
        }
        // With all six at their limits, confirm succeeds.
        tap(a.findViewById(R.id.tv_confirm));
        assertEquals(101, shadowOf(a).getResultCode());
    }

    /** The unpaid order is shown; paying is answered unpaid and the order stays so; a paid answer opens the success screen. */
    @Test
    public void payingIsAnsweredUnpaidUntilWeChatReportsPaid() {
        // Order 1 is a seeded unpaid personal order; the wait on its order number shows the detail
        // has loaded.
        ConfirmSubActivity a = build(new Intent(RuntimeEnvironment.getApplication(), ConfirmSubActivity.class)
                .putExtra("orderId", 1));
        TestSupport.await(() -> "20261201100001".equals(text(a, R.id.tv_order_no)));
        assertEquals("兴隆观测站|RC 400 反射望远镜|2027-01-05 19:00-21:00|猎户座大星云 M42|￥199.00",
                text(a, R.id.tv_observatory) + "|" + text(a, R.id.tv_telescope) + "|" + text(a, R.id.tv_time)
                        + "|" + text(a, R.id.tv_aster) + "|" + text(a, R.id.tv_price));

        // Paying is answered unpaid: the toast and tv_state say so, and the stored order_status
        // stays 0.
        tap(a.findViewById(R.id.tv_pay));
        TestSupport.awaitToast("未完成支付，订单待支付");
        assertEquals("未完成支付，订单待支付", text(a, R.id.tv_state));
        assertEquals(0, Store.byId("orders", 1).get("order_status").getAsInt());

        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancel = new PayResp();
        // The test treats errCode -2 as a cancel: the pay entry finishes without opening anything,
        // and the confirm screen stays open.
        cancel.errCode = -2;
        cancelled.onResp(cancel);
        assertTrue(cancelled.isFinishing());
        assertNull(TestSupport.started(cancelled));
        assertFalse(a.isFinishing());

        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp ok = new PayResp();
        // errCode 0 opens the success screen and finishes the confirm screen; its order button
        // opens the order list at position 2.
        ok.errCode = 0;
        paid.onResp(ok);
        PaySuccessActivity success = build(opened(paid, PaySuccessActivity.class));
        assertTrue(a.isFinishing());
        tap(success.findViewById(R.id.tv_order));
        assertEquals(2, opened(success, OrderActivity.class).getIntExtra("position", -1));
    }

    /** A professional order shows whether it runs by itself and its targets instead of a body. */
    @Test
    public void professionalOrderShowsItsTargets() {
        // Order 2 is professional: tv_auto shows 是, the body row is hidden, and the parameter list
        // begins with the target's RA.
        ConfirmSubActivity a = build(new Intent(RuntimeEnvironment.getApplication(), ConfirmSubActivity.class).putExtra("orderId", 2));
        TestSupport.await(() -> "是".equals(text(a, R.id.tv_auto)));
        assertEquals(View.GONE, a.findViewById(R.id.ll_aster).getVisibility());
        assertTrue(TestSupport.texts(a.findViewById(R.id.recycle_parameter)).startsWith("RA:5h35m17s"));
        assertEquals("APO 130 折射望远镜|￥318.00", text(a, R.id.tv_telescope) + "|" + text(a, R.id.tv_price));
    }

    /** A coupon not yet owned is claimed first, then chosen; the order's price drops on the screen and the server. */
    @Test
    public void aChosenCouponLowersThePrice() {
        ConfirmSubActivity a = build(new Intent(RuntimeEnvironment.getApplication(), ConfirmSubActivity.class)
                .putExtra("orderId", 1));
        // 3张可用 is the count of coupons the order screen offers before any is claimed.
        TestSupport.await(() -> "3张可用".equals(text(a, R.id.tv_coupon)));
        tap(a.findViewById(R.id.ll_coupon));
        choose(a, ChooseYhActivity.class, s -> {
            CommRecyclerView list = s.findViewById(R.id.recycle_yh);
            TestSupport.await(() -> TestSupport.texts(list).contains("新人立减20元券"));
            // Row 2 is a coupon not yet owned: the first tap claims it behind a dialog and leaves
            // the picker open, and the second tap chooses it and ends the picker.
            tap(row(list, 2, R.id.ly_yh));
            TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(s.isFinishing());
            assertEquals(3, Store.table("user_coupons").size());
            tap(row(list, 2, R.id.ly_yh));
        });
        // The price drops from ￥199.00 by the coupon's 20 to ￥179.00, and the stored order gets
        // the same real_price and coupon_id 3.
        TestSupport.await(() -> "￥179.00".equals(text(a, R.id.tv_price)));
        assertEquals("新人立减20元券", text(a, R.id.tv_coupon));
        JsonObject order = Store.byId("orders", 1);
        assertEquals("179.00|3", order.get("real_price").getAsString() + "|" + order.get("coupon_id").getAsInt());
    }
}
