/*
 * Shows a web page on its own screen: the base activity is set up with the web-view layout, then
 * its WebView loads the address from the intent's "url" extra.
 */
package com.solvolin.malta.co.Activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.solvolin.malta.co.R;

/**
 * Shows the page given in the "url" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityLayout = R.layout.activity_web_view;

        super.onCreate(savedInstanceState);

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
