package com.vr9.cv62.tvl.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * Shows the page of the "url" extra.
 */
public class WebActivity extends BaseActivity {
    public WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addClick(new int[]{R.id.iv_back}, v -> finish());
        webView = findViewById(R.id.webView);
        // Links open in this view rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
