/* Stand-in for the Umeng push SDK's obfuscated class k, whose nested exception addAlias throws. */
package com.umeng.message.proguard;

public class k {
	public static class e extends Exception {
		public e(String message) {
			super(message);
		}
	}
}
