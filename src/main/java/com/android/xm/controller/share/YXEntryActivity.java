/*
 * Empty subclass; all of its behaviour comes from the Umeng socialize yixin YXCallbackActivity it
 * extends.
 */
package com.android.xm.controller.share;

import com.umeng.socialize.yixin.controller.activity.YXCallbackActivity;

public class YXEntryActivity extends YXCallbackActivity {}
