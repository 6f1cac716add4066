/*
 * Hosts a web page in a fragment. The ComWebView is built in code, placed in the layout's
 * FrameLayout and given the "url" argument to load. The host activity passes key presses to
 * onFragmentKeyDown, and Back is taken here only while the page has history to go back to.
 */
package com.ap.astronomy.ui.orderdetail;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseFragment;
import com.ap.astronomy.base.widget.web.ComWebView;

/**
 * Shows the page given in argument "url" in a ComWebView; Back goes back in the page history.
 */
public class AgentWebFragment extends BaseFragment implements FragmentKeyDown {
    @BindView(R.id.linearLayout)
    FrameLayout fl;

    private ComWebView webView;

    /**
     * Use this factory to create the fragment. initViews reads the URL back from the arguments it
     * stores.
     */
    public static AgentWebFragment newInstance(String url) {
        AgentWebFragment fragment = new AgentWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_agent_web;
    }

    @Override
    public void initViews() {
        // The web view is created in code, not from the layout, and fills the whole frame through
        // its MATCH_PARENT size.
        webView = new ComWebView(getActivity(), null);
        fl.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Without arguments nothing is loaded and the web view stays blank.
        if (getArguments() != null) {
            webView.loadWeb(getArguments().getString("url"));
        }
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when it stepped back in the page. false tells the caller that Back was
        // not used here.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.getWebView().canGoBack()) {
            webView.getWebView().goBack();
            return true;
        }
        return false;
    }
}
