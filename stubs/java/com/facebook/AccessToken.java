// Stand-in for the Facebook SDK (not the real library): the token of a stand-in sign-in.
package com.facebook;

public class AccessToken {

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "AccessToken for " + userId;
    }
}
