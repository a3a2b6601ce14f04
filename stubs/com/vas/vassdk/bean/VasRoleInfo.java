/* Stand-in for the VasSDK channel SDK (a sign-in and billing service that can't be had here). */
package com.vas.vassdk.bean;

public class VasRoleInfo {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String vipLevel;
    private String gameBalance;
    private String partyName;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setGameBalance(String gameBalance) {
        this.gameBalance = gameBalance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    @Override
    public String toString() {
        return "serverId=" + serverId + " serverName=" + serverName + " roleId=" + roleId + " roleName=" + roleName
                + " roleLevel=" + roleLevel + " vipLevel=" + vipLevel + " gameBalance=" + gameBalance
                + " partyName=" + partyName;
    }
}
