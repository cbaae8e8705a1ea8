/*
 * Connects ArticleActivity's fields to views in its layout and sends clicks on the previous and
 * forward buttons to menuItemsClicked. The constructor fills each field through findRequired
 * calls, which fail if an id is absent. unbind nulls the fields, detaches both click listeners and
 * clears target, so a second unbind throws IllegalStateException.
 */
package com.MelvaRex.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class ArticleActivity_ViewBinding<T extends ArticleActivity> implements Unbinder {
  protected T target;

  /**
   * Both button views are kept so that unbind can still remove their listeners after the target's
   * fields have been nulled.
   */
  private View forwardButtonView;

  private View previousButtonView;

  public ArticleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mArticleWebview = finder.findRequiredViewAsType(source, R.id.article_webview, "field 'mArticleWebview'", WebView.class);
    target.mArticleWebviewProgressBar = finder.findRequiredViewAsType(source, R.id.article_webview_progressbar, "field 'mArticleWebviewProgressBar'", ProgressBar.class);
    // The description names the field and the method, and it appears in the error raised when the
    // view is missing.
    view = finder.findRequiredView(source, R.id.previousButton, "field 'mPreviousButton' and method 'menuItemsClicked'");
    target.mPreviousButton = finder.castView(view, R.id.previousButton, "field 'mPreviousButton'", ImageButton.class);
    previousButtonView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending. A fast double tap therefore calls menuItemsClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forwardButton, "field 'mForwardButton' and method 'menuItemsClicked'");
    target.mForwardButton = finder.castView(view, R.id.forwardButton, "field 'mForwardButton'", ImageButton.class);
    forwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemsClicked(p0);
      }
    });
    target.mButtonContainer = finder.findRequiredViewAsType(source, R.id.frame, "field 'mButtonContainer'", RelativeLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArticleWebview = null;
    target.mArticleWebviewProgressBar = null;
    target.mPreviousButton = null;
    target.mForwardButton = null;
    target.mButtonContainer = null;
    target.mToolbar = null;

    // Removing the listeners drops the anonymous classes' references to the target.
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    forwardButtonView.setOnClickListener(null);
    forwardButtonView = null;

    this.target = null;
  }
}
