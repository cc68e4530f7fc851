package com.ledoutanghuawei;

/**
 * Stand-in for the channel SDK's result callback of extended functions (see Extend); the SDK itself
 * can't be had here.
 */
public abstract class BaseCallBack {
    public abstract void onSuccess(Object... objects);

    public abstract void onFailed(Object... objects);
}
