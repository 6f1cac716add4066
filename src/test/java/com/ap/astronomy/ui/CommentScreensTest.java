/*
 * Drives the comment screens under Robolectric: the list of all comments on a body, one comment
 * with its replies, a post with its replies, and the blank-text and signed-out checks. Each test
 * starts with TestSupport.server() and TestSupport.signIn(), builds a screen from an Intent, taps
 * views and waits on the texts they show. It then checks the rows kept in Store. The helpers for
 * tapping, rows, popups, started screens and the last stored row come from DetailScreensTest.
 * lastRow is added here for reply lists longer than the screen.
 */
package com.ap.astronomy.ui;

import static com.ap.astronomy.ui.DetailScreensTest.detail;
import static com.ap.astronomy.ui.DetailScreensTest.last;
import static com.ap.astronomy.ui.DetailScreensTest.opened;
import static com.ap.astronomy.ui.DetailScreensTest.popup;
import static com.ap.astronomy.ui.DetailScreensTest.row;
import static com.ap.astronomy.ui.DetailScreensTest.tap;
import static com.ap.astronomy.ui.DetailScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.R;
import com.ap.astronomy.TestSupport;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.comment.view.CommentActivity;
import com.ap.astronomy.ui.comment.view.CommentDetailActivity;
import com.ap.astronomy.ui.comment.view.PublishDetailActivity;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.utils.UserHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** All comments, a comment with its replies, a post with its replies, and the checks in front of commenting. */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    /** A reply goes to the opened comment; a like there likes that comment (5), not the body it is on (1). */
    @Test
    public void allCommentsOpenADetailToReplyAndLike() {
        // The extras id 1 and type 3 are the body id and the kind that the body detail screen
        // passes, as its all-comments check with "3 3" shows.
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("id", 1).putExtra("type", 3)).setup().get();
        View list = a.findViewById(R.id.recycle_all_comment);
        // Both comments must be shown before the tap, so that row 1 is the second of them.
        TestSupport.await(() -> TestSupport.texts(list).contains("曝光两分钟就很震撼。") && TestSupport.texts(list).contains("M42 的四边形星团很好认。"));
        tap(row(list, 1, R.id.cl_discussion));
        Intent next = opened(a, CommentDetailActivity.class);
        // Tapping row 1 opens the detail for comment 5 of body 1 and keeps type 3.
        assertEquals("1 5 3", next.getIntExtra("id", -1) + " " + next.getIntExtra("commentId", -1) + " " + next.getIntExtra("type", -1));

        CommentDetailActivity d = Robolectric.buildActivity(CommentDetailActivity.class, next).setup().get();
        View head = d.findViewById(R.id.recycle_comment_detail);
        View replies = d.findViewById(R.id.recycle_replay);
        // The head list shows the opened comment, and the reply list ends with its existing reply.
        TestSupport.await(() -> TestSupport.texts(head).contains("M42 的四边形星团很好认。") && lastRow(replies).contains("L 通道加 Ha。"));

        ((EditText) d.findViewById(R.id.ed_comment)).setText("我也加了 Ha");
        tap(d.findViewById(R.id.btn_send));
        // The total goes to 评论(3) and the new text becomes the last reply. lastRow scrolls to that
        // reply because it may be off screen.
        TestSupport.await(() -> text(d, R.id.tv_comment_total).equals("评论(3)") && lastRow(replies).contains("我也加了 Ha"));
        JsonObject reply = last("comments");
        // The stored reply targets body 1 as celestial_body and hangs under comment 5 through
        // root_id.
        assertEquals("celestial_body 1 5", reply.get("target").getAsString() + " " + reply.get("target_id").getAsInt() + " " + reply.get("root_id").getAsInt());

        tap(row(head, 0, R.id.tv_like));
        TestSupport.await(() -> "2".equals(((TextView) row(head, 0, R.id.tv_like)).getText().toString()));
        // liked_by is a JSON array printed without spaces. Comment 5 ends as [2,1], with the
        // signed-in user 1 after user 2, while comment 1 stays [2].
        assertEquals("[2,1]", Store.byId("comments", 5).get("liked_by").toString());
        assertEquals("[2]", Store.byId("comments", 1).get("liked_by").toString());
    }

    /** A page of comments that fails to load is shown, and the list leaves its loading state. */
    @Test
    public void failedCommentPageEndsTheLoading() {
        // Makes the comment-page path answer with this message, so the list's first load fails.
        TestSupport.fail("v1.home/getCelestialBodyComment", "服务器繁忙");
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("id", 1).putExtra("type", 3)).setup().get();
        TestSupport.awaitToast("服务器繁忙");
        // After the failure the list must not be left in its loading state.
        assertFalse(TestSupport.loading(a.findViewById(R.id.recycle_all_comment)));
    }

    /** Like and unlike the post, then answer one of its replies. */
    @Test
    public void postDetailLikeAndReply() {
        PublishDetailActivity a = detail(PublishDetailActivity.class, "foundId", 1);
        View head = a.findViewById(R.id.recycle_comment_detail);
        View replies = a.findViewById(R.id.recycle_replay);
        TestSupport.await(() -> TestSupport.texts(head).contains("今晚在兴隆拍到的银河。") && TestSupport.texts(replies).contains("好漂亮的星空！"));

        tap(row(head, 0, R.id.tv_like));
        TestSupport.await(() -> "2".equals(((TextView) row(head, 0, R.id.tv_like)).getText().toString()));
        // Liking adds user 1 to the post's liked_by and the count shows 2. The second tap removes
        // the user again, and the count falls back to 1.
        assertEquals("[2,1]", Store.byId("lives", 1).get("liked_by").toString());
        tap(row(head, 0, R.id.tv_like));
        TestSupport.await(() -> "1".equals(((TextView) row(head, 0, R.id.tv_like)).getText().toString()));
        assertEquals("[2]", Store.byId("lives", 1).get("liked_by").toString());

        // Tapping the reply button on the first reply makes the next send answer that reply
        // instead of the post.
        tap(row(replies, 0, R.id.tv_replay));
        ((EditText) a.findViewById(R.id.ed_comment)).setText("下次一起去");
        tap(a.findViewById(R.id.btn_send));
        TestSupport.await(() -> text(a, R.id.tv_comment_total).equals("评论(3)") && lastRow(replies).contains("下次一起去"));
        JsonObject reply = last("comments");
        // The stored comment is on live 1 with root_id 13 and to_user_id 2, the values sent for a
        // reply under the first reply row.
        assertEquals("live 1 13 2", reply.get("target").getAsString() + " " + reply.get("target_id").getAsInt() + " "
                + reply.get("root_id").getAsInt() + " " + reply.get("to_user_id").getAsInt());
    }

    /** EditPop keeps blank text back with its toast and stays open; the reply box has its own check. */
    @Test
    public void blankCommentsAreRefused() {
        AsterDetailActivity a = detail(AsterDetailActivity.class, "aster_id", 3);
        TestSupport.await(() -> text(a, R.id.include_tv).equals("三角座星系 M33"));
        // The send-discussion link in the body's comment view opens EditPop.
        tap(a.findViewById(R.id.aster_view).findViewById(R.id.tv_send_discussion));
        ((EditText) popup().findViewById(R.id.ed)).setText("   ");
        tap(popup().findViewById(R.id.image_sure));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // The popup is still showing, so the user can keep typing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        CommentDetailActivity d = Robolectric.buildActivity(CommentDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommentDetailActivity.class).putExtra("id", 1).putExtra("commentId", 5).putExtra("type", 3)).setup().get();
        ((EditText) d.findViewById(R.id.ed_comment)).setText(" ");
        tap(d.findViewById(R.id.btn_send));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // The table still has 14 rows, so neither blank text was stored.
        assertEquals(14, Store.table("comments").size());
    }

    /** Nobody signed in: collect, comment and like open the login screen and change nothing. */
    @Test
    public void signedOutCollectCommentAndLikeOpenLogin() {
        // Clearing the stored user puts the app in the signed-out state before the screen is
        // built.
        UserHelper.clear(RuntimeEnvironment.getApplication());
        ObservatoryDetailActivity a = detail(ObservatoryDetailActivity.class, "id", 1);
        View comments = a.findViewById(R.id.observatory_view);
        TestSupport.await(() -> text(a, R.id.tv_name).equals("兴隆观测站") && TestSupport.texts(comments).contains("冬天去要多穿点。"));
        CheckBox box = a.findViewById(R.id.like_box);

        // Each of the three taps must start LoginActivity, and opened checks the screen that was
        // started last.
        tap(box);
        opened(a, LoginActivity.class);
        // The collect box is set back to unchecked.
        assertFalse(box.isChecked());
        tap(comments.findViewById(R.id.tv_send_discussion));
        opened(a, LoginActivity.class);
        tap(row(comments.findViewById(R.id.recycle_comment), 0, R.id.tv_like));
        opened(a, LoginActivity.class);
        // Store is unchanged: there are 4 collection rows, and comment 2 still has an empty
        // liked_by.
        assertEquals(4, Store.table("collections").size());
        assertEquals("[]", Store.byId("comments", 2).get("liked_by").toString());
    }

    /** The texts of the list's last row, scrolled into view: the screen is too short for every reply. */
    private static String lastRow(View list) {
        // CommRecyclerView wraps the RecyclerView that holds the adapter and the view holders.
        RecyclerView recycler = ((CommRecyclerView) list).getRecyclerView();
        // This is the item count minus one, so it is -1 when the list is empty.
        int last = recycler.getAdapter().getItemCount() - 1;
        // Math.max keeps the position at 0 for an empty list. With 3 items the list scrolls to
        // position 2.
        recycler.scrollToPosition(Math.max(last, 0));
        // Idling the main looper runs the layout that the scroll asked for, so a holder can exist
        // at that position.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(last);
        // The holder is null when nothing is bound there, for example in an empty list. Returning
        // "" then lets an await keep waiting instead of throwing.
        return holder == null ? "" : TestSupport.texts(holder.itemView);
    }
}
