/*
 * Drives MainActivity through Robolectric against the server that TestSupport.server() starts,
 * with a user signed in before each test. It covers the four bottom tabs: tab switching and the
 * double-back exit, the home sections and the screens their rows open, the post feed's likes, the
 * subject pager and its refresh event, and the Me tab's profile, email binding, mode switch and
 * entries. The tab() helper builds the activity on first use through open(), clicks a radio
 * button, idles the main looper and returns the visible fragment. Assertions check both the views
 * and the JSON rows in Store, so each server-side change is checked next to what the screen shows.
 */
package com.ap.astronomy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ap.astronomy.R;
import com.ap.astronomy.TestSupport;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.RefreshInformationEvent;
import com.ap.astronomy.event.UpDataUserEvent;
import com.ap.astronomy.ui.FeedbackActivity;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.cooperation.CooperationActivity;
import com.ap.astronomy.ui.home.view.ActivityFragment;
import com.ap.astronomy.ui.home.view.FoundFragment;
import com.ap.astronomy.ui.home.view.HomeFragment;
import com.ap.astronomy.ui.home.view.InformationFragment;
import com.ap.astronomy.ui.home.view.MeFragment;
import com.ap.astronomy.ui.home.view.SubjectFragment;
import com.ap.astronomy.ui.kf.KfActivity;
import com.ap.astronomy.ui.message.MessageActivity;
import com.ap.astronomy.ui.myactivity.MyActivity;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.ui.order.view.OrderActivity;
import com.ap.astronomy.ui.orderdetail.view.OrderDetailActivity;
import com.ap.astronomy.ui.sc.view.ScActivity;
import com.ap.astronomy.ui.subject.view.InForDetailActivity;
import com.ap.astronomy.ui.web.ComWebActivity;
import com.ap.astronomy.ui.yh.YhActivity;
import com.ap.astronomy.utils.UserHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

import standin.Store;

/**
 * The main screen's four tabs, each through MainActivity against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Null until open() runs. tearDown only tears down when a test built the screen, and
     * recreatedScreenKeepsItsTab swaps the activity this controller holds.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The live activity. It must be read again from controller after recreate(), because the old
     * instance is destroyed.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Server and sign-in come before any activity is built, so the screen built later starts
        // with a running server and a stored user.
        TestSupport.server();
        TestSupport.signIn();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Runs after the screen is destroyed, and also in tests that never opened one.
        TestSupport.settle();
    }

    @Test
    public void fourTabsInOrderSubscribeAndBackTwiceExits() {
        open();
        int[] buttons = {R.id.rb_home, R.id.rb_found, R.id.rb_subject, R.id.rb_me};
        Class<?>[] tabs = {HomeFragment.class, FoundFragment.class, SubjectFragment.class, MeFragment.class};
        // Walks the tabs from Me back to Home, so each switch must hide a fragment shown earlier.
        // The count of visible fragments after each switch must be exactly one, which catches a
        // switch that adds a fragment without hiding the previous one.
        for (int i = tabs.length - 1; i >= 0; i--) {
            assertEquals(tabs[i], tab(buttons[i]).getClass());
            assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        }

        // With a user signed in, the subscribe image leads to ChooseIdentityActivity.
        main.findViewById(R.id.image_sub).performClick();
        assertEquals(ChooseIdentityActivity.class.getName(), TestSupport.started(main).getComponent().getClassName());

        // The same ACTION_DOWN event is used for both presses. The first press must be consumed
        // (onKeyDown returns true), show the exit toast and leave the activity open.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(main.getString(R.string.exit_app_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press is expected to call System.exit. A temporary SecurityManager turns that
        // exit into a SecurityException that carries the status, so the test JVM keeps running and
        // the status 0 can be asserted. checkPermission is left empty so that installing the
        // manager and every other check pass.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if onKeyDown returned without calling exit.
            fail("the second back press did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the earlier manager even when an assertion fails, so later tests run
            // without the exit hook.
            System.setSecurityManager(before);
        }
        // Besides the exit, the second press leaves the activity finishing.
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabShowsTheServersSectionsAndOpensTheirDetails() {
        View home = tab(R.id.rb_home).getView();
        RecyclerView observatories = home.findViewById(R.id.recycle_observatory);
        // Only the observatory list is awaited. The information and body lists below are read
        // straight away.
        TestSupport.await(() -> observatories.getAdapter().getItemCount() == 2);
        assertEquals("兴隆观测站", text(row(observatories, 0), R.id.tv_observatory));
        // A click on the row container opens the detail screen with the row's id (1) as an int
        // extra.
        row(observatories, 0).findViewById(R.id.ll_observatory).performClick();
        assertOpened(ObservatoryDetailActivity.class, "id", 1);

        RecyclerView information = home.findViewById(R.id.recycle_information);
        assertEquals("英仙座流星雨即将迎来极大", text(row(information, 0), R.id.tv_title));
        row(information, 0).findViewById(R.id.ll_information).performClick();
        assertOpened(InForDetailActivity.class, "inForId", 1);

        RecyclerView bodies = home.findViewById(R.id.recycle_aster);
        // The body list holds all three seeded rows.
        assertEquals(3, bodies.getAdapter().getItemCount());
        assertEquals("猎户座大星云 M42", text(row(bodies, 0), R.id.tv_hot));
        row(bodies, 0).findViewById(R.id.image_hot).performClick();
        assertOpened(AsterDetailActivity.class, "aster_id", 1);

        ViewPager orders = home.findViewById(R.id.pager_order);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_order).getVisibility());
        // The order pager has five pages.
        assertEquals(5, orders.getAdapter().getCount());
        // on the last page the pager, keeping three pages on each side, destroys the first: pages 1 to 4 stay
        orders.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, orders.getChildCount());
        // instantiateItem for position 0 gives the view of the first page. Its time text must
        // match Store's order 14, and its click opens the detail for order 14.
        View newest = (View) orders.getAdapter().instantiateItem(orders, 0);
        assertEquals(Store.byId("orders", 14).get("view_time").getAsString(), text(newest, R.id.tv_order_time));
        newest.performClick();
        assertOpened(OrderDetailActivity.class, "order_id", 14);

        // The Banner's first child is its internal ViewPager. That adapter's count of 2 is the
        // number of banner pages.
        ViewPager banner = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        // A banner click opens the web screen, with the banner image's full URL as the "url"
        // extra.
        assertEquals(Store.url("/files/seed/banner_1.png"), next(ComWebActivity.class).getStringExtra("url"));

        // This link switches tabs rather than opening a screen: the fragment tagged "2" must
        // become the visible one.
        home.findViewById(R.id.tv_more_information).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
    }

    /** Recreated on the Me tab (e.g. turned), the screen shows the Me tab again, once. */
    @Test
    public void recreatedScreenKeepsItsTab() {
        // Also builds the activity, so the controller exists before recreate().
        tab(R.id.rb_me);
        controller.recreate();
        main = controller.get();
        // Lets the restored fragments attach before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_me)).isChecked());
        List<Fragment> shown = main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible)
                .collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MeFragment);
        // Counts MeFragment instances among all fragments, visible or not. A count of one means
        // recreation reuses the restored fragment and does not add a second one.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeFragment).count());
    }

    @Test
    public void foundTabListsPostsAndLikesOnTheServer() {
        // CommRecyclerView wraps a RecyclerView, and getRecyclerView() returns the inner list
        // whose adapter holds the rows.
        RecyclerView posts = ((CommRecyclerView) tab(R.id.rb_found).getView().findViewById(R.id.recycle_found)).getRecyclerView();
        TestSupport.await(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals("第一次自己预约望远镜，期待结果。", text(row(posts, 0), R.id.tv_content));
        // The first row is the Store row with id 2. The test keeps that live JsonObject, so later
        // server-side writes show through it.
        JsonObject post = Store.byId("lives", 2);

        // tv_like is a CheckBox. One click sends the like, the box becomes checked, user id 1
        // enters liked_by and the count text reads "1".
        row(posts, 0).findViewById(R.id.tv_like).performClick();
        TestSupport.await(() -> ((CheckBox) row(posts, 0).findViewById(R.id.tv_like)).isChecked());
        assertTrue(post.getAsJsonArray("liked_by").contains(new JsonPrimitive(1)));
        assertEquals("1", text(row(posts, 0), R.id.tv_like));

        // A second click undoes it: the box is unchecked, liked_by is empty and the count is back
        // to "0".
        row(posts, 0).findViewById(R.id.tv_like).performClick();
        TestSupport.await(() -> !((CheckBox) row(posts, 0).findViewById(R.id.tv_like)).isChecked());
        assertEquals(0, post.getAsJsonArray("liked_by").size());
        assertEquals("0", text(row(posts, 0), R.id.tv_like));

        // another account signs in: the feed reloads for it, and its like is its own
        UserEntity second = new UserEntity();
        // Saving a user with id "2" and posting UpDataUserEvent makes the feed reload. settle()
        // lets that reload finish before the next click.
        second.id = "2";
        UserHelper.saveUserInfo(main, second);
        EventBus.getDefault().post(new UpDataUserEvent());
        TestSupport.settle();
        row(posts, 0).findViewById(R.id.tv_like).performClick();
        TestSupport.await(() -> post.getAsJsonArray("liked_by").size() == 1);
        // liked_by holds only 2, so the like is recorded for the new account and none from the
        // first account is carried over.
        assertEquals("[2]", post.getAsJsonArray("liked_by").toString());
    }

    @Test
    public void subjectTabShowsInformationFirstAndReloadsOnRefreshEvent() {
        ViewPager pager = tab(R.id.rb_subject).getView().findViewById(R.id.pager_subject);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals("资讯", pages.getPageTitle(0));
        assertTrue(pages.getItem(0) instanceof InformationFragment);
        assertEquals("活动", pages.getPageTitle(1));
        assertTrue(pages.getItem(1) instanceof ActivityFragment);
        // The pager opens on the information page.
        assertEquals(0, pager.getCurrentItem());

        RecyclerView information = list(pages.getItem(0), R.id.recycle_information);
        TestSupport.await(() -> information.getAdapter().getItemCount() == 2);
        assertEquals("英仙座流星雨即将迎来极大", text(row(information, 0), R.id.tv_title));
        RecyclerView activities = list(pages.getItem(1), R.id.recycle_activity);
        // Both pages' lists load without turning the pager to the second page.
        TestSupport.await(() -> activities.getAdapter().getItemCount() == 2);

        // Edits the Store row directly, so the new title can appear only if
        // RefreshInformationEvent makes the list fetch again from the server.
        Store.byId("information", 1).addProperty("title", "英仙座流星雨今夜极大");
        EventBus.getDefault().post(new RefreshInformationEvent());
        TestSupport.await(() -> "英仙座流星雨今夜极大".equals(text(row(information, 0), R.id.tv_title)));
    }

    @Test
    public void meTabShowsTheUserBindsEmailChangesModeAndOpensEntries() {
        View me = tab(R.id.rb_me).getView();
        // These values come from the user that TestSupport.signIn() stores.
        assertEquals("demo", text(me, R.id.tv_name));
        assertEquals("13800000000", text(me, R.id.tv_phone));
        // The login link is hidden while a user is signed in.
        assertEquals(View.GONE, me.findViewById(R.id.tv_login).getVisibility());

        me.findViewById(R.id.tv_bind_email).performClick();
        // The bind-email form is a PopupWindow, reached through the application shadow's latest
        // popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) pop.getContentView().findViewById(R.id.ed_email)).setText("star@example.com");
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        TestSupport.awaitToast("邮箱绑定成功");
        // One confirm updates three places: the Store user row, the text on the Me tab and the
        // user saved by UserHelper. The popup must also close.
        assertEquals("star@example.com", Store.byId("users", 1).get("email").getAsString());
        assertEquals("star@example.com", text(me, R.id.tv_email));
        assertEquals("star@example.com", UserHelper.getUserInfo(main).email);
        assertFalse(pop.isShowing());

        me.findViewById(R.id.tv_mode_major).performClick();
        TestSupport.awaitToast("已切换为专业模式");
        // Switching to professional mode writes mode 2 to the user row on the server.
        assertEquals(2, Store.byId("users", 1).get("mode").getAsInt());

        me.findViewById(R.id.tv_order_looking).performClick();
        // The order entry opens OrderActivity on tab position 3.
        assertOpened(OrderActivity.class, "position", 3);
        // Parallel arrays of entry ids and the screen each must start. next() idles the looper
        // between clicks, so the click guard lets the following click through.
        int[] entries = {R.id.tv_sc, R.id.tv_yh, R.id.tv_message, R.id.tv_my_activity, R.id.tv_cooperation, R.id.tv_kf, R.id.tv_feedback};
        Class<?>[] screens = {ScActivity.class, YhActivity.class, MessageActivity.class, MyActivity.class,
                CooperationActivity.class, KfActivity.class, FeedbackActivity.class};
        for (int i = 0; i < entries.length; i++) {
            me.findViewById(entries[i]).performClick();
            next(screens[i]);
        }
    }

    @Test
    public void meTabSignedOutOffersLogin() {
        // Clears the saved user before the screen is built, so MeFragment renders in its
        // signed-out state.
        UserHelper.clear(RuntimeEnvironment.getApplication());
        View me = tab(R.id.rb_me).getView();
        // Drops whatever the screen started while it was built, so next() reads only the launches
        // that the clicks below cause.
        shadowOf(main).clearNextStartedActivities();
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        // While signed out, an entry that needs an account opens LoginActivity instead of its own
        // screen.
        me.findViewById(R.id.tv_sc).performClick();
        next(LoginActivity.class);
        me.findViewById(R.id.tv_login).performClick();
        next(LoginActivity.class);
    }

    private void open() {
        // Builds the activity once per test, so repeated tab() calls reuse the same screen.
        if (controller == null) {
            // setup() runs create, start, resume and makes the activity visible.
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
        }
    }

    /** Checks the tab's button and returns the fragment it shows. */
    private Fragment tab(int button) {
        open();
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first visible fragment. The tab-order test separately checks that it is the
        // only one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static RecyclerView list(Fragment page, int id) {
        return ((CommRecyclerView) page.getView().findViewById(id)).getRecyclerView();
    }

    /** The list's row at the position, as its adapter creates and binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // Creates and binds a fresh holder rather than reading an on-screen child, so any position
        // works even if it is not laid out. Clicks on the returned view still run the listeners
        // the adapter bound, though the view is not attached to the list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent next(Class<?> screen) {
        // ButterKnife's click guard, set by the tap that opened the screen, is let go on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the launch that the last click caused, then checks that it targets the expected
        // screen.
        Intent intent = TestSupport.started(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void assertOpened(Class<?> screen, String key, int value) {
        // assertEquals compares objects here, so the extra must be stored as an int. A long or
        // string extra with the same number would fail.
        assertEquals(value, next(screen).getExtras().get(key));
    }
}
