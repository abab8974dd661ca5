/*
 * Shows a web page in the base activity's view binding. The title bar's back label closes the
 * screen, while the system back key walks the page history first.
 */
package com.fenrevan.purchaserapp.x5web;

import android.webkit.WebViewClient;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.databinding.ActivityX5WebBinding;

/**
 * Web page screen: shows the page at extra "url" under the title given as extra "name".
 */
public class X5WebActivity extends BaseAc<ActivityX5WebBinding> {

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.tvTitle.setText(getIntent().getStringExtra("name"));
        viewBinding.tvBack.setOnClickListener(v -> finish());
        // JavaScript stays enabled so scripted pages work.
        viewBinding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to
        // another app.
        viewBinding.webView.setWebViewClient(new WebViewClient());
        viewBinding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Only when no earlier page remains does back close the screen.
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
