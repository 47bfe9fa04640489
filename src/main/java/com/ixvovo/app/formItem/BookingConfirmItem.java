/*
 * Card showing a booking's icon and title plus optional subtitle, content and status lines. The
 * three-argument constructor sets the icon and title once. The three setters go through showText,
 * which hides a line whose text is empty.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class BookingConfirmItem extends FormItem {
    @BindView(R.id.wholeLayout)
    LinearLayout mWholeLayout;
    @BindView(R.id.txvSubTitle)
    TextView mTxvSubTitle;
    @BindView(R.id.txvContent)
    TextView mTxvContent;
    @BindView(R.id.titleIcon)
    ImageView mTitleIcon;
    @BindView(R.id.txvStatus)
    TextView mTxvStatus;
    @BindView(R.id.txvTitle)
    TextView mTxvTitle;

    /**
     * Null context and no binding, so every bound field stays null.
     */
    protected BookingConfirmItem() {
        super(null);
    }

    public BookingConfirmItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    public BookingConfirmItem(Context context, int iconRes, String title) {
        this(context);
        mTitleIcon.setImageResource(iconRes);
        mTxvTitle.setText(title);
    }

    public void setSubTitle(String subTitle) {
        showText(mTxvSubTitle, subTitle);
    }

    public void setContent(String content) {
        showText(mTxvContent, content);
    }

    public void setStatus(String status) {
        showText(mTxvStatus, status);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so setStatus(null) or setStatus("") collapses
     * the line with GONE, while setStatus("Paid") shows it.
     */
    private void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getValue() {
        // Display only; the item contributes no form value.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_booking_confirm_item;
    }
}
