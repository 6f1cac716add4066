/*
 * Hosts the app's four bottom tabs as fragments in one container and switches between them from
 * the radio group. Each tab fragment is created once, added on first selection under its index as
 * tag, and afterwards only hidden or shown, so tab state lasts while the activity lives. The
 * selected index is saved and restored across recreation, and the status bar colour follows it. On
 * start the activity also binds the push registration id when logged in and asks for camera and
 * storage permissions, asking again each time it restarts.
 */
package com.ap.astronomy.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ap.astronomy.App;
import com.ap.astronomy.R;
import com.ap.astronomy.api.SDKApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.permission.PermissionsChecker;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppManager;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.ui.home.view.FoundFragment;
import com.ap.astronomy.ui.home.view.HomeFragment;
import com.ap.astronomy.ui.home.view.MeFragment;
import com.ap.astronomy.ui.home.view.SubjectFragment;
import com.ap.astronomy.utils.UserHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.main_rg)
    RadioGroup rg;
    @BindView(R.id.rb_subject)
    RadioButton rbSubject;
    /**
     * Starts as a bare Fragment that is never added, so the first showFragment has something to
     * hide; after that it is always the tab currently shown.
     */
    private Fragment currentFragment = new Fragment();
    private HomeFragment homeFragment;
    private FoundFragment foundFragment;
    private SubjectFragment subjectFragment;
    private MeFragment meFragment;
    private List<Fragment> fragmentList;
    /**
     * Selected tab index into fragmentList: 0 home, 1 found, 2 subject, 3 me.
     */
    private int position = 0;
    /**
     * Time of the last back press that showed the exit hint; 0 at start, so the first press always
     * shows the hint.
     */
    private long mExitTime;
    private ImmersionBar mImmersionBar;
    /**
     * Bundle key under which the selected tab index survives recreation.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";

    @Override
    protected int createLayout() {
        return R.layout.activity_main;
    }

    /**
     * The three permissions asked for together by permissions().
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private RxPermissions rxPermissions;
    /**
     * Holds the permission request subscription so onDestroy can dispose it.
     */
    private Disposable disposable;
    private UserEntity userEntity;

    @Override
    public void initViews() {
        // Lets Bugly's upgrade module show its upgrade prompt on this activity.
        Beta.canShowUpgradeActs.add(MainActivity.class);

        rxPermissions = new RxPermissions(this);
        // Tab 3 (me) gets the other bar colour; position is 0 here unless it was restored from a
        // saved state.
        setTopColor(position != 3);
        initFragment();
        rg.setOnCheckedChangeListener(this);
        // Opens on tab 0, or on the tab initFragmentBundle restored, whose radio button the
        // radio group has restored as checked.
        showFragment(position);
        //登录状态，就绑定jpush
        if (isLogin()) {
            String regId = JPushInterface.getRegistrationID(this);
            bindJpush(regId);
            Log.d("regId", "initOther: push regId = " + regId);
        }
        permissions();
    }

    private void bindJpush(String regId) {
        UserEntity userEntity = UserHelper.getUserInfo(this);
        // Skips the call when no user is stored or the stored id is "0"; the id must be a decimal
        // integer string, because Integer.valueOf throws otherwise.
        if (userEntity != null && !userEntity.id.equals("0")) {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", Integer.valueOf(userEntity.id));
            map.put("jpush_id", regId);
            // The id pair goes through createAesBody before it is sent, and both callbacks are
            // empty, so success and failure are both ignored.
            addSubscriber(RetrofitHelper.createApi(SDKApi.class).jpush(createAesBody(map)), new BaseSubscriber<HttpResult>() {
                @Override
                protected void onSuccess(HttpResult result, int code) {

                }

                @Override
                protected void onFail(String message, int code, Object data) {

                }
            });
        }

    }

    /**
     * Checking the subject radio button fires onCheckedChanged, which selects tab 2; if it is
     * already checked, no change fires and nothing happens.
     */
    public void goToAllInformation() {
rbSubject.setChecked(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the index before super so the value is part of the saved state.
        outState.putInt(CURRENT_FRAGMENT, position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initFragmentBundle(Bundle bundle) {
        super.initFragmentBundle(bundle);
        if (bundle != null) {
            position = bundle.getInt(CURRENT_FRAGMENT);
            // Removes the tab fragments restored after recreation and the views left in the
            // container, so the newly added fragments do not draw over stale ones.
            flMain.removeAllViews();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Tags "0" to "3" are the ones showFragment gives each tab when it adds it, so this
            // loop finds every tab fragment a previous instance added.
            for (int i = 0; i < 4; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(i + "");
                if (restored != null) {
                    transaction.remove(restored);
                }
            }
            transaction.commit();
        }
    }

    /**
     * Hides the current tab and shows the tab at position, adding it to the container the first
     * time with its index as tag, then records it as current.
     */
    private void showFragment(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Already added fragments are only shown again, which keeps their views and state instead
        // of creating them anew.
        if (fragmentList.get(position).isAdded()) {
            transaction.hide(currentFragment).show(fragmentList.get(position));
        } else {
            transaction.hide(currentFragment).add(R.id.fl_main, fragmentList.get(position), position + "");
        }
        currentFragment = fragmentList.get(position);
        transaction.commit();
    }

    /**
     * The order of adds fixes the index of each tab, and onCheckedChanged and setTopColor depend
     * on these indexes.
     */
    private void initFragment() {
        fragmentList = new ArrayList<>();
        homeFragment = new HomeFragment();
        foundFragment = new FoundFragment();
        subjectFragment = new SubjectFragment();
        meFragment = new MeFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(foundFragment);
        fragmentList.add(subjectFragment);
        fragmentList.add(meFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For example, tapping rb_me sets position 3, switches the bar colour, and shows
        // meFragment; an unknown id leaves position as it was and shows that same tab again.
        switch (checkedId) {
            //不要随意修改此处的逻辑，因为fragmentList里面已经添加好了各个fragment
            //此处可以看做是索引切换
            case R.id.rb_found:
                position = 1;
                setTopColor(true);
                break;
            case R.id.rb_home:
                position = 0;
                setTopColor(true);
                break;
            case R.id.rb_me:
                position = 3;
                setTopColor(false);

                break;
            case R.id.rb_subject:
                position = 2;
                setTopColor(true);
                break;
            default:
                break;
        }
        showFragment(position);
    }

    /**
     * Every tab uses dark status bar text; the me tab uses top_color as the background, the others
     * c_ff, and the last bar built is kept for destroy.
     */
    private void setTopColor(boolean defaultColor) {
        //顶部状态栏
        if (defaultColor) {
            mImmersionBar = ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.c_ff).statusBarDarkFont(true, 0.2f);

        } else {
            mImmersionBar = ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.top_color).statusBarDarkFont(true, 0.2f);
        }
        mImmersionBar.init();
    }

    //返回键退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event counts, and the back key is always consumed here, so the default
        // back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // With a press at time t, a second press at t+1500 ms exits; a second press at t+2500
            // ms shows the hint again and restarts the 2000 ms window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast(getString(R.string.exit_app_tips));
                mExitTime = System.currentTimeMillis();
            } else {
                // Finishes every activity tracked by AppManager, then this one, then ends the
                // process.
                AppManager.getInstance().finishAllActivity();
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // Clearing the reference keeps a second dispose from running on an object that is already
        // gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @OnClick(R.id.image_sub)
    public void sub() {
        // A click while not logged in does nothing.
        if (!isLogin()) {
            return;
        }
        startActivity(ChooseIdentityActivity.class);
    }

    private void permissions() {
        // RxPermissions emits one result for the three permissions together: true only when all
        // are granted, and false makes it create a PermissionsChecker.
        disposable = rxPermissions.request(NEEDED_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    new PermissionsChecker(MainActivity.this, App.getInstance().getPackage());

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: >>");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("TAG", "onStop: >>>");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("TAG", "onRestart: >>");
        // Asks for the permissions again each time the activity comes back from being stopped,
        // replacing the stored subscription.
        permissions();
    }
}
