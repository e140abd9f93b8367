/*
 * Builds a row of dot images marking a pager's current page, one ImageView per page. show rebuilds
 * the row only when the position differs from the last one it saw. Every call returns the same
 * LinearLayout, so a caller can attach it once and keep calling show. setSize should come before
 * the first show, because the row holds size images and size starts at 0. setSize also clears the
 * remembered position, so the next show rebuilds.
 */
package com.android.ui.myViewPager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.xm.R;

public class CommonPagePositionShow implements PagePositionShow {

    /**
     * -1 matches no page index, so the first show always rebuilds.
     */
    private int olderPosition = -1;
    private LinearLayout layout;
    private Context context;
    private Integer resId0;
    private Integer resId1;
    private int size;

    public CommonPagePositionShow(Context context) {
        layout = new LinearLayout(context);
        this.context = context;
    }

    @Override
    public View show(int pagePosition) {

        // Rebuilds when the position or the size changes; resource changes take effect on the next
        // new position.
        if (olderPosition != pagePosition) {
            generatePageControl(pagePosition);
        }
        olderPosition = pagePosition;
        return layout;
    }

    /**
     * Example: size 3 and counter 1 give three images; index 1 gets the selected image (resId0 or
     * page00), and indexes 0 and 2 get the other image.
     */
    private void generatePageControl(int counter) {
        // Clears the old dots first; without this step each rebuild would append size more images.
        layout.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            // Padding values are in pixels, so the gap between dots does not scale with screen
            // density.
            imageView.setPadding(10, 0, 10, 5);
            if (counter == i) {
                if (resId0 != 0) {
                    imageView.setImageResource(resId0);
                } else {
                    imageView.setImageResource(R.mipmap.page00);
                }
            } else {
                if (resId0 != 0) {
                    imageView.setImageResource(resId1);
                } else {
                    imageView.setImageResource(R.mipmap.page01);
                }
            }
            layout.addView(imageView);
        }
    }

    @Override
    public void setSize(int size) {
        this.size = size;
        olderPosition = -1;
    }

    @Override
    public void setResId(Integer resId0, Integer resId1) {
        this.resId0 = resId0;
        this.resId1 = resId1;
    }
}
