/*
 * SDKHelper.onLogout answers it once and then clears it.
 */
package com.dorrivan.integrate.callback;

/** The game's answer to DYBSDK.logout. */
public interface GameLogoutCallback {
    void onLogout();
}
