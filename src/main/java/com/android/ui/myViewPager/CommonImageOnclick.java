/*
 * Callback for a tap on a pager image; the tapped View is passed unchanged.
 */
package com.android.ui.myViewPager;

import android.view.View;

public  interface CommonImageOnclick {
    void onClick(View view);
}
