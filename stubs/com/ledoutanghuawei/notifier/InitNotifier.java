package com.ledoutanghuawei.notifier;

/** Stand-in for the channel SDK's init result listener. */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
