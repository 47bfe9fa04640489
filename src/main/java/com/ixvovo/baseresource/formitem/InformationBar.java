/*
 * Shows a paged bar of InformationItem views with a circle indicator and an optional login cover.
 * setItems turns each item's view into a page, hands the list to a ViewListPagerAdapter on the
 * pager, then attaches the indicator. setNeedLogin shows or hides the cover and sets its click
 * listener. Both methods return the bar for chaining.
 */
package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.LayoutIds;

import com.ixvovo.baseresource.widget.ViewListPagerAdapter;
import com.ixvovo.baseresource.widget.WrapContentHeightViewPager;
import com.ixvovo.wmaformview.item.FormItem;

import me.relex.circleindicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * InformationBar即Information的橫幅
 * 含有未登入時的遮罩
 */
public class InformationBar extends FormItem {

    @BindView(1741)
    RelativeLayout mRootLayout;

    @BindView(1715)
    WrapContentHeightViewPager mPager;

    @BindView(1655)
    CircleIndicator mIndicator;

    @BindView(1676)
    TextView mNeedLoginCover;


    protected InformationBar() {
        super(null);
    }

    public InformationBar(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * The pages of the bar, one InformationItem each.
     */
    public InformationBar setItems(List<InformationItem> items) {
        List<View> pages = new ArrayList<>();
        for (InformationItem item : items) {
            pages.add(item.getView());
        }
        mPager.setAdapter(new ViewListPagerAdapter(pages));
        // The indicator is attached after the adapter is set, so it reads the new page count.
        mIndicator.setViewPager(mPager);
        // One page or none hides the dots; for example, three items show them.
        mIndicator.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Covers the bar with the login mask while the member is not logged in; tapping the mask calls the listener.
     */
    public InformationBar setNeedLogin(boolean needLogin, View.OnClickListener loginListener) {
        mNeedLoginCover.setVisibility(needLogin ? View.VISIBLE : View.GONE);
        // The listener is set even when needLogin is false; a cover that is GONE receives no taps.
        mNeedLoginCover.setOnClickListener(loginListener);
        return this;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_information_bar;
    }
}
