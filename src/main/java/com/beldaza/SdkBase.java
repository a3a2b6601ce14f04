/*
 * Declares the login result codes, with Success as the only value.
 */
package com.beldaza;

public class SdkBase {
	public enum LoginCode {
		Success
	}
}
