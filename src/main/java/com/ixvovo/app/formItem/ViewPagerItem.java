package com.ixvovo.app.formItem;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.amo.app.R;
import com.viewpagerindicator.UnderlinePageIndicator;
import com.ixvovo.app.game.list.ui.CircleIndicator;
import com.ixvovo.app.home.CoverStoryPagerAdapter;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.List;

public class ViewPagerItem extends FormItem {
    private static String TAG = "ViewPagerItem";
    private Handler handler = new Handler();
    private Runnable autoScrollRunnable;
    private boolean autoScrollRunning;
    private CoverStoryPagerAdapter adapter;
    Context context;
    private FragmentManager fragmentManager;

    public ViewPagerItem(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
    }

    public ViewPagerItem(Context context, FragmentManager fragmentManager) {
        this(context);
        this.fragmentManager = fragmentManager;
    }

    @BindView(R.id.cover_story)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    UnderlinePageIndicator indicator;
    @BindView(R.id.circleIndicator)
    CircleIndicator mCircleIndicator;

    @Override
    public String getValue() {
        return null;
    }

    public void setItems(List<NewsAndCoverDetail> mCoverEntries) {
        adapter = new CoverStoryPagerAdapter(fragmentManager, mCoverEntries);

        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.setFades(false);

        if (mCoverEntries.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            mCircleIndicator.setVisibility(View.VISIBLE);

            autoScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && adapter.getCount() != 0) {
                        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
                        ((MainActivity) context).setPageText(String.valueOf(viewPager.getCurrentItem() + 1));
                    }
                    handler.postDelayed(autoScrollRunnable, 5000);
                }
            };

            autoScrollRunning = false;

            startAutoScroll();
        } else {
            indicator.setVisibility(View.GONE);
            mCircleIndicator.setVisibility(View.GONE);
            ((MainActivity) context).hidePageLayout();
        }

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {

            }

            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ((MainActivity) context).setPageText(String.valueOf(position + 1));
            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when the pager is automatically settling to the current page,
             * or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see ViewPager#SCROLL_STATE_IDLE
             * @see ViewPager#SCROLL_STATE_DRAGGING
             * @see ViewPager#SCROLL_STATE_SETTLING
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_viewpager;
    }

    @OnTouch(R.id.cover_story)
    public boolean onImageListTouch(android.view.MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
                startAutoScroll();
                break;
        }
        return ((Activity) context).onTouchEvent(motionEvent);
    }

    public void startAutoScroll() {
        if (!autoScrollRunning) {
            handler.postDelayed(autoScrollRunnable, 5000);
            autoScrollRunning = true;
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
        autoScrollRunning = false;
    }
}
