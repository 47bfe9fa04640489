/*
 * Entry screen for signing in, with buttons leading to member login, registration and binding, and
 * to Facebook login when the Facebook feature flag is "true". The Facebook SDK's result comes back
 * through onActivityResult into the CallbackManager, whose success handler sends the access token
 * to the backend. Depending on the backend rc, the member is marked logged in and the app
 * registers a push token and fetches member info before routing on, or the Facebook profile is
 * read and registration opens prefilled, or the server message is shown. Outstanding requests are
 * tracked by tag in pendingRequests, so the progress dialog closes only when none remain.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.TrackingHelper;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.model.backend.member.FbLoginBody;
import com.ixvovo.app.model.backend.member.FbLoginResponse;
import com.ixvovo.app.model.backend.member.GetMemberInfoBody;
import com.ixvovo.app.model.backend.member.GetMemberInfoResponse;
import com.ixvovo.app.model.backend.push.AddPushTokenBody;
import com.ixvovo.app.model.backend.push.AddPushTokenResponse;
import com.ixvovo.app.push.PushTokenHelper;
import com.ixvovo.app.util.AppUtils;
import com.ixvovo.app.util.GaHelper;
import com.ixvovo.app.util.MemberLoginRouter;
import com.ixvovo.app.util.MemberPrefs;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;
import app.webview.PageListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MemberBaseActivity {
    /**
     * Value put under FINISH_ACTIVITY by startAndFinishOthers; handleFinishExtra starts routing
     * only on this exact value.
     */
    public static final int OK = 200;
    public static final String FINISH_ACTIVITY = "finish_activity";
    private static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.featureImage)
    ImageView featureImage;
    @BindView(R.id.btnLoginText)
    TextView mBtnLoginText;
    @BindView(R.id.btnLogin)
    CardView mBtnLogin;
    @BindView(R.id.fb_icon)
    ImageView mFbIcon;
    @BindView(R.id.register_icon)
    ImageView mRegisterIcon;
    @BindView(R.id.btnRegister)
    CardView btnRegister;
    @BindView(R.id.normalLayout)
    LinearLayout mNormalLayout;
    @BindView(R.id.btnRegisterText)
    TextView mBtnRegisterText;
    @BindView(R.id.login_icon)
    ImageView mLoginIcon;
    @BindView(R.id.btnFacebook)
    CardView mBtnFacebook;
    @BindView(R.id.b_back)
    TextView b_back;
    @BindView(R.id.btn_active)
    CardView btnActive;
    @BindView(R.id.boundLayout)
    LinearLayout mBoundLayout;

    /**
     * Created only in registerFbCallback, that is, only when the Facebook flag is "true".
     */
    private CallbackManager callbackManager;
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Set by the Facebook success callback and later used both for the backend login body and for
     * the Graph profile request.
     */
    private AccessToken fbAccessToken;
    /**
     * Holds the token last sent, so pushTokenCallback can save the value the backend accepted.
     */
    private String pushToken = "";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.b_back)
    void b_back() {
        finish();
    }

    @OnClick(R.id.btn_active)
    void btnActive() {
        MemberBoundActivity.start(mContext);
    }

    @OnClick(R.id.btnBound)
    void btnBound() {
        MemberBoundActivity.start(mContext);
    }

    @OnClick(R.id.btnFacebook)
    void btnFacebook() {
        sendGAClick(R.string.ga_login, R.string.ga_category_member, R.string.ga_action_login, R.string.ga_label_fblogin);
        // Asks for the public_profile and email permissions; the outcome reaches the callback
        // registered in registerFbCallback via onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(mContext, Arrays.asList
                ("public_profile", "email"));
    }

    @OnClick( {
            R.id.btnLogin,R.id.btnBound
    })
    void btnLogin() {
        sendGAClick(R.string.ga_login, R.string.ga_category_member,
                R.string.ga_action_login, R.string.ga_label_login);
        MemberLoginActivity.launch(mContext);
    }

    @OnClick( {
            R.id.btnRegister ,R.id.btnActive
    })
    void btnRegister() {
        RegisterActivity.start(mContext);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to Facebook's CallbackManager so LoginManager can deliver success,
        // cancel or error to the registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the logged-in check, so a launch from startAndFinishOthers always starts the
        // routing.
        handleFinishExtra(getIntent());
        // finish() only schedules closing, so initView and the Facebook setup below still run.
        if (MemberPrefs.isLoggedIn(mContext)) {
            finish();
        }
        initView();
        if (FunctionPrefs.getFbLogin(mContext).equals("true")) {
            registerFbCallback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_login);
        // Also covers returning here from another login or registration screen after the member
        // has logged in.
        if (MemberPrefs.isLoggedIn(mContext)) {
            finish();
        }
    }

    /**
     * CLEAR_TOP removes the activities above an existing LoginActivity in the task, and the extra
     * makes onCreate run MemberLoginRouter.
     */
    public static void startAndFinishOthers(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(FINISH_ACTIVITY, OK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Hides the Facebook button; initView calls updateFbButtonVisibility afterwards, which can
     * show it again based on the flag, so the order matters.
     */
    private void applyButtonStyle() {
        mBtnLoginText.setText(R.string.memberloginentry_b_login);
        btnRegister.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.login_btn));
        mBtnLogin.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.login_btn));
        mBtnRegisterText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mBtnLoginText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mBtnFacebook.setVisibility(View.GONE);
    }

    /**
     * Shows the progress dialog and tags the request; memberInfoCallback removes the tag when it
     * is done.
     */
    private void fetchMemberInfo() {
        showProgressDialog();
        pendingRequests.add(memberInfoCallback.getClass().getName());
        ApiClient apiClient = ApiClient.getInstance();
        final GetMemberInfoBody body = new GetMemberInfoBody();
        apiClient.requestGetMemberInfo(body,
                new CallbackSubscriber<GetMemberInfoResponse>(mContext, memberInfoCallback));
    }

    private void handleFinishExtra(Intent intent) {
        // A missing extra yields 0, which never equals OK.
        int okCode = intent.getIntExtra(FINISH_ACTIVITY, 0);
        if (okCode == OK) {
            MemberLoginRouter.loginThenNavigate(mContext, new PageListener() {
                @Override
                public void onFinish() {
                    dismissProgressDialog();
                    finish();
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                }
            });
        }
    }

    private void initView() {
        AppUtils.setupStatusBarText(mContext,b_back);
        isStatusBarTranslucent = true;
        featureImage.setImageResource(R.mipmap.bg_login_bg_n_n);
        mNormalLayout.setVisibility(View.VISIBLE);
        mBoundLayout.setVisibility(View.GONE);
        applyButtonStyle();
        // Must run after applyButtonStyle, which hides the Facebook button unconditionally.
        updateFbButtonVisibility();
    }

    /**
     * Reads fbAccessToken, which is set in the Facebook success callback just before this is
     * called.
     */
    void loginWithFacebook() {
        showProgressDialog();
        pendingRequests.add(fbLoginCallback.getClass().getName());
        ApiClient apiClient = ApiClient.getInstance();
        final FbLoginBody body = new FbLoginBody(fbAccessToken.getToken());
        apiClient.requestFbLogin(body,
                new CallbackSubscriber<FbLoginResponse>(mContext, fbLoginCallback));
    }

    private void registerFbCallback() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        fbAccessToken = loginResult.getAccessToken();
                        // The token is stored in prefs before the backend login, whatever the
                        // backend answers.
                        MemberPrefs.setFbToken(mContext, fbAccessToken.getToken());
                        AppUtils.logString("FB", "access token got.");
                        loginWithFacebook();
                    }

                    @Override
                    public void onCancel() {
                        AppUtils.logString("FB", "login cancel");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        AppUtils.logString("FB", "login error:" + e);
                        // For an authorization error while a Facebook token is still current, it
                        // logs out of Facebook and starts the login again through btnFacebook.
                        if (e instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                                btnFacebook();
                            }
                        }
                    }
                });
    }

    /**
     * Adds a tag without showing the dialog itself, so an already-open progress dialog stays up
     * until this call is done too.
     */
    private void registerPushToken(String token) {
        pushToken = token;
        pendingRequests.add(pushTokenCallback.getClass().getName());
        ApiClient apiClient = ApiClient.getInstance();
        final AddPushTokenBody body = new AddPushTokenBody(token);
        apiClient.requestAddPushToken(body,
                new CallbackSubscriber<AddPushTokenResponse>(mContext, pushTokenCallback));
    }

    private void updateFbButtonVisibility() {
        mBtnFacebook.setVisibility(FunctionPrefs.getFbLogin(mContext).equals("true") ? View.VISIBLE: View.GONE);
    }

    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    private ResultCallback fbLoginCallback = new ResultCallback<FbLoginResponse>() {
        @Override
        public void onRequestSuccess(FbLoginResponse result) {
            // rc 1 with data means the backend login succeeded: the login state and member access
            // token are stored before any follow-up request.
            if (result.getRc() == 1 && !result.isEmpty()) {
                MemberPrefs.setLoggedIn(mContext);
                MemberPrefs.setToken(mContext, result.getData().getMember_access_token());

                // The push token arrives asynchronously; only a non-empty token is sent to the
                // backend.
                PushTokenHelper.requestPushToken(new PushTokenHelper.PushTokenCallback() {
                    @Override
                    public void onSuccess(String token) {
                        if (!TextUtils.isEmpty(token)) {
                            registerPushToken(token);
                        }
                    }
                });

                // Member info is fetched without waiting for the push token, so the two requests
                // can overlap.
                fetchMemberInfo();
                GaHelper.setSendEnabled(mContext, true);

            } else if (result.getRc() == 2) {
                // For rc 2 the Facebook profile (name, birthday, email) is read, and registration
                // opens with whatever could be saved.
                GraphRequest request = GraphRequest.newMeRequest(fbAccessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            AppUtils.logString("FB", "complete");
                            AppUtils.logString("FB", object.optString("name"));
                            AppUtils.logString("FB", object.optString("birthday"));
                            // getString throws JSONException for a missing field; the catch then
                            // still opens registration, and fields saved before the failure stay
                            // in prefs.
                            MemberPrefs.setName(mContext, object.getString("name"));
                            MemberPrefs.setEmail(mContext, object.getString("email"));
                            // Reorder the MM/DD/YYYY birthday into YYYY/MM/DD
                            String temp = object.getString("birthday").substring(6, 10) + "/" +
                                    object.getString("birthday").substring(0, 2) + "/" +
                                    object.getString("birthday").substring(3, 5);
                            // Example: a birthday of 07/15/1990 is saved as 1990/07/15.
                            MemberPrefs.setBirthday(mContext, temp);
                            RegisterActivity.startFromFbLogin(mContext,true);

                        } catch (JSONException e) {
                            AppUtils.logString("FB", "[ERROR]:CAN'T GET MEMBER PROFILE!");
                            RegisterActivity.startFromFbLogin(mContext,true);

                        }
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "name,birthday,email");
                request.setParameters(parameters);
                request.executeAsync();
            } else {
                // Any other rc shows the server's message.
                AppUtils.createDialogWithMessage(mContext, result.getRm());
            }
        }

        @Override
        public void onRequestFailure(boolean isKnown, String data, String msg) {
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            updateWorkStatus();
        }
    };

    private ResultCallback memberInfoCallback = new ResultCallback<GetMemberInfoResponse>() {
        @Override
        public void onRequestSuccess(GetMemberInfoResponse result) {
            if (!result.isEmpty()) {
                MemberPrefs.saveMemberData(mContext, result.getData());
                TrackingHelper.setMemberInfo(mContext, result.getData().getMember_info());
                // Routing runs only for a non-empty response; onStart adds the router's own tag so
                // the dialog stays up through routing, and onFinish removes it and closes this
                // screen.
                MemberLoginRouter.loginThenNavigate(mContext, new PageListener() {
                    @Override
                    public void onFinish() {
                        pendingRequests.remove(MemberLoginRouter.class.getName());
                        updateWorkStatus();
                        finish();
                    }

                    @Override
                    public void onStart() {
                        pendingRequests.add(MemberLoginRouter.class.getName());
                        showProgressDialog();
                    }
                });
            }
        }

        @Override
        public void onRequestFailure(boolean isKnown, String rc, String rm) {

        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            updateWorkStatus();
        }
    };
    private ResultCallback pushTokenCallback = new ResultCallback<AddPushTokenResponse>() {
        @Override
        public void onRequestSuccess(AddPushTokenResponse result) {
            // The push token is saved only after the backend accepts it.
            MemberPrefs.setPushToken(mContext, pushToken);
        }

        @Override
        public void onRequestFailure(boolean isKnown, String rc, String rm) {

        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            updateWorkStatus();
        }
    };
}
