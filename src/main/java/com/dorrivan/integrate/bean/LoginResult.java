package com.dorrivan.integrate.bean;

/** The account of a backend login, as the game's login callback gets it. */
public class LoginResult {
    private String userId;
    private String token;
    private String appId;
    /**
     * Set from the config key ProductCode.
     */
    private String thirdAppId;
    private String thirdAccoutId;
    private String advChannel;
    private String subChannel;
    private String sdkVersion;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getThirdAppId() { return thirdAppId; }
    public void setThirdAppId(String thirdAppId) { this.thirdAppId = thirdAppId; }
    public String getThirdAccoutId() { return thirdAccoutId; }
    public void setThirdAccoutId(String thirdAccoutId) { this.thirdAccoutId = thirdAccoutId; }
    public String getAdvChannel() { return advChannel; }
    public void setAdvChannel(String advChannel) { this.advChannel = advChannel; }
    public String getSubChannel() { return subChannel; }
    public void setSubChannel(String subChannel) { this.subChannel = subChannel; }
    public String getSdkVersion() { return sdkVersion; }
    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
}
