package com.ledoutanghuawei;

import android.app.Activity;
import android.util.Log;

import com.ledoutanghuawei.entity.GameRoleInfo;
import com.ledoutanghuawei.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's account service, which can't be had here. Login signs in one
 * local account (the same uid each time, a fresh token); logout answers success; the role info is
 * kept as given.
 */
public class User {
    private static User instance;
    private final String uid = "local_" + UUID.randomUUID().toString().substring(0, 8);
    private GameRoleInfo gameRoleInfo;

    public static synchronized User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        Platform.getInstance().getLoginNotifier().onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
    }

    public void logout(Activity activity) {
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d(Sdk.TAG, "setGameRoleInfo isCreateRole=" + isCreateRole);
        gameRoleInfo = roleInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
