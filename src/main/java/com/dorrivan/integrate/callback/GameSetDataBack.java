/*
 * Kept in SDKHelper.setDataCallBack; SDKHelper.setDataSuccess answers through setDataSuccess.
 */
package com.dorrivan.integrate.callback;

/** The game's answer to DYBSDK.setData. */
public interface GameSetDataBack {
    void setDataSuccess();

    void setDataFail();
}
