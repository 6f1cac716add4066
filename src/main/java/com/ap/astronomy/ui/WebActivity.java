/*
 * The page address comes only from the "url" extra, which is passed unchecked to
 * ComWebView.loadWeb.
 */
package com.ap.astronomy.ui;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.widget.web.ComWebView;

/**
 * 网页：加载 "url"（远程页面或 file:///android_asset/...），返回键先在页面历史里后退
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    ComWebView webView;

    @Override
    protected int createLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        webView.loadWeb(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // While the page has history, the back key steps back through it; only on the first page
        // does it close the activity.
        if (webView.getWebView().canGoBack()) {
            webView.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }
}
