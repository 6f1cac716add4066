/*
 * Wraps a web view in a pull-to-refresh layout with a progress bar, set up for pages that run
 * scripts and use DOM storage. The constructors inflate the layout and wire every callback once.
 * Callers then use loadWeb, which clears the error flag, and may register an OnWebRefreshListener
 * to hear about pull-downs. The chrome client feeds page progress to the bar, while the view
 * client keeps http and https links inside this view and sets the error flag that getError
 * reports.
 */
package com.ap.astronomy.base.widget.web;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ap.astronomy.R;

/**
 * @Package: com.ap.astronomy.base.widget.web
 * @Description: WebView
 */
public class ComWebView extends LinearLayout {

    /**
     * Set up in initViews from the inflated layout, which both constructors run.
     */
    private MyWebView webView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to true by onReceivedError and back to false by loadWeb, so it describes loads since the
     * last loadWeb call.
     */
    private boolean isError=false;
    /**
     * Null until setOnWebRefreshListener is called; the refresh callback checks for null before
     * using it.
     */
    private OnWebRefreshListener onWebRefreshListener;

    public ComWebView(Context context) {
        this(context, null);
    }


    public ComWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Inflates the layout, wires the progress bar and pull-to-refresh, and configures the web
     * view. Both constructors call this.
     */
    private void initViews(Context context, AttributeSet attrs) {
        // Attaches the inflated children to this layout, which is what lets the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.base_js_web_view, this, true);
        progressBar = findViewById(R.id.pb_web);
        webView = findViewById(R.id.web_js);
        swipeRefreshLayout = findViewById(R.id.swipe);
        webView.setViewGroup(swipeRefreshLayout);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The WebView cache is shared across the app, so clearing it here, disk files included,
        // also affects other web views.
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setBlockNetworkImage(true);
        settings.setDomStorageEnabled(true);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The check is strictly greater than Lollipop (API 21), so the mixed-content mode is set
        // only on API 22 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setBlockNetworkImage(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // The listener is optional; without one, a pull only shows and hides the spinner.
               if(onWebRefreshListener!=null)
                   onWebRefreshListener.webRefresh();
                // Hides the spinner as soon as the listener returns, so it does not follow any
                // load the listener starts.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // The pull gesture starts only when the page is at its top: at scrollY 0 this
                // returns false and the layout takes the drag.
                return webView.getScrollY() > 0;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels every load that has a certificate error, so such pages do not load.
                handler.cancel();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For other schemes, e.g. "tel:", this returns false and the WebView goes on with
                // the URL itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload also fires for failed sub-resources, so a single failed image
                // marks the whole page as errored.
                isError=true;
            }
        });
    }

    public WebView getWebView() {
        if (webView != null)
            return webView;
        else
            return null;
    }

    public void loadWeb(String url) {
        Log.d("getPage",String.valueOf(url));
        // A null or empty URL is ignored and leaves isError unchanged.
        if( url != null && ! url.isEmpty()){
            webView.loadUrl(url);
            // The flag is reset after the load starts; errors from this load arrive later through
            // onReceivedError.
            isError=false;
        }
    }

    public boolean getError(){return isError;}

    /**
     * Called from the pull-to-refresh callback; the implementer decides what to reload, e.g. by
     * calling loadWeb again.
     */
    public  interface  OnWebRefreshListener{
        void webRefresh();
    }

    public  void setOnWebRefreshListener(OnWebRefreshListener onWebRefreshListener){
        this.onWebRefreshListener = onWebRefreshListener;
    }



}
