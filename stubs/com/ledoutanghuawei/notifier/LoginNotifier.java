package com.ledoutanghuawei.notifier;

import com.ledoutanghuawei.entity.UserInfo;

/** Stand-in for the channel SDK's login result listener. */
public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String msg, String trace);
}
