/*
 * Wires the coupon-code activity's views to its fields and click handlers, then releases them on
 * unbind. The constructor runs the parent binding first, looks up each required view in the given
 * root and assigns it to the activity, and attaches click listeners that call the activity's
 * handler methods. It keeps the clickable views itself so that unbind can detach their listeners.
 * unbind may run only once per instance: it nulls the target first and throws if called again,
 * then clears the fields and listeners before delegating to the parent.
 */
package com.ixvovo.app.member.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 會員卡 Activity ViewBinding
 *
 */

public class MyCouponCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity receiving the bindings; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private MyCouponCodeActivity target;

    /**
     * Clickable views kept here, not only on the target, so unbind can remove their listeners
     * after the target's fields are cleared.
     */
    private View btnCouponDetailView;
    private View btnCouponGiveView;
    private View btnSelfRedeemView;
    private View btnCloseView;

    /**
     * Every lookup is a required lookup, so the layout must contain every listed id or
     * construction fails.
     */
    public MyCouponCodeActivity_ViewBinding(final MyCouponCodeActivity target, View source) {
        super(target, source);
        this.target = target;

        // Butterknife's findRequiredViewAsType throws IllegalStateException naming the quoted
        // field when the id is absent or the view has the wrong type.
        target.mTxvCardCountDownTime = Utils.findRequiredViewAsType(source, R.id.txvCardCountDownTime,"field 'mTxvCardCountDownTime'", TextView.class);
        target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.cardLayout,"field 'mCardLayout'", RelativeLayout.class);
        target.mImgBottomLayout = Utils.findRequiredViewAsType(source, R.id.imgBottomLayout,"field 'mImgBottomLayout'", RelativeLayout.class);
        target.mImgCenterLayout = Utils.findRequiredViewAsType(source, R.id.imgCenterLayout, "field 'mImgCenterLayout'", RelativeLayout.class);
        target.mAccessaryImage = Utils.findRequiredViewAsType(source, R.id.circleImage,"field 'mAccessaryImage'", CircleImageView.class);
        target.mTxvCardLevelName = Utils.findRequiredViewAsType(source, R.id.txvCardLevelName,"field 'mTxvCardLevelName'", TextView.class);
        target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countDownView,"field 'mCountDownView'", LinearLayout.class);
        // Found once as a plain View, then cast for the field, so that the same instance serves as
        // both the field and the listener holder.
        View view = Utils.findRequiredView(source, R.id.btnCouponDetail,"field 'mBtnCouponDetail' and method 'btnCouponDetail'");
        target.mBtnCouponDetail = Utils.castView(view, R.id.btnCouponDetail, "field 'mBtnCouponDetail'", TextView.class);
        btnCouponDetailView = view;
        // DebouncingOnClickListener ignores further taps until its posted re-enable runs, so a
        // quick double tap calls the handler only once.
        btnCouponDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCouponDetail();
            }
        });
        target.mImgTopLayout = Utils.findRequiredViewAsType(source, R.id.imgTopLayout, "field 'mImgTopLayout'", RelativeLayout.class);
        target.mCardBottomLogo = Utils.findRequiredViewAsType(source, R.id.cardBottomLogo,"field 'mCardBottomLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnCouponGive,"field 'mBtnCouponGive' and method 'btnCouponGive'");
        target.mBtnCouponGive = Utils.castView(view, R.id.btnCouponGive, "field 'mBtnCouponGive'", TextView.class);
        btnCouponGiveView = view;
        btnCouponGiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCouponGive();
            }
        });
        target.mCardBarcode2 = Utils.findRequiredViewAsType(source, R.id.cardBarcode2,"field 'mCardBarcode2'", ImageView.class);
        target.mQrcodeView = Utils.findRequiredViewAsType(source, R.id.qrcodeView,"field 'mQrcodeView'", LinearLayout.class);
        target.mCardBarcode = Utils.findRequiredViewAsType(source, R.id.cardBarcode,"field 'mCardBarcode'", ImageView.class);
        target.mTxvCardName = Utils.findRequiredViewAsType(source, R.id.txvCardName,"field 'mTxvCardName'", TextView.class);
        target.mTxvCardNote = Utils.findRequiredViewAsType(source, R.id.txvCardNote,"field 'mTxvCardNote'", TextView.class);
        target.mCardQrcode = Utils.findRequiredViewAsType(source, R.id.cardQrcode,"field 'mCardQrcode'", ImageView.class);
        target.mTxvCode2 = Utils.findRequiredViewAsType(source, R.id.txvCode2,"field 'mTxvCode2'", TextView.class);
        target.mTxvCode = Utils.findRequiredViewAsType(source, R.id.txvCode,"field 'mTxvCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSelfRedeem,"field 'mBtnSelfRedeem' and method 'btnSelfRedeem'");
        target.mBtnSelfRedeem = Utils.castView(view, R.id.btnSelfRedeem, "field 'mBtnSelfRedeem'", TextView.class);
        btnSelfRedeemView = view;
        btnSelfRedeemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSelfRedeem();
            }
        });
        target.mSelfRedeemCodeView = Utils.findRequiredViewAsType(source, R.id.selfRedeemCodeView,"field 'mSelfRedeemCodeView'", LinearLayout.class);

        // The close button has no field on the target; it exists only to route clicks to
        // closeMemberCard.
        btnCloseView = Utils.findRequiredView(source, R.id.btnClose, "method 'closeMemberCard'");
        btnCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeMemberCard();
            }
        });
    }

    @Override
    public void unbind() {
        MyCouponCodeActivity target = this.target;
        // Guards against a double unbind, which would otherwise call setOnClickListener on
        // already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that any later call hits the guard above.
        this.target = null;

        target.mCardLayout = null;
        target.mImgBottomLayout = null;
        target.mImgCenterLayout = null;
        target.mAccessaryImage = null;
        target.mTxvCardLevelName = null;
        target.mBtnCouponDetail = null;
        target.mImgTopLayout = null;
        target.mCardBottomLogo = null;
        target.mBtnCouponGive = null;
        target.mCardBarcode2 = null;
        target.mQrcodeView = null;
        target.mCardBarcode = null;
        target.mTxvCardName = null;
        target.mTxvCardNote = null;
        target.mCardQrcode = null;
        target.mTxvCode2 = null;
        target.mTxvCode = null;
        target.mBtnSelfRedeem = null;
        target.mSelfRedeemCodeView = null;
        target.mCountDownView = null;
        target.mTxvCardCountDownTime = null;

        // Listeners are removed before the references are dropped, because the anonymous listeners
        // capture the activity and would keep it reachable through the views.
        btnCouponDetailView.setOnClickListener(null);
        btnCouponDetailView = null;
        btnCouponGiveView.setOnClickListener(null);
        btnCouponGiveView = null;
        btnSelfRedeemView.setOnClickListener(null);
        btnSelfRedeemView = null;

        btnCloseView.setOnClickListener(null);
        btnCloseView = null;

        // Parent bindings are released last, mirroring the constructor, which bound them first.
        super.unbind();
    }

}
