/*
 * DYBSDK overwrites these static fields on every call, so each field holds the callback of the
 * newest request of its kind, and every relay answers that one. Only onLogout clears its field
 * after use. The other fields keep their callback, so a second result for the same request reaches
 * the game again.
 */
package com.dorrivan.integrate.helper;

import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameRealNameInfoCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;

/**
 * Hands the channel's results to the callbacks that the game gave DYBSDK; a result whose callback
 * was never given is dropped.
 */
public class SDKHelper {
    /**
     * Plain static fields: UserManager calls the login relays from its HTTP thread, so reads and
     * writes here can happen on different threads.
     */
    public static GameInitCallBack initCallBack;
    public static GameLoginCallBack loginCallBack;
    public static GameLogoutCallback logoutCallback;
    public static SDKSwitchCallBack switchCallBack;
    public static GameNewPayCallBack payCallBack;
    public static GameSetDataBack setDataCallBack;
    public static GameExitCallBack exitCallBack;
    public static GameRealNameInfoCallBack realNameInfoCallBack;

    public static void initSuccess() {
        if (initCallBack != null) initCallBack.initSuccess();
    }

    public static void initFail() {
        if (initCallBack != null) initCallBack.initFail();
    }

    public static void loginSuccess(LoginResult result) {
        if (loginCallBack != null) loginCallBack.loginSuccess(result);
    }

    /**
     * A cancel reaches the game as loginFail, since GameLoginCallBack has no cancel method.
     */
    public static void loginCancel() {
        loginFail();
    }

    public static void loginFail() {
        if (loginCallBack != null) loginCallBack.loginFail();
    }

    /** Answers a logout that the game asked for; any other logout is an account switch from the SDK side. */
    public static void onLogout() {
        // Taken and cleared before the call, so the game's logout is answered once. Any later
        // logout without a new request goes to switchCallBack.
        GameLogoutCallback pending = logoutCallback;
        logoutCallback = null;
        if (pending != null) {
            pending.onLogout();
        } else if (switchCallBack != null) {
            switchCallBack.doSwitch();
        }
    }

    public static void paySuccess(String transactionId) {
        if (payCallBack == null) return;
        // The id, if there is one, is delivered before paySuccess; with a null id the game gets
        // paySuccess alone.
        if (transactionId != null) payCallBack.payTransactionId(transactionId);
        payCallBack.paySuccess();
    }

    public static void payCancel() {
        if (payCallBack != null) payCallBack.payCancel();
    }

    public static void payFail() {
        if (payCallBack != null) payCallBack.payFail();
    }

    public static void setDataSuccess(SubmitExtraDataParams params) {
        if (setDataCallBack != null) setDataCallBack.setDataSuccess();
    }

    /**
     * A failed exit is reported to the game as cancelExit.
     */
    public static void exitFail() {
        if (exitCallBack != null) exitCallBack.cancelExit();
    }

    public static void getRealNameInfoSuccess(int approveStatus, String message) {
        if (realNameInfoCallBack != null) realNameInfoCallBack.onSuccess(approveStatus, message);
    }

    public static void getRealNameInfoFail() {
        if (realNameInfoCallBack != null) realNameInfoCallBack.onFail();
    }
}
