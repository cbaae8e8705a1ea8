/*
 * getJsonData returns a new, empty NetworkResponse typed to the caller's JSONObject subtype.
 */
package com.MelvaRex.Network;

import org.json.JSONObject;

public class NaukriClientURLConnection extends ClientURLConnection{
    public <T extends JSONObject> NetworkResponse<T> getJsonData() {
        return new NetworkResponse<>();
    }
}
