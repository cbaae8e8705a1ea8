/*
 * Fills a home-screen article tile with the article's name, source site and image, and shows the
 * bookmark icon; tapping anywhere on the tile opens ArticleActivity with the article's URL.
 */
package com.MelvaRex.holders;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.activities.ArticleActivity;
import com.MelvaRex.pojos.Article;

public class ArticlesHomeHolder extends BaseHolder {

    private TextView tvRecipeTitle;
    private TextView tvChef;
    private ImageView recipeImageView;
    private Article article;
    private ImageView ivArticle;

    public ArticlesHomeHolder(View itemView) {
        super(itemView);
        tvRecipeTitle = (TextView) itemView.findViewById(R.id.recipe_name);
        tvChef = (TextView) itemView.findViewById(R.id.chef_name);
        recipeImageView = (ImageView) itemView.findViewById(R.id.recipe_image);
        ivArticle = (ImageView) itemView.findViewById(R.id.iv_bookmark_icon);

    }

    @Override
    public void onBind(int position, Object obj) {
        // obj must be an Article that BaseHolder can also treat as its BaseAdapterModel.
        super.onBind(position, obj);
        article = (Article) obj;
        tvRecipeTitle.setText(article.getArticleName());
        tvChef.setText(article.getArticleSite());
        String url = "";
        ivArticle.setVisibility(View.VISIBLE);
        String articleImage = article.getArticleImage();
        if (!TextUtils.isEmpty(articleImage)) {
            // Images without an http prefix are skipped, and recipeImageView is left as it was.
            if (articleImage.startsWith("http"))
                url = articleImage;
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                recipeImageView.setImageURI(uri);
            }
        }
        // A new listener is set on every bind; it reads the article field when tapped, so it opens
        // the article bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ArticleActivity.class);
                intent.putExtra("article_url", article.getArticleUrl());
                context.startActivity(intent);
            }
        });
    }
}
