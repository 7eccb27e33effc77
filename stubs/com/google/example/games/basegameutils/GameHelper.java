// Stand-in for the Play Games sign-in helper (GameHelper): the service is not rebuilt; only the user's own sign-in succeeds, locally.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    public static final int CLIENT_GAMES = 1;

    private GameHelperListener listener;
    private GoogleApiClient client;

    public GameHelper(Activity activity, int clients) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    /** Null until the user has signed in. */
    public GoogleApiClient getApiClient() {
        return client;
    }

    /** The user's own sign-in always succeeds; nothing else signs in. */
    public void beginUserInitiatedSignIn() {
        if (client == null)
            client = new GoogleApiClient();
        if (listener != null)
            listener.onSignInSucceeded();
    }

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }
}
