/*
 * Builds the member home page: a fixed list of feature entries, plus member info or a login button
 * depending on login state. The login state is checked on every resume; when logged in, the name
 * and saved photo come from MemberPrefs, and the level and points come from a bonus request. Photo
 * updates go from camera permission to a camera capture and then an upload, and logout clears
 * local data whether the server call succeeds or fails. Every request adds a name to
 * pendingRequests, each onRequestDone removes the name it receives, and the progress dialog closes
 * only when nothing is left.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.cooperative.CooperativeListActivity;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.TextItem;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.bonus.BonusActivity;
import com.ixvovo.app.member.cost.MemberCostHistoryActivity;
import com.ixvovo.app.member.coupon.MyCouponListActivity;
import com.ixvovo.app.member.invoice.InvoiceScanActivity;
import com.ixvovo.app.model.backend.member.MemberBonusBody;
import com.ixvovo.app.model.backend.member.MemberBonusResponse;
import com.ixvovo.app.model.backend.member.MemberInfo;
import com.ixvovo.app.model.backend.member.UpdatePhotoBody;
import com.ixvovo.app.model.backend.member.UpdatePhotoResponse;
import com.ixvovo.app.model.backend.push.PushLogoutBody;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * 會員專區: 會員資料與點數, 各會員功能入口, 大頭照更新, 登出
 */
public class MemberActivity extends MemberBaseActivity {

    /**
     * Request code for the camera capture; onActivityResult handles only results that carry it.
     */
    private static final int REQUEST_TAKE_PHOTO = 5;

    @BindView(R.id.img_photo)
    CircleImageView imgPhoto;
    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.txv_level)
    TextView txvLevel;
    @BindView(R.id.txv_points)
    TextView txvPoints;
    @BindView(R.id.member_info_layout)
    View memberInfoLayout;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.form_view)
    FormView mFormView;

    private FormAdapter formAdapter = new FormAdapter();
    /**
     * A List allows duplicates, and remove drops one occurrence at a time. For example, if a bonus
     * request and a photo upload are both running, the bonus finishing removes one name, the photo
     * name stays, and the progress dialog stays open.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own buttons can dismiss it.
     */
    private Utility2.MessageDialog cameraDialog;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MemberActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.memberhome_title);
        // Entries are built once per activity instance; only their visibility changes later with
        // login state.
        initEntries();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a login done on another page shows up when the user returns
        // here.
        refreshMemberState();
    }

    private void initEntries() {
        addEntry(R.string.memberhome_b_card, view -> showMemberCard());
        // The profile entry passes an empty string; the password entry below passes
        // MemberProfileActivity.PWD to the same page.
        addEntry(R.string.memberhome_b_profile, view -> MemberProfileActivity.launch(mContext, ""));
        addEntry(R.string.memberhome_b_bonus, view -> BonusActivity.start(mContext));
        addEntry(R.string.memberhome_b_cost, view -> MemberCostHistoryActivity.start(mContext));
        addEntry(R.string.memberhome_b_mycoupon, view -> MyCouponListActivity.start(mContext));
        addEntry(R.string.cooperativelist_title, view -> CooperativeListActivity.launch(mContext));
        // The invoice entry goes through MemberCameraPermissions instead of opening the scan page
        // directly.
        addEntry(R.string.memberhome_b_invoice, view -> MemberCameraPermissions.requestCameraPermission(MemberActivity.this));
        addEntry(R.string.memberhome_b_invitecode, view -> InviteCodeActivity.start(mContext));
        addEntry(R.string.memberhome_b_changepwd, view -> MemberProfileActivity.launch(mContext, MemberProfileActivity.PWD));
        addEntry(R.string.memberhome_b_logout, view -> logout());
        mFormView.setAdapter(formAdapter);
    }

    private void addEntry(int titleRes, View.OnClickListener listener) {
        TextItem item = new TextItem(mContext, titleRes, true);
        item.getWholeLayout().setOnClickListener(listener);
        formAdapter.addItem(item);
        // Each entry is followed by a divider line item, so the ten entries fill the adapter with
        // twenty items.
        formAdapter.addItem(new LineItem(mContext, 1));
    }

    /**
     * 依登入狀態顯示會員資訊或登入按鈕
     */
    private void refreshMemberState() {
        boolean loggedIn = MemberPrefs.isLoggedIn(mContext);
        // Logged in shows the info block and entries and hides the login button; logged out does
        // the reverse.
        memberInfoLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        mFormView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        btnLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (!loggedIn) {
            // Logged-out users get no member info read and no bonus request.
            return;
        }
        MemberInfo memberInfo = MemberPrefs.getMemberInfo(mContext);
        txvName.setText(memberInfo.getName());
        // The saved photo shows at once, while level and points wait for the bonus reply.
        showPhoto(MemberPrefs.getPhoto(mContext));
        showProgressDialog();
        // A new name is added on each resume, so repeated resumes while a request runs leave
        // matching duplicates to remove.
        pendingRequests.add(bonusCallback.getClass().getName());
        ApiClient.getInstance().requestMemberBonus(new MemberBonusBody(), new CallbackSubscriber(mContext, bonusCallback));
    }

    private void showPhoto(String url) {
        // A null or empty URL falls back to the default picture.
        if (url == null || url.isEmpty()) {
            imgPhoto.setImageResource(R.mipmap.img_memberhome_pic_n_n);
        } else {
            ImageLoader.loadImageNoPlaceholder(mContext, imgPhoto, url);
        }
    }

    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @OnClick(R.id.btn_login)
    void btnLogin() {
        // MemberActivity.class is stored in MemberLoginActivity's static mClass before the login
        // entry page opens.
        MemberLoginActivity.mClass = MemberActivity.class;
        LoginEntryActivity.start(mContext);
    }

    @OnClick(R.id.img_photo)
    void imgPhoto() {
        MemberCameraPermissions.requestTakePicturePermission(this);
    }

    // 消費登錄 (發票掃描)
    void openConsumptionRegistration() {
        InvoiceScanActivity.start(mContext);
    }

    // 拍照更新大頭照
    void openPhotoSelector() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle image capture; a hint dialog
        // replaces the launch in that case.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.g_noopen));
        }
    }

    /**
     * Explains the camera request; OK continues the pending permission request, and Cancel cancels
     * it.
     */
    void showCameraAccessDialog(final PermissionRequest request) {
        cameraDialog = Utility2.showDialogWithOkAndCancel(mContext, getString(R.string.g_hint),
                getString(R.string.order_invoice_carrier_camera_access_alert_message),
                view -> {
                    cameraDialog.dismiss();
                    request.proceed();
                },
                view -> {
                    cameraDialog.dismiss();
                    request.cancel();
                });
    }

    void showCameraAccessAlert() {
        Utility2.showDialog(mContext, getString(R.string.g_hint),
                getString(R.string.order_invoice_carrier_camera_access_alert_message));
    }

    void showCameraAccessWarning() {
        Utility2.showPermissionSettingsDialog(mContext,
                getString(R.string.order_invoice_carrier_camera_access_alert_message));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MemberCameraPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must match the request code, be OK and carry extras; without an output URI,
        // ACTION_IMAGE_CAPTURE returns a small bitmap under the "data" extra.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            if (photo != null) {
                uploadPhoto(photo);
            }
        }
    }

    private void uploadPhoto(Bitmap photo) {
        showProgressDialog();
        pendingRequests.add(photoCallback.getClass().getName());
        // The bitmap is encoded by Utility2.encodeBitmap and sent in the request body.
        ApiClient.getInstance().requestUpdatePhoto(new UpdatePhotoBody(Utility2.encodeBitmap(photo)),
                new CallbackSubscriber(mContext, photoCallback));
    }

    private void logout() {
        showProgressDialog();
        pendingRequests.add(logoutCallback.getClass().getName());
        ApiClient.getInstance().requestPushLogout(new PushLogoutBody(), new CallbackSubscriber(mContext, logoutCallback));
    }

    private void finishLogout() {
        // Local member data is cleared before the main page starts, and this page then finishes.
        MemberPrefs.clearAll(mContext);
        MainActivity.startMainActivity(mContext);
        finish();
    }

    private ResultCallback<MemberBonusResponse> bonusCallback = new ResultCallback<MemberBonusResponse>() {
        @Override
        public void onRequestSuccess(MemberBonusResponse response) {
            if (!response.isEmpty()) {
                txvLevel.setText(response.getData().getCurrent_level_name());
                // Total points are formatted into the home_b_bonus string; an empty reply leaves
                // the level and points unchanged.
                txvPoints.setText(getString(R.string.home_b_bonus, response.getData().getTotal_points()));
            }
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String requestName, String message) {
            Utility2.showDialogIf(mContext, showDialog, message);
        }
    };

    private ResultCallback<UpdatePhotoResponse> photoCallback = new ResultCallback<UpdatePhotoResponse>() {
        @Override
        public void onRequestSuccess(UpdatePhotoResponse response) {
            if (!response.isEmpty()) {
                // The new URL is saved before it is shown, so later resumes load it from
                // MemberPrefs.
                MemberPrefs.setPhoto(mContext, response.getData().getUrl());
                showPhoto(response.getData().getUrl());
            }
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String requestName, String message) {
            Utility2.showDialogIf(mContext, showDialog, message);
        }
    };

    private ResultCallback logoutCallback = new ResultCallback() {
        @Override
        public void onRequestSuccess(Object response) {
            finishLogout();
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String requestName, String message) {
            // Failure also finishes logout, so the user is logged out locally whatever the server
            // returns.
            finishLogout();
        }
    };
}
