/*
 * A plain holder that DYBSDK.setData passes whole to QIUCKSDK.setData. SDKHelper.setDataSuccess
 * takes one as its argument.
 */
package com.dorrivan.integrate.bean;

/** A role as the game reports it to DYBSDK.setData; submitType 1 enters the game, 2 creates the role. */
public class SubmitExtraDataParams {
    /**
     * Levels, ids and balance are all kept as text; nothing here parses or checks them.
     */
    private String roleLevel;
    private String roleId;
    private String roleName;
    private String roleVIPLevel;
    private String roleBalance;
    /**
     * Stays 0 until set, which is neither of the two values the class comment names.
     */
    private int submitType;
    /**
     * The server name and the server id are separate fields and are not checked against each
     * other.
     */
    private String serverName;
    private String serverId;
    private String society;
    /**
     * Extra role info, read through getrExInfo and passed along as given.
     */
    private String rExInfo;

    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleVIPLevel() { return roleVIPLevel; }
    public void setRoleVIPLevel(String roleVIPLevel) { this.roleVIPLevel = roleVIPLevel; }
    public String getRoleBalance() { return roleBalance; }
    public void setRoleBalance(String roleBalance) { this.roleBalance = roleBalance; }
    public int getSubmitType() { return submitType; }
    public void setSubmitType(int submitType) { this.submitType = submitType; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getSociety() { return society; }
    public void setSociety(String society) { this.society = society; }
    public String getrExInfo() { return rExInfo; }
    public void setrExInfo(String rExInfo) { this.rExInfo = rExInfo; }
}
