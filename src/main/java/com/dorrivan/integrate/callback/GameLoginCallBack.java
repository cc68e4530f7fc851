/*
 * Kept in SDKHelper.loginCallBack. A cancelled login also arrives as loginFail, through
 * SDKHelper.loginCancel.
 */
package com.dorrivan.integrate.callback;

import com.dorrivan.integrate.bean.LoginResult;

/** The game's answer to a login or an account switch. */
public interface GameLoginCallBack {
    void loginSuccess(LoginResult result);

    void loginFail();
}
