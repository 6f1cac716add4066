/*
 * Exercises the screens the Me tab opens, after TestSupport.server() and TestSupport.signIn().
 * Each activity is built directly with Robolectric, and the tests wait on list texts, toasts or
 * Store rows. Failures come from TestSupport.fail on an endpoint path, and StubServer.start lets
 * later requests be answered again. The static helpers row, opened and tap are shared with
 * SearchAndPublishTest: row scrolls a CommRecyclerView to a position and returns one of that row's
 * views, opened takes the next started Intent and checks its target, and tap clicks and drains the
 * main looper. After each test only TestSupport.settle runs; activities are not destroyed here.
 */
package com.ap.astronomy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.R;
import com.ap.astronomy.TestSupport;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.MessageEntity;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.cooperation.CooperationActivity;
import com.ap.astronomy.ui.kf.KfActivity;
import com.ap.astronomy.ui.message.MessageActivity;
import com.ap.astronomy.ui.message.MessageDetailActivity;
import com.ap.astronomy.ui.myactivity.MyActivity;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.ui.sc.view.ScActivity;
import com.ap.astronomy.ui.sc.view.ScObservatoryFragment;
import com.ap.astronomy.ui.subject.view.ActivityDetailActivity;
import com.ap.astronomy.ui.yh.YhActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.Store;
import standin.StubServer;

/** The screens the Me tab opens: messages, collections, coupons, activities, cooperation, service, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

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
    public void messagesOpenTheirDetail() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        CommRecyclerView list = a.findViewById(R.id.recycle_message);
        // The list's texts come back joined by " | ". The wait ends only when the first message's
        // title, time and status appear together.
        TestSupport.await(() -> TestSupport.texts(list).contains("拍摄结果已上传 | 2026-11-23 09:00:00 | 预约成功"));

        // Row 0 is the message waited for above; tapping its ll_message opens the detail.
        row(list, 0, R.id.ll_message).performClick();
        Intent next = opened(a, MessageDetailActivity.class);
        // The message travels to the detail screen as a serializable MessageEntity extra.
        assertEquals("拍摄结果已上传", ((MessageEntity) next.getSerializableExtra("message")).title);
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        // The detail reads its body from that extra, so the check looks through all texts of the
        // window.
        assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("观测数据已处理完成"));
    }

    /** Messages and my activities that fail to load are shown and leave the loading state; my activities load again on a tap. */
    @Test
    public void failedListsEndTheirLoading() {
        // From here the messages endpoint answers with this error, and the screen shows the error
        // text as a toast.
        TestSupport.fail("v1.user/message", "服务器繁忙");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestSupport.awaitToast("服务器繁忙");
        // Even on failure the list leaves its loading state instead of spinning on.
        assertFalse(TestSupport.loading(messages.findViewById(R.id.recycle_message)));

        TestSupport.fail("v1.user/myActivity", "服务器忙");
        MyActivity mine = Robolectric.buildActivity(MyActivity.class).setup().get();
        CommRecyclerView list = mine.findViewById(R.id.recycle_activity);
        TestSupport.awaitToast("服务器忙");
        assertFalse(TestSupport.loading(list));
        // Restarts the server so the retry below is answered normally.
        StubServer.start();
        // The failed list shows a retry row; a tap on it loads again, and the activities appear.
        tap(TestSupport.withText(list, "加载失败，点击重试"));
        TestSupport.await(() -> TestSupport.texts(list).contains("夏夜银河观测营"));
    }

    /** Recreated on the observatories tab (e.g. turned), collections show that tab again, once. */
    @Test
    public void collectionsRecreatedKeepTheirTab() {
        ActivityController<ScActivity> c = Robolectric.buildActivity(ScActivity.class).setup();
        // rb2 selects the observatories tab before the activity is recreated.
        c.get().findViewById(R.id.rb2).performClick();
        c.recreate();
        // Idling lets the restored fragment transactions run before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = c.get().getSupportFragmentManager().getFragments();
        // Exactly one fragment is visible after recreation, and it is the observatories one.
        assertEquals(1, fragments.stream().filter(Fragment::isVisible).count());
        assertTrue(fragments.stream().filter(Fragment::isVisible).findFirst().get() instanceof ScObservatoryFragment);
        // Only one ScObservatoryFragment exists, so recreation reused the restored fragment rather
        // than adding a second.
        assertEquals(1, fragments.stream().filter(f -> f instanceof ScObservatoryFragment).count());
    }

    @Test
    public void collectedBodiesOpenAndUncollect() {
        ScActivity a = Robolectric.buildActivity(ScActivity.class).setup().get();
        // The fragment's list is inflated after the activity's setup, so its id is awaited before
        // it is looked up.
        TestSupport.await(() -> a.findViewById(R.id.recycle_sc_aster) != null);
        CommRecyclerView bodies = a.findViewById(R.id.recycle_sc_aster);
        TestSupport.await(() -> TestSupport.texts(bodies).contains("仙女座星系 M31 | 2024-08-02 21:00:00 | ★ 已收藏 | 猎户座大星云 M42"));

        row(bodies, 0, R.id.content_sc).performClick();
        // Row 0 is M31, whose body id is 2; the tap on its content passes that id as aster_id.
        assertEquals(2, opened(a, AsterDetailActivity.class).getIntExtra("aster_id", -1));

        // The collect icon asks for confirmation; confirm presses the positive button of that
        // dialog.
        row(bodies, 0, R.id.image_sc).performClick();
        confirm();
        // The row leaves the list at once, while the server's collections reach "[1]" only after
        // the request completes, hence the wait.
        assertFalse(TestSupport.texts(bodies).contains("M31"));
        TestSupport.await(() -> collected("celestial_body").equals("[1]"));
    }

    /** Observatories tab; an uncollect of one no longer collected (uncollected elsewhere) is answered as done. */
    @Test
    public void collectedObservatoriesOpenAndUncollect() {
        ScActivity a = Robolectric.buildActivity(ScActivity.class).setup().get();
        a.findViewById(R.id.rb2).performClick();
        TestSupport.await(() -> a.findViewById(R.id.recycle_sc_observatory) != null);
        CommRecyclerView observatories = a.findViewById(R.id.recycle_sc_observatory);
        TestSupport.await(() -> TestSupport.texts(observatories).contains("丽江高美古观测站 | 2024-08-02 20:00:00 | ★ 已收藏 | 兴隆观测站"));

        row(observatories, 0, R.id.content_sc).performClick();
        // Row 0 is the observatory with id 2, passed as the "id" extra.
        assertEquals(2, opened(a, ObservatoryDetailActivity.class).getIntExtra("id", -1));

        // Deletes the collection server-side first, so the uncollect below targets an entry that
        // no longer exists.
        Store.table("collections").remove(Store.byId("collections", 2));
        row(observatories, 0, R.id.image_sc).performClick();
        confirm();
        // After the first uncollect the list has moved up, and row 0 is the remaining observatory.
        row(observatories, 0, R.id.image_sc).performClick();
        confirm();
        // Both uncollects count as done: the table holds no observatory for user 1 and the list is
        // empty.
        TestSupport.await(() -> collected("observatory").equals("[]") && observatories.getRecyclerView().getAdapter().getItemCount() == 0);
        // No toast at all, so the already-removed entry was not reported as an error.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void couponsShareAndUse() {
        ActivityController<YhActivity> c = Robolectric.buildActivity(YhActivity.class).setup();
        CommRecyclerView list = c.get().findViewById(R.id.recycle_yh);
        TestSupport.await(() -> TestSupport.texts(list).contains("满100减10元券") && TestSupport.texts(list).contains("九折优惠券"));

        row(list, 0, R.id.tv_item_share).performClick();
        // Sharing row 0 ends with the cancel toast under Robolectric.
        TestSupport.awaitToast("分享取消");
        // Pausing and resuming brings the screen back as after returning from the share.
        c.pause().resume();

        row(list, 0, R.id.tv_item_use).performClick();
        Intent use = opened(c.get(), ChooseIdentityActivity.class);
        // The coupon id travels as the string "1", together with the coupon's name.
        assertEquals("1", use.getStringExtra("id"));
        assertEquals("满100减10元券", use.getStringExtra("name"));
    }

    @Test
    public void myActivitiesOpenTheirDetail() {
        MyActivity a = Robolectric.buildActivity(MyActivity.class).setup().get();
        CommRecyclerView list = a.findViewById(R.id.recycle_activity);
        TestSupport.await(() -> TestSupport.texts(list).contains("夏夜银河观测营") && TestSupport.texts(list).contains("双子座流星雨直播夜"));

        row(list, 1, R.id.ll_content).performClick();
        // Row 1 is the second activity, id 2, passed as activity_id.
        assertEquals(2, opened(a, ActivityDetailActivity.class).getIntExtra("activity_id", -1));
    }

    /** Each empty field stops the form with its own toast and sends nothing; a full form is stored. */
    @Test
    public void cooperationChecksAndApplies() {
        CooperationActivity a = Robolectric.buildActivity(CooperationActivity.class).setup().get();
        CommRecyclerView types = a.findViewById(R.id.recycle_cooperation);
        TestSupport.await(() -> TestSupport.texts(types).contains("观测站合作 | 科普教育合作"));
        EditText email = a.findViewById(R.id.ed_email);
        EditText phone = a.findViewById(R.id.ed_phone);
        View commit = a.findViewById(R.id.tv_commit);

        // Fields are checked in order: email, then phone, then cooperation type. Each tap shows
        // the first missing one's toast.
        tap(commit);
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        // The email is padded with spaces; the stored row below shows it trimmed.
        email.setText(" team@example.com ");
        tap(commit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13700000000");
        tap(commit);
        assertEquals("请选择合作方向", ShadowToast.getTextOfLatestToast());
        // None of the refused submits reached the server, so no cooperations row exists yet.
        assertEquals(0, Store.table("cooperations").size());

        // Row 1 is the second type, stored as cooperate_type 2.
        row(types, 1, R.id.ll_cooperation_type).performClick();
        tap(commit);
        TestSupport.awaitToast("申请成功");
        JsonObject stored = Store.table("cooperations").get(0).getAsJsonObject();
        // Joins the stored fields so one assertion checks the trimmed email, the phone, type 2 and
        // signed-in user 1.
        assertEquals("team@example.com|13700000000|2|1", stored.get("email").getAsString() + "|" + stored.get("phone").getAsString()
                + "|" + stored.get("cooperate_type").getAsString() + "|" + stored.get("user_id").getAsString());
    }

    @Test
    public void customerServiceShowsTheQrCode() throws Exception {
        KfActivity a = Robolectric.buildActivity(KfActivity.class).setup().get();
        ImageView qr = a.findViewById(R.id.image_qr);
        // A save that works is left out: MediaStore.insertImage can't decode under Robolectric.
        TestSupport.await(() -> qr.getDrawable() != null);

        // a file stands where the picture folder goes: the picture can't be written, and the user is told
        File folder = new File(Environment.getExternalStorageDirectory(), "image");
        // Creates the external storage folder so the empty file below can be written where the
        // picture folder goes.
        folder.getParentFile().mkdirs();
        Files.write(folder.toPath(), new byte[0]);
        tap(a.findViewById(R.id.tv_save));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // Since nothing was written, no media-scanner broadcast went out.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .noneMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
        // Removes the blocking file.
        folder.delete();
    }

    /** FeedbackActivity sends nothing: empty text is refused, any text is thanked and the screen closes. */
    @Test
    public void feedbackAsWritten() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        // The refused empty submit leaves the screen open.
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.edit_content)).setText("希望增加更多观测站");
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    /** The view with this id in the list's row at this position, once the row is scrolled to and laid out. */
    static View row(CommRecyclerView list, int position, int id) {
        RecyclerView recycler = list.getRecyclerView();
        // Scrolling alone doesn't bind the row; layout happens on the looper, so the holder is
        // awaited before its view is read.
        recycler.scrollToPosition(position);
        TestSupport.await(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        // Returns the view with that id inside the row's item view, or null if the row has no such
        // view.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The next screen the activity started, checked to be the given one. */
    static Intent opened(Activity from, Class<?> screen) {
        // Takes the next started intent. It fails the test if that intent targets a different
        // class, and a null from started fails at getComponent.
        Intent next = TestSupport.started(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A click, then the main looper runs: ButterKnife's debounced clicks take the next one only after that. */
    static void tap(View view) {
        view.performClick();
        // Draining the main looper runs the click's work and lets the debounce accept the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Assumes the newest dialog is the AlertDialog confirmation; its positive button confirms,
        // and idling runs what follows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ids the demo user still has collected of this kind, e.g. "[1, 2]". */
    private static String collected(String kind) {
        // Collects target_id of every collections row of this kind for user 1, in table order.
        // With no match it gives "[]".
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : Store.table("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("kind").getAsString().equals(kind) && c.get("user_id").getAsInt() == 1) {
                ids.append(ids.length() > 0 ? ", " : "").append(c.get("target_id").getAsInt());
            }
        }
        return "[" + ids + "]";
    }
}
