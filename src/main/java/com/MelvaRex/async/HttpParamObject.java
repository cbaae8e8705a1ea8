package com.MelvaRex.async;

import java.util.HashMap;
import java.util.Map;

/**
 * One request for AsyncManager: a GET unless setPostMethod is called. Parameters go on the query
 * string exactly as given, so callers escape them first.
 */
public class HttpParamObject {

    private String url;
    private final StringBuilder query = new StringBuilder();
    private boolean post;
    private String json;
    private Class<?> classType;
    private final Map<String, String> headers = new HashMap<>();

    public HttpParamObject() {
        headers.put("Accept", "application/json");
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addParameter(String key, String value) {
        query.append(query.length() == 0 ? "" : "&").append(key).append('=').append(value);
    }

    /**
     * The url with the parameters appended after "?", or after "&" when the url has a query.
     */
    public String getUrl() {
        if (query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public void setPostMethod() {
        post = true;
    }

    public boolean isPost() {
        return post;
    }

    public void setJSONContentType() {
        headers.put("Content-Type", "application/json; charset=utf-8");
    }

    /**
     * The request body, sent with a POST.
     */
    public void setJson(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    /**
     * The response is parsed into this class with Gson; without it the response is the body text.
     */
    public void setClassType(Class<?> classType) {
        this.classType = classType;
    }

    public Class<?> getClassType() {
        return classType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
