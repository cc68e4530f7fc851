/*
 * On success, SDKHelper.paySuccess calls payTransactionId first when it has an id, then
 * paySuccess.
 */
package com.dorrivan.integrate.callback;

/** The game's answer to DYBSDK.startPay. */
public interface GameNewPayCallBack {
    void paySuccess();

    void payFail();

    void payCancel();

    void payTransactionId(String transactionId);
}
