/*
 * Carries the role that createRole, enterGame and userUpLevel hand to the channel SDK. In the
 * tests, serverNo, roleId, roleName and level arrive there as serverId, roleId, roleName and
 * roleLevel.
 */
package com.beldaza.models;

public class PlayerData {
	private String serverNo;
	private String serverName;
	/**
	 * Left unset, this stays null, and the pay test sees it logged as roleName=null.
	 */
	private String roleName;
	private long roleId;
	private int level;

	public String getServerNo() {
		return serverNo;
	}

	public void setServerNo(String serverNo) {
		this.serverNo = serverNo;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
