/*
 * Parses the channel's login JSON, then posts its uid, token and sdk fields, together with the
 * configured app id, to the login_url from the config file. It builds a LoginResult from the
 * server's answer plus config values. Every failure, local or remote, ends in SDKHelper.loginFail,
 * and success ends in SDKHelper.loginSuccess.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The backend login: posts the channel's login (uid, token, channel type as "sdk") to the
 * middleware's login server and answers the game's login callback with the account it returns.
 */
public class UserManager {
    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void login(String json, Activity activity) {
        // Sends no authType field at all.
        login(json, activity, null);
    }

    /** authType is the real-name auth type, sent only when given. */
    public void login(String json, Activity activity, String authType) {
        final SDKConfigData config = ComponentFactory.getInstance().getSDKConfigData(activity);
        final JSONObject channelLogin;
        try {
            // Bad JSON fails the login at once, on the caller's thread, and the server is never
            // contacted.
            channelLogin = new JSONObject(json);
        } catch (JSONException e) {
            LogUtil.d("UserManager: bad channel login " + json);
            SDKHelper.loginFail();
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        // optString gives an empty string for a missing key, so absent channel fields are posted
        // empty and the login does not fail here.
        params.put("uid", channelLogin.optString("uid"));
        params.put("token", channelLogin.optString("token"));
        params.put("sdk", channelLogin.optString("sdk"));
        // A missing AppId reads null from the config, and HttpConnectionUtil then sends it as an
        // empty value.
        params.put("appId", config.getValue("AppId"));
        if (authType != null) {
            params.put("authType", authType);
        }
        HttpConnectionUtil.asyncConnect(config.getValue("login_url"), params, HttpConnectionUtil.HttpMethod.POST, null,
                new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onComplete(String response, Object custom) {
                        try {
                            JSONObject answer = new JSONObject(response);
                            // The server must answer with a numeric code. Any nonzero code, such
                            // as 1, is a refusal, and a missing code throws, which is also
                            // reported as a failure.
                            if (answer.getInt("code") != 0) {
                                LogUtil.d("UserManager: login refused: " + answer.optString("msg"));
                                SDKHelper.loginFail();
                                return;
                            }
                            LoginResult result = new LoginResult();
                            // getString throws when userId or token is absent, so an accepted
                            // answer that lacks either one still ends in loginFail.
                            result.setUserId(answer.getString("userId"));
                            result.setToken(answer.getString("token"));
                            result.setAppId(config.getValue("AppId"));
                            result.setThirdAppId(config.getValue("ProductCode"));
                            // This is the channel's uid, not the server's userId.
                            result.setThirdAccoutId(channelLogin.optString("uid"));
                            result.setAdvChannel(config.getValue("AdvChannel"));
                            result.setSubChannel(config.getValue("SubChannel"));
                            result.setSdkVersion(DYBSDK.getSDKVersion());
                            // Runs on the thread that HttpConnectionUtil started, so the game's
                            // loginSuccess is called off the main thread.
                            SDKHelper.loginSuccess(result);
                        } catch (JSONException e) {
                            LogUtil.d("UserManager: bad login answer " + response);
                            SDKHelper.loginFail();
                        }
                    }

                    @Override
                    public void onFault() {
                        // Reached on a network error or on any HTTP status other than 200.
                        SDKHelper.loginFail();
                    }
                });
    }
}
