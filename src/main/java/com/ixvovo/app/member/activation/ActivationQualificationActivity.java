/*
 * Activates an existing member in three chained requests. btnSend validates the mobile number and
 * asks for qualification; success stores a token and a notice says the code was sent. btnNext
 * refuses to continue without that token, then validates the code and password and sends them for
 * authentication. Success triggers requestActivate with the returned access token. When activation
 * succeeds, the login state, token and member info are saved, the member screen opens and this one
 * finishes. pendingRequests holds one entry per running request, and the progress dialog closes
 * only when it empties.
 */
package com.ixvovo.app.member.activation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.PasswordItem;
import com.ixvovo.app.member.MemberActivity;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.member.ActivateBody;
import com.ixvovo.app.model.backend.member.ActivateResponse;
import com.ixvovo.app.model.backend.member.ActivationAuthenticateBody;
import com.ixvovo.app.model.backend.member.ActivationAuthenticateResponse;
import com.ixvovo.app.model.backend.member.ActivationQualificationBody;
import com.ixvovo.app.model.backend.member.ActivationQualificationResponse;
import com.ixvovo.app.model.backend.member.MemberInfo;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速開通 (舊會員激活): 手機取得驗證碼 → 驗證碼與密碼驗證 → 開通並登入
 */
public class ActivationQualificationActivity extends MemberCardActivity {

    /**
     * The same value is sent in the qualification, authentication and activation bodies.
     */
    private static final int VERIFY_SEND_SMS = 1;
    /**
     * Passed to FormItemValidator.passwordError as the minimum allowed password length.
     */
    private static final int PASSWORD_MIN_LENGTH = 6;

    @BindView(R.id.form_view)
    FormView mFormView;

    private FormAdapter formAdapter = new FormAdapter();
    private EditTextItem mobileItem;
    private EditTextItem codeItem;
    private PasswordItem passwordItem;

    /**
     * Null until the qualification request succeeds. btnNext uses that to require the send step
     * first.
     */
    private String qualificationToken;
    /**
     * Holds the password only after btnNext's validation passes. requestActivate reads it later,
     * when the authentication callback has returned.
     */
    private String password;
    private MemberInfo activatedInfo;
    /**
     * Each running request adds its callback's class name. onRequestDone removes one matching
     * entry per call, so pressing send twice adds two entries and needs two completions.
     */
    private List<String> pendingRequests = new ArrayList<>();

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ActivationQualificationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_activation_qualification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.activationqualification_title);
        initView();
    }

    private void initView() {
        mobileItem = new EditTextItem(mContext, R.string.memberbound_phone, R.string.memberbound_p_phone);
        mobileItem.setInputType(InputType.TYPE_CLASS_PHONE);
        codeItem = new EditTextItem(mContext, R.string.activationqualification_code, R.string.activationqualification_p_code);
        codeItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordItem = new PasswordItem(mContext, R.string.memberregister_pwd, R.string.memberregister_p_pwd,
                R.string.memberregister_pwdconfirm, R.string.memberregister_p_pwdconfirm);

        formAdapter.addItem(mobileItem);
        formAdapter.addItem(new LineItem(mContext, 8));
        formAdapter.addItem(codeItem);
        formAdapter.addItem(new LineItem(mContext, 8));
        formAdapter.addItem(passwordItem);
        mFormView.setAdapter(formAdapter);
    }

    /**
     * Only hides the dialog once nothing is pending, so a request ending while another is still
     * running leaves progress on screen.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * 檢查開通資格並寄送驗證碼
     */
    @OnClick(R.id.btn_send)
    void btnSend() {
        String error = FormItemValidator.editTextError(mContext, mobileItem);
        // An empty string means the mobile item passed validation.
        if (!error.isEmpty()) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), error.trim());
            return;
        }
        showProgressDialog();
        pendingRequests.add(qualificationCallback.getClass().getName());
        // No qualification token is needed here. The request only carries the mobile number and
        // VERIFY_SEND_SMS.
        ApiClient.getInstance().requestActivationQualification(
                new ActivationQualificationBody(mobileItem.getText(), VERIFY_SEND_SMS),
                new CallbackSubscriber<>(mContext, qualificationCallback));
    }

    /**
     * 驗證碼與密碼驗證
     */
    @OnClick(R.id.btn_next)
    void btnNext() {
        if (qualificationToken == null) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.activationqualification_a_sendfirst));
            return;
        }
        String pwd = passwordItem.getFirstText();
        // Both validators are appended so that code and password problems appear together in one
        // dialog.
        StringBuilder error = new StringBuilder();
        error.append(FormItemValidator.editTextError(mContext, codeItem));
        error.append(FormItemValidator.passwordError(mContext, passwordItem, PASSWORD_MIN_LENGTH));
        if (!error.toString().isEmpty()) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), error.toString().trim());
            return;
        }
        password = pwd;
        showProgressDialog();
        pendingRequests.add(authenticateCallback.getClass().getName());
        ApiClient.getInstance().requestActivationAuthenticate(
                new ActivationAuthenticateBody(codeItem.getText(), password, qualificationToken, VERIFY_SEND_SMS),
                new CallbackSubscriber<>(mContext, authenticateCallback));
    }

    /**
     * Shows no progress dialog of its own. It relies on the one opened in btnNext, which
     * updateWorkStatus closes only when every pending entry is gone.
     */
    private void requestActivate(String accessToken, String mobile) {
        // Built locally so the mobile number and password can be saved as member info if the
        // server returns none.
        activatedInfo = new MemberInfo();
        activatedInfo.setMobile(mobile);
        activatedInfo.setPassword(password);
        activatedInfo.setIs_accept_privacy(true);
        pendingRequests.add(activateCallback.getClass().getName());
        ApiClient.getInstance().requestActivate(new ActivateBody(accessToken, activatedInfo, VERIFY_SEND_SMS),
                new CallbackSubscriber<>(mContext, activateCallback));
    }

    private ResultCallback<ActivationQualificationResponse> qualificationCallback = new ResultCallback<ActivationQualificationResponse>() {
        @Override
        public void onRequestSuccess(ActivationQualificationResponse response) {
            // An empty response leaves qualificationToken unchanged and shows nothing, so btnNext
            // still asks the user to send first.
            if (!response.isEmpty()) {
                qualificationToken = response.getData().getMember_access_token();
                Utility2.showDialog(mContext, getString(R.string.g_hint), getString(R.string.activationqualification_a_sent));
            }
        }

        @Override
        public void onRequestDone(String key) {
            pendingRequests.remove(key);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String responseCode, String responseMessage) {
            Utility2.showDialogIf(mContext, showDialog, responseMessage);
        }
    };

    private ResultCallback<ActivationAuthenticateResponse> authenticateCallback = new ResultCallback<ActivationAuthenticateResponse>() {
        @Override
        public void onRequestSuccess(ActivationAuthenticateResponse response) {
            if (!response.isEmpty()) {
                // Falls back to the number typed in the form when the server returns an empty
                // mobile.
                String mobile = response.getData().getMobile().isEmpty() ? mobileItem.getText() : response.getData().getMobile();
                requestActivate(response.getData().getMember_access_token(), mobile);
            }
        }

        @Override
        public void onRequestDone(String key) {
            pendingRequests.remove(key);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String responseCode, String responseMessage) {
            Utility2.showDialogIf(mContext, showDialog, responseMessage);
        }
    };

    private ResultCallback<ActivateResponse> activateCallback = new ResultCallback<ActivateResponse>() {
        @Override
        public void onRequestSuccess(ActivateResponse response) {
            // Success needs a non-empty response and an empty error_type. Anything else shows the
            // server's message and the user stays on this screen.
            if (!response.isEmpty() && response.getData().getError_type().isEmpty()) {
                MemberPrefs.setLoggedIn(mContext);
                MemberPrefs.setToken(mContext, response.getData().getMember_access_token());
                MemberInfo info = response.getData().getMember_info();
                // Prefers the member info returned by the server and falls back to the locally
                // built activatedInfo.
                MemberPrefs.saveMemberInfo(mContext, info != null ? info : activatedInfo);
                MemberActivity.start(mContext);
                finish();
            } else {
                Utility2.showDialog(mContext, getString(R.string.g_hint), response.getRm());
            }
        }

        @Override
        public void onRequestDone(String key) {
            pendingRequests.remove(key);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String responseCode, String responseMessage) {
            Utility2.showDialogIf(mContext, showDialog, responseMessage);
        }
    };
}
