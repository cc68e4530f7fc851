/*
 * DYBSDK.share calls shareSuccess if the image was stored and an app took it, and shareFail if
 * not.
 */
package com.dorrivan.integrate.callback;

/** The game's answer to DYBSDK.share. */
public interface GameShareCallBack {
    void shareSuccess();

    void shareFail();

    void shareCancel();
}
