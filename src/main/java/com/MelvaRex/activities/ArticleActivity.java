package com.MelvaRex.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;

/**
 * Shows an article page (extra "article_url", or "link" from the feed) in a web view with back
 * and forward buttons.
 */
public class ArticleActivity extends BaseActivity {

    @BindView(R.id.article_webview)
    WebView mArticleWebview;
    @BindView(R.id.article_webview_progressbar)
    ProgressBar mArticleWebviewProgressBar;
    @BindView(R.id.previousButton)
    ImageButton mPreviousButton;
    @BindView(R.id.forwardButton)
    ImageButton mForwardButton;
    @BindView(R.id.frame)
    RelativeLayout mButtonContainer;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        ButterKnife.bind(this);
        initToolbar("");
        trackScreen("Article Screen");

        mArticleWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mArticleWebviewProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mArticleWebviewProgressBar.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("article_url");
        if (url == null) {
            url = getIntent().getStringExtra("link");
        }
        if (url != null) {
            mArticleWebview.loadUrl(url);
        }
    }

    public void menuItemsClicked(View view) {
        if (view.getId() == R.id.previousButton) {
            if (mArticleWebview.canGoBack()) mArticleWebview.goBack();
        } else if (mArticleWebview.canGoForward()) {
            mArticleWebview.goForward();
        }
    }
}
