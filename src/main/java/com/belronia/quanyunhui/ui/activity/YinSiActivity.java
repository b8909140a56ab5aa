/*
 * Shows either the privacy policy or the agreement page in a WebView, picked by the "article"
 * extra, with a matching title. The back button closes the screen.
 */
package com.belronia.quanyunhui.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseActivity;

public class YinSiActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tv_title;


    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        CommonUtils.setTransparentStatusBar(this);
        // Paints the transparent status bar white to match the page header.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

        String article = getIntent().getStringExtra("article");
        String url = "";
        // Any value other than "privacy", or none, loads the agreement page under the title "关于我们".
        if ("privacy".equals(article)) {
            tv_title.setText("隐私政策");
            url = "https://api.app.example/articles/privacy";
        } else {
            tv_title.setText("关于我们");
            url = "https://api.app.example/articles/agreement";
        }
        // JavaScript is enabled for the loaded page, and UTF-8 is used for content that declares
        // no charset.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");

        webview.loadUrl(url);
        // A plain WebViewClient keeps links followed from the page inside this WebView instead of
        // handing them to a browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_yinsi;
    }
}
