/*
 * SDKHelper.onLogout calls doSwitch when a logout arrives that the game did not request.
 */
package com.dorrivan.integrate.callback;

/** Told when the account is switched from the SDK side. */
public interface SDKSwitchCallBack {
    void doSwitch();
}
