// Stand-in for Google Play services' call status: here only the reason a call failed.
package com.google.android.gms.common.api;

public final class Status {

    private final String message;

    public Status(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Status: " + message;
    }
}
