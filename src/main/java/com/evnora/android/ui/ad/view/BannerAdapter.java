/*
 * Supplies one image page per ad to a ViewPager, loads each picture with Glide and reports taps by
 * position through OnBannerClickListener.
 */
package com.evnora.android.ui.ad.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnora.android.ui.ad.data.AdInfo;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    Context context;
    /**
     * Holds the caller's list directly. getCount and instantiateItem both read it, so its size
     * must not change without notifying the adapter.
     */
    List<AdInfo> ads;
    OnBannerClickListener listener;

    public BannerAdapter(Context context, List<AdInfo> ads,
                         OnBannerClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.ads = ads;
    }

    @Override
    public Object instantiateItem(ViewGroup group, int position) {
        ImageView itemView = new ImageView(context);
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The position is fixed into the listener when the page is built, and it matches the index
        // used to read ads.
        itemView.setOnClickListener(new BannerClickListener(BannerAdapter.this,
                position));
        AdInfo adInfo = ads.get(position);
        // A blank large picture leaves the ImageView empty, but the page still exists and can
        // still be clicked.
        if (CommonUtils.isNotEmpty(adInfo.getLargePic())) {
            Glide.with(context).load(adInfo.getLargePic())
                    .into(itemView);
        }
        group.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the view itself, so an identity comparison is
        // enough.
        return view == object;
    }

    public interface OnBannerClickListener {

        public void onItemClick(int position);

    }

}
