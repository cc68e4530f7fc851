package com.ledoutanghuawei;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK's extensions, which can't be had here. The channel type and the
 * function results (105: real-name data, 500: ad data) start unset; only a test's own call sets
 * them. A function is supported when its result is set.
 */
public class Extend {
    private static Extend instance;
    private int channelType;
    private final Map<Integer, Object> successes = new HashMap<Integer, Object>();
    private final Map<Integer, Object> failures = new HashMap<Integer, Object>();

    public static synchronized Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setFunctionResult(int functionType, boolean success, Object result) {
        (success ? successes : failures).put(functionType, result);
    }

    public boolean isFunctionSupported(int functionType) {
        return successes.containsKey(functionType) || failures.containsKey(functionType);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        if (successes.containsKey(functionType)) {
            callBack.onSuccess(successes.get(functionType));
        } else {
            callBack.onFailed(failures.containsKey(functionType) ? failures.get(functionType) : "unsupported function " + functionType);
        }
    }
}
