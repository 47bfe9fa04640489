/*
 * Screen started for a result that reads a card number from a barcode through the camera. onCreate
 * asks for camera permission through ScanCardPermissions. initView attaches the CameraScanner to
 * the qrcodeView container, and onResume and onPause start and stop it with the activity's
 * lifecycle. Each decoded result has its spaces removed. A blank result resumes scanning, while a
 * non-blank one is returned to the caller under CODE_INFO with RESULT_OK, and the screen finishes.
 * A denied permission leads to a dialog pointing to the app settings.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amo.app.R;
import com.google.zxing.Result;
import com.ixvovo.app.util.CameraScanner;
import com.ixvovo.app.util.Utility2;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import permissions.dispatcher.PermissionUtils;

/**
 * 掃描會員卡: 掃到卡號條碼後以 "code_info" 回傳給呼叫頁
 */
public class ScanCardActivity extends MemberBaseActivity implements ZXingScannerView.ResultHandler {

    public static final String CODE_INFO = "code_info";

    @BindView(R.id.qrcode_view)
    RelativeLayout qrcodeView;

    /**
     * Built when the activity is constructed and before any view exists, so it only gets a
     * container later through initView.
     */
    private final CameraScanner scanner = new CameraScanner(this);

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScanCardActivity.class), requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_scan_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.scancard_title);
        ScanCardPermissions.requestCameraPermission(this);
    }

    /**
     * 建立掃描器 (有相機權限後)
     */
    void initView() {
        scanner.attach(qrcodeView);
    }

    @Override
    public void handleResult(Result result) {
        // Strips every space, so "1234 5678" becomes "12345678". A null text becomes "" and takes
        // the empty branch.
        String cardNumber = result.getText() == null ? "" : result.getText().replaceAll(" ", "");
        if (cardNumber.isEmpty()) {
            // 沒有內容: 稍後繼續掃描
            scanner.resumeLater();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(CODE_INFO, cardNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanner.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are forwarded so the permission helper can react to
        // the outcome.
        ScanCardPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
        // verifyPermissions is true only when every entry in grantResults is granted. Any denial
        // shows the settings dialog.
        if (!PermissionUtils.verifyPermissions(grantResults)) {
            Utility2.showPermissionSettingsDialog(mContext, getString(R.string.scancard_cameraaccess));
        }
    }
}
