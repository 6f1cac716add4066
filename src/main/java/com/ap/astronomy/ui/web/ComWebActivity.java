/*
 * Shows either a remote page or a raw HTML string in a ComWebView. The static start method packs
 * the string and an isUrl flag into the launching Intent's extras, and initViews reads both back
 * to choose how to load it. With no extras, nothing is loaded.
 */
package com.ap.astronomy.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.widget.web.ComWebView;

public class ComWebActivity extends BaseActivity {
    @BindView(R.id.web_com)
    ComWebView webView;
    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            String url = extras.getString("url");
            boolean isUrl = extras.getBoolean("isUrl");
            // When the flag is false or absent (getBoolean defaults to false), the "url" extra is
            // treated as HTML markup and loaded inline with a null base URL.
            if (isUrl)
            webView.loadWeb(url);
            else
                webView.getWebView().loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }
    public static void start(Context context, String url,boolean isUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putBoolean("isUrl",isUrl);
        Intent intent = new Intent(context, ComWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected int createLayout() {
        return R.layout.activity_com_web;
    }
}
