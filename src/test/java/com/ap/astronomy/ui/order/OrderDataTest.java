/*
 * Covers two screens reached from an order. WebViewActivity loads the URL passed as an extra into
 * a WebView under fl_web and handles back by stepping through page history before closing.
 * DataActivity has two pager pages of observation results: one opens result images in
 * WatchImageActivity, the other copies result paths to the clipboard. Each test builds its
 * activity with Robolectric after setUp starts the server and signs in. The helpers find the
 * WebView by searching the view tree, turn pager tabs until the server's rows arrive, and scroll
 * rows into view before reading them.
 */
package com.ap.astronomy.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ap.astronomy.R;
import com.ap.astronomy.TestSupport;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.ui.data.DataActivity;
import com.ap.astronomy.ui.data.WatchImageActivity;
import com.ap.astronomy.ui.orderdetail.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.Store;

/** The live page of an order and the observation data of the completed ones. */
@RunWith(RobolectricTestRunner.class)
public class OrderDataTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    /** The page opens in the app's web view; back steps back through the page's history, then closes the screen. */
    @Test
    public void livePageGoesBackInItsHistoryThenCloses() {
        String url = Store.url("/files/seed/live_order_5.png");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url)).setup().get();
        // The WebView is added under fl_web some time after setup, so the test waits until the
        // tree search finds one.
        TestSupport.await(() -> webView(a.findViewById(R.id.fl_web)) != null);
        ShadowWebView web = shadowOf(webView(a.findViewById(R.id.fl_web)));
        assertEquals(url, web.getLastLoadedUrl());

        // Two history entries are pushed. The first back press calls goBack once and leaves the
        // screen open. The second finds no page to go back to, so goBack stays at 1 and the
        // activity finishes.
        web.pushEntryToHistory(url);
        web.pushEntryToHistory(url + "?page=2");
        back(a);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        back(a);
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(a.isFinishing());
    }

    /** Ordinary results are images that open in the viewer; professional ones are paths that copy. */
    @Test
    public void dataTabsOpenImagesAndCopyPaths() {
        DataActivity a = Robolectric.buildActivity(DataActivity.class).setup().get();
        CommRecyclerView ordinary = tab(a, 0);
        // TestSupport.texts joins a row's texts with " | ". Only the start of the first ordinary
        // row is checked.
        assertTrue(TestSupport.texts(row(ordinary, 0)).startsWith("仙女座星系 M31 | 分享 | 丽江高美古观测站 | 2026-11-22 21:00-23:00"));
        LinearLayout images = row(ordinary, 0).findViewById(R.id.ll_downAddress);
        // The first ordinary result has one image, and a click on it opens the viewer with the
        // image URL as the "url" extra.
        assertEquals(1, images.getChildCount());
        images.getChildAt(0).performClick();
        Intent next = TestSupport.started(a);
        assertEquals(WatchImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Store.url("/files/seed/result_8_1.png"), next.getStringExtra("url"));

        CommRecyclerView major = tab(a, 1);
        View item = row(major, 1);
        // On the professional page, the second row hides its share view and lists two paths. A
        // click on the second path copies that path's URL and shows a toast.
        assertEquals(View.GONE, item.findViewById(R.id.ly_share).getVisibility());
        LinearLayout paths = item.findViewById(R.id.ll_downAddress);
        assertEquals(2, paths.getChildCount());
        paths.getChildAt(1).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Store.url("/files/seed/raw_9_2.png"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static void back(WebViewActivity a) {
        // Both the down and the up event are sent, so a handler on either phase of the key sees a
        // full press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Depth-first search of the view tree for the first WebView. Returns null when there is none,
     * which the await above relies on.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns to the tab and gives its list once the server's rows are in. */
    private static CommRecyclerView tab(DataActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.pager_order);
        pager.setCurrentItem(index);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // Waits for the page's view and at least one row, so a tab whose list stays empty makes
        // the await fail.
        TestSupport.await(() -> page.getView() != null
                && ((CommRecyclerView) page.getView().findViewById(R.id.recycle_data)).getRecyclerView().getAdapter().getItemCount() > 0);
        return page.getView().findViewById(R.id.recycle_data);
    }

    private static View row(CommRecyclerView list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        // Scrolling lays out the row, because findViewHolderForAdapterPosition returns null for
        // positions that are not laid out.
        recycler.scrollToPosition(position);
        TestSupport.await(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
