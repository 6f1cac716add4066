/*
 * Drives the booking screens under Robolectric: the mode chooser, personal and professional
 * booking, and the checks that block a booking when no observatory or telescope is chosen. Each
 * test builds an activity and taps through it with tap. It follows each started screen with
 * opened, and completes picker screens through choose, which passes the picker's result back to
 * its host. Rows and popups are reached with row and popupList, and calendar cells with day; the
 * first two wait for their view before returning it. Orders written by a submit are read back from
 * Store and compared as one joined string, so a mismatch shows every field at once. PickAndPayTest
 * reuses the static helpers.
 */
package com.ap.astronomy.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.R;
import com.ap.astronomy.TestSupport;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.SubConfirmEntity;
import com.ap.astronomy.entity.TelescopeEntity;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.ui.aster.view.AsterActivity;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.subscribe.view.ChooseObservatoryActivity;
import com.ap.astronomy.ui.subscribe.view.ChooseTelescopeActivity;
import com.ap.astronomy.ui.subscribe.view.ConfirmSubActivity;
import com.ap.astronomy.ui.subscribe.view.InputObjActivity;
import com.ap.astronomy.ui.subscribe.view.PersonalSubActivity;
import com.ap.astronomy.ui.subscribe.view.ProfessionalSubActivity;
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

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.Store;

/** Choosing how to book, personal and professional booking, and what stops a booking. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Runs before each test: server set-up first, then sign-in, so every test starts from the same
     * state.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    /** A body's "book" and a coupon's "use" go through the mode chooser to the booking screen, extras and all. */
    @Test
    public void identityHandsTheStartersExtrasOn() {
        // Opens the detail of body 1 and waits until its name is drawn before booking from it.
        AsterDetailActivity body = Robolectric.buildActivity(AsterDetailActivity.class, new Intent().putExtra("aster_id", 1)).setup().get();
        TestSupport.await(() -> TestSupport.texts(body.getWindow().getDecorView()).contains("猎户座大星云 M42"));
        body.findViewById(R.id.tv_sub).performClick();
        // build starts whatever screen the click opened, with the very intent it was given, so the
        // body's extras reach the chooser unchanged.
        ChooseIdentityActivity identity = build(opened(body, ChooseIdentityActivity.class));
        TestSupport.await(() -> TestSupport.texts(identity.getWindow().getDecorView()).contains("普通模式：选择天体和时段"));
        identity.findViewById(R.id.ll_normal).performClick();
        // Choosing the normal mode opens the personal screen and finishes the chooser; the body
        // name turning up in tv_aster shows the extras were carried through both hops.
        PersonalSubActivity personal = build(opened(identity, PersonalSubActivity.class));
        assertTrue(identity.isFinishing());
        assertEquals("猎户座大星云 M42", text(personal, R.id.tv_aster));

        // A chooser opened with coupon extras, id and name, instead of a body takes the
        // professional path.
        ChooseIdentityActivity coupon = Robolectric.buildActivity(ChooseIdentityActivity.class,
                new Intent().putExtra("id", "1").putExtra("name", "满100减10元券")).setup().get();
        TestSupport.await(() -> TestSupport.texts(coupon.getWindow().getDecorView()).contains("专业模式：自定坐标"));
        coupon.findViewById(R.id.ll_major).performClick();
        ProfessionalSubActivity major = build(opened(coupon, ProfessionalSubActivity.class));
        // The coupon name reaches the professional screen with the 优惠券： prefix added.
        assertEquals("优惠券：满100减10元券", text(major, R.id.tv_coupon));
    }

    /** Body, observatory and telescope through their pickers, a slot of tomorrow, the price; then the same slot again. */
    @Test
    public void personalBookingBecomesAnUnpaidOrderAndItsSlotIsTaken() {
        // A fresh personal screen with no extras, so every field has to be filled through its
        // picker.
        PersonalSubActivity a = Robolectric.buildActivity(PersonalSubActivity.class).setup().get();
        tap(a.findViewById(R.id.ll_aster));
        // Row 0 of each picker is its first entry; choose hands the pick back before the next
        // field is tapped.
        choose(a, AsterActivity.class, s -> tap(row(s.findViewById(R.id.recycle_aster), 0, R.id.image_hot)));
        tap(a.findViewById(R.id.ll_observatory));
        choose(a, ChooseObservatoryActivity.class, s -> tap(row(s.findViewById(R.id.recycle_choose), 0, R.id.ll_choose)));
        tap(a.findViewById(R.id.ll_telescope));
        choose(a, ChooseTelescopeActivity.class, s -> {
            // The telescope rows arrive after the screen opens, so the test waits for them; the
            // per-use price ￥199.00/次 later becomes the order price.
            TestSupport.await(() -> TestSupport.texts(s.findViewById(R.id.recycle_telescope)).contains("RC 400 反射望远镜 | ￥199.00/次"));
            tap(row(s.findViewById(R.id.recycle_telescope), 0, R.id.tv_choose));
        });
        assertEquals("猎户座大星云 M42|兴隆观测站|RC 400 反射望远镜",
                text(a, R.id.tv_aster) + "|" + text(a, R.id.tv_observatory) + "|" + text(a, R.id.tv_telescope));

        // Today's cell takes a colour other than c_33 once the month's slots have come.
        TestSupport.await(() -> date(day(a, 0)).getCurrentTextColor() != a.getColor(R.color.c_33));
        // Days of the next month in the grid are drawn from their own windows too: within the window none is red.
        ViewGroup grid = (ViewGroup) ((ViewGroup) ((FrameLayout) a.findViewById(R.id.fl_calendar)).getChildAt(0)).getChildAt(2);
        // Each row of the grid is walked across a fixed seven columns, the width of a week.
        for (int r = 0; r < grid.getChildCount(); r++) {
            for (int c = 0; c < 7; c++) {
                assertNotEquals(Color.RED, date(((ViewGroup) grid.getChildAt(r)).getChildAt(c)).getCurrentTextColor());
            }
        }
        // Tomorrow's cell opens the slot popup; tapping its row 0 puts tomorrow's date plus that
        // slot into tv_time.
        tap(day(a, 1));
        tap(row(popupList(), 0, R.id.tv_content));
        String time = text(a, R.id.tv_time);
        // LocalDate prints as yyyy-MM-dd, so this checks that tv_time begins with tomorrow's date
        // and a space; the slot text after it is carried whole into the order check below.
        assertTrue(time, time.startsWith(LocalDate.now().plusDays(1) + " "));
        TestSupport.await(() -> "￥199.00".equals(text(a, R.id.tv_price)));

        // The order count is taken before submitting, so exactly one new row can be checked for.
        int orders = Store.table("orders").size();
        tap(a.findViewById(R.id.tv_sub));
        // The submit's result arrives after the tap, so the test waits for a started screen before
        // reading its intent.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The confirm screen gets the new order's id as orderId, which is then the key for reading
        // the order back from Store.
        int orderId = opened(a, ConfirmSubActivity.class).getIntExtra("orderId", 0);
        JsonObject order = Store.byId("orders", orderId);
        assertEquals(orders + 1, Store.table("orders").size());
        // Expected fields in order: order_type 1 for a personal booking, order_status 0,
        // observatory 1, telescope 1, body 1, the slot exactly as shown in tv_time, and the
        // per-use price.
        assertEquals("1|0|1|1|1|" + time + "|199.00", order.get("order_type").getAsInt() + "|" + order.get("order_status").getAsInt()
                + "|" + order.get("observatory_id").getAsInt() + "|" + order.get("telescope_id").getAsInt()
                + "|" + order.get("celestial_body_id").getAsInt() + "|" + order.get("view_time").getAsString()
                + "|" + order.get("real_price").getAsString());

        // "Book again" as the order tabs open it, for the very slot just booked.
        SubConfirmEntity again = new SubConfirmEntity();
        again.asterName = "猎户座大星云 M42";
        again.celestial_body_id = 1;
        // view_id comes from the order just made, so this request names the very slot that order
        // already holds.
        again.view_id = order.get("view_id").getAsInt();
        again.time = time;
        again.observatory_id = 1;
        again.observatoryName = "兴隆观测站";
        TelescopeEntity.ListBean telescope = new TelescopeEntity.ListBean();
        telescope.id = 1;
        telescope.name = "RC 400 反射望远镜";
        // type 2 with total_price, telescopeEntity and subConfirmEntity fills the screen from
        // extras instead of pickers; the next assertion checks each field, including the ￥ prefix
        // added to the price.
        PersonalSubActivity b = Robolectric.buildActivity(PersonalSubActivity.class, new Intent().putExtra("type", 2)
                .putExtra("total_price", "199.00").putExtra("telescopeEntity", telescope).putExtra("subConfirmEntity", again)).setup().get();
        assertEquals("猎户座大星云 M42|兴隆观测站|RC 400 反射望远镜|" + time + "|￥199.00", text(b, R.id.tv_aster) + "|"
                + text(b, R.id.tv_observatory) + "|" + text(b, R.id.tv_telescope) + "|" + text(b, R.id.tv_time) + "|" + text(b, R.id.tv_price));
        // Submitting the taken slot is refused with a toast; the order count stays the same and no
        // confirm screen starts.
        tap(b.findViewById(R.id.tv_sub));
        TestSupport.awaitToast("该时段已被预约，请选择其他时段");
        assertEquals(orders + 1, Store.table("orders").size());
        assertNull(TestSupport.started(b));
    }

    /**
     * Observatory and telescope through their pickers, tomorrow 08:00 for 2 hours (no seeded order is in the
     * morning), auto, one target with coordinates, frames and filter.
     */
    @Test
    public void professionalBookingBecomesAnOrderWithTargets() {
        ProfessionalSubActivity a = Robolectric.buildActivity(ProfessionalSubActivity.class).setup().get();
        tap(a.findViewById(R.id.ll_observatory));
        // Picks row 1, the second observatory, whose first telescope is billed per hour.
        choose(a, ChooseObservatoryActivity.class, s -> tap(row(s.findViewById(R.id.recycle_choose), 1, R.id.ll_choose)));
        tap(a.findViewById(R.id.ll_telescope));
        choose(a, ChooseTelescopeActivity.class, s -> {
            TestSupport.await(() -> TestSupport.texts(s.findViewById(R.id.recycle_telescope)).contains("牛顿 300 反射望远镜 | ￥229.00/小时"));
            tap(row(s.findViewById(R.id.recycle_telescope), 0, R.id.tv_choose));
        });
        assertEquals("丽江高美古观测站|牛顿 300 反射望远镜", text(a, R.id.tv_observatory) + "|" + text(a, R.id.tv_telescope));

        // Tomorrow's cell is tapped first, then a start time is set on the time dialog.
        tap(day(a, 1));
        tap(a.findViewById(R.id.ll_start));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime moves the dialog to 08:00 before its positive button is pressed.
        picker.updateTime(8, 0);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The duration 2 is typed into the edit popup the duration field opens.
        tap(a.findViewById(R.id.ll_duration));
        edit("2");
        // Price is hours times the hourly rate: 2 × ￥229.00 = ￥458.00.
        TestSupport.await(() -> "￥458.00".equals(text(a, R.id.tv_price)));

        // tv_yes turns auto mode on (is_auto 1 below); tv_add adds the first target row, which the
        // row lookups at position 0 depend on.
        tap(a.findViewById(R.id.tv_yes));
        tap(a.findViewById(R.id.tv_add));
        RecyclerView targets = a.findViewById(R.id.recycle_target);
        tap(row(targets, 0, R.id.tv_obj));
        choose(a, InputObjActivity.class, s -> {
            // The six coordinate fields are typed in the order of ids, then confirmed, so choose
            // returns them to target row 0.
            int[] ids = {R.id.ed_h, R.id.ed_m, R.id.ed_s, R.id.ed_1, R.id.ed_2, R.id.ed_3};
            String[] values = {"5", "35", "17", "-5", "23", "28"};
            for (int i = 0; i < ids.length; i++) {
                ((EditText) s.findViewById(ids[i])).setText(values[i]);
            }
            tap(s.findViewById(R.id.tv_confirm));
        });
        // The frame count 3 goes in through the row's edit popup, and the filter through the first
        // entry of its popup list, saved as L:LUM.
        tap(row(targets, 0, R.id.ed_zs));
        edit("3");
        tap(row(targets, 0, R.id.ll_filter));
        tap(row(popupList(), 0, R.id.tv_content));

        tap(a.findViewById(R.id.tv_sub));
        // Waits for the confirm screen to start before its orderId is read.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        JsonObject order = Store.byId("orders", opened(a, ConfirmSubActivity.class).getIntExtra("orderId", 0));
        // view_time is tv_date plus 08:00 and the end two hours on; order_type 2 marks
        // professional, observatory 2 and telescope 3 are the rows picked, duration is 2 × 3600 =
        // 7200 seconds, and is_auto is 1.
        assertEquals(text(a, R.id.tv_date) + " 08:00-10:00|2|0|2|3|458.00|7200|1",
                order.get("view_time").getAsString() + "|" + order.get("order_type").getAsInt() + "|" + order.get("order_status").getAsInt()
                        + "|" + order.get("observatory_id").getAsInt() + "|" + order.get("telescope_id").getAsInt()
                        + "|" + order.get("real_price").getAsString() + "|" + order.get("view_duration_time").getAsInt()
                        + "|" + order.get("is_auto").getAsInt());
        // The first saved target keeps each coordinate as typed, the frame count as a number and
        // the filter label.
        JsonObject target = order.getAsJsonArray("target").get(0).getAsJsonObject();
        assertEquals("5 35 17 -5 23 28 3 L:LUM", target.get("ra_h").getAsString() + " " + target.get("ra_m").getAsString() + " "
                + target.get("ra_s").getAsString() + " " + target.get("dec1").getAsString() + " " + target.get("dec2").getAsString() + " "
                + target.get("dec3").getAsString() + " " + target.get("number").getAsInt() + " " + target.get("filter").getAsString());
    }

    /** Without an observatory or a telescope both screens stop with a toast and send no booking. */
    @Test
    public void noObservatoryOrTelescopeSendsNothing() {
        // Counts orders up front; the last line shows neither screen sent one.
        int orders = Store.table("orders").size();
        PersonalSubActivity personal = Robolectric.buildActivity(PersonalSubActivity.class).setup().get();
        // With nothing chosen, submit asks for an observatory, and so does tapping the telescope
        // field, which opens no picker.
        tap(personal.findViewById(R.id.tv_sub));
        assertEquals("请选择天文台", ShadowToast.getTextOfLatestToast());
        tap(personal.findViewById(R.id.ll_telescope));
        assertEquals("请选择天文台", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.started(personal));
        tap(personal.findViewById(R.id.ll_observatory));
        choose(personal, ChooseObservatoryActivity.class, s -> tap(row(s.findViewById(R.id.recycle_choose), 0, R.id.ll_choose)));
        // With an observatory chosen but no telescope, the toast moves on to the telescope.
        tap(personal.findViewById(R.id.tv_sub));
        assertEquals("请选择望远镜", ShadowToast.getTextOfLatestToast());

        // The professional screen runs the same two checks in the same order.
        ProfessionalSubActivity major = Robolectric.buildActivity(ProfessionalSubActivity.class).setup().get();
        tap(major.findViewById(R.id.tv_sub));
        assertEquals("请选择天文台", ShadowToast.getTextOfLatestToast());
        tap(major.findViewById(R.id.ll_observatory));
        choose(major, ChooseObservatoryActivity.class, s -> tap(row(s.findViewById(R.id.recycle_choose), 0, R.id.ll_choose)));
        tap(major.findViewById(R.id.tv_sub));
        assertEquals("请选择望远镜", ShadowToast.getTextOfLatestToast());
        // Runs any queued main-thread work before counting, so a late booking request would still
        // show up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(orders, Store.table("orders").size());
    }

    // ------------------------------------------------------------------ helpers shared with PickAndPayTest

    @SuppressWarnings("unchecked")
    static <T extends Activity> T build(Intent intent) {
        try {
            // Loads the class named by the intent's component, so any screen a tap started can be
            // built without naming its class.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Rethrown as AssertionError so the test fails without a checked exception in every
            // caller.
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity started, checked to be the given one. */
    static Intent opened(Activity from, Class<?> screen) {
        Intent next = TestSupport.started(from);
        // The intent carries its target as a class name, so names are compared rather than Class
        // objects.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen the host just started for a result, lets pick choose in it, and hands its result back. */
    static <T extends Activity> void choose(Activity host, Class<T> screen, Consumer<T> pick) {
        Intent request = opened(host, screen);
        // The picker is built from the host's own request intent, so it sees the extras the host
        // put in.
        T child = Robolectric.buildActivity(screen, request).setup().get();
        pick.accept(child);
        // The pick must finish the picker; its result code and intent then go to the host, and
        // idling the looper lets the host handle them before the caller moves on.
        assertTrue(child.isFinishing());
        shadowOf(host).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id in the list's row at this position, once the row is laid out. */
    static View row(View list, int position, int id) {
        // CommRecyclerView wraps a RecyclerView and is unwrapped; any other view must itself be a
        // RecyclerView or the cast fails.
        RecyclerView recycler = list instanceof CommRecyclerView ? ((CommRecyclerView) list).getRecyclerView() : (RecyclerView) list;
        // findViewHolderForAdapterPosition returns null until that row is bound and laid out,
        // hence the wait.
        TestSupport.await(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A click, then the main looper runs: ButterKnife's debounced clicks take the next one only after that. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works for EditText ids too, since EditText extends TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list of the pop shown last (TimePop, BinFilterPop), once it shows. */
    static View popupList() {
        // Waits for the latest popup to be showing, so a dismissed popup from an earlier tap is
        // not taken while the new one is on its way.
        TestSupport.await(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView().findViewById(R.id.recycle);
    }

    private static PopupWindow latestPopup() {
        // Robolectric's application shadow keeps the most recently shown PopupWindow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types into the TargetEditPop shown last and confirms. */
    private static void edit(String value) {
        // No wait here: edit always follows the tap that showed its popup, and tap has already
        // idled the looper.
        View content = latestPopup().getContentView();
        ((EditText) content.findViewById(R.id.ed)).setText(value);
        tap(content.findViewById(R.id.image_sure));
    }

    /** The calendar cell this many days after today ("今"); cells run in reading order, so tomorrow is the next one. */
    private static View day(Activity a, int fromToday) {
        // The calendar's first child is the month view, and its child at index 2 is the grid of
        // week rows, the same path the personal test walks.
        ViewGroup month = (ViewGroup) ((FrameLayout) a.findViewById(R.id.fl_calendar)).getChildAt(0);
        ViewGroup grid = (ViewGroup) month.getChildAt(2);
        List<View> cells = new ArrayList<>();
        int today = -1;
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) {
                // Today's cell shows 今 in place of its number, so its index in the flattened list
                // is the origin.
                if ("今".equals(date(line.getChildAt(c)).getText().toString())) {
                    today = cells.size();
                }
                cells.add(line.getChildAt(c));
            }
        }
        // Cells are flattened row by row, so when today is a row's last cell, fromToday 1 gives
        // the first cell of the next row.
        return cells.get(today + fromToday);
    }

    private static TextView date(View cell) {
        // Each calendar cell holds its label in a view with id date.
        return cell.findViewById(R.id.date);
    }
}
