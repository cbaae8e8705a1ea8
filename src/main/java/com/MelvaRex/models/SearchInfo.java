package com.MelvaRex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the search service: the result and, when nothing matched, spelling suggestions.
 */
public class SearchInfo {

    @SerializedName("response")
    private SearchResponseInfo searchResponseInfo;
    @SerializedName("didYouMean")
    private List<SuggestionData> didYouMean;

    public SearchResponseInfo getSearchResponseInfo() {
        return searchResponseInfo;
    }

    public List<SuggestionData> getDidYouMean() {
        return didYouMean;
    }
}
