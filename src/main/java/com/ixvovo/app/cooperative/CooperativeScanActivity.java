/*
 * Scans a cooperative's QR code and binds the scanned id, then opens the verify page for the id
 * the server returns. The camera permission is checked in onCreate, and initView attaches the
 * scanner to its layout; the scanner is started in onResume and stopped in onPause. Blank scans,
 * empty bind replies and failures all hand control back to the scanner through resumeLater, so the
 * user can scan again without leaving the page.
 */
package com.ixvovo.app.cooperative;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amo.app.R;
import com.google.zxing.Result;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.cooperative.CooperativeBindBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeBindResponse;
import com.ixvovo.app.util.CameraScanner;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 合作單位掃描頁: 掃描合作單位的 QR code 並綁定, 再到驗證頁
 */
public class CooperativeScanActivity extends MemberCardActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.qrcode_view)
    RelativeLayout qrcodeView;

    /**
     * Created with this activity when the activity object is built, but attached to the view only
     * in initView.
     */
    private final CameraScanner scanner = new CameraScanner(this);
    /**
     * Kept in a field so the failure dialog's OK listener can dismiss it.
     */
    private Utility2.MessageDialog dialog;

    public static void launch(Activity callerActivity) {
        callerActivity.startActivity(new Intent(callerActivity, CooperativeScanActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cooperative_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.cooperativescan_title);
        CooperativeScanPermissions.checkCameraPermission(this);
    }

    /**
     * 建立掃描器 (有相機權限後)
     */
    void initView() {
        scanner.attach(qrcodeView);
    }

    @Override
    public void handleResult(Result result) {
        // A null text is treated like an empty one, and trimming means a whitespace-only code also
        // counts as empty.
        String cooperativeId = result.getText() == null ? "" : result.getText().trim();
        if (cooperativeId.isEmpty()) {
            // Nothing is bound for a blank code; control goes back to the scanner.
            scanner.resumeLater();
            return;
        }
        bind(cooperativeId);
    }

    private void bind(String cooperativeId) {
        showProgressDialog();
        ApiClient.getInstance().requestCooperativeBind(new CooperativeBindBody(cooperativeId),
                new CallbackSubscriber(mContext, bindCallback));
    }

    private ResultCallback<CooperativeBindResponse> bindCallback = new ResultCallback<CooperativeBindResponse>() {
        @Override
        public void onRequestSuccess(CooperativeBindResponse response) {
            if (!response.isEmpty()) {
                // Finishing after launching the verify page means Back from there does not return
                // to this scan page.
                CooperativeVerifyActivity.launch(mContext, response.getData().getCooperative_id());
                finish();
            } else {
                // An empty bind reply leaves the user on this page, scanning again.
                scanner.resumeLater();
            }
        }

        @Override
        public void onRequestDone(String requestTag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean show, String requestTag, String message) {
            // A failure that should not be shown resumes scanning at once; a shown failure waits
            // until the user taps OK.
            if (!show) {
                scanner.resumeLater();
                return;
            }
            dialog = Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint), message, view -> {
                dialog.dismiss();
                scanner.resumeLater();
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        scanner.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here pairs with start in onResume, so the scanner runs only while this page is
        // in the foreground.
        scanner.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is forwarded to CooperativeScanPermissions after the default
        // handling.
        CooperativeScanPermissions.onCameraPermissionResult(this, requestCode, grantResults);
    }
}
