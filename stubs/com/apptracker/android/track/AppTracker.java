// Stand-in for AppTracker's ad SDK: the ad network is not rebuilt; loading only logs the placement asked for.
package com.apptracker.android.track;

import android.content.Context;
import android.util.Log;

import com.apptracker.android.listener.AppModuleListener;

public final class AppTracker {

    private static final String TAG = "AppTracker";

    private static AppModuleListener moduleListener;

    private AppTracker() {
    }

    public static void setModuleListener(AppModuleListener listener) {
        moduleListener = listener;
    }

    public static void loadModule(Context context, String placement) {
        Log.i(TAG, "loadModule: " + placement);
    }

    public static void loadModuleToCache(Context context, String placement) {
        Log.i(TAG, "loadModuleToCache: " + placement);
    }
}
