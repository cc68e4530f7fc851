/*
 * SDKDYB holds an instance of this base class until a channel adapter swaps in a subclass, so
 * DYBSDK's forwarders have a target even before that happens.
 */
package com.dorrivan.integrate.adapter;

import android.content.Intent;
import android.os.Bundle;

/**
 * The activity lifecycle as DYBSDK forwards it; every call is a no-op here, and a channel adapter
 * overrides what its SDK needs.
 */
public class ActivityListenerAdapter {
    public void onCreate(Bundle bundle) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Gets the request code, result code and intent unchanged from DYBSDK.onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
