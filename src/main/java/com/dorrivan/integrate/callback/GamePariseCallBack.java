/*
 * DYBSDK.parise calls pariseSuccess if an app opened the page, and pariseFail if not.
 */
package com.dorrivan.integrate.callback;

/** The game's answer to DYBSDK.parise. */
public interface GamePariseCallBack {
    void pariseSuccess();

    void pariseFail();

    void pariseCancel();
}
