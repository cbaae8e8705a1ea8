// Stand-in for Google Play services GoogleApiClient (not the real library): connect() succeeds once the stand-in account is signed in, on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient client;

        public Builder(Context context) {
            client = new GoogleApiClient(context.getApplicationContext());
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.registerConnectionCallbacks(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.failedListeners.add(listener);
            return this;
        }

        /**
         * The API and scope are ignored (addScope too), while the real builder records them and
         * build() rejects a client with no API.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
    private boolean connecting;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    /** Whether the stand-in account is signed in on this device (ConnectionResult's resolution signs it in). */
    public static boolean isSignedIn(Context context) {
        // Sign-in state here is a private shared-preferences flag that only setSignedIn changes;
        // it is not part of the real client.
        return context.getSharedPreferences("standin_google", Context.MODE_PRIVATE).getBoolean("signed_in", false);
    }

    public static void setSignedIn(Context context, boolean signedIn) {
        context.getSharedPreferences("standin_google", Context.MODE_PRIVATE).edit().putBoolean("signed_in", signedIn).apply();
    }

    public Context getContext() {
        return context;
    }
    private boolean connected;

    /**
     * Connects the stand-in account; the callbacks hear onConnected when the main looper runs, or,
     * while no account is signed in, the failed listeners hear SIGN_IN_REQUIRED with a resolution.
     */
    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                if (!isSignedIn(context)) {
                    for (OnConnectionFailedListener listener : new ArrayList<>(failedListeners)) {
                        listener.onConnectionFailed(new com.google.android.gms.common.ConnectionResult(
                                com.google.android.gms.common.ConnectionResult.SIGN_IN_REQUIRED));
                    }
                    return;
                }
                connected = true;
                for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                    callback.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.add(callback);
    }
}
