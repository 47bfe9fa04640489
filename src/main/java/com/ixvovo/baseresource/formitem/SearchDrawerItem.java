package com.ixvovo.baseresource.formitem;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ixvovo.wmaformview.item.FormItem;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SearchDrawerItem extends FormItem {

    @BindView(1860)
    ConstraintLayout mWholeLayout;

    @BindView(1829)
    TextView mTitle;

    @BindView(1542)
    TextView mBadge;

    @BindView(1593)
    TextView mContent;

    @BindView(1697)
    ImageView mNextIcon;

    @BindView(1705)
    NumberPicker mOption1Picker;

    @BindView(1706)
    NumberPicker mOption2Picker;

    @BindView(1723)
    LinearLayout mOptionPickerContainer;

    @BindView(1725)
    ExpandableLayout mPickerExpandalbleLayout;

    @BindView(1552)
    View mBottomLine;


    @BindView(1603)
    DatePicker mDatePicker;

    @BindView(1855)
    LinearLayout mViewModeContainer;


    protected SearchDrawerItem() {
        super(null);
    }


    public static final int SINGLE_SELECTION = 1;
    public static final int MULTIPLE_SELECTION = 2;
    public static final int PICKER= 3;
    public static final int DATE_PICKER = 4;
    public static final int VIEW_MODE = 5;
}
