package com.ap.astronomy.ui.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;

/**
 * Hosts AgentWebFragment for the live or observation page of an order (extra "url").
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Kept so onKeyDown can offer Back to the fragment before the activity handles it.
     */
    private AgentWebFragment agentWebFragment;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {
        agentWebFragment = AgentWebFragment.newInstance(getIntent().getStringExtra("url"));
        // The url extra is passed on unchecked. A missing extra reaches the fragment as null.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_web, agentWebFragment).commit();
    }

    /**
     * Back goes back in the page history first; the screen closes once there is none.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events arriving before initViews find no fragment and go straight to the default
        // handling.
        if (agentWebFragment != null && agentWebFragment.onFragmentKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
