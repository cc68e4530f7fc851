/*
 * Kept in SDKHelper.initCallBack and answered through SDKHelper.initSuccess or initFail.
 */
package com.dorrivan.integrate.callback;

/** The game's answer to DYBSDK.initSDK. */
public interface GameInitCallBack {
    void initSuccess();

    void initFail();
}
