// Stand-in for the Facebook SDK (not the real library): the answer of a Graph request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject object;

    public GraphResponse(JSONObject object) {
        this.object = object;
    }

    public JSONObject getJSONObject() {
        return object;
    }
}
