// Stand-in for Google Play services Status (not the real library): a result code.
package com.google.android.gms.common.api;

public class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "Status " + statusCode;
    }
}
