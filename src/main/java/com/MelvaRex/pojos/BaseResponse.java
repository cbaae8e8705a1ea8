/*
 * Holds the top-level parts of a JSON response, the meta object as a MetaResponse and an error
 * message string.
 */
package com.MelvaRex.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @Expose
    @SerializedName("meta")
    private MetaResponse metaResponse;

    /**
     * Like metaResponse, this is null unless the parser or the setter fills it.
     */
    @Expose
    @SerializedName("error_message")
    private String errorMessage;

    public MetaResponse getMetaResponse() {
        return metaResponse;
    }

    public void setMetaResponse(MetaResponse metaResponse) {
        this.metaResponse = metaResponse;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
