/*
 * Scans an invoice barcode with a ZXing camera view and submits the decoded invoice to the
 * add-invoice service, with the inherited hand-entry form as the other mode. A title-bar button
 * switches modes by toggling the visibility of the scanner and hand-entry layouts: showScanMode
 * starts the camera and showHandAddMode stops it. handleResult and parseInvoiceCode split the
 * decoded text into fields, build an AddInvoiceBody and track the request in pendingRequests3
 * until invoiceCallback2 reports it done. After a parse or server error, dismissing the dialog
 * resumes the preview two seconds later through restartTask. The camera permission check is handed
 * to InvoiceScanPermissions.
 */
package com.ixvovo.app.member.invoice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.zxing.Result;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.model.backend.invoice.AddInvoiceBody;
import com.ixvovo.app.model.backend.invoice.AddInvoiceResponse;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class InvoiceScanActivity extends InvoiceHandAddActivity implements ZXingScannerView.ResultHandler {
    private static final String TAG = InvoiceScanActivity.class.getSimpleName();
    // Camera of decoder view
    private ZXingScannerView scannerView;
    // Handler
    private Handler handler = new Handler();

    /**
     * Stays null until createRestartTask runs. scheduleCameraRestart posts it on handler and
     * stopCamera removes it.
     */
    private Runnable restartTask;
    // Requests
    private List<String> pendingRequests3 = new ArrayList<String>();

    @BindView(R.id.qrdecoderview)
    RelativeLayout mQrdecoderview;
    @BindView(R.id.handAddLayout)
    LinearLayout mHandAddLayout;
    @BindView(R.id.txvQrcode)
    TextView mTxvQrcode;

    /**
     * Holds the last dialog shown here so that its own OK listener can dismiss it.
     */
    private Utility2.MessageDialog dialog2;


    /**
     * Callback to get result from AddInvoice WebService
     */
    private ResultCallback invoiceCallback2 = new ResultCallback<AddInvoiceResponse>() {

        // On success, OK closes the whole screen. The camera is not resumed on this path.
        @Override
        public void onRequestSuccess(AddInvoiceResponse addInvoiceResponse) {
            dialog2 = Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint), addInvoiceResponse.getRm(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2.dismiss();
                    finish();
                }
            });
        }

        // Removes this request's name from this class's list and calls this class's private
        // updateWorkStatus, so the base class's pending list is not involved.
        @Override
        public void onRequestDone(String requestName) {
            pendingRequests3.remove(requestName);
            updateWorkStatus();
        }

        // On failure, OK schedules a camera resume so another code can be scanned.
        @Override
        public void onRequestFailure(boolean tokenExpiredOrInvalid, String code, final String message) {
            dialog2 = Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint), message, new View.OnClickListener() // 錯誤
            {
                @Override
                public void onClick(View v) {
                    scheduleCameraRestart();
                    dialog2.dismiss();
                }
            });
        }

    };


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceScanActivity.class));
    }


    /**
     * 掃描成功後，重新建立發票提交的request
     *
     * @param code 掃描結果
     */
    private void parseInvoiceCode(String code) {

        // Codes shorter than 21 characters are ignored, because the random-code field ends at
        // index 21.
        if (code.length() < 21)
            return;

        // Fixed layout: chars 0–9 are the invoice number, 10–12 a three-digit year, 13–14 the
        // month, 15–16 the day and 17–20 the random code.
        String number = code.substring(0, 10);

        // format: yyy/mm/dd
        String year = code.substring(10, 13);
        String month = code.substring(13, 15);
        String day = code.substring(15, 17);
        String random = code.substring(17, 21);
        // The amount is read from chars 29–36 only when the text is at least 37 characters long.
        // Otherwise it is empty, and parsing it below throws.
        String phone = code.length() >= 37 ? code.substring(29, 37) : "";
        String money;

        // The valueOf results are discarded. These calls only check that the fields are numeric
        // and throw NumberFormatException if not.
        try {
            Integer.valueOf(year);
            Integer.valueOf(month);
            Integer.valueOf(day);
            Integer.valueOf(random);
            // Parses the 8 characters as base 16, for example "000003E8" gives "1000". An empty
            // string, a non-hex character or a value above 7FFFFFFF makes this throw and takes the
            // error path.
            money = String.valueOf(Integer.parseInt(phone, 16)); // 轉換成整數
        } catch (NumberFormatException e) {
            String errorMsg = "[NumberFormatException]:" + e;
            dialog2 = Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint), getString(R.string.invoicescan_a_notype), new View.OnClickListener() // 錯誤
            {
                @Override
                public void onClick(View v) {
                    scheduleCameraRestart();
                    dialog2.dismiss();
                }
            });
            return;
        }
        // The progress dialog stays up until onRequestDone empties pendingRequests3.
        showProgressDialog();
        pendingRequests3.add(invoiceCallback2.getClass().getName());
        ApiClient.getInstance().requestAddInvoice(new AddInvoiceBody(number, year, month, day, random, money)
                , new CallbackSubscriber(mContext, invoiceCallback2));

    }


    private void scheduleCameraRestart() {
        // Delays the resume by 2000 ms. If stopCamera runs first, the post is removed and the
        // preview is not resumed.
        handler.postDelayed(restartTask, 2000);
    }


    private void createRestartTask() {
        // Task that resumes the camera preview
        restartTask = new Runnable() {
            @Override
            public void run() {
                // Registers this activity as the result handler again, so the scanner delivers the
                // next decoded code.
                scannerView.resumeCameraPreview(InvoiceScanActivity.this);
            }
        };
    }

    /**
     * Switch to the manual input mode
     * <br></br>
     * 切換到手動輸入畫面
     */
    private void showHandAddMode() {

        sendGAScreenName(R.string.ga_member_invoice_hand);
        mHandAddLayout.setVisibility(View.VISIBLE);
        // Hides the scanner container, which holds the camera view added in initView.
        mQrdecoderview.setVisibility(View.GONE); // 不顯示掃描畫面

        // Also removes any pending restart, so a scheduled resume cannot reopen the preview behind
        // the form.
        stopCamera();
        // Set Activity title
        // 設定動作列(Action Bar)標題文字
        setActivityTitle(R.string.invoiceinput_title);

        /****************************************************************************************************
         * 設定page右上角的按鈕字眼
         ****************************************************************************************************/
        setTitleBarRightBtnText(R.string.invoiceinput_b_auto);

    }

    /**
     * Switch to the scan mode
     * <br></br>
     * 切換到掃描畫面
     */
    private void showScanMode() {

        sendGAScreenName(R.string.ga_member_invoice_scan);
        mHandAddLayout.setVisibility(View.GONE);
        mQrdecoderview.setVisibility(View.VISIBLE); // 顯示掃描畫面

        // Restarts the camera each time scan mode is shown, matching the stop done in
        // showHandAddMode.
        startCamera();

        // Set Activity title
        // 設定動作列(Action Bar)標題文字
        setActivityTitle(R.string.invoicescan_title);

        /****************************************************************************************************
         * 設定page右上角的按鈕字眼
         ****************************************************************************************************/
        setTitleBarRightBtnText(R.string.invoicescan_b_input);

    }

    /**
     * 開始掃描條碼
     */
    private void startCamera() {

        // Exceptions from setting the handler or starting the camera are caught here and not
        // passed on to callers such as onResume.
        try {
            // Scan QR Code, using Zxing library
            // 掃描條碼
            scannerView.setResultHandler(this);
            scannerView.startCamera();

        } catch (Exception ex) {
            String errorMsg = "[ERROR START CAMERA:" + ex;
        }


    }

    @Override
    public void onBackPressed() {
        // Back first closes an open member card. Next, it returns from hand entry to scan mode,
        // but only if the camera permission is granted. Otherwise it closes the screen.
        if (memberCardLayout != null && memberCardLayout.getVisibility() == View.VISIBLE) // 顯示會員卡，則關閉會員卡
            memberCardLayout.setVisibility(View.GONE);
        else if (mHandAddLayout.getVisibility() == View.VISIBLE && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) // 當仍有載入手動輸入,需再次點擊才可回上一頁
            showScanMode();
        else
            finish();
    }


    /**
     * 停止掃描條碼
     */
    private void stopCamera() {
        try {
            // Stop scan QR code, using Zxing library
            // 停止掃描條碼
            scannerView.stopCamera();
            // Removing restartTask here keeps a delayed resume from starting the preview after the
            // camera was stopped.
            handler.removeCallbacks(restartTask);

        } catch (Exception ex) {
            String errorMsg = "[ERROR STOP CAMERA:" + ex;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set Activity title
        // 設定動作列(Action Bar)標題文字
        setActivityTitle(R.string.invoicescan_title);
        setupScanView();

        // Replaces the hint text shown over the scanner.
        mTxvQrcode.setText(R.string.invoicescan_msg); // 變更掃描介面上文字

        /**
         * Check the camera permission shortly after creation;
         * the scanner is set up once the permission is granted.
         * */
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Runs 10 ms after creation, posted on a new main-thread Handler. The answer comes
                // back through onRequestPermissionsResult.
                InvoiceScanPermissions.requestCameraPermission(InvoiceScanActivity.this);
            }
        }, 10);

    }

    /**
     * Called from onCreate after the title is set, and does nothing.
     */
    public void setupScanView() {
        // Nothing to set up here.
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_invoice_scan;
    }

    /**
     * Initialize view
     */
    void initView() {
        // Create the scanner view
        // 建立掃描器
        scannerView = new ZXingScannerView(this) {
            // Custom the viewfinder view.
            // 自定義掃描視窗
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new ScanViewFinder(context);
            }
        };

        // Add the scanner at index 0 so it is drawn below the other views
        // 置入掃描器，使其被繪製在最底部
        mQrdecoderview.addView(scannerView, 0);

        // Creates restartTask before the camera starts, so a failed scan can schedule a resume.
        createRestartTask();

        // To scan automatically
        startCamera();
    }


    /**
     * Check the work status.
     * <br></br>
     * All processes such as data requesting and loading have to be done and
     * then dismiss the progress dialog.
     * <br></br>
     * 檢查目前工作狀態：是否所有待處理項目已完成，包括資料請求、資料載入..等等
     * <ul>
     * <li>若都已完成，關閉進度對話框
     * </ul>
     */
    private void updateWorkStatus() {

        // 若待處理工作已完成，則關閉進度對話框
        if (pendingRequests3.isEmpty())
            dismissProgressDialog();
    }


    /**
     * Called when the scanner decodes a code.
     *
     * @param result decoded result
     */
    @Override
    public void handleResult(Result result) {
        result.getText();
        result.getBarcodeFormat().toString();
        String text = result.getText();
        text = text.replaceAll(" ", "");

        // Uses the length with spaces removed. Text shorter than 21 characters gets the wrong-type
        // dialog, which then schedules a camera resume.
        if (text.length() < 21) { // 條碼，頭21碼需為發票

            dialog2 = Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint), getString(R.string.invoicescan_a_notype), new View.OnClickListener() // 錯誤
            {
                @Override
                public void onClick(View v) {
                    scheduleCameraRestart();
                    dialog2.dismiss();
                }
            });


        } else {
            parseInvoiceCode(result.getText());
        }
    }


    @OnClick(R.id.btnBack)
    void btnBack() {
        onBackPressed();
    }


    @OnClick(R.id.titleBarRightIcon)
    void titleBarRightIcon() {
        // Acts as a toggle: while the scanner is visible it switches to hand entry.
        if (mQrdecoderview.getVisibility() == View.VISIBLE) // 顯示掃描,則載入手動輸入
            showHandAddMode();
        else {
            // Asks for the camera permission when it is missing, but switches to scan mode
            // whatever the answer.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                InvoiceScanPermissions.requestCameraPermission(this);

            showScanMode();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the camera and drops pending restarts whenever the activity leaves the foreground.
        stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the camera on every resume, including the first one after onCreate.
        startCamera();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the request code and grant results on, so the helper can call onCameraDenied when
        // access is refused.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to the permission helper
        InvoiceScanPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Show the camera permission message and switch to the manual input mode<br>
     * 沒有相機權限時改用手動輸入
     */
    void onCameraDenied() {
        // Shows the settings prompt and falls back to hand entry, which also stops the camera.
        Utility2.showPermissionSettingsDialog(mContext, getString(R.string.order_invoice_carrier_camera_access_alert_message));
        showHandAddMode();
    }

    /**
     * 衍伸原本的 ViewfinderView 方便改寫 View 的一些屬性
     */
    private static class ScanViewFinder extends ViewFinderView {

        /**
         * Size in sp, which setupViewFinder converts to pixels for the paint.
         */
        public static final int TRADE_MARK_TEXT_SIZE_SP = 22;
        public final Paint paint = new Paint();

        public ScanViewFinder(Context context) {
            super(context);
            setupViewFinder();
        }

        public void setupViewFinder() {
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            // applyDimension scales sp by the display's scaled density, for example 22 sp at a
            // scale of 2 gives 44 px.
            float trademarkTextSize = TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_SP, TRADE_MARK_TEXT_SIZE_SP, getResources().getDisplayMetrics());
            paint.setTextSize(trademarkTextSize);

            // 1. Use fixed square view
            setSquareViewFinder(true);

            // 2. Change the border color, and leave other styles as default
            setBorderColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }
    }
}
