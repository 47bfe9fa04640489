/*
 * Runs the screen where the user enters an SMS verification code for several member flows. start
 * passes the phone, the verify type and the source page as extras. The source page string picks
 * the title, the logo, the role of the second button, which verify endpoint is called and where a
 * success leads. Each request adds its callback's class name to pendingRequests, and onRequestDone
 * removes it, so the progress dialog closes only when nothing is outstanding. goToVerifyFriend
 * submits a device token and loads member data, and that callback then routes to store
 * recommendation, invite code or login.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.TrackingHelper;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.ButtonItem;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.TitleItem;
import com.ixvovo.app.model.backend.EmptyResultResponse;
import com.ixvovo.app.model.backend.member.GetMemberInfoBody;
import com.ixvovo.app.model.backend.member.GetMemberInfoResponse;
import com.ixvovo.app.model.backend.member.MemberVerifyTaishinBody;
import com.ixvovo.app.model.backend.member.SendVerifyBody;
import com.ixvovo.app.model.backend.member.SendVerifyResponse;
import com.ixvovo.app.model.backend.member.VerifyBody;
import com.ixvovo.app.model.backend.member.VerifyResponse;
import com.ixvovo.app.model.backend.push.AddPushTokenBody;
import com.ixvovo.app.model.backend.push.AddPushTokenResponse;
import com.ixvovo.app.push.PushTokenHelper;
import com.ixvovo.app.util.MemberLoginRouter;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.util.Utility2.MessageDialog;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;
import app.webview.PageListener;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

public class VerifyCellPhoneCodeActivity extends MemberBaseActivity {

    /**
     * These public codes are exposed to callers, but nothing in this class compares verifyType
     * against them. verifyType is only passed through to the request bodies.
     */
    public final static String FORGET_PWD = "1";
    public final static String MEMBER_BIND = "2";
    public final static String MEMBER_REGISTER = "0";
    private static final String TAG = VerifyCellPhoneCodeActivity.class.getSimpleName();
    /**
     * start and the get* readers use these same literal strings, so keep the keys and the literals
     * in step when renaming one.
     */
    private static final String FROM_WHICH_PAGE = "from_which_page";
    private static final String PHONE = "phone";
    private static final String VERIFY_TYPE = "verify_type";

    @BindView(R.id.form_view)
    FormView mFormView;
    @BindView(R.id.logo_view)
    ImageView logoView;
    @BindView(R.id.guideline)
    Guideline guideline;
    private EditTextItem verifyCodeItem;
    private ButtonItem verifyButtonItem;
    private TitleItem phoneMessageItem;
    private ButtonItem resendButtonItem;
    private ButtonItem modifyButtonItem;
    /**
     * onCreate overwrites this with the phone extra, which may be null. The message builders use
     * TextUtils.isEmpty, so null and the initial empty string both get the default text.
     */
    private String phoneNumber = "";
    private String verifyType;
    private FormAdapter formAdapter = new FormAdapter();
    private String fromPage;
    /**
     * Holds one entry per in-flight call, keyed by the callback's class name. Duplicates are
     * allowed, so two quick resend taps add two entries and each onRequestDone removes one of
     * them.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private MessageDialog alertDialog;
    private MessageDialog reregisterDialog;
    /**
     * submitPushToken sets this before the request goes out, because pushTokenCallback persists
     * this field and not the response.
     */
    private String pushToken = "";

    private String getFromPage(Intent intent) {
        return intent.getStringExtra("from_which_page");
    }

    /**
     * Packs the three extras that onCreate reads back. fromPage must match one of the page strings
     * in initView for a title and logo to be set.
     */
    public static void start(Activity activity, String phone, String verifyType, String fromPage) {
        Intent intent = new Intent(activity, VerifyCellPhoneCodeActivity.class);
        intent.putExtra("verify_type", verifyType);
        intent.putExtra("from_which_page", fromPage);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    /**
     * Only the code field is checked. A non-empty error text is shown in a hint dialog and blocks
     * submission.
     */
    private boolean validateForm() {
        StringBuilder builder = new StringBuilder();
        builder.append(FormItemValidator.editTextError(mContext, verifyCodeItem));
        if (!builder.toString().isEmpty()) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), builder.toString());
            return false;
        }
        return true;
    }

    private String getPhone(Intent intent) {
        return intent.getStringExtra("phone");
    }

    /**
     * On the register page the second button offers re-registration behind a confirm dialog whose
     * OK runs LogoutClickListener. On every other page it opens EditPhoneActivity for a result
     * that onActivityResult handles.
     */
    private void setupModifyOrReregisterButton() {
        String page = fromPage;
        byte pageIndex = -1;
        // The hash case has no break, so control always reaches default. pageIndex becomes 0 only
        // when equals confirms the register page; any other page leaves it at -1 and takes the
        // modify branch.
        switch (page.hashCode()) {
            case 1864698361:
                if (page.equals("page_verify_register")) {
                    pageIndex = 0;
                }
            default:
                if (pageIndex != 0) {
                    modifyButtonItem = new ButtonItem(mContext, R.string.memberregister_pc_b_modifyphonenumber);
                    modifyButtonItem.setCardColor(R.color.btn_cancel);
                    modifyButtonItem.setTitleColor(R.color.text);
                    modifyButtonItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Uses the CHANGE_CELL_PHONE request code, which is the code
                            // onActivityResult matches.
                            EditPhoneActivity.startForResult(VerifyCellPhoneCodeActivity.this.mContext, EditPhoneActivity.CHANGE_CELL_PHONE, EditPhoneActivity.PAGE_MEMBER_VERIFY);
                        }
                    });
                } else {
                    modifyButtonItem = new ButtonItem(mContext, R.string.memberregister_pc_b_reregister);
                    modifyButtonItem.setCardColor(R.color.btn_cancel);
                    modifyButtonItem.setTitleColor(R.color.text);
                    modifyButtonItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // The dialog is kept in a field so the cancel listener can dismiss it.
                            reregisterDialog = Utility2.showDialogWithOkAndCancel(VerifyCellPhoneCodeActivity.this, getString(R.string.g_hint), getString(R.string.memberregister_pc_a_reregistermsg), new LogoutClickListener(VerifyCellPhoneCodeActivity.this), new View.OnClickListener() {
                                public void onClick(View cancelView) {
                                    reregisterDialog.dismiss();
                                }
                            });
                        }
                    });
                }
        }
    }

    /**
     * The token is recorded before sending, and a pending key is registered so the progress dialog
     * stays up until this call reports done.
     */
    private void submitPushToken(String token) {
        pushToken = token;
        pendingRequests.add(pushTokenCallback.getClass().getName());
        ApiClient.getInstance().requestAddPushToken(new AddPushTokenBody(token), new CallbackSubscriber(mContext, pushTokenCallback));
    }

    /**
     * 驗證成功並取得推播 token 後: 送出 token, 再取得會員資料以前往推薦店家/邀請碼頁
     */
    final void goToVerifyFriend(String deviceToken) {
        submitPushToken(deviceToken);
        // At this point two keys are pending (push token and member info), so the progress dialog
        // closes only after both are removed.
        pendingRequests.add(memberInfoCallback.getClass().getName());
        ApiClient.getInstance().requestGetMemberInfo(new GetMemberInfoBody(), new CallbackSubscriber(getApplicationContext(), memberInfoCallback));
    }

    /**
     * 驗證結果的 callback, 持有本頁供推播 token 取得後使用
     */
    abstract class VerifyCodeReceiver implements ResultCallback<VerifyResponse> {
        final VerifyCellPhoneCodeActivity activity = VerifyCellPhoneCodeActivity.this;
    }

    private String getVerifyType(Intent intent) {
        return intent.getStringExtra("verify_type");
    }

    /**
     * Asks the server to send a new code for the current verifyType; the phone number is not part
     * of the body. On success the server's message is shown.
     */
    private void sendVerifyCode() {
        showProgressDialog();
        pendingRequests.add(sendVerifyCallback.getClass().getName());
        ApiClient.getInstance().requestSendVerify(new SendVerifyBody(verifyType), new CallbackSubscriber(mContext, sendVerifyCallback));
    }

    private void submitVerify() {
        showProgressDialog();
        String page = fromPage;
        byte pageIndex = -1;
        // Only the Taishin-bind page uses requestMemberVerifyTaishin, with the code and the
        // current phoneNumber, which onActivityResult may have changed. Every other page uses
        // requestVerify with the code and verifyType, and its result goes to verifyCallback.
        if (page.hashCode() == 1570642679 && page.equals("page_verify_bind_taisuin")) {
            pageIndex = 0;
        }
        if (pageIndex != 0) {
            pendingRequests.add(verifyCallback.getClass().getName());
            ApiClient.getInstance().requestVerify(new VerifyBody(verifyCodeItem.getText(), verifyType), new CallbackSubscriber(mContext, verifyCallback));
        } else {
            pendingRequests.add(memberVerifyCallback.getClass().getName());
            ApiClient.getInstance().requestMemberVerifyTaishin(new MemberVerifyTaishinBody(verifyCodeItem.getText(), phoneNumber), new CallbackSubscriber(mContext, memberVerifyCallback));
        }
    }

    /**
     * The adapter order is the on-screen order: code field, spacer, phone message, spacer, then
     * the verify, resend and modify/reregister buttons. Every item must already exist, so this
     * runs at the end of initView.
     */
    private void setupFormItems() {
        formAdapter.addItem(verifyCodeItem);
        formAdapter.addItem(new LineItem(mContext, 12));
        formAdapter.addItem(phoneMessageItem);
        formAdapter.addItem(new LineItem(mContext, 12));
        formAdapter.addItem(verifyButtonItem);
        formAdapter.addItem(resendButtonItem);
        formAdapter.addItem(modifyButtonItem);
    }

    private void collapseLogo() {
        // Width -1 is MATCH_PARENT and height 0 takes away the logo's height. Only the
        // forgot-password page calls this, after moving the guideline to 0.4.
        logoView.getLayoutParams().width = -1;
        logoView.getLayoutParams().height = 0;
    }

    private void setupForm() {
        setupFormItems();
        mFormView.setAdapter(formAdapter);
    }

    private void initView() {
        byte pageIndex = -1;
        // The page string is mapped to an index here, and the second switch sets the title and
        // logo from it. An unlisted page keeps -1 and gets neither.
        switch (fromPage) {
            case "page_verify_activate":
                pageIndex = 3;
                break;
            case "page_verify_bind":
                pageIndex = 2;
                break;
            case "page_verify_purge":
                pageIndex = 4;
                break;
            case "page_verify_forgot_password":
                pageIndex = 5;
                break;
            case "page_verify_bind_taisuin":
                pageIndex = 6;
                break;
            case "page_verify_register":
                pageIndex = 0;
                break;
            case "page_verify_profile_change_phone":
                pageIndex = 1;
                break;
            default:
                break;
        }

        switch (pageIndex) {
            case 6:
                logoView.setImageResource(R.mipmap.img_common_form_logo_n);
                setActivityTitle(R.string.membertaishin_verifytitle);
                break;
            case 5:
                logoView.setImageResource(R.mipmap.img_common_form_logo_n);
                guideline.setGuidelinePercent(0.4f);
                collapseLogo();
                setActivityTitle(R.string.memberlogin_v_title);
                break;
            case 4:
                setActivityTitle(R.string.memberpurgeverifyphone_title);
                break;
            case 3:
                setActivityTitle(R.string.memberbound_title);
                break;
            case 2:
                logoView.setImageResource(R.mipmap.img_common_form_logo_n);
                setActivityTitle(R.string.memberregister_pc_title);
                break;
            case 1:
                setActivityTitle(R.string.memberprofile_title);

                break;
            case 0:
                // The register case falls into default, which adds nothing.
                setActivityTitle(R.string.memberregister_pc_title);
            default:
                break;
        }
        verifyCodeItem = new EditTextItem(mContext, R.string.memberregister_pc_verifycode, "");
        verifyCodeItem.setEditHint(R.string.memberregister_pc_p_verifycode);
        verifyCodeItem.setInputType(2);
        // An empty or null phone falls back to the generic message; otherwise the number is
        // formatted into the message string.
        phoneMessageItem = new TitleItem(mContext, TextUtils.isEmpty(phoneNumber) ? getString(R.string.memberregister_pc_defaultphonemsg) : getString(R.string.memberregister_pc_msg, phoneNumber));
        phoneMessageItem.setTextSizeRes(R.dimen.smaller_text);
        phoneMessageItem.setPadding(0, 0, 0, 0);
        phoneMessageItem.setGravity(1);

        verifyButtonItem = new ButtonItem(mContext, R.string.memberregister_pc_b_verify);
        verifyButtonItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (validateForm()) {
                    submitVerify();
                }
            }
        });
        resendButtonItem = new ButtonItem(mContext, R.string.memberregister_pc_b_resend);
        resendButtonItem.setCardColor(R.color.btn_cancel);
        resendButtonItem.setTitleColor(R.color.text);
        resendButtonItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sendVerifyCode();
            }
        });

        // This must come after phoneMessageItem and the buttons are built, because setupForm adds
        // all of them to the adapter.
        setupModifyOrReregisterButton();
        setupForm();
    }

    private void updateWorkStatus() {
        // Every onRequestDone calls this, and the dialog stays up while any key remains.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHANGE_CELL_PHONE result updates the number. The new number feeds both
        // the on-screen message and the Taishin verify body.
        if (requestCode == EditPhoneActivity.CHANGE_CELL_PHONE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                phoneNumber = extras.getString(EditPhoneActivity.PHONE_NUMBER);
                phoneMessageItem.setText(TextUtils.isEmpty(this.phoneNumber) ? this.getString(R.string.memberregister_pc_defaultphonemsg) : this.getString(R.string.memberregister_pc_msg, this.phoneNumber));
            }
        }


    }

    /**
     * Left empty so the back key does nothing. onCreate also hides the toolbar back button, so the
     * screen is left only through the buttons' flows.
     */
    public void onBackPressed() {
    }

    protected int getContentView() {
        return R.layout.activity_verify_cell_phone_code;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mBtnBack.setVisibility(View.GONE);
        phoneNumber = getPhone(getIntent());
        verifyType = getVerifyType(getIntent());
        // All three extras are read before initView, which depends on fromPage and phoneNumber.
        fromPage = getFromPage(getIntent());

        try {
            verifyCodeItem.getEditText().requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        // The analytics screen name is sent on every resume, not just the first.
        sendGAScreenName(R.string.ga_member_verify);
    }

    protected void onStop() {
        super.onStop();
    }

    private ResultCallback memberVerifyCallback = new ResultCallback<EmptyResultResponse>() {

        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // On a Taishin-bind success the server message is shown, and its OK opens
            // MemberActivity. This screen is not finished here.
            alertDialog = Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint), response.getRm(), new View.OnClickListener() {
                public void onClick(View view) {
                    MemberActivity.start(VerifyCellPhoneCodeActivity.this);
                    alertDialog.dismiss();
                }
            });
        }

        @Override
        public void onRequestDone(String s) {
            pendingRequests.remove(s);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiException, String rc, String reason) {
            Utility2.showDialogIf(mContext, isApiException, reason);
        }

    };

    private ResultCallback verifyCallback = new VerifyCodeReceiver() {
        @Override
        public void onRequestSuccess(VerifyResponse response) {
            byte pageIndex = -1;
            // Neither hash case has a break, so both fall into default, and equals decides
            // pageIndex. Profile phone change gives 0, forgot password gives 1, and anything else
            // stays -1.
            switch (fromPage.hashCode()) {
                case 163272011:
                    if (fromPage.equals("page_verify_profile_change_phone")) {
                        pageIndex = 0;
                    }
                case 663271457:
                    if (fromPage.equals("page_verify_forgot_password")) {
                        pageIndex = 1;
                    }
                default:
                    switch (pageIndex) {
                        case 0:
                            // The profile phone change path shows a navigate dialog that leads to
                            // MemberProfileActivity.
                            Utility2.showNavigateDialog(mContext, getString(R.string.g_hint), response.getRm(), MemberProfileActivity.class, true);
                            break;
                        case 1:
                            // The forgot-password path goes straight to ChangePasswordActivity
                            // with no dialog.
                            ChangePasswordActivity.start(mContext);
                            break;
                        default:
                            // For any other page, OK shows progress, requests a push token with
                            // this receiver, starts LoginActivity with the others cleared, and
                            // finishes this screen. Inside the lambda, this is the
                            // VerifyCodeReceiver, not the activity.
                            alertDialog = Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint), response.getRm(), view -> {
                                showProgressDialog();
                                PushTokenHelper.requestPushToken(new VerifyCodePushListener(this));
                                LoginActivity.startAndFinishOthers(mContext);
                                finish();
                                alertDialog.dismiss();
                            });
                    }
                    break;
            }
        }

        @Override
        public void onRequestDone(String s) {
            // s is the key the subscriber hands back. remove drops one matching entry, and a key
            // that is not in the list leaves it unchanged.
            pendingRequests.remove(s);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiException, String rc, String reason) {
            Utility2.showDialogIf(mContext, isApiException, reason);
        }

    };

    private ResultCallback sendVerifyCallback = new ResultCallback<SendVerifyResponse>() {
        @Override
        public void onRequestSuccess(SendVerifyResponse response) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), response.getRm());

        }

        @Override
        public void onRequestDone(String s) {
            pendingRequests.remove(s);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiException, String rc, String reason) {
            Utility2.showDialogIf(mContext, isApiException, reason);
        }
    };

    private ResultCallback pushTokenCallback = new ResultCallback<AddPushTokenResponse>() {
        @Override
        public void onRequestSuccess(AddPushTokenResponse response) {
            // The token is stored locally only after the server accepts it.
            MemberPrefs.setPushToken(mContext, pushToken);
        }

        @Override
        public void onRequestDone(String s) {
            pendingRequests.remove(s);
            updateWorkStatus();
        }

        // A failure shows nothing and stores nothing.
        @Override
        public void onRequestFailure(boolean isApiException, String rc, String reason) {

        }
    };

    private ResultCallback memberInfoCallback = new ResultCallback<GetMemberInfoResponse>() {

        @Override
        public void onRequestSuccess(GetMemberInfoResponse response) {
            // An empty response does nothing in this method.
            if (!response.isEmpty()) {
                try {
                    MemberPrefs.saveMemberData(mContext, response.getData());
                    String page = fromPage;
                    byte pageIndex = -1;
                    // The hash case falls into default without a break, so the routing below
                    // always runs. The register page alone clears tracking member info first,
                    // because case 0 also falls into default.
                    switch (page.hashCode()) {
                        case 1864698361:
                            if (page.equals("page_verify_register")) {
                                pageIndex = 0;
                            }
                        default:
                            switch (pageIndex) {
                                case 0:
                                    TrackingHelper.clearMemberInfo(mContext, response.getData().getMember_info());
                                default:
                                    /**
                                     * 處理流程順序
                                     * 是 Store 推薦？是 ->跳轉 store recommend page -> finish();
                                     * 否 Store 推薦 ---->
                                     *
                                     * */
                                    if (FunctionPrefs.isStoreRecommend(mContext).equals("true")) {
                                        /**Is store recommend should be true*/
                                        Intent it = new Intent(mContext, InviteStoreActivity.class);
                                        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        mContext.startActivity(it);
                                    } else {
                                        if (FunctionPrefs.getInviteCode(mContext).equals("true")) {
                                            // 邀請碼開關
                                            Intent it = new Intent(mContext, InviteCodeActivity.class);
                                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            mContext.startActivity(it);
                                        } else {
                                            // With both switches off, the user logs in and then
                                            // navigates. finish waits for the listener's onFinish,
                                            // and the break below skips the immediate finish.
                                            MemberLoginRouter.loginThenNavigate(mContext, new PageListener() {
                                                @Override
                                                public void onStart() {
                                                    showProgressDialog();
                                                }

                                                @Override
                                                public void onFinish() {
                                                    dismissProgressDialog();
                                                    finish();
                                                }
                                            });
                                            break;
                                        }
                                    }
                                    // Reached after starting InviteStoreActivity or
                                    // InviteCodeActivity, and it closes this screen at once.
                                    finish();
                            }
                    }

                } catch (Exception e) {
                    // Any exception in the routing above falls back to saving the data again and
                    // logging in. Unlike the normal path, finish is also called right away, before
                    // onFinish calls it again.
                    MemberPrefs.saveMemberData(mContext, response.getData());
                    MemberLoginRouter.loginThenNavigate(mContext, new PageListener() {
                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        @Override
                        public void onFinish() {
                            dismissProgressDialog();
                            finish();
                        }
                    });
                    finish();
                }

            }
        }

        @Override
        public void onRequestDone(String s) {
            pendingRequests.remove(s);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiException, String rc, String reason) {
            Utility2.showDialogIf(mContext, isApiException, reason);
        }
    };

}
