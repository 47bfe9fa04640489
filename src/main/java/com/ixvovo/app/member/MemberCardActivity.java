/*
 * Abstract base activity that lays a member card over a subclass's screen, showing a QR code, a
 * barcode, the card name and level, and the member photo. A shake or a call to showMemberCard
 * starts two backend requests. Each request adds its listener's class name to workList and removes
 * it when done. Only when the list is empty is the progress dialog dismissed and, if neither
 * request failed and card data arrived, the card view built, filled and shown at full brightness.
 * Closing the card restores the brightness saved when it was requested, and the sensor, clock
 * refresh and countdown are started or stopped with the activity lifecycle.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amo.app.R;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.BaseActivity;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.TrackingHelper;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.model.backend.member.CardInfo;
import com.ixvovo.app.model.backend.member.CardList;
import com.ixvovo.app.model.backend.member.GetCardInfoBody;
import com.ixvovo.app.model.backend.member.GetCardInfoResponse;
import com.ixvovo.app.model.backend.member.GetMemberInsensitiveInfoBody;
import com.ixvovo.app.model.backend.member.GetMemberInsensitiveInfoResponse;
import com.ixvovo.app.model.backend.member.MemberCardQrCode;
import com.ixvovo.app.model.backend.member.MemberInfo;
import com.ixvovo.app.util.BarcodeBitmapHelper;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;
import app.webview.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses may set isStatusBarTranslucent before the card is built to get top padding, and may
 * override getBarcodeFormat; the code sizes are computed in onCreate, so subclasses must call
 * super.onCreate first.
 */
public abstract class MemberCardActivity extends BaseActivity {

	private static final String TAG = "MemberCardActivity";

	private final static int SECOND = 1000;
	/**
	 * Minimum milliseconds between processed accelerometer samples; samples that arrive sooner are
	 * dropped without updating the stored reading.
	 */
	private final static int UPTATE_INTERVAL_TIME = 70;
	/**
	 * Threshold compared with the scaled speed value computed in onSensorChanged, not a physical
	 * unit.
	 */
	private final static int SPEED_SHRESHOLD = 4000;

	private BarcodeBitmapHelper qrCodeEncoder;
	protected boolean isStatusBarTranslucent = false;
	protected RelativeLayout memberCardLayout;
	private TextView txvCardName, txvCardLevelName;
	private CardList mCardList;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	/**
	 * Previous accelerometer reading; it starts at zero, so the first processed sample is compared
	 * against zero.
	 */
	private float mLastX, mLastY, mLastZ;
	private long mLastUpdateTime;
	/**
	 * Window brightness saved in showMemberCard before the card forces maximum brightness; it is a
	 * fraction, multiplied by 255 when restored.
	 */
	private float mScreenLight = 0;
	private TextView mTxvCenterTop;
	private TextView mMemberBarCodeTitle;
	/**
	 * Size of the barcode image: 60% of the screen width, and one fifth of that for the height; it
	 * is also the fitted QR code's second size argument.
	 */
	protected int windowWidth;
	protected int windowHeight;
	/**
	 * 45% of the screen width, passed as the target size when drawing the fitted QR code.
	 */
	protected int expectWidth;
	private CountDownTimer mCountDownTimer;
	/**
	 * Set by either request's failure callback and cleared in showMemberCard; while it is true, a
	 * finished request pair does not show the card.
	 */
	private boolean mIsRequestFailure;
	/**
	 * Keys of the requests still in flight, one per listener class name, so the two requests never
	 * share a key.
	 */
	private List<String> workList = new ArrayList<>();
	// Shake detection: shows the member card when the device moves fast enough
	private SensorEventListener mSensorListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			long currentTime = System.currentTimeMillis();
			long mTimeDiffernce = currentTime - mLastUpdateTime;

			if (mTimeDiffernce < UPTATE_INTERVAL_TIME) {
				return;
			}

			// The timestamp moves only for samples that pass the throttle, so the time difference
			// below is always at least 70 ms.
			mLastUpdateTime = currentTime;

			float mCurrentX = event.values[0];
			float mCurrentY = event.values[1];
			float mCurrentZ = event.values[2];

			float mDifferenceX = mCurrentX - mLastX;
			float mDifferenceY = mCurrentY - mLastY;
			float mDifferenceZ = mCurrentZ - mLastZ;

			mLastX = mCurrentX;
			mLastY = mCurrentY;
			mLastZ = mCurrentZ;

			double mDifferenceTotal = Math.sqrt(mDifferenceX * mDifferenceX + mDifferenceY * mDifferenceY + mDifferenceZ * mDifferenceZ);
			// Change per millisecond, scaled by 10000; for example, a total change of 28 over 70
			// ms gives 28 / 70 * 10000 = 4000, which just reaches the threshold, while a change of
			// 3 gives about 429.
			double mSpeed = (mDifferenceTotal / mTimeDiffernce) * 10000;

			if (mSpeed >= SPEED_SHRESHOLD) {
				// Each qualifying sample starts a new pair of requests, so a long shake can
				// trigger several.
				showMemberCard();
				sendGAClick(R.string.ga_anyview,
						R.string.ga_category_member,
						R.string.ga_action_click,
						R.string.ga_label_shake);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	private CountDownTimer getCountDownTimer() {
		// Runs 120300 ms with 1 s ticks; the extra 300 ms makes the first tick read 120300 / 1000
		// = 120, shown as "2:00".
		return new CountDownTimer(120300, 1000) {

			public void onTick(long millisUntilFinished) {
				// For example, 95000 ms left gives minute 1 and second 95 % 60 = 35, shown as
				// "1:35"; mMemberBarCodeTitle must already be set by initMemberCardView.
				int minute = (int) (millisUntilFinished / 60000);
				int second_m = (int) (millisUntilFinished / 1000) % 60;
				mMemberBarCodeTitle.setText(String.format("%d:%02d", minute, second_m));
			}

			public void onFinish() {
				// Starting a fresh timer on finish makes the countdown loop until closeMemberCard
				// or onStop cancels it.
				mCountDownTimer = getCountDownTimer().start();
			}
		};
	}

	/**
	 * Created during construction, so its callbacks run on the activity's main thread.
	 */
	private Handler mUpdateTimeHandler = new Handler();

	private Runnable mUpdateTimeRunnable = new Runnable() {

		@Override
		public void run() {
			mTxvCenterTop.setText(getString(R.string.membercard_time, DateUtils.getCurrentDateTime()));
			// Re-posts itself every second to keep the time text current; onStop removes the
			// pending post.
			mUpdateTimeHandler.postDelayed(mUpdateTimeRunnable, 1000);
		}
	};

	private ResultCallback<GetCardInfoResponse> mGetCardInfoWMARequestListener = new ResultCallback<GetCardInfoResponse>() {
		@Override
		public void onRequestSuccess(GetCardInfoResponse response) {
			// updateMemberCardWorkStatus reads this field, so it must be set before onRequestDone
			// for the card to appear.
			mCardList = response.getData();
		}

		@Override
		public void onRequestDone(String requestTag) {
			// The removal only empties the list if requestTag equals the class-name string added
			// in performGetCardInfoRequest.
			workList.remove(requestTag);
			updateMemberCardWorkStatus();
		}

		@Override
		public void onRequestFailure(boolean showDialog, String requestTag, String errorMessage) {
			Utility2.showDialogIf(mContext, showDialog, errorMessage);
			mIsRequestFailure = true;
		}
	};

	private ResultCallback<GetMemberInsensitiveInfoResponse> memberInsensitiveInfoListener = new ResultCallback<GetMemberInsensitiveInfoResponse>() {
		@Override
		public void onRequestSuccess(GetMemberInsensitiveInfoResponse response) {
			// The photo URL is stored only for a non-empty response; initMemberCardView reads it
			// back from MemberPrefs to choose the avatar.
			if (!response.isEmpty()) {
				MemberPrefs.setPhoto(mContext, response.getData().getPhoto().getUrl());
			}
		}

		@Override
		public void onRequestDone(String requestTag) {
			workList.remove(requestTag);
			updateMemberCardWorkStatus();
		}

		@Override
		public void onRequestFailure(boolean showDialog, String requestTag, String errorMessage) {
			Utility2.showDialogIf(mContext, showDialog, errorMessage);
			mIsRequestFailure = true;
		}
	};

	private void performGetMemberInsensitiveInfoRequest() {
		showProgressDialog();
		// The key is added before the request is issued, so even a very fast completion finds it
		// to remove.
		workList.add(memberInsensitiveInfoListener.getClass().getName());
		ApiClient.getInstance().requestGetMemberInsensitiveInfo(
				new GetMemberInsensitiveInfoBody(),
				new CallbackSubscriber(mContext, memberInsensitiveInfoListener)
		);
	}

	private void performGetCardInfoRequest() {
		showProgressDialog();
		workList.add(mGetCardInfoWMARequestListener.getClass().getName());
		ApiClient.getInstance().requestGetCardInfo(
				new GetCardInfoBody(),
				new CallbackSubscriber(mContext, mGetCardInfoWMARequestListener)
		);
	}

	/**
	 * Places the avatar horizontally centred below the centre layout and pulls it up by half its
	 * own size so it straddles that edge; on a 1080 px wide screen the side is 1080 * 110 / 640 =
	 * 185 px and the top margin -92 px.
	 */
	public static void setAccessaryImage(final Activity activity, final CircleImageView view, int drawable) {
		view.setBorderWidth(0);
		final float screenWidth = AndroidUtils.getScreenWidth(activity);
		RelativeLayout.LayoutParams lp_centerImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_centerImg.setMargins(0, -(int) (screenWidth * 110 / 640f / 2), 0, 0);
		lp_centerImg.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_centerImg.addRule(RelativeLayout.BELOW, R.id.imgCenterLayout);
		view.setLayoutParams(lp_centerImg);
		view.setImageResource(drawable);
		view.getLayoutParams().height = (int) (screenWidth * 110 / 640f);
		view.getLayoutParams().width = (int) (screenWidth * 110 / 640f);
	}

	/**
	 * URL variant: the layout rules match the drawable variant, but the size is applied only after
	 * the image load succeeds or fails, and the border width is left unchanged.
	 */
	public static void setAccessaryImage(final Activity activity, final CircleImageView view, String url) {
		final float screenWidth = AndroidUtils.getScreenWidth(activity);
		RelativeLayout.LayoutParams lp_centerImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_centerImg.setMargins(0, -(int) (screenWidth * 110 / 640f / 2), 0, 0);
		lp_centerImg.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_centerImg.addRule(RelativeLayout.BELOW, R.id.imgCenterLayout);
		view.setLayoutParams(lp_centerImg);
		ImageLoader.loadImageNoPlaceholderCallback(activity, view, url
				, new ImageLoader.ImageLoadCallback() {
					@Override
					public void onFailed() {
						updateAccessoryImageSize(view, screenWidth);
					}

					@Override
					public void onSuccess() {
						updateAccessoryImageSize(view, screenWidth);
					}
				});
	}

	private static void updateAccessoryImageSize(CircleImageView view, float screenWidth) {
		view.getLayoutParams().height = (int) (screenWidth * 110 / 640f);
		view.getLayoutParams().width = (int) (screenWidth * 110 / 640f);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		qrCodeEncoder = new BarcodeBitmapHelper();
		// For a 1080 px wide screen: windowWidth 648, windowHeight 648 / 5 = 129, expectWidth 486.
		windowWidth = (int) (AndroidUtils.getScreenWidth(mContext) * 0.6f);
		windowHeight = windowWidth / 5;
		expectWidth = (int) (AndroidUtils.getScreenWidth(mContext) * 0.45);
	}

	/**
	 * Serializes the QR object to JSON and draws it as a square QR code, hides the barcode, shows
	 * the card number and clears the QR code's margins.
	 */
	private void setMemberCardView(ImageView ivQrCode, ImageView ivBarCode, TextView txvCode, MemberCardQrCode memberQrCode) {
		Gson gson = new Gson();
		String qr_code = gson.toJson(memberQrCode);
		if (!TextUtils.isEmpty(qr_code)) {
			try {
				ivQrCode.setImageBitmap(qrCodeEncoder.encodeBitmap(qr_code, BarcodeFormat.QR_CODE, windowWidth, windowWidth));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			ivBarCode.setVisibility(View.GONE);
			if (txvCode != null) {
				txvCode.setText(memberQrCode.getCard_no());
			}
			LinearLayout.LayoutParams lateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lateParams.setMargins(0, 0, 0, 0);
			ivQrCode.setLayoutParams(lateParams);
		}
	}

	/**
	 * An empty string changes nothing; otherwise each image is encoded separately, and an encoding
	 * failure is only logged, leaving that image view as it was.
	 */
	private void setMemberCardView(ImageView ivQrCode, ImageView ivBarCode, TextView txvCode, String qr_code) {
		if (!TextUtils.isEmpty(qr_code)) {
			try {
				ivQrCode.setImageBitmap(qrCodeEncoder.encodeBitmapFitted(qr_code, BarcodeFormat.QR_CODE, expectWidth, windowWidth, expectWidth));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			try {
				ivBarCode.setImageBitmap(qrCodeEncoder.encodeBitmap(qr_code, getBarcodeFormat(), windowWidth, windowHeight));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			if (txvCode != null) {
				txvCode.setText(qr_code);
			}
		}
	}

	/**
	 * Subclasses can override this to draw the barcode in another format.
	 */
	protected BarcodeFormat getBarcodeFormat() {
		return BarcodeFormat.CODE_128;
	}

	protected void initMemberCardView() {
		// Reuses an existing card layout under the content root, or else inflates one and appends
		// it, so repeated shows update one overlay instead of stacking several.
		ViewGroup viewRoot = (ViewGroup) findViewById(android.R.id.content);
		View memberLayout = viewRoot.findViewById(R.id.cardLayout);
		if (memberLayout == null) {
			memberLayout = LayoutInflater.from(this).inflate(R.layout.view_card, null);
			viewRoot.addView(memberLayout);
		}
		final CircleImageView circleImageView = (CircleImageView) memberLayout.findViewById(R.id.circleImage);
		RelativeLayout layout = (RelativeLayout) memberLayout.findViewById(R.id.cardLayout);
		RelativeLayout bottomLayout = (RelativeLayout) memberLayout.findViewById(R.id.imgBottomLayout);
		RelativeLayout centerLayout = (RelativeLayout) memberLayout.findViewById(R.id.imgCenterLayout);
		RelativeLayout centerTopLayout = (RelativeLayout) memberLayout.findViewById(R.id.imgCenterTopLayout);
		RelativeLayout topLayout = (RelativeLayout) memberLayout.findViewById(R.id.imgTopLayout);
		ImageView bottomImgLayout = (ImageView) memberLayout.findViewById(R.id.cardBottomLogo);
		LinearLayout lateQrcode = (LinearLayout) memberLayout.findViewById(R.id.qrcodeView);
		ImageView imgQrcode = (ImageView) memberLayout.findViewById(R.id.cardQrcode);
		ImageView barcode = (ImageView) memberLayout.findViewById(R.id.cardBarcode);
		TextView txvCode = (TextView) memberLayout.findViewById(R.id.txvCode);
		TextView txvCardName = (TextView) memberLayout.findViewById(R.id.txvCardName);
		TextView txvCardLevelName = (TextView) memberLayout.findViewById(R.id.txvCardLevelName);
		final TextView txvCenterTop = (TextView) memberLayout.findViewById(R.id.txvCenterTop);

		ImageView btnClose = (ImageView) memberLayout.findViewById(R.id.btnClose);
		TextView btnCouponDetail = (TextView) memberLayout.findViewById(R.id.btnCouponDetail);

		ImageView topImg = (ImageView) memberLayout.findViewById(R.id.topImg);
		final ImageView centerTopImg = (ImageView) memberLayout.findViewById(R.id.centerTopImg);
		ImageView centImg = (ImageView) memberLayout.findViewById(R.id.centerImg);
		ImageView bottomImg = (ImageView) memberLayout.findViewById(R.id.bottomImg);

		TextView memberbarcode_title = (TextView) memberLayout.findViewById(R.id.memberbarcode_title);
		topImg.setImageDrawable(getResources().getDrawable(R.mipmap.img_card_member_top_n));
		centImg.setImageDrawable(getResources().getDrawable(R.mipmap.img_card_member_mid_n));
		bottomImg.setImageDrawable(getResources().getDrawable(R.mipmap.img_card_member_bottom_n));
		memberCardLayout = layout;
		this.txvCardName = txvCardName;
		this.txvCardLevelName = txvCardLevelName;
		mTxvCenterTop = txvCenterTop;
		mMemberBarCodeTitle = memberbarcode_title;

		double cardSizemultiple = 0.9;
		int cardWidth = (int) (AndroidUtils.getScreenWidth(this) * cardSizemultiple);
		// Section heights are fixed fractions of a card that is 90% of the screen width; for
		// example 1080 px gives a card 972 px wide, top 972 * 6 / 29 = 201, centre 972, bottom 972
		// * 8 / 29 = 268.
		int topHeightCal = cardWidth * 6 / 29;
		int centHeightCal = cardWidth;
		int bottomHeightCal = cardWidth * 8 / 29;
		topLayout.getLayoutParams().height = topHeightCal;
		centerLayout.getLayoutParams().height = centHeightCal;
		bottomLayout.getLayoutParams().height = bottomHeightCal;

		Utility2.logString(TAG, "MemberPhotoUrl:" + MemberPrefs.getPhoto(this));
		// An empty stored photo URL selects the bundled avatar drawable instead of loading from
		// the network.
		if (MemberPrefs.getPhoto(this).equals(""))
			setAccessaryImage(this, circleImageView, R.mipmap.img_memberhome_pic_n_n);
		else
			setAccessaryImage(this, circleImageView, MemberPrefs.getPhoto(MemberCardActivity.this));

		bottomImgLayout.setVisibility(View.VISIBLE);
		bottomImgLayout.setImageDrawable(getResources().getDrawable(R.mipmap.img_card_logo_n_n));
		// mCardList is non-null here because the only caller shown checks it before calling; an
		// empty card list leaves the name blank.
		txvCardName.setText(mCardList.getCards().size() > 0 ? mCardList.getCards().get(0).getCard_member_name() : "");

		// The member type is put in front of the level only when the feature flag string is "true"
		// and the stored member type is non-empty.
		if (FunctionPrefs.getMemberType(mContext).equals("true")
				&& !MemberPrefs.getMemberInfo(mContext).getType().equals("")) {
			txvCardLevelName.setText(getString(R.string.membercard_type
					, MemberPrefs.getMemberInfo(mContext).getType()
					, mCardList.getCards().size() > 0 ? mCardList.getCards().get(0).getCard_member_level() : ""));
		} else {
			txvCardLevelName
					.setText(mCardList.getCards().size() > 0 ? mCardList.getCards().get(0).getCard_member_level() : "");
		}

		if (!mCardList.getCards().isEmpty()) {
			// The encoded value depends on the configured mode: "phone" encodes the member's
			// mobile number, any other value encodes the first card's number.
			if (FunctionPrefs.getMembercard(this).equals("phone")) {
				MemberInfo memberInfo = MemberPrefs.getMemberInfo(mContext);
				String mobile = memberInfo.getMobile();
				String invoiceNo = memberInfo.getInvoice_info();
				setMemberCardView(imgQrcode, barcode, txvCode, mobile);
			} else {
				CardInfo card = mCardList.getCards().get(0);
				String cardNumber = card.getCard_number();
				String invoiceNo = card.getInvoice_info();
				setMemberCardView(imgQrcode, barcode, txvCode, cardNumber);
			}
		}

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMemberCard();
			}
		});

		btnCouponDetail.setVisibility(View.VISIBLE);
		btnCouponDetail.setText(getString(R.string.membercard_b_home));
		btnCouponDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When this activity is MainActivity the button only closes the card; otherwise it
				// restores the saved brightness and brings MainActivity forward, and CLEAR_TOP
				// with SINGLE_TOP reuses an existing instance instead of adding another.
				if (mContext instanceof MainActivity) {
					closeMemberCard();
				} else {
					AppUtils.setScreenBrightness(MemberCardActivity.this, (int) (mScreenLight * 255));
					Intent intent = new Intent(mContext, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			}
		});

		// Padding is applied last, after memberCardLayout has been assigned above.
		setMemberCardLayoutPadding();
	}

	/**
	 * Adds top padding only when a subclass declared a translucent status bar: the status bar
	 * height plus 16 dp on KitKat and later, or a flat 28 dp before.
	 */
	private void setMemberCardLayoutPadding() {
		if (memberCardLayout != null && isStatusBarTranslucent) {
			int statusBarHeight = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				statusBarHeight = MyApplication.getStatusBarHeight() + Utility2.dpToPx(16, mContext);
			} else {
				statusBarHeight = Utility2.dpToPx(28, this);
			}

			memberCardLayout.setPadding(0, statusBarHeight, 0, 0);
		}
	}

	/**
	 * The card is shown only when the layout exists, the member is logged in and at least one card
	 * came back; showing it forces brightness to the maximum of 255.
	 */
	private void setCardInfoToView() {
		if (memberCardLayout != null && MemberPrefs.isLoggedIn(mContext) && mCardList != null
				&& !mCardList.getCards().isEmpty()) {
			sendGAScreenName(R.string.ga_member_card);

			txvCardName.setText(mCardList.getCards().get(0).getCard_member_name());
			if (FunctionPrefs.getMemberType(mContext).equals("true")) {
				txvCardLevelName.setText(getString(R.string.membercard_type
						, MemberPrefs.getMemberInfo(mContext).getType()
						, mCardList.getCards().get(0).getCard_member_level()));
			} else {
				txvCardLevelName.setText(mCardList.getCards().size() > 0 ? mCardList.getCards().get(0).getCard_member_level() : "");
			}
			memberCardLayout.setVisibility(View.VISIBLE);
			AppUtils.setScreenBrightness(mContext, 255);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume at game rate and unregistered in onStop, so shakes are
		// detected only while the activity is visible.
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(mSensorListener, mSensor,
				SensorManager.SENSOR_DELAY_GAME);
	}

	protected void showMemberCard() {
		// Saved before any request so that closing can undo the maximum brightness set when the
		// card appears.
		mScreenLight = getWindow().getAttributes().screenBrightness;
		TrackingHelper.initTracking(mContext);
		// Clearing the flag stops an earlier failed attempt from blocking this one.
		mIsRequestFailure = false;
		performGetCardInfoRequest();
		performGetMemberInsensitiveInfoRequest();
	}

	protected void closeMemberCard() {
		// Hiding and brightness restore need a built layout and a logged-in member; the countdown
		// is cancelled in every case.
		if (memberCardLayout != null && MemberPrefs.isLoggedIn(mContext)) {
			memberCardLayout.setVisibility(View.GONE);
			AppUtils.setScreenBrightness(mContext, (int) (mScreenLight * 255));
		}

		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	/**
	 * Called after each request finishes and acts only once both keys are gone; for example, if
	 * card info finishes first, one key remains and nothing happens until the photo request also
	 * finishes.
	 */
	private void updateMemberCardWorkStatus() {
		if (workList.isEmpty()) {
			dismissProgressDialog();
			if (!mIsRequestFailure && mCardList != null) {
				initMemberCardView();
				setCardInfoToView();
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Back first closes a visible card; only when no card is showing does it leave the
		// activity.
		if (memberCardLayout != null && memberCardLayout.getVisibility() == View.VISIBLE) {
			closeMemberCard();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// mSensorManager is null if onResume never ran, hence the check.
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(mSensorListener);
		}
		mUpdateTimeHandler.removeCallbacks(mUpdateTimeRunnable);
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			// Nulling the timer separates a stopped activity from one whose card countdown is
			// still live.
			mCountDownTimer = null;
		}
	}
}
