/*
 * Shows a full-screen member card whose QR code and Code 128 barcode stay valid for three minutes,
 * after which a dialog closes the screen. On the first resume it fetches card info and bonus level
 * in parallel. Each request is tracked in pendingRequests so the progress dialog is dismissed once
 * both finish. The card-info reply supplies the server time, which buildBarcodeNumber combines
 * with the card number and a two-character MD5 suffix; the same string feeds both codes and the
 * text below them. expireTime is the shared state: zero means no card has been shown yet,
 * otherwise each resume continues the countdown from the time left.
 */
package com.ixvovo.app.member;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.BaseActivity;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.model.backend.member.BonusSummaryInfo;
import com.ixvovo.app.model.backend.member.CardInfo;
import com.ixvovo.app.model.backend.member.GetCardInfoBody;
import com.ixvovo.app.model.backend.member.GetCardInfoResponse;
import com.ixvovo.app.model.backend.member.MemberBonusBody;
import com.ixvovo.app.model.backend.member.MemberBonusResponse;
import com.ixvovo.app.util.BarcodeBitmapHelper;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FullMemberCardActivity extends BaseActivity {

    @BindView(R.id.txvTitle)
    TextView txvTitle;
    @BindView(R.id.txvSubtitle)
    TextView txvSubtitle;
    @BindView(R.id.card_view)
    ImageView cardView;

    @BindView(R.id.qrcode_view)
    ImageView qrcodeView;
    @BindView(R.id.barcode_view)
    ImageView barcodeView;
    @BindView(R.id.barcode_text)
    TextView barcodeText;
    @BindView(R.id.countdown_timer)
    TextView mTimerText;

    /**
     * QR side length in pixels and barcode height, both set in onCreate from the screen width and
     * passed to encodeBitmap.
     */
    private int qrcodeSize;
    private int barcodeHeight;

    private static final int SECOND = 1000;

    /**
     * Running countdown, cancelled in onStop and recreated by onResume or showCardInfo.
     */
    private CountDownTimer timer;
    /**
     * Server time string from the card-info reply, parsed by buildBarcodeNumber as yyyy/MM/dd
     * HH:mm:ss.
     */
    private String currentTime;
    /**
     * Epoch millis when the shown codes expire; it stays 0 until showCardInfo runs, and onResume
     * uses that to choose between fetching and resuming the countdown.
     */
    private long expireTime;

    private BarcodeBitmapHelper encoder = new BarcodeBitmapHelper();
    /**
     * Names of callbacks whose requests are in flight; updateWorkStatus dismisses the progress
     * dialog only when this list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_full_member_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility2.setScreenBrightness(mContext, 255);

        // 圖形化條碼為 螢幕寬度 x 6 成
        int smallerWidth = AndroidUtils.getScreenWidth(mContext);
        // Example: a 1080 px wide screen gives a 648 px QR code and a barcode height of 129 px,
        // since 648 / 5 is truncated.
        qrcodeSize = (int) (smallerWidth * 0.6);
        // 數字化條碼為 圖形化條碼的 1 / 5
        barcodeHeight = qrcodeSize / 5;
    }

    @Override
    protected void onResume() {
        super.onResume();

        sendGAScreenName(R.string.ga_member_card);

        // A non-zero expireTime means the codes were already shown, so returning to the screen
        // does not refetch; it either ends the session or continues with the remaining time.
        if (0 != expireTime) {
            long nowMillis = Calendar.getInstance().getTimeInMillis();
            if (nowMillis >= expireTime) {
                Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint), getString(R.string.membercard_a_timesupmsg), view -> finish());
            }
            else {
                // 重新計時
                long timeLeft = expireTime - nowMillis;
                // Example: returning 45 s before expiry starts a new 45000 ms timer, so cancelling
                // in onStop does not lose the deadline.
                timer = createCountDownTimer(timeLeft).start();
            }
        }
        else {
            // 取得會員實體卡資料
            performGetCardInfoRequest();

            // 取得會員等級資料
            requestBonus();
        }
    }

    @Override
    protected void onStop() {

        // Cancelling stops ticks and onFinish while the screen is hidden; expireTime keeps the
        // deadline for the next onResume.
        if (null != timer) timer.cancel();

        super.onStop();
    }

    private CountDownTimer createCountDownTimer(long millisInFuture) {
        return new CountDownTimer(millisInFuture, SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Example: 125000 ms left gives 2 minutes and 125 % 60 = 5 seconds, shown as 2:05.
                int minutes = (int) (millisUntilFinished / 60_000);
                int seconds = (int) (millisUntilFinished / SECOND) % 60;

                mTimerText.setText(String.format("%d:%02d", minutes, seconds));
            }

            @Override
            public void onFinish() {
                Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint), getString(R.string.membercard_a_timesupmsg), view -> finish());
            }
        };
    }

    /**
     * On success it swaps the card face for the member's level image; onRequestDone marks its
     * request finished.
     */
    private ResultCallback bonusCallback = new ResultCallback<MemberBonusResponse>() {
        @Override
        public void onRequestSuccess(MemberBonusResponse response) {

            if (!response.isEmpty()) {
                BonusSummaryInfo data = response.getData();
                updateCardImage(data);
            }
        }

        @Override
        public void onRequestDone(String threadName) {
            pendingRequests.remove(threadName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isParseError, String rc, String rm) {
            Utility2.showDialogIf(mContext, isParseError, rm);
        }
    };

    private void requestBonus() {
        // The anonymous class name is the key added here; onRequestDone later removes whatever
        // threadName it is handed.
        pendingRequests.add(bonusCallback.getClass().getName());
        ApiClient.getInstance().requestMemberBonus(new MemberBonusBody(), new CallbackSubscriber(mContext, bonusCallback));
    }

    private void updateCardImage(BonusSummaryInfo info){
        // 依會員等級顯示卡面
        switch (info.getCurrent_level()){
            case 1:
                cardView.setImageResource(R.mipmap.img_memberhome_idcard_01_n);
                break;
            case 2:
                cardView.setImageResource(R.mipmap.img_memberhome_idcard_02_n);
                break;
            case 3:
                cardView.setImageResource(R.mipmap.img_memberhome_idcard_03_n);
                break;
            case 4:
                cardView.setImageResource(R.mipmap.img_memberhome_idcard_04_n);
                break;
            default:
                break;
        }
    }

    private ResultCallback cardInfoCallback = new ResultCallback<GetCardInfoResponse>() {
        @Override
        public void onRequestSuccess(GetCardInfoResponse response) {

            // The time is stored before the empty check, so buildBarcodeNumber has the server time
            // whenever cards are shown.
            currentTime = response.getData().getCurrent_time();

            if (!response.isEmpty()) {
                showCardInfo(response.getData().getCards());
            }
        }

        @Override
        public void onRequestDone(String threadName) {
            pendingRequests.remove(threadName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isParseError, String rc, String rm) {
            Utility2.showDialogIf(mContext, isParseError, rm);
        }
    };

    /**
     * Starts the three-minute validity window and sets expireTime before reading the cards, so the
     * timer runs even when the list is empty; only the first card is displayed.
     */
    private void showCardInfo(List<CardInfo> info) {

        Calendar nowCal = Calendar.getInstance();

        // 顯示時間，一次 3 分鐘
        nowCal.add(Calendar.MINUTE, 3);
        expireTime = nowCal.getTimeInMillis();

        // 啟動倒數計時器 3 分鐘
        timer = createCountDownTimer(SECOND * 60 * 3).start();

        if (info.size() > 0) {
            String cardMemberName = info.get(0).getCard_member_name();
            String cardMemberLevel = info.get(0).getCard_member_level();
            String cardEndDate = info.get(0).getCard_end_date();
            String cardNumber = info.get(0).getCard_number();

            setActivityTitle(cardMemberName);
            txvSubtitle.setText(getString(R.string.membercard_subtitle, cardMemberLevel, cardEndDate));

            // With no card number the title and subtitle still show, but both codes and their text
            // stay unset.
            if (!TextUtils.isEmpty(cardNumber)) {

                String barcodeNumber = buildBarcodeNumber(cardNumber);

                showQrCode(barcodeNumber);
                showBarcode(barcodeNumber);

                barcodeText.setText(barcodeNumber);
            }
        }
    }

    /**
     * Builds the code value from three parts: the card number, the server time as ddHHmmss, and
     * the last two upper-case hex characters of the MD5 of the first two parts. Example: a server
     * time on day 5 at 14:07:09 gives 05140709, so card C1 yields C105140709 followed by two check
     * characters. If currentTime does not parse, the time part is empty and only the card number
     * and its hash suffix remain.
     */
    private String buildBarcodeNumber(String cardNumber) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("ddHHmmss");
        String dateString = "";
        try {
            Date date = sdf.parse(currentTime);
            dateString = sdf2.format(date);
        } catch (ParseException e) {
            // nothing
        }

        String RN = String.format("%s%s", cardNumber, dateString);
        String R = md5Hex(RN).toUpperCase();
        String barcodeNumber = String.format("%1$s%2$s%3$s", cardNumber, dateString, R.substring(R.length() - 2));
        return barcodeNumber;
    }

    private void showBarcode(String cardNumber) {
        try {
            // The barcode spans the QR width at a fifth of its height; an encoding failure is only
            // logged and leaves the view unchanged.
            Bitmap bitmap = encoder.encodeBitmap(cardNumber, BarcodeFormat.CODE_128, qrcodeSize, barcodeHeight);
            barcodeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void showQrCode(String cardNumber) {
        try {
            Bitmap bitmap = encoder.encodeBitmap(cardNumber, BarcodeFormat.QR_CODE, qrcodeSize, qrcodeSize);
            qrcodeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void performGetCardInfoRequest() {
        pendingRequests.add(cardInfoCallback.getClass().getName());
        GetCardInfoBody RequestBody = new GetCardInfoBody();
        ApiClient.getInstance().requestGetCardInfo(RequestBody, new CallbackSubscriber(mContext, cardInfoCallback));
    }

    /**
     * Called from every onRequestDone.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @OnClick({R.id.backBtn})
    void btnBack() {
        super.onBackPressed();
    }

    /**
     * Returns the MD5 digest as 32 lower-case hex characters, or an empty string if MD5 is
     * unavailable; getBytes uses the platform default charset.
     */
    public String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());

            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps negative bytes into 0..255, so %02x prints exactly two
                // digits; for example byte -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }

            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
