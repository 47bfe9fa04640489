/*
 * Shows a member login form with a numeric ID field and a masked password field, checks both
 * locally, then sends a login request. On a non-empty reply it records the login state and token,
 * asks for a push token to register with the backend, and hands navigation to MemberLoginRouter,
 * finishing itself when that completes. Requests share the pendingTasks list: a key is added
 * before each request is sent and removed in onRequestDone, and the progress dialog is dismissed
 * only once the list is empty. The screen closes itself on create or resume whenever MemberPrefs
 * already reports a logged-in member.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.gson.Gson;
import com.ixvovo.app.TrackingHelper;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.model.backend.member.GetMemberInfoResponse;
import com.ixvovo.app.model.backend.member.LoginBody;
import com.ixvovo.app.model.backend.member.LoginResponse;
import com.ixvovo.app.model.backend.push.AddPushTokenBody;
import com.ixvovo.app.model.backend.push.AddPushTokenResponse;
import com.ixvovo.app.model.backend.push.PushHistoryResponse;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;
import com.ixvovo.app.push.PushTokenHelper;
import com.ixvovo.app.util.GaHelper;
import com.ixvovo.app.util.MemberLoginRouter;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.ReadStatePrefs;
import com.ixvovo.app.util.Utility2;
import app.webview.PageListener;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberLoginActivity extends MemberBaseActivity {

    private static final String TAG = MemberLoginActivity.class.getSimpleName();

    @BindView(R.id.featureImageLayout)
    protected RelativeLayout mFeatureImageLayout;
    @BindView(R.id.titleFeatureImage)
    protected ImageView mTitleFeatureImage;
    @BindView(R.id.btnReSendVerify)
    CardView mBtnReSendVerify;
    private EditTextItem idItem;
    private EditTextItem pwdItem;
    @BindView(R.id.formView)
    FormView mFormView;
    private FormAdapter formAdapter;
    @BindView(R.id.txvBelowButton)
    TextView mTxvBelowButton;
    @BindView(R.id.txvButton)
    TextView mTxvButton;
    @BindView(R.id.txvTitle)
    TextView txvTitle;
    @BindView(R.id.txvHint)
    TextView mTxvHint;
    @BindView(R.id.btnBack)
    TextView mBtnBack;
    @BindView(R.id.txvRegister)
    TextView mLaunchRegister;
    @BindView(R.id.center_line)
    View mBottomCenterLine;
    @BindView(R.id.bottom_btn_container)
    LinearLayout mBottomBtnContainer;

    // Keys of running requests; the progress dialog closes once this is empty.
    private List<String> pendingTasks = new ArrayList<>();
    /**
     * Token last sent for registration; kept here so the success callback can persist the same
     * value, since that callback receives only the response.
     */
    private String pushToken = "";

    public static Class mClass = MainActivity.class;
    public static Bundle mTargetRouteBundle;
    public static String mTargetRouteName;
    public static boolean mIsThirdPartyLogin;

    /**
     * Plain start with no flags, so a new instance may be stacked on top of an existing login
     * screen; compare startClearTask.
     */
    public static void launch(Activity activity){
        activity.startActivity(new Intent(activity, MemberLoginActivity.class));
    }

    /**
     * Joins the error text of both fields into one string so the user sees every problem in a
     * single dialog; an empty result means both fields passed. For example, an empty ID with a
     * valid password yields only the ID error, and the method returns false before any request is
     * sent.
     */
    private boolean validateInput(){
        StringBuilder builder = new StringBuilder();
        builder.append(FormItemValidator.editTextError(mContext, idItem));
        builder.append(FormItemValidator.editTextError(mContext, pwdItem));
        if(!builder.toString().isEmpty()){
            Utility2.showDialog(mContext, getString(R.string.g_hint), builder.toString());
            return false;
        }
        return true;
    }

    /**
     * Hides the hint text and the bottom button row; setupForm calls this first and then shows the
     * button row again, so only the hint stays hidden.
     */
    private void hideHints(){
        mTxvHint.setVisibility(View.GONE);
        mBottomBtnContainer.setVisibility(View.GONE);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_member_edit;
    }

    @OnClick(R.id.btnBack)
    void btnBack(){
        onBackPressed();
    }

    @OnClick(R.id.txvRegister)
    void register(){
        RegisterActivity.start(mContext);
    }

    @OnClick(R.id.txvBelowButton)
    void forgetPwd() {
        ForgotPasswordActivity.start(mContext);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP removes any activities above an existing login
     * screen in the task and delivers the intent to that screen instead of creating a second
     * instance.
     */
    public static void startClearTask(Activity activity){
        Intent intent = new Intent(activity, MemberLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A member who is already logged in has nothing to do here, so the screen closes.
        if(MemberPrefs.isLoggedIn(mContext)){
            finish();
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_member_login);
        // Checked again on each resume so that returning to this screen after a login finished
        // elsewhere closes it.
        if(MemberPrefs.isLoggedIn(mContext)){
            finish();
        }
    }

    @OnClick(R.id.btn)
    void btn(){
        // Login is attempted only when both fields pass; otherwise validateInput has already shown
        // the dialog.
        if(validateInput())
            login();
    }

    /**
     * Runs from the push-token helper's callback after login; the key added here keeps the
     * progress dialog open until pushTokenCallback reports done.
     */
    private void registerPushToken(String token){
        pushToken = token;
        pendingTasks.add(pushTokenCallback.getClass().getName());
        ApiClient.getInstance().requestAddPushToken(new AddPushTokenBody(token), new CallbackSubscriber(mContext, pushTokenCallback));
    }

    private void login(){
        // The dialog is shown before the key is added and the request sent, so it stays up until
        // loginCallback.onRequestDone empties pendingTasks.
        showProgressDialog();
        // The key is the callback's class name; onRequestDone removes whatever key it receives, so
        // the two must match for the dialog to close.
        pendingTasks.add(loginCallback.getClass().getName());
        LoginBody body = new LoginBody(idItem.getText(), pwdItem.getText());
        ApiClient.getInstance().requestLogin(body, new CallbackSubscriber(mContext, loginCallback));
    }

    private void setupForm(){
        hideHints();
        mBtnBack.setVisibility(View.VISIBLE);
        txvTitle.setText(R.string.memberlogin_title);
        mTxvButton.setText(R.string.memberlogin_b_login);
        mBottomBtnContainer.setVisibility(View.VISIBLE);
        // Clearing existing rows first keeps repeated calls from stacking duplicate fields in the
        // form.
        mFormView.removeAllViews();
        formAdapter = new FormAdapter();
        idItem = new EditTextItem(mContext, R.string.memberlogin_id, R.string.memberlogin_p_id);
        // The ID field accepts digits only, while the password field combines the TEXT class with
        // the password variation so its characters are masked.
        idItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        pwdItem = new EditTextItem(mContext, R.string.memberlogin_pwd, R.string.memberlogin_p_pwd);
        pwdItem.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LineItem lineItem = new LineItem(mContext, 8);

        // Adapter order sets on-screen order: ID, a separator line, then password.
        formAdapter.addItem(idItem);
        formAdapter.addItem(lineItem);
        formAdapter.addItem(pwdItem);
        mFormView.setAdapter(formAdapter);
    }

    private void initView(){
        mTitleFeatureImage.setImageResource(R.mipmap.img_common_form_logo_n);
        setupForm();
    }

    /**
     * Called after every request completes; while other keys are still pending, the dialog stays
     * visible.
     */
    private void updateWorkStatus(){
        if(pendingTasks.isEmpty()){
            dismissProgressDialog();
        }
    }

    /**
     * Handles the login reply. An empty response is ignored and leaves the user on this screen,
     * while a failure only shows a dialog through showDialogIf, depending on isNetwork.
     */
    private ResultCallback loginCallback = new ResultCallback<LoginResponse>() {
        @Override
        public void onRequestSuccess(LoginResponse response) {
            if(!response.isEmpty()){
                Utility2.logString(TAG, "onRequestSuccess");
                // Login state and token are saved before the push-token and routing steps, so
                // those steps see a logged-in member.
                MemberPrefs.setLoggedIn(mContext);
                MemberPrefs.setToken(mContext, response.getData());
                // The push-token lookup is asynchronous and independent of navigation; an empty
                // token skips registration.
                PushTokenHelper.requestPushToken(new PushTokenHelper.PushTokenCallback() {
                    @Override
                    public void onSuccess(String token) {
                        if (!TextUtils.isEmpty(token)) {
                            registerPushToken(token);
                        }
                    }
                });
                // Routing can show progress through onStart; onFinish dismisses the dialog
                // directly and closes this screen, whatever pendingTasks still holds.
                MemberLoginRouter.loginThenNavigate(mContext, new PageListener() {
                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                        MemberLoginActivity.this.finish();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }
                });
                // Analytics sending is switched on only after a successful login.
                GaHelper.setSendEnabled(mContext, true);
            }
        }

        @Override
        public void onRequestDone(String requestKey) {
            pendingTasks.remove(requestKey);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isNetwork, String errCode, String errMsg) {
            Utility2.showDialogIf(mContext, isNetwork, errMsg);
        }
    };

    private ResultCallback pushHistoryCallback = new ResultCallback<PushHistoryResponse>() {
        @Override
        public void onRequestSuccess(PushHistoryResponse response) {
            if(!response.isEmpty()){
                int unreadCount = Integer.valueOf(response.getData().getNot_read_count());
                ReadStatePrefs.setPushHistory(mContext, unreadCount);
            }
        }

        @Override
        public void onRequestDone(String requestKey) {
            pendingTasks.remove(requestKey);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isNetwork, String errCode, String errMsg) {
            Utility2.showDialogIf(mContext, isNetwork, errMsg);
        }
    };

    private ResultCallback memberInfoCallback = new ResultCallback<GetMemberInfoResponse>() {
        @Override
        public void onRequestSuccess(GetMemberInfoResponse response) {
            if(!response.isEmpty()){
                Utility2.logString(TAG, "onRequestSuccess:" + new Gson().toJson(response.getData()));
                MemberPrefs.saveMemberData(mContext, response.getData());
                TrackingHelper.setMemberInfo(mContext, response.getData().getMember_info());
                MemberLoginRouter.loginThenNavigate(mContext, new PageListener() {
                    @Override
                    public void onFinish() {
                        pendingTasks.remove(MemberLoginRouter.class.getName());
                        updateWorkStatus();
                        MemberLoginActivity.this.finish();
                    }

                    @Override
                    public void onStart() {
                        pendingTasks.add(MemberLoginRouter.class.getName());
                        showProgressDialog();
                    }
                });
            }
        }

        @Override
        public void onRequestDone(String requestKey) {
            pendingTasks.remove(requestKey);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isNetwork, String errCode, String errMsg) {
            Utility2.showDialogIf(mContext, isNetwork, errMsg);
        }
    };

    /**
     * Persists pushToken only after the backend accepts it; a failure is ignored and leaves the
     * saved token unchanged.
     */
    private ResultCallback pushTokenCallback = new ResultCallback<AddPushTokenResponse>() {
        @Override
        public void onRequestSuccess(AddPushTokenResponse response) {
            MemberPrefs.setPushToken(mContext, pushToken);
        }

        @Override
        public void onRequestDone(String requestKey) {
            pendingTasks.remove(requestKey);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isNetwork, String errCode, String errMsg) {
        }
    };

}
