/*
 * Supplies one full-size ImageView per list item to a ViewPager. instantiateItem creates the view,
 * loads its picture and adds it to the container. The view itself is returned as the page key,
 * which is why isViewFromObject compares by identity and destroyItem casts the key back to
 * ImageView. The list is kept by reference, so changes to it reach getCount and instantiateItem
 * directly.
 */
package com.android.ui.myViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.xm.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommonPagerAdapter extends PagerAdapter {
    private Context context;
    private List<CommonDomen> list;
    private CommonImageOnclick imageOnclick;

    public CommonPagerAdapter(Context context, List<CommonDomen> list, CommonImageOnclick imageOnclick) {
        this.context = context;
        this.list = list;
        this.imageOnclick = imageOnclick;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked for a position.
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        // The tag holds the page index only when a click callback exists, so the callback can read
        // (Integer) view.getTag().
        if (imageOnclick != null) {
            imageView.setTag(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageOnclick.onClick(view);
                }
            });
        }
       imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Source priority: a non-null drawable resource wins; otherwise a non-empty URL is loaded;
        // otherwise the default image is shown.
        if (list.get(position).getImageDrawable() != null) {
            imageView.setImageResource(list.get(position).getImageDrawable());
        } else {
            if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                // NO_CACHE and NO_STORE make Picasso skip reading and writing its memory cache, so
                // each time a page is recreated the image is fetched again. The default image
                // replaces a failed load.
                Picasso.with(context).load(list.get(position).getUrl()).error(R.mipmap.def).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.def);
            }
        }
        // The container is cast to ViewPager on the next line, so this adapter works only when
        // attached to one.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewPager) container).addView(imageView, params);

        return imageView;
    }

    /**
     * Clearing the drawable before removal drops the view's reference to its image once the page
     * leaves the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ImageView) object).setImageDrawable(null);
        container.removeView((View) object);
    }

}
