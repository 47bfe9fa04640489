/*
 * A form item that shows ad images in a swipeable pager with a dot indicator and moves to the next
 * page every five seconds. setImages copies the URLs and installs an adapter that makes one
 * cropped ImageView per URL. It then links the indicator and starts auto scroll. Auto scroll is a
 * main-looper Handler that reposts its own message, guarded by the autoScrolling flag so only one
 * chain runs at a time. stopAutoScroll clears both the flag and any pending message.
 */
package com.ixvovo.app.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.bumptech.glide.Glide;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.wmaformview.item.FormItem;

import me.relex.circleindicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class LakaffaHomeAd extends FormItem {
    private static final int DEFAULT_INTERNAL_IM_MILLIS = 5 * 1000; // 5 seconds

    private static final int MSG_AUTO_SCROLL = 0;

    @BindView(R.id.ad_pager)
    ViewPager mViewPager;

    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    private Context context;
    /**
     * The adapter and the handler share this list. setImages refills it in place, so both always
     * read the current URLs.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private boolean autoScrolling;

    // turns to the next ad every DEFAULT_INTERNAL_IM_MILLIS while auto scroll runs
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // With fewer than two images, the message is dropped without reposting and the chain
            // ends. autoScrolling stays true, so startAutoScroll posts nothing more until
            // stopAutoScroll resets the flag.
            if (msg.what == MSG_AUTO_SCROLL && imageUrls.size() > 1) {
                // The page wraps to the first one. For example, with 3 images, page 2 moves to (2
                // + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % imageUrls.size(), true);
                sendEmptyMessageDelayed(MSG_AUTO_SCROLL, DEFAULT_INTERNAL_IM_MILLIS);
            }
        }
    };

    public LakaffaHomeAd(Context context) {
        super(context);
        this.context = context;
        // Binds the pager and indicator fields against the view the superclass provides for this
        // item.
        ButterKnife.bind(this, getView());
    }

    /**
     * Shows the ads' images, one page each, and starts turning them.
     */
    public LakaffaHomeAd setImages(List<String> urls) {
        imageUrls.clear();
        imageUrls.addAll(urls);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so the view and the key are compared by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImage(context, image, imageUrls.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view that instantiateItem added for this position.
                container.removeView((View) object);
            }
        });
        mIndicator.setViewPager(mViewPager);
        // One image needs no dots, so the indicator is hidden unless there are at least two pages.
        mIndicator.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.GONE);
        startAutoScroll();
        return this;
    }

    public LakaffaHomeAd getAd() {
        return this;
    }

    public void startAutoScroll() {
        // Repeated calls while scrolling is on post nothing, which keeps the page turns at one per
        // interval.
        if (!autoScrolling) {
            autoScrolling = true;
            handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, DEFAULT_INTERNAL_IM_MILLIS);
        }
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        // Removing pending messages stops the chain, because only a delivered message posts the
        // next one.
        handler.removeMessages(MSG_AUTO_SCROLL);
    }

    /**
     * Pauses the ads' image loading while home is not shown.
     */
    public void pauseRequests() {
        // Glide pauses all requests of this context's request manager, not only this item's
        // images.
        Glide.with(context).pauseRequests();
    }

    /**
     * Passes a null context to the superclass and binds no views.
     */
    protected LakaffaHomeAd() {
        super(null);
    }

    @Override
    public String getValue() {
        // The ad contributes no value to its form.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_lakaffa_home_ad;
    }
}
