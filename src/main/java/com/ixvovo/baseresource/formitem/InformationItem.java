package com.ixvovo.baseresource.formitem;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ixvovo.wmaformview.item.FormItem;

/**
 * InformationItem 分為上下兩段，各有icon、前綴、標題、後綴與indicator
 */
public class InformationItem extends FormItem {

    @BindView(1741)
    ConstraintLayout mRootLayout;

    @BindView(1835)
    ImageView mTopIcon;

    @BindView(1838)
    TextView mTopPrefix;

    @BindView(1840)
    TextView mTopTitle;

    @BindView(1839)
    TextView mTopSuffix;

    @BindView(1836)
    ImageView mTopIndicator;


    @BindView(1550)
    ImageView mBottomIcon;

    @BindView(1553)
    TextView mBottomPrefix;

    @BindView(1555)
    TextView mBottomTitle;

    @BindView(1554)
    TextView mBottomSuffix;

    @BindView(1551)
    ImageView mBottomIndicator;


    protected InformationItem() {
        super(null);
    }
}
