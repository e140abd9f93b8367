/*
 * Empty subclass; all of its behaviour comes from the Umeng socialize weixin WXCallbackActivity it
 * extends.
 */
package com.android.xm.controller.share;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
