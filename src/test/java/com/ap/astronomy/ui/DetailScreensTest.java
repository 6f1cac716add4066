/*
 * Drives the detail screens for celestial bodies, observatories, articles and events under
 * Robolectric, and the image viewer opened from a body. Each test starts with TestSupport.server()
 * and TestSupport.signIn(), builds the screen with its id extra, taps views and waits for the
 * texts they show. It then checks the rows in Store, the toasts, or the Intent of the screen
 * started next. The package-private static helpers near the end are shared with
 * CommentScreensTest. collected turns the demo user's rows in the collections table into a short
 * string of ids.
 */
package com.ap.astronomy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.R;
import com.ap.astronomy.TestSupport;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.event.RefreshInformationEvent;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.ui.aster.view.AsterActivity;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.comment.view.CommentActivity;
import com.ap.astronomy.ui.data.WatchImageActivity;
import com.ap.astronomy.ui.myactivity.MyActivity;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.ui.subject.view.ActivityDetailActivity;
import com.ap.astronomy.ui.subject.view.InForDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StubServer;
import standin.Store;

/** Detail screens of bodies, observatories, articles and events, and the image viewer they open. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    /** Sort, type and keyword each reload the list from the server; a row opens its body. */
    @Test
    public void browseBodiesFilterAndOpen() {
        AsterActivity a = Robolectric.buildActivity(AsterActivity.class).setup().get();
        CommRecyclerView list = a.findViewById(R.id.recycle_aster);
        // The rows' texts are joined with " | " in the order the server returns them.
        TestSupport.await(() -> TestSupport.texts(list).equals("猎户座大星云 M42 | 仙女座星系 M31 | 三角座星系 M33"));

        tap(a.findViewById(R.id.ll_default));
        // Sorting by 大小 puts M31 first.
        choose("大小");
        TestSupport.await(() -> TestSupport.texts(list).equals("仙女座星系 M31 | 猎户座大星云 M42 | 三角座星系 M33"));
        tap(a.findViewById(R.id.ll_all));
        // The type 星云 leaves only M42.
        choose("星云");
        TestSupport.await(() -> TestSupport.texts(list).equals("猎户座大星云 M42"));
        ((EditText) a.findViewById(R.id.ed_search)).setText("m33");
        TestSupport.await(() -> TestSupport.texts(list).equals("三角座星系 M33"));

        // Tapping the image of the only row opens the detail with aster_id 3.
        tap(row(list, 0, R.id.image_hot));
        assertEquals(3, opened(a, AsterDetailActivity.class).getIntExtra("aster_id", -1));
    }

    /** Two keystrokes answered in turn, then more, then a pull to refresh and more: each match once, none skipped. */
    @Test
    public void searchedBodiesRefreshAndLoadPageByPage() {
        // Adds 12 copies of body 3 with ids 101 to 112 and names NGC 101 to NGC 112, so the
        // keyword below has more matches than fit on one page.
        for (int i = 1; i <= 12; i++) {
            JsonObject body = Store.byId("celestial_bodies", 3).deepCopy();
            body.addProperty("id", 100 + i);
            body.addProperty("name", "疏散星团 NGC " + (100 + i));
            Store.table("celestial_bodies").add(body);
        }
        AsterActivity a = Robolectric.buildActivity(AsterActivity.class).setup().get();
        CommRecyclerView list = a.findViewById(R.id.recycle_aster);
        // The first page holds 10 rows.
        TestSupport.await(() -> count(list) == 10);
        EditText keyword = a.findViewById(R.id.ed_search);
        // Two keystrokes in a row send two searches. The wait below requires the "NGC" result to
        // be what remains: 10 rows starting with NGC 101.
        keyword.setText("N");
        keyword.setText("NGC");
        TestSupport.await(() -> count(list) == 10 && TestSupport.texts(list).startsWith("疏散星团 NGC 101"));
        TestSupport.settle();

        // Loading more adds the last 2 of the 12 matches, giving 12 rows.
        list.refreshListener.onLoadMore();
        TestSupport.await(() -> count(list) == 12);
        // A refresh returns to the first page of 10, again starting with NGC 101. The next load
        // more gives 12 again, so paging restarted from page one.
        list.refreshListener.onRefresh();
        TestSupport.await(() -> count(list) == 10);
        assertTrue(TestSupport.texts(list).startsWith("疏散星团 NGC 101"));
        list.refreshListener.onLoadMore();
        TestSupport.await(() -> count(list) == 12);
    }

    /**
     * This counts the items in the adapter, whether bound or not.
     */
    private static int count(CommRecyclerView list) {
        return list.getRecyclerView().getAdapter().getItemCount();
    }

    @Test
    public void bodyDetailCollectCommentBookAndAllComments() {
        // The detail loads in initViews and again in onResume; the box is tapped only once both answers are in,
        // as a late one would set it back.
        ActivityController<AsterDetailActivity> c = Robolectric.buildActivity(AsterDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AsterDetailActivity.class).putExtra("aster_id", 3)).create().start().postCreate(null);
        AsterDetailActivity a = c.get();
        TestSupport.await(() -> text(a, R.id.include_tv).equals("三角座星系 M33"));
        ((TextView) a.findViewById(R.id.include_tv)).setText("");
        c.resume().visible();
        TestSupport.await(() -> text(a, R.id.include_tv).equals("三角座星系 M33"));
        CheckBox box = a.findViewById(R.id.like_box);
        // Body 3 is not yet collected by the signed-in user.
        assertFalse(box.isChecked());

        tap(box);
        // Collecting appends 3 to the user's body ids, giving [1, 2, 3]. The second tap removes
        // it, leaving [1, 2].
        TestSupport.await(() -> collected("celestial_body").equals("[1, 2, 3]"));
        tap(box);
        TestSupport.await(() -> collected("celestial_body").equals("[1, 2]"));

        View comments = a.findViewById(R.id.aster_view);
        tap(comments.findViewById(R.id.tv_send_discussion));
        ((EditText) popup().findViewById(R.id.ed)).setText(" 旋臂很清楚 ");
        tap(popup().findViewById(R.id.image_sure));
        TestSupport.await(() -> TestSupport.texts(comments).contains("评论(1)") && TestSupport.texts(comments).contains("旋臂很清楚"));
        JsonObject stored = last("comments");
        // The comment is stored against body 3 with user_id 1.
        assertEquals("celestial_body 3 1 旋臂很清楚", stored.get("target").getAsString() + " " + stored.get("target_id").getAsInt()
                + " " + stored.get("user_id").getAsInt() + " " + stored.get("content").getAsString());

        // Booking opens ChooseIdentityActivity with the body's id and name as extras.
        tap(a.findViewById(R.id.tv_sub));
        Intent book = opened(a, ChooseIdentityActivity.class);
        assertEquals(3, book.getIntExtra("celestial_bodyId", -1));
        assertEquals("三角座星系 M33", book.getStringExtra("name"));
        tap(comments.findViewById(R.id.tv_all_discussion));
        Intent all = opened(a, CommentActivity.class);
        // The all-comments screen gets id 3 and type 3 for this body.
        assertEquals("3 3", all.getIntExtra("id", -1) + " " + all.getIntExtra("type", -1));
    }

    @Test
    public void observatoryDetailCollectLikeAndComment() {
        ObservatoryDetailActivity a = detail(ObservatoryDetailActivity.class, "id", 1);
        View comments = a.findViewById(R.id.observatory_view);
        // Waits for both the observatory's name and its existing comment.
        TestSupport.await(() -> text(a, R.id.tv_name).equals("兴隆观测站") && TestSupport.texts(comments).contains("冬天去要多穿点。"));
        assertEquals("河北省承德市兴隆县", text(a, R.id.tv_address));
        CheckBox box = a.findViewById(R.id.like_box);
        // Observatory 1 starts collected, so the first tap removes it and leaves [2].
        assertTrue(box.isChecked());

        tap(box);
        TestSupport.awaitToast("已取消收藏");
        assertEquals("[2]", collected("observatory"));
        tap(box);
        TestSupport.awaitToast("收藏成功");
        // Collecting again appends 1 after 2, giving "[2, 1]".
        assertEquals("[2, 1]", collected("observatory"));

        View list = comments.findViewById(R.id.recycle_comment);
        tap(row(list, 0, R.id.tv_like));
        TestSupport.await(() -> "1".equals(((TextView) row(list, 0, R.id.tv_like)).getText().toString()));
        // Comment 2's liked_by becomes [1], and its count shows 1.
        assertEquals("[1]", Store.byId("comments", 2).get("liked_by").toString());

        tap(comments.findViewById(R.id.tv_send_discussion));
        ((EditText) popup().findViewById(R.id.ed)).setText("今晚去拍木星");
        tap(popup().findViewById(R.id.image_sure));
        // The new comment raises the shown total to 评论(3).
        TestSupport.await(() -> TestSupport.texts(comments).contains("评论(3)") && TestSupport.texts(comments).contains("今晚去拍木星"));
        assertEquals("observatory 1", last("comments").get("target").getAsString() + " " + last("comments").get("target_id").getAsInt());

        tap(comments.findViewById(R.id.tv_all_discussion));
        Intent all = opened(a, CommentActivity.class);
        // For an observatory the all-comments screen gets id 1 and type 1.
        assertEquals("1 1", all.getIntExtra("id", -1) + " " + all.getIntExtra("type", -1));
    }

    /** Each load posts RefreshInformationEvent; like and comment are stored. */
    @Test
    public void articleLikeAndComment() {
        // Registered on the default bus. The finally block unregisters it even when an assertion
        // fails, because that bus outlives the test.
        Counter refreshes = new Counter();
        EventBus.getDefault().register(refreshes);
        try {
            InForDetailActivity a = detail(InForDetailActivity.class, "inForId", 2);
            // The first load must both fill the title and post at least one
            // RefreshInformationEvent.
            TestSupport.await(() -> text(a, R.id.tv_title).equals("如何拍摄第一张深空照片") && refreshes.count > 0);
            assertEquals("从对焦到叠加的入门指南", text(a, R.id.tv_content1));

            tap(a.findViewById(R.id.box_like));
            // Liking article 2 puts user 1 in its liked_by.
            TestSupport.await(() -> Store.byId("information", 2).get("liked_by").toString().equals("[1]"));

            // The count is taken before commenting, so a rise shows that a RefreshInformationEvent
            // was posted after the comment.
            int before = refreshes.count;
            ((EditText) a.findViewById(R.id.ed_comment)).setText("收藏了，周末试试");
            tap(a.findViewById(R.id.btn_send));
            TestSupport.awaitToast("评论成功");
            View comments = a.findViewById(R.id.comment_information);
            TestSupport.await(() -> TestSupport.texts(comments).contains("收藏了，周末试试") && refreshes.count > before);
            assertEquals("information 2", last("comments").get("target").getAsString() + " " + last("comments").get("target_id").getAsInt());
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
    }

    /** A blank field stops the form with its toast; a full one is stored and the event is then in My activities. */
    @Test
    public void eventSignUp() {
        // Leaves one row in registrations, the count that is checked after the refused form.
        Store.table("registrations").remove(Store.byId("registrations", 2));
        ActivityDetailActivity a = detail(ActivityDetailActivity.class, "activity_id", 2);
        // The event shows 8 people signed up before the form is sent.
        TestSupport.await(() -> text(a, R.id.tv_title).equals("双子座流星雨直播夜") && text(a, R.id.tv_num).equals("已报名8人"));

        tap(a.findViewById(R.id.tv_apply));
        ((EditText) popup().findViewById(R.id.ed_name)).setText("李雷");
        ((EditText) popup().findViewById(R.id.ed_num)).setText("3");
        // The phone field is left blank, so the form stops with its toast and nothing is stored.
        tap(popup().findViewById(R.id.tv_confirm));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.table("registrations").size());

        ((EditText) popup().findViewById(R.id.ed_phone)).setText("13700000000");
        tap(popup().findViewById(R.id.tv_confirm));
        TestSupport.awaitToast("报名成功");
        // The shown total rises by the number entered: 8 + 3 = 11.
        TestSupport.await(() -> text(a, R.id.tv_num).equals("已报名11人"));
        JsonObject stored = last("registrations");
        assertEquals("1 2 李雷 13700000000 3", stored.get("user_id").getAsInt() + " " + stored.get("activity_id").getAsInt() + " "
                + stored.get("contact").getAsString() + " " + stored.get("contact_phone").getAsString() + " " + stored.get("number").getAsInt());

        // A freshly built MyActivity must list the event the user has just signed up for.
        MyActivity mine = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.await(() -> TestSupport.texts(mine.findViewById(R.id.recycle_activity)).contains("双子座流星雨直播夜"));
    }

    /** The body's image opens the viewer with the image's url, and the viewer shows it. */
    @Test
    public void watchImage() {
        AsterDetailActivity a = detail(AsterDetailActivity.class, "aster_id", 1);
        TestSupport.await(() -> text(a, R.id.include_tv).equals("猎户座大星云 M42"));
        tap(a.findViewById(R.id.image_aster));
        Intent next = opened(a, WatchImageActivity.class);
        // The viewer gets the full url of the body's image, the server base followed by
        // /files/seed/body_m42.png.
        assertEquals(StubServer.base() + "/files/seed/body_m42.png", next.getStringExtra("url"));

        Activity viewer = Robolectric.buildActivity(WatchImageActivity.class, next).setup().get();
        ImageView image = viewer.findViewById(R.id.image_watch);
        // The viewer has shown the image once its ImageView has a drawable.
        TestSupport.await(() -> image.getDrawable() != null);
    }

    /** An id the server does not know: its answer is shown and the screen stays empty. */
    public static class Counter {
        /**
         * Volatile, so that an increment made by the delivering thread is seen by the waits that
         * read the field.
         */
        volatile int count;

        @Subscribe
        public void onEvent(RefreshInformationEvent event) {
            count++;
        }
    }

    /**
     * Clicks, then runs the main looper: ButterKnife's click guard is let go by a posted task, and one left
     * pending when a test ends would swallow the next test's clicks.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the screen with one int extra and runs setup, which takes it through create, start
     * and resume to visible.
     */
    static <T extends Activity> T detail(Class<T> screen, String key, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The content of the popup shown last. */
    static View popup() {
        // Reads only the popup window shown last, so callers must read it while that popup is
        // still the latest one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row of the shown AsterPop whose text is this. */
    private static void choose(String name) {
        RecyclerView rows = ((CommRecyclerView) popup().findViewById(R.id.recycle_pop_aster)).getRecyclerView();
        // Waits until the row is bound. The await checks the joined texts, while the loop below
        // needs an exact match on a single row.
        TestSupport.await(() -> TestSupport.texts(rows).contains(name));
        // Only rows attached as children are scanned, so the wanted row must be laid out.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestSupport.texts(rows.getChildAt(i)).equals(name)) {
                tap(rows.getChildAt(i).findViewById(R.id.ll_item));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The view must be a TextView, or the cast throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(View list, int position, int id) {
        RecyclerView recycler = ((CommRecyclerView) list).getRecyclerView();
        // Waits until a holder is bound at that position, then looks it up again because the
        // lambda cannot pass its result out.
        TestSupport.await(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static Intent opened(Activity from, Class<?> screen) {
        Intent next = TestSupport.started(from);
        // The Intent last started from this activity must name this screen's class.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static JsonObject last(String table) {
        // Returns the last element of the table's JSON array, which is where the tests look for
        // the row they just added.
        return Store.table(table).get(Store.table(table).size() - 1).getAsJsonObject();
    }

    /** Ids the demo user has collected of this kind, in stored order, e.g. "[1, 2]". */
    private static String collected(String kind) {
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : Store.table("collections")) {
            JsonObject c = e.getAsJsonObject();
            // Keeps only rows of this kind that belong to user 1.
            if (c.get("kind").getAsString().equals(kind) && c.get("user_id").getAsInt() == 1) {
                ids.append(ids.length() > 0 ? ", " : "").append(c.get("target_id").getAsInt());
            }
        }
        // Joined with ", " so results read "[1, 2]", unlike the Store's liked_by arrays, which
        // print as "[2,1]".
        return "[" + ids + "]";
    }
}
