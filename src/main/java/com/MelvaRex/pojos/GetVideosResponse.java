package com.MelvaRex.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the video recommendation list.
 */
public class GetVideosResponse extends BaseResponse {

    @SerializedName("objects")
    private List<Video> videoList;

    public List<Video> getVideoList() {
        return videoList;
    }
}
