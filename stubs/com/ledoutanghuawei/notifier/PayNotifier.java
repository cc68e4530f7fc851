package com.ledoutanghuawei.notifier;

/** Stand-in for the channel SDK's pay result listener. */
public interface PayNotifier {
    void onSuccess(String orderid, String fOrderId, String extrasParams);

    void onCancel(String orderid);

    void onFailed(String orderid, String msg, String trace);
}
