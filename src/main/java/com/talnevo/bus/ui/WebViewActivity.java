/*
 * In-app browser screen: initData reads the url extra, configView titles the head bar, enables
 * JavaScript and keeps navigation inside the view, and requestData loads the page if a url was
 * given. Back steps through the page history before leaving the screen, and onDestroy releases the
 * WebView before the activity goes.
 */
package com.talnevo.bus.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class WebViewActivity extends HeadActivity {

    private WebView webView;
    private String mUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    public void configView() {
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void requestData() {
        // With no url the page stays blank instead of passing null to loadUrl.
        if (mUrl != null) {
            webView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
