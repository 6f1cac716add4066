/*
 * Drives launch, login, registration, WeChat sign-in and password reset through the app's real
 * activities under Robolectric, against the server that TestSupport.server() starts before each
 * test. Tests set up or read server data through Store tables. They check results by the Intent a
 * screen started (TestSupport.started), by toasts, and by the user UserHelper keeps after a
 * sign-in. Screens are built through open, which records their controllers so tearDown can destroy
 * them before TestSupport.settle(). acceptPrivacy and sendCode wrap two steps that several tests
 * share: accepting the launch's privacy dialog, and requesting a verification code and then
 * reading it back from the "codes" table.
 */
package com.ap.astronomy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ap.astronomy.R;
import com.ap.astronomy.TestSupport;
import com.ap.astronomy.base.widget.web.ComWebView;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.WxLoginEvent;
import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.ui.account.view.RegisterActivity;
import com.ap.astronomy.ui.account.view.SetNewPsd;
import com.ap.astronomy.ui.home.MainActivity;
import com.ap.astronomy.utils.UserHelper;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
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

import java.util.ArrayList;
import java.util.List;

import standin.Store;

/**
 * Launch with the privacy dialog and the remote record, log in, register, reset a forgotten
 * password, each through the app's screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndSignInTest {
    /**
     * Holds every controller that open built, so tearDown can finish each one; activities built
     * any other way are not in this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            // Runs the normal lifecycle order for each screen, so no screen from this test is
            // still resumed when the next test starts.
            c.pause().stop().destroy();
        }
        // Runs after the screens are destroyed, so any work their requests left behind is drained
        // last.
        TestSupport.settle();
    }

    @Test
    public void launchWithTheSeededRecordGoesToLoginOrMain() {
        // Each acceptPrivacy builds a fresh SplashActivity. Without a signed-in user the launch
        // lands on LoginActivity, and after TestSupport.signIn the same launch lands on
        // MainActivity.
        assertEquals(LoginActivity.class.getName(), acceptPrivacy().getComponent().getClassName());
        TestSupport.signIn();
        assertEquals(MainActivity.class.getName(), acceptPrivacy().getComponent().getClassName());
    }

    @Test
    public void launchOpensTheRecordsPageOnlyWhenIsshowIsOne() {
        // Setting isshow to 1 on the first leancloud row makes the launch open WebActivity, with
        // the row's image address in the "url" extra.
        Store.table("leancloud").get(0).getAsJsonObject().addProperty("isshow", 1);
        Intent web = acceptPrivacy();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Store.url("/files/seed/landing.png"), web.getStringExtra("url"));

        // With the row gone, the launch falls back to the same LoginActivity route as with isshow
        // unset.
        Store.table("leancloud").remove(0); // no record: LeanCloud answers an error
        assertEquals(LoginActivity.class.getName(), acceptPrivacy().getComponent().getClassName());
    }

    @Test
    public void privacyLinkOpensTheAgreementAndCloseFinishes() {
        SplashActivity splash = open(SplashActivity.class, null);
        Dialog dlg = ShadowDialog.getLatestDialog();
        TextView content = dlg.findViewById(R.id.tv_privacy_content);
        Spanned text = (Spanned) content.getText();
        // Only the span whose covered text equals the agreement title is clicked; any other
        // clickable span in the content is left alone.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if ("《隐私协议》".equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                span.onClick(content);
            }
        }
        // Reads the screen the link started; the null check further down relies on this intent
        // having been taken already.
        Intent agreement = TestSupport.started(splash);
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        WebActivity page = open(WebActivity.class, agreement);
        // The agreement is a bundled asset page, so the check reads the last URL the shadowed
        // WebView inside ComWebView loaded.
        assertEquals("file:///android_asset/user_agger.html",
                shadowOf(((ComWebView) page.findViewById(R.id.web_view)).getWebView()).getLastLoadedUrl());

        // The close button is on the same dialog that is still held in dlg; it finishes the splash
        // screen without starting another screen.
        dlg.findViewById(R.id.iv_dlg_close).performClick();
        assertTrue(splash.isFinishing());
        assertNull(TestSupport.started(splash));
    }

    @Test
    public void loginByPhoneOrEmailStoresTheServersUser() {
        // Both a phone number and an email go into the same ed_phone field, and each logs in as
        // user "1".
        for (String account : new String[]{"13800000000", "demo@example.com"}) {
            // Clears the stored user so the second pass can't pass on the first pass's data.
            UserHelper.clear(RuntimeEnvironment.getApplication());
            LoginActivity login = open(LoginActivity.class, null);
            type(login, R.id.ed_phone, account);
            type(login, R.id.ed_password, "123456");
            login.findViewById(R.id.btn_login).performClick();
            // Login answers asynchronously, so the test polls until the screen finishes before
            // reading the started intent.
            TestSupport.await(login::isFinishing);
            assertEquals(MainActivity.class.getName(), TestSupport.started(login).getComponent().getClassName());
            UserEntity user = UserHelper.getUserInfo(login);
            assertEquals("1", user.id);
            assertEquals("星空观测者", user.nickname);
            assertEquals(Store.url("/files/seed/avatar_demo.png"), user.headimg);
        }
    }

    @Test
    public void loginShowsTheEmptyFieldCheckAndTheServersInfo() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.ed_phone, "13800000000");
        login.findViewById(R.id.btn_login).performClick();
        // The missing-password check happens before any request, so its toast is already there
        // right after the click.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Drains the main looper so the next click on btn_login isn't swallowed by the click
        // debounce.
        shadowOf(Looper.getMainLooper()).idle();

        type(login, R.id.ed_password, "654321");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.awaitToast("密码错误");
        // An id of "0" is what UserHelper holds while no one is signed in, so the wrong password
        // stored nothing.
        assertEquals("0", UserHelper.getUserInfo(login).id);
        assertNull(TestSupport.started(login));
    }

    @Test
    public void weChatCodeSignsInAsTheServerMapsIt() {
        LoginActivity login = open(LoginActivity.class, null);
        // A WxLoginEvent on the default EventBus delivers the WeChat code to the open login
        // screen, which sends it to the server.
        EventBus.getDefault().post(new WxLoginEvent("code42"));
        TestSupport.await(login::isFinishing);
        // The server's newest users row is the account made for this code; its wx_openid is "wx_"
        // followed by the code.
        JsonElement wxUser = Store.table("users").get(Store.table("users").size() - 1);
        assertEquals("wx_code42", wxUser.getAsJsonObject().get("wx_openid").getAsString());
        UserEntity user = UserHelper.getUserInfo(login);
        assertEquals(wxUser.getAsJsonObject().get("id").getAsString(), user.id);
        assertEquals("微信用户", user.nickname);
        assertEquals(MainActivity.class.getName(), TestSupport.started(login).getComponent().getClassName());
    }

    @Test
    public void registerWithTheSentCodeSignsIn() {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = open(RegisterActivity.class, TestSupport.started(login));
        type(register, R.id.ed_phone, "13700000000");
        String code = sendCode(register, R.id.tv_code, "13700000000");
        // Appending "0" makes a code that can't match the stored one, so the first attempt must
        // fail with the code-error toast.
        type(register, R.id.ed_code, code + "0");
        type(register, R.id.ed_set_password, "abcdef");
        type(register, R.id.ed_confirm_password, "abcdef");
        register.findViewById(R.id.btn_register).performClick();
        TestSupport.awaitToast("验证码错误");
        assertEquals("0", UserHelper.getUserInfo(register).id);

        // Only the code changes; the phone and both password fields keep the values typed above.
        type(register, R.id.ed_code, code);
        register.findViewById(R.id.btn_register).performClick();
        TestSupport.await(register::isFinishing);
        assertEquals(MainActivity.class.getName(), TestSupport.started(register).getComponent().getClassName());
        UserEntity user = UserHelper.getUserInfo(register);
        assertEquals("13700000000", user.phone);
        // "3" is the id the server gives this new account, and it is kept as the signed-in user.
        assertEquals("3", user.id);
        // A successful registration also finishes the login screen that opened it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheCodeCheck() {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_forget).performClick();
        // The forget link switches the same login screen into code mode; idling applies that, so
        // btn_login then submits phone and code.
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.ed_phone, "13800000000");
        type(login, R.id.ed_code, sendCode(login, R.id.tv_code, "13800000000"));
        login.findViewById(R.id.btn_login).performClick();
        // Waits with peek, not get, so TestSupport.started below still finds the SetNewPsd intent.
        TestSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = TestSupport.started(login);
        assertEquals(SetNewPsd.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("phone"));

        SetNewPsd setNew = open(SetNewPsd.class, next);
        type(setNew, R.id.ed_new_psd, "654321");
        type(setNew, R.id.ed_confirm_psd, "654321");
        setNew.findViewById(R.id.btn_confirm).performClick();
        // The reset answers with an AlertDialog; only its positive button finishes SetNewPsd.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(setNew::isFinishing);

        // Back on the same login instance, the password set above signs in as user "1".
        type(login, R.id.ed_password, "654321");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.await(login::isFinishing);
        assertEquals("1", UserHelper.getUserInfo(login).id);
    }

    /** Accepts the privacy dialog of a new launch and returns where the launch went. */
    private Intent acceptPrivacy() {
        SplashActivity splash = open(SplashActivity.class, null);
        // The dialog is the newest one the splash screen showed; tv_privacy_yes accepts it and
        // lets the launch go on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_yes).performClick();
        TestSupport.await(splash::isFinishing);
        return TestSupport.started(splash);
    }

    /** Taps the screen's "send code" and returns the code the stand-in stored for the account. */
    private String sendCode(Activity screen, int button, String account) {
        // Requests the code; the wait on the sent toast makes sure the server has stored it before
        // the table is read.
        screen.findViewById(button).performClick();
        TestSupport.awaitToast("验证码已发送");
        // Returns the code of the first "codes" row whose target equals the account, and fails the
        // test when no row matches.
        for (JsonElement row : Store.table("codes")) {
            if (account.equals(row.getAsJsonObject().get("target").getAsString())) {
                return row.getAsJsonObject().get("code").getAsString();
            }
        }
        throw new AssertionError("no code for " + account);
    }

    /**
     * Sets text directly rather than through key events; it is the text each screen reads when its
     * button is clicked.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so views and their first
        // requests exist on return.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }
}
