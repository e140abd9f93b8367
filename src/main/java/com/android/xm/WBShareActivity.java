package com.android.xm;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 新浪分享
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
