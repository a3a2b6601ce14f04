/*
 * Carries the session and user ids that the login and account-switch notifications send to the
 * game.
 */
package com.beldaza.models;

public class LoginData {
	private String sessionId;
	private String userId;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
