/*
 * A success carries a message; a failure carries an error code and a message.
 */
package com.dorrivan.integrate.callback;

/** The game's answer to DYBSDK.registerRealName. */
public interface GameRealNameCallBack {
    void onSuccess(String message);

    void onFail(int errorCode, String message);
}
