package com.ixvovo.baseresource.formitem;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvovo.baseresource.widget.WrapContentHeightViewPager;
import com.ixvovo.wmaformview.item.FormItem;

import me.relex.circleindicator.CircleIndicator;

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
}
