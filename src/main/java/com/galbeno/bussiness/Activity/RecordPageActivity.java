package com.galbeno.bussiness.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.R;

/**
 * A page stored at login, shown in a WebView under the title bar. Links open in the same WebView;
 * the back button closes the screen.
 */
public abstract class RecordPageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_page);
        ((TextView) findViewById(R.id.title_name_white)).setText(getPageTitle());
        findViewById(R.id.title_back_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.record_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getPageUrl());
    }

    /** 标题 */
    protected abstract String getPageTitle();

    /** 页面地址 */
    protected abstract String getPageUrl();
}
