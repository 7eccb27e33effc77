// Stand-in for AppTracker's AppModuleListener: the ad network is not rebuilt; only the callback callers implement.
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleFailed(String placement, String error, boolean isCache);
}
