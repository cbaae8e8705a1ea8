/*
 * Binds an Article to a row showing its title, site name and image, plus the like count and
 * bookmark controls from BaseHolder. Tapping the image opens ArticleActivity with the article's
 * URL, a like tap toggles the like or asks for login, and a bookmark tap builds the swipe-out tag
 * menu from the article's tags.
 */
package com.MelvaRex.holders;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.activities.ArticleActivity;
import com.MelvaRex.pojos.Article;
import com.MelvaRex.utils.SprinklPrefManager;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Through BaseHolder's constructor this is also the listener for the bookmark, chow layout and
 * like views, so their taps arrive in onClick below too.
 */
public class ArticleHolder extends BaseHolder implements View.OnClickListener {

    private TextView tvArticleTitle;
    private TextView tvArticleAuthor;
    private SimpleDraweeView articleImageView;
    private Article article;

    public ArticleHolder(View itemView) {
        super(itemView);
        tvArticleTitle = (TextView) itemView.findViewById(R.id.article_name_txt);
        tvArticleAuthor = (TextView) itemView.findViewById(R.id.article_writer_txt);
        articleImageView = (SimpleDraweeView) itemView.findViewById(R.id.article_img);
        articleImageView.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object obj) {
        // Must run first: it stores the model that setLike reads.
        super.onBind(position, obj);
        article = (Article) obj;
        // With false this only redraws the stored count and like icon; no request is sent.
        setLike(false, article.getRecipeUniqueId());
        tvArticleTitle.setText(article.getArticleName());
        tvArticleAuthor.setText(article.getArticleSite());
        String url = "";
        String articleImage = article.getArticleImage();
        if (!TextUtils.isEmpty(articleImage)) {
            // Only values starting with http are shown; for any other value setImageURI is not
            // called.
            if (articleImage.startsWith("http"))
                url = articleImage;
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                articleImageView.setImageURI(uri);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the bookmark tap first (login prompt or swipe open/close), then
        // the bookmark case below rebuilds the tag menu, even when no one is logged in.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.article_img:
                Intent intent = new Intent(context, ArticleActivity.class);
                intent.putExtra("article_url", article.getArticleUrl());
                context.startActivity(intent);
                break;

            case R.id.chow_layout:
            case R.id.like_bsk:
                boolean isUserLoggedIn = SprinklPrefManager.isUserLoggedIn();
                if (!isUserLoggedIn) {
                    login();
                } else {
                    setLike(true, article.getRecipeUniqueId());
                }
                break;

            case R.id.iv_bookmark:
                setTags(article.getTagsList());
                break;

        }
    }

}
