/*
 * SDKHelper.exitFail answers through cancelExit.
 */
package com.dorrivan.integrate.callback;

/** The game's answer to DYBSDK.exit. */
public interface GameExitCallBack {
    void didExit();

    void cancelExit();
}
