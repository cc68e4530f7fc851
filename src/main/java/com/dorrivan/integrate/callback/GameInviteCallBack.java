/*
 * DYBSDK.invite calls inviteSuccess if an app took the send intent, and inviteFail if not.
 */
package com.dorrivan.integrate.callback;

/** The game's answer to DYBSDK.invite. */
public interface GameInviteCallBack {
    void inviteSuccess();

    void inviteFail();

    void inviteCancel();
}
