/*
 * Contact card with a name, a dialable phone number and an optional content line. The constructor
 * binds the views and wires a tap on the phone number to the dialer. setContact, called directly
 * or by the four-argument constructor, fills the texts.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class BookingContactItem extends FormItem {


    @BindView(R.id.wholeLayout)
    LinearLayout mWholeLayout;
    @BindView(R.id.txvName)
    TextView mTxvName;
    @BindView(R.id.txvContent)
    TextView mTxvContent;
    @BindView(R.id.txvPhone)
    TextView mTxvPhone;

    private Context context;

    /**
     * Null context, no binding and no tap handler on the phone view.
     */
    protected BookingContactItem() {
        super(null);
    }

    public BookingContactItem(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
        // tapping the phone number dials it
        mTxvPhone.setOnClickListener(v -> {
            // The number is read from the view when tapped, so the latest setContact value is
            // dialled; an empty number does nothing.
            String phone = mTxvPhone.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                this.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    public BookingContactItem(Context context, String name, String phone, String content) {
        this(context);
        setContact(name, phone, content);
    }

    public void setContact(String name, String phone, String content) {
        mTxvName.setText(name);
        mTxvPhone.setText(phone);
        mTxvContent.setText(content);
        // Name and phone stay visible even when empty; only content collapses.
        mTxvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_booking_contact_item;
    }
}
