/*
 * Covers SearchActivity's four result sections, SearchActivity1's handling of answers that arrive
 * out of order, and posting from IssueActivity with text, a picked image or a picked video. It
 * also covers the Found tab's image and video viewers. It reuses MeScreensTest's row, opened and
 * tap. sections() turns the visibility of the four section titles into a digit string, so one wait
 * checks all of them. picked drives the media picker: it opens the add menu, chooses image or
 * video, takes the ACTION_GET_CONTENT request and answers it with a file written to the cache
 * directory. Posts are checked in the "lives" table, and uploads by fetching their bytes back from
 * StubServer.base().
 */
package com.ap.astronomy.ui;

import static com.ap.astronomy.ui.MeScreensTest.opened;
import static com.ap.astronomy.ui.MeScreensTest.row;
import static com.ap.astronomy.ui.MeScreensTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ap.astronomy.R;
import com.ap.astronomy.TestSupport;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.FriendsCircleImageLayout;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.home.MainActivity;
import com.ap.astronomy.ui.home.SearchActivity;
import com.ap.astronomy.ui.home.SearchActivity1;
import com.ap.astronomy.ui.image.ImageDetailActivity;
import com.ap.astronomy.ui.image.VideoActivity;
import com.ap.astronomy.ui.issue.IssueActivity;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.ui.subject.view.ActivityDetailActivity;
import com.ap.astronomy.ui.subject.view.InForDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Store;
import standin.StubServer;

/** Search, publishing a post from the Found tab, and a post's image and video viewers. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndPublishTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    /** The empty keyword sent on opening lists all four sections; a row of each opens its detail screen. */
    @Test
    public void searchRowsOpenTheirDetail() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View screen = a.getWindow().getDecorView();
        // Waits until all four sections show and their first entries appear, in this order, in the
        // window's texts.
        TestSupport.await(() -> sections(a).equals("1111")
                && TestSupport.texts(screen).matches(".*仙女座星系 M31.*丽江高美古观测站.*如何拍摄第一张深空照片.*双子座流星雨直播夜.*"));
        // Index i across the three arrays gives a list, the detail screen its row opens, and the
        // extra that carries the id.
        int[] lists = {R.id.recycle_aster, R.id.recycle_observatory, R.id.recycle_subject, R.id.recycle_subject2};
        Class<?>[] screens = {AsterDetailActivity.class, ObservatoryDetailActivity.class, InForDetailActivity.class, ActivityDetailActivity.class};
        String[] keys = {"aster_id", "id", "inForId", "activity_id"};
        for (int i = 0; i < lists.length; i++) {
            // Row 1 of each list is the entry with id 2, so every opened screen must receive 2.
            row(a.findViewById(lists[i]), 1, R.id.image_hot).performClick();
            // The assertion message names the screen, so a failure shows which section broke.
            assertEquals(screens[i].getSimpleName(), 2, opened(a, screens[i]).getIntExtra(keys[i], -1));
        }
    }

    /** Typing searches as it goes: sections without a match hide, and a keyword nothing matches hides all. */
    @Test
    public void searchByKeyword() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Waits for the opening search to finish so later section changes come from the typed
        // keywords.
        TestSupport.await(() -> sections(a).equals("1111"));
        EditText keyword = a.findViewById(R.id.ed_search);

        // Each setText starts a new search. "M42" matches only a body, so only the first section
        // stays, "1000".
        keyword.setText("M42");
        TestSupport.await(() -> sections(a).equals("1000"));
        assertEquals("猎户座大星云 M42", TestSupport.texts(a.findViewById(R.id.recycle_aster)));
        keyword.setText("流星雨");
        // "流星雨" matches one piece of information and one activity, so the last two sections show,
        // "0011".
        TestSupport.await(() -> sections(a).equals("0011"));
        assertEquals("英仙座流星雨即将迎来极大 | 双子座流星雨直播夜",
                TestSupport.texts(a.findViewById(R.id.recycle_subject)) + " | " + TestSupport.texts(a.findViewById(R.id.recycle_subject2)));
        keyword.setText("土星");
        // This keyword matches nothing, so every section hides, "0000".
        TestSupport.await(() -> sections(a).equals("0000"));
    }

    /** The home search: a late answer to an earlier keystroke does not replace the results for the text typed since. */
    @Test
    public void aLateAnswerToAnEarlierKeystrokeIsDropped() {
        SearchActivity1 a = Robolectric.buildActivity(SearchActivity1.class).setup().get();
        CommRecyclerView list = a.findViewById(R.id.recycle_search);
        TestSupport.await(() -> TestSupport.texts(list).contains("仙女座星系 M31"));
        // Holds back the answer to any search whose keyword is "M" until the latch is counted
        // down.
        CountDownLatch gate = TestSupport.hold("v1.home/search", req -> "M".equals(req.s("keyword")));
        EditText keyword = a.findViewById(R.id.ed_search);
        // The "M" request is held, and "M42" is typed right after, so its answer arrives first.
        keyword.setText("M");
        keyword.setText("M42");
        TestSupport.await(() -> TestSupport.texts(list).contains("M42") && !TestSupport.texts(list).contains("M31"));
        // Keeps the results for "M42" to compare after the late answer is let through.
        String shown = TestSupport.texts(list);

        // Releases the held "M" answer, and settle lets it arrive; the list must stay as it was.
        gate.countDown();
        TestSupport.settle();
        assertEquals(shown, TestSupport.texts(list));
    }

    /** From the Found tab's button: an empty post is refused, a text post is stored and then shows in the tab. */
    @Test
    public void publishATextPostFromTheFoundTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommRecyclerView found = foundTab(main);
        TestSupport.await(() -> TestSupport.texts(found).contains("第一次自己预约望远镜"));
        tap(main.findViewById(R.id.float_btn));
        // The floating button opens IssueActivity; its intent, taken by opened, builds the screen.
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class, opened(main, IssueActivity.class)).setup().get();

        tap(issue.findViewById(R.id.tv_commit));
        // An empty post is refused with a toast before anything is sent.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) issue.findViewById(R.id.ed_content)).setText("  猎户座今晚很清楚 ");
        // The content is padded with spaces; the stored row holds it trimmed.
        tap(issue.findViewById(R.id.tv_commit));
        TestSupport.await(issue::isFinishing);
        // Lives has two rows to begin with, so the new post gets id 3.
        JsonObject post = Store.byId("lives", 3);
        // user_id and image are printed as raw JSON: the signed-in user 1 and an empty image
        // array.
        assertEquals("1|猎户座今晚很清楚|[]", post.get("user_id") + "|" + post.get("content").getAsString() + "|" + post.get("image"));
        TestSupport.await(() -> TestSupport.texts(found).contains("猎户座今晚很清楚"));
    }

    /** An image picked through the system picker (the Phoenix replacement) is uploaded with the post. */
    @Test
    public void publishAPostWithAPickedImage() throws Exception {
        byte[] bytes = "a picked picture".getBytes("UTF-8");
        // Item 0 of the add menu picks an image.
        IssueActivity issue = picked(0, "m42.png", bytes);
        ((EditText) issue.findViewById(R.id.ed_content)).setText("M42 的第一张照片");
        tap(issue.findViewById(R.id.tv_commit));

        TestSupport.await(issue::isFinishing);
        JsonObject post = Store.byId("lives", 3);
        assertEquals("M42 的第一张照片", post.get("content").getAsString());
        assertEquals(1, post.getAsJsonArray("image").size());
        // The stored image path is relative to the server; fetching it back must give the exact
        // bytes that were picked.
        try (InputStream in = new URL(StubServer.base() + post.getAsJsonArray("image").get(0).getAsString()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** A picked video that gives no size can't be compressed: the user is told, the loading ends, nothing is posted. */
    @Test
    public void aVideoWithoutItsSizeIsNotPublished() throws Exception {
        // Maps mp4 to video/mp4 so the picked file reads as a video.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        IssueActivity issue = picked(1, "meteor.mp4", "a picked video".getBytes("UTF-8"));

        tap(issue.findViewById(R.id.tv_commit));
        // The file is plain bytes with no video size, so compression fails and the user gets the
        // error toast.
        TestSupport.awaitToast("视频处理失败，请重新选择");
        // The loading dialog is dismissed after the failure, and the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(issue.isFinishing());
        // Still the two rows lives starts with, so no post was stored.
        assertEquals(2, Store.table("lives").size());
    }

    /** In the Found tab a post's image grid opens the image viewer, a video post opens the player. */
    @Test
    public void postImagesAndVideoOpenTheirViewers() {
        // Adds a video post with id 3, which the Found tab shows first; row 2 then holds the post
        // with two images.
        Store.table("lives").add(JsonParser.parseString("{\"id\": 3, \"user_id\": 2, \"content\": \"流星的视频\", \"image\": [],"
                + " \"video\": \"/files/seed/meteor.mp4\", \"time\": \"2024-08-06 20:00:00\", \"liked_by\": []}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommRecyclerView found = foundTab(main);
        TestSupport.await(() -> TestSupport.texts(found).contains("流星的视频"));

        // Tapping the video post's image area opens VideoActivity with the full video address.
        row(found, 0, R.id.image).performClick();
        Intent video = opened(main, VideoActivity.class);
        assertEquals(StubServer.base() + "/files/seed/meteor.mp4", video.getStringExtra("path"));
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        // The player's VideoView is given that same address.
        assertEquals(video.getStringExtra("path"), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());

        FriendsCircleImageLayout grid = (FriendsCircleImageLayout) row(found, 2, R.id.image);
        // Clicks the second image, so the viewer gets both addresses and position 1.
        grid.getChildAt(1).performClick();
        Intent images = opened(main, ImageDetailActivity.class);
        assertEquals(Arrays.asList(StubServer.base() + "/files/seed/live_1a.png", StubServer.base() + "/files/seed/live_1b.png"),
                images.getStringArrayListExtra("path"));
        assertEquals(1, images.getIntExtra("position", -1));
        ImageDetailActivity viewer = Robolectric.buildActivity(ImageDetailActivity.class, images).setup().get();
        // The Banner's first child is its ViewPager, which opens at position 1.
        assertEquals(1, ((ViewPager) ((Banner) viewer.findViewById(R.id.banner_image)).getChildAt(0)).getCurrentItem());
    }

    /** The publishing screen, with a file of these bytes picked through the system picker for the menu's item (0 image, 1 video). */
    private static IssueActivity picked(int item, String name, byte[] bytes) throws Exception {
        // Grants camera and storage permissions, so the picker opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class).setup().get();
        RecyclerView media = issue.findViewById(R.id.recycler_view);
        // Position 0 of the media list is the add item; its click opens the menu dialog.
        TestSupport.await(() -> media.findViewHolderForAdapterPosition(0) != null);
        media.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);

        // The pick is an ACTION_GET_CONTENT request for a result. The test answers it below with a
        // Uri for a file it writes to the cache directory.
        ShadowActivity.IntentForResult pick = shadowOf(issue).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File file = new File(issue.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        shadowOf(issue).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return issue;
    }

    /** Which of the four sections (bodies, observatories, information, activities) show, e.g. "1010". */
    private static String sections(Activity a) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tv_aster_title, R.id.tv_title_observatory, R.id.tv_title_subject, R.id.tv_title_subject2}) {
            // Appends 1 for each visible title and 0 otherwise, in the order bodies,
            // observatories, information, activities.
            shown.append(a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return shown.toString();
    }

    private static CommRecyclerView foundTab(MainActivity main) {
        main.findViewById(R.id.rb_found).performClick();
        // The Found list exists only once its tab is shown, so its id is awaited after the click.
        TestSupport.await(() -> main.findViewById(R.id.recycle_found) != null);
        return main.findViewById(R.id.recycle_found);
    }
}
