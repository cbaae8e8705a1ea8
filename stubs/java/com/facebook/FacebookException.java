// Stand-in for the Facebook SDK (not the real library): a sign-in error.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
