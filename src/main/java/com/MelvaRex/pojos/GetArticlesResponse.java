package com.MelvaRex.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the article recommendation list.
 */
public class GetArticlesResponse extends BaseResponse {

    @SerializedName("objects")
    private List<Article> articleList;

    public List<Article> getArticleList() {
        return articleList;
    }
}
