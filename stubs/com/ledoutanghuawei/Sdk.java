/*
 * A lazily created singleton whose init and exit answer at once, on the caller's thread, through
 * the notifiers Platform holds, so those must be set first; a null code or key counts as empty.
 */
package com.ledoutanghuawei;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the channel SDK's core, which can't be had here. Init succeeds when a product code
 * and key are given, else fails; exit answers success; the lifecycle calls are only logged.
 */
public class Sdk {
    public static final String TAG = "ChannelSdk";
    private static Sdk instance;

    public static synchronized Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            Platform.getInstance().getInitNotifier().onFailed("product code and key are required", "");
        } else {
            Platform.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void exit(Activity activity) {
        Platform.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
    public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
    public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
    public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
    public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }
}
