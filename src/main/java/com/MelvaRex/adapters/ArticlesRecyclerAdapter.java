/*
 * Lists articles in a RecyclerView and can reload them from the server. setArticlesData sends a
 * get-articles request through AsyncManager with this adapter as the callback. onPostExecute then
 * replaces the rows when the response carries no error and at least one article. Each row is bound
 * by ArticleViewHolder, which fills in the title, author, image, like count and first tag.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.MelvaRex.R;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.holders.BaseHolder;
import com.MelvaRex.pojos.Article;
import com.MelvaRex.pojos.GetArticlesResponse;
import com.MelvaRex.utils.ApiRequestGenerator;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.CollectionUtils;
import com.MelvaRex.utils.SprinklPrefManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ArticlesRecyclerAdapter extends BaseRecycleAdapter {

    /**
     * The same list object passed to the constructor, not a copy, so clearing and refilling it in
     * onPostExecute also changes the caller's list.
     */
    private List<Article> articleList;
    private ArticlesRecyclerAdapter runningInstance;
    /**
     * Read once when the adapter is built; later changes to the saved user id do not reach
     * requests made by this adapter.
     */
    private String userId;


    public ArticlesRecyclerAdapter(Context context, List list) {
        super(context, list);
        this.articleList = list;
        runningInstance = this;
        userId = SprinklPrefManager.getSavedUserId();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the row is not attached to the RecyclerView here.
        View view = inflater.inflate(R.layout.articles_recycler_row, null);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        holder.onBind(position, articleList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        Article article = articleList.get(position);
        // Every row uses the same view type.
        return AppConstants.VIEW_TYPE.GET_ARTICLES;
    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

    private class ArticleViewHolder extends BaseHolder {

        private TextView tvArticleTitle;
        private TextView tvArticleAuthor;
        private SimpleDraweeView articleImageView;
        private TextView tvArticleTag;
        private TextView tvLikes;

        public ArticleViewHolder(View view) {
            super(view);
            tvArticleTitle = (TextView) view.findViewById(R.id.article_name_txt);
            tvArticleAuthor = (TextView) view.findViewById(R.id.article_writer_txt);
            articleImageView = (SimpleDraweeView) view.findViewById(R.id.article_img);
            tvArticleTag = (TextView) view.findViewById(R.id.article_tag);
            tvLikes = (TextView) view.findViewById(R.id.like_bsk);
        }

        @Override
        public void onBind(int position, Object obj) {
            super.onBind(position, obj);

            Article article = (Article) obj;
            tvArticleTitle.setText(article.getArticleName());
            tvArticleAuthor.setText(article.getArticleWriterName());

            // only absolute image urls are loaded
            String image_url = "";
            if (article.getArticleImage().startsWith("http")) {
                image_url = article.getArticleImage();
            }
            if (!TextUtils.isEmpty(image_url)) {
                Uri imageUri = Uri.parse(image_url);
                articleImageView.setImageURI(imageUri);
            }

            // The server's preformatted bookmark count is shown as it is; an empty or null value
            // shows "0".
            if (!TextUtils.isEmpty(article.getBookmarkCountHumanFormat())) {
                tvLikes.setText(article.getBookmarkCountHumanFormat());
            } else {
                tvLikes.setText("0");
            }

            // Only the first tag is displayed, and the tag view is hidden when CollectionUtils
            // reports no tags.
            if (CollectionUtils.isNotEmpty(article.getArticleTags())) {
                tvArticleTag.setVisibility(View.VISIBLE);
                String tag = article.getArticleTags().get(0);
                tvArticleTag.setText(tag);
            } else {
                tvArticleTag.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onPreExecute(int taskCode) {
        super.onPreExecute(taskCode);

    }

    @Override
    public void onPostExecute(Object response, int taskCode) {
        super.onPostExecute(response, taskCode);

        // Only GET_ARTICLES responses are handled; other task codes and null responses leave the
        // list untouched.
        if (response != null) {
            switch (taskCode) {
                case AppConstants.TASK_CODES.GET_ARTICLES:
                    GetArticlesResponse getArticlesResponse = (GetArticlesResponse) response;
                    if(getArticlesResponse!=null) {
                        if (TextUtils.isEmpty(getArticlesResponse.getErrorMessage())) {

                            // A successful response with an empty article list keeps the rows
                            // already shown instead of clearing them.
                            if(CollectionUtils.isNotEmpty(getArticlesResponse.getArticleList())){
                                Toast.makeText(context, "success", Toast.LENGTH_SHORT).show();
                                articleList.clear();
                                articleList.addAll(getArticlesResponse.getArticleList());
                                // runningInstance is this adapter, so this tells the RecyclerView
                                // to redraw every row.
                                runningInstance.notifyDataSetChanged();

                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(Object response, int taskCode, Exception exception) {
        super.onError(response, taskCode, exception);
    }

    public void setArticlesData(int pageSize) {
        // pageSize is passed to the request builder together with the saved user id; the task code
        // given here is the one onPostExecute switches on.
        HttpParamObject paramObject = ApiRequestGenerator.getArticlesApiRequest(userId, pageSize);
        new AsyncManager(AppConstants.TASK_CODES.GET_ARTICLES, this, context).execute(paramObject);
    }


}
