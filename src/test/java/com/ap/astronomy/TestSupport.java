package com.ap.astronomy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.StubServer;
import standin.Store;

/** What the app's tests share: the stand-in server, the signed-in user, and waiting for answers. */
public final class TestSupport {
    /**
     * Static helpers only; there are no instances.
     */
    private TestSupport() {
    }

    /** Starts the stand-in server once and puts its data back to the seed; nobody is signed in. */
    public static void server() {
        // ButterKnife ignores clicks until its re-enable task runs on the main looper; a test that
        // ends right after a click leaves that task unrun, so each test starts with clicks enabled.
        try {
            // enabled is static, so setBoolean takes null in place of an instance.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Screens of earlier tests stay registered with the app's EventBus; a new one forgets them.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With defaultInstance null, the next EventBus.getDefault() builds a new bus.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Store.reset runs after the server is up, and the stored user is cleared last.
        StubServer.start();
        Store.reset();
        UserHelper.clear(RuntimeEnvironment.getApplication());
    }

    /**
     * Lets the answers to a test's last requests land while the test still runs: one arriving after it
     * would reach the next test's start, before its application exists.
     */
    public static void settle() {
        // About 300 ms of idling in 20 ms steps, roughly 15 passes. This runs for the full time
        // even when nothing is pending.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Signs in the seeded demo user (id 1) as LoginActivity leaves it stored. */
    public static void signIn() {
        // These values match what LoginActivity stores for the seeded user with id 1.
        UserEntity user = new UserEntity();
        user.id = "1";
        user.nickname = "demo";
        user.phone = "13800000000";
        user.email = "demo@example.com";
        user.headimg = "";
        UserHelper.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /** Runs the main looper until the condition holds: answers come back from Rx's io threads. */
    public static void await(BooleanSupplier condition) {
        // The limit is 15 seconds. The condition is checked before each pass, so one that already
        // holds skips the loop.
        long end = System.currentTimeMillis() + 15000;
        boolean held;
        while (!(held = holds(condition)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One more idle runs whatever the step that made the condition true posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails with "timed out waiting" when the condition never held within the limit.
        assertTrue("timed out waiting", held);
    }

    /** Reads the condition while the stand-in server changes nothing: its handlers hold the same lock. */
    private static boolean holds(BooleanSupplier condition) {
        // Holding the Store lock keeps a handler from changing data halfway through the check.
        synchronized (Store.class) {
            return condition.getAsBoolean();
        }
    }

    /** From now until the next test, the stand-in answers this path with a failure carrying this text. */
    public static void fail(String path, String info) {
        StubServer.route(path, req -> {
            throw new StubServer.Fail(info);
        });
    }

    /**
     * The stand-in holds its answer to each request on this path that the test picks until the returned
     * latch is counted down; other requests are answered at once, as the later ones of a race.
     */
    public static CountDownLatch hold(String path, Predicate<StubServer.Req> which) {
        CountDownLatch gate = new CountDownLatch(1);
        // StubServer.route returns the handler it replaces. The one-element array lets the new
        // lambda call that handler after the array is filled.
        StubServer.Handler[] real = new StubServer.Handler[1];
        real[0] = StubServer.route(path, req -> {
            // Requests the predicate rejects skip the wait. Picked ones go on once the gate
            // reaches zero.
            while (which.test(req) && gate.getCount() > 0) {
                // wait needs the Store monitor, which the handler already holds. The condition is
                // rechecked every 20 ms.
                Store.class.wait(20); // gives up the stand-in's lock meanwhile
            }
            return real[0].handle(req);
        });
        return gate;
    }

    /** Whether the list shows its loading spinner. */
    public static boolean loading(View view) {
        // A hidden ProgressBar does not count. A parent's visibility is not checked, so a visible
        // bar inside a hidden group still does.
        if (view instanceof ProgressBar) {
            return view.getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown view under this one whose text is this, or null. */
    public static View withText(View view, String text) {
        // A hidden view's whole subtree is skipped. Matching is depth-first, and the first hit
        // wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares styled text too, not only plain Strings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a toast with this text is shown. */
    public static void awaitToast(String text) {
        // Only the latest toast counts; an earlier toast with this text does not satisfy the wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the given one started, or null. */
    public static Intent started(Activity activity) {
        // Each call takes the next started intent off the queue, so a second call sees the one
        // after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every shown text under the view, joined by " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and the separator goes only between entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
