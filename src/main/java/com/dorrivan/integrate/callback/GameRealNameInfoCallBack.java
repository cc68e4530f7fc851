/*
 * Kept in SDKHelper.realNameInfoCallBack and answered through getRealNameInfoSuccess or
 * getRealNameInfoFail.
 */
package com.dorrivan.integrate.callback;

/** The game's answer to DYBSDK.getRealNameInfo: the approve status and a message. */
public interface GameRealNameInfoCallBack {
    void onSuccess(int approveStatus, String message);

    void onFail();
}
