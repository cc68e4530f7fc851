/*
 * A plain holder with no checks. Every value except count is kept as the text the game gave, and
 * DYBSDK.startPay hands the whole object to QIUCKSDK.pay as it is.
 */
package com.dorrivan.integrate.bean;

/** An order as the game hands it to DYBSDK.startPay. */
public class PayParams {
    /**
     * The game's order id, passed along unchanged.
     */
    private String orderId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String exchangeRate;
    private String roleBalance;
    private String roleVIPLevel;
    private String roleParty;
    /**
     * Text, not a number, so formatting and rounding of the amount are left to whoever reads it.
     */
    private String money;
    private String coinType;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * The only numeric field; it stays 0 when the game never sets it.
     */
    private int count;
    /**
     * Passed through untouched; this class puts no rule on its content.
     */
    private String oExInfo;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    /**
     * exchangeRate, roleParty and coinType have setters but no getters here, and toString is the
     * one place in this class that reads them.
     */
    public void setExchangeRate(String exchangeRate) { this.exchangeRate = exchangeRate; }
    public String getRoleBalance() { return roleBalance; }
    public void setRoleBalance(String roleBalance) { this.roleBalance = roleBalance; }
    public String getRoleVIPLevel() { return roleVIPLevel; }
    public void setRoleVIPLevel(String roleVIPLevel) { this.roleVIPLevel = roleVIPLevel; }
    public void setRoleParty(String roleParty) { this.roleParty = roleParty; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public void setCoinType(String coinType) { this.coinType = coinType; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getoExInfo() { return oExInfo; }
    public void setoExInfo(String oExInfo) { this.oExInfo = oExInfo; }

    /**
     * Lists the ids, money, coin type, exchange rate, count and party, but no names, descriptions,
     * balance or levels. Unset fields print as null, and an unset count prints as 0.
     */
    @Override
    public String toString() {
        return "PayParams{orderId=" + orderId + ", serverId=" + serverId + ", roleId=" + roleId + ", money=" + money
                + ", coinType=" + coinType + ", exchangeRate=" + exchangeRate + ", productId=" + productId + ", count=" + count
                + ", roleParty=" + roleParty + "}";
    }
}
