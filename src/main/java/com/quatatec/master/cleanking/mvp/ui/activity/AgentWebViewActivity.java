/*
 * Builds a WebView in code instead of inflating a layout, makes it the whole content of the
 * activity, and loads whatever URL arrives in the intent's "web_url" extra.
 */
package com.quatatec.master.cleanking.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

/** Shows the page of the "web_url" extra; an empty one leaves a blank page. */
public class AgentWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("web_url");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
