package com.ledoutanghuawei.notifier;

import com.ledoutanghuawei.entity.UserInfo;

/** Stand-in for the channel SDK's listener of an account switch made in the channel's own UI. */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String msg, String trace);
}
