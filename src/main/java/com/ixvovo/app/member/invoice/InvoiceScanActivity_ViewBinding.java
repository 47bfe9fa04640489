/*
 * Extends the hand-add binding so the scan screen gets the parent's form and OK button plus its
 * own decoder container, hand-add layout, QR text view and two click handlers. Construction runs
 * the parent's lookups first, then these. Unbind clears these and then calls the parent, so each
 * level clears only the references it set.
 */
package com.ixvovo.app.member.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;

public class InvoiceScanActivity_ViewBinding extends InvoiceHandAddActivity_ViewBinding {
    /**
     * This is kept apart from the parent's target field because that field is private, so each
     * level tracks its own cleared state.
     */
    private InvoiceScanActivity target4;

    private View titleBarRightIconView;

    private View btnBackView;

    public InvoiceScanActivity_ViewBinding(final InvoiceScanActivity target4, View source) {
        super(target4, source);

        this.target4 = target4;

        // These are required lookups, so a scan layout without any of these three ids fails at
        // construction.
        target4.mQrdecoderview = Utils.findRequiredViewAsType(source, R.id.qrdecoderview, "field 'mQrdecoderview'", RelativeLayout.class);
        target4.mHandAddLayout = Utils.findRequiredViewAsType(source, R.id.handAddLayout, "field 'mHandAddLayout'", LinearLayout.class);
        target4.mTxvQrcode = Utils.findRequiredViewAsType(source, R.id.txvQrcode, "field 'mTxvQrcode'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.titleBarRightIcon, "method 'titleBarRightIcon'");
        titleBarRightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target4.titleBarRightIcon();
            }
        });
        // The local view variable is reused for each button, so each one is also saved in its own
        // field for unbind to detach.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target4.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceScanActivity target4 = this.target4;
        // A second unbind throws here, before the parent's unbind is reached.
        if (target4 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target4 = null;

        target4.mQrdecoderview = null;
        target4.mHandAddLayout = null;
        target4.mTxvQrcode = null;

        titleBarRightIconView.setOnClickListener(null);
        titleBarRightIconView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        super.unbind();
    }
}
