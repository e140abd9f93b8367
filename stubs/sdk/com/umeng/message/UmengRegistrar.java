/* Stand-in for the Umeng push SDK's UmengRegistrar: hands back the id PushAgent issued. */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		return PushAgent.registrationId;
	}
}
