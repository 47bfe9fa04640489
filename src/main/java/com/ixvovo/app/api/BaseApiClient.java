/*
 * Screens the result code of each API response before it reaches the caller's callback, and
 * supplies this client's connection settings to BaseApi. toSubscribe runs the request on the IO
 * scheduler, checks the code inside map, and delivers results on the Android main thread. Some
 * codes clear member data, send a push-logout request and show a dialog that returns to
 * MainActivity; others save a login token or route to phone verification; codes with no case
 * become an ApiException error. Because map runs off the main thread, every dialog is posted to
 * the last activity with runOnUiThread.
 */
package com.ixvovo.app.api;

import android.app.Activity;
import android.content.Context;

import com.amo.app.R;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.AppSettingsPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.member.VerifyCellPhoneCodeActivity;
import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.member.FbLoginResponse;
import com.ixvovo.app.model.backend.member.LoginResponse;
import com.ixvovo.app.model.backend.push.PushLogoutBody;
import com.ixvovo.app.model.backend.push.PushLogoutResponse;
import com.ixvovo.wmaapikit.common.ApiException;

import app.net.ResultCallback;
import app.net.BaseApi;
import app.net.CallbackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BaseApiClient extends BaseApi {

    private static final String TAG = ApiClient.class.getSimpleName();
    private static final String LANGUAGE = "language";

    /**
     * Holds the most recent dialog from showDialogGoHome or showDialogVerifyPhone; the OK
     * listeners read it at click time, after the UI runnable has assigned it.
     */
    private Utility2.MessageDialog dialog;
    @SuppressWarnings("CanBeFinal")
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * 推播登出的回呼，完成後自等待清單移除
     */
    private ResultCallback pushLogoutCallback = new ResultCallback<PushLogoutResponse>() {

        @Override
        public void onRequestSuccess(PushLogoutResponse response) {
        }

        @Override
        public void onRequestDone(String className) {
            pendingRequests.remove(className);
            checkPendingRequests();
        }

        @Override
        public void onRequestFailure(boolean isHelpful, String status, String message) {
            Utility2.showDialogIf(MyApplication.getAppContext(), isHelpful, message);
        }

    };

    private void checkPendingRequests() {
        pendingRequests.isEmpty();
    }

    /**
     * Adds a "language" header to each request, built from the stored language when the request is
     * made, so a language change applies to the next call.
     */
    private Interceptor languageInterceptor = chain -> {
        Request.Builder requestBuilder = chain.request().newBuilder()
                .addHeader(LANGUAGE, Utility2.getLocaleFromLanguage(
                        AppSettingsPrefs.getOldLanguage(MyApplication.getAppContext())));
        return chain.proceed(requestBuilder.build());
    };

    @Override
    protected int getTimeOut() {
        return 30;
    }

    @Override
    protected boolean isHttps() {
        return true;
    }

    @Override
    protected String getServerUrl() {
        // The base URL is read from the string resource each time it is requested.
        return MyApplication.getAppContext().getString(R.string.api_url);
    }

    @Override
    protected OkHttpClient.Builder okhttpBuilder() {
        return super.okhttpBuilder();
    }

    /**
     * Handled codes pass the response on unchanged, so the callback still receives it after any
     * dialog; codes with no case end the stream with an error instead.
     */
    protected <T> void toSubscribe(
            io.reactivex.Observable<? extends BaseResponse<T>> observable, final CallbackSubscriber callback) {

        observable
                // 設定執行訂閱動作的執行緒
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // map 運算子
                .map(response -> {
                    switch (response.getRc()) {
                        // Codes 0 and -401 take the same path, and push logout is queued before
                        // MemberPrefs.clearAll; reversing them would start the logout after stored
                        // member data is gone.
                        case 0:
                            // 登出
                            sendPushLogout(MyApplication.getAppContext());
                            MemberPrefs.clearAll(MyApplication.getAppContext());
                            showDialogGoHome(MyApplication.getAppContext().getString(R.string.g_hint), response.getRm());
                            break;
                        // Shows the verification dialog with page "page_verify_bind", which later
                        // opens VerifyCellPhoneCodeActivity with no phone number.
                        case 5:
                            showDialogVerifyPhone(MyApplication.getAppContext().getString(R.string.g_hint), response.getRm(), "page_verify_bind");
                            break;
                        case -401:
                            // 登出
                            sendPushLogout(MyApplication.getAppContext());
                            MemberPrefs.clearAll(MyApplication.getAppContext());
                            showDialogGoHome(MyApplication.getAppContext().getString(R.string.g_hint), response.getRm());
                            break;
                        // These codes need no UI action here and fall through to return the
                        // response as is.
                        case 1:
                        case 2:
                        case 99:
                        case -502:
                        case 50201:
                        case 70301:
                        case 100501:
                        case 160401:
                        case 230301:
                        case 110501:
                        case 110502:
                            break;
                        // Only LoginResponse and FbLoginResponse carry a token: the first stores
                        // getData() directly, the second its member access token; any other
                        // response type stores nothing but still gets the dialog.
                        case 3:
                        case -50601:
                            // 儲存登入回傳的 token
                            String data = "";
                            try {
                                if (response instanceof LoginResponse) {
                                    Utility2.logString(TAG, "response instanceof LoginResponse");
                                    data = ((LoginResponse) response).getData();
                                    MemberPrefs.setToken(MyApplication.getAppContext(), data);
                                } else if (response instanceof FbLoginResponse) {
                                    Utility2.logString(TAG, "response instanceof FbLoginResponse");
                                    data = ((FbLoginResponse) response).getData().getMember_access_token();
                                    MemberPrefs.setToken(MyApplication.getAppContext(), data);
                                }
                            } catch (Exception e) {
                                // 儲存失敗時仍顯示驗證對話框
                            }
                            showDialogVerifyPhone(MyApplication.getAppContext().getString(R.string.g_hint), response.getRm(), "page_verify_profile_change_phone");
                            break;
                        // Both the message and the dialog use the last activity, which the OK
                        // button then finishes.
                        case 500:
                            showMessageAndFinish(MyApplication.getLastActivity().getString(R.string.g_repair));  // 點選確定後關閉目前的 Activity
                            break;
                        default:
                            // For example, rc 404 becomes ApiException("404", rm); RxJava routes
                            // the thrown exception to the subscriber's error path on the main
                            // thread.
                            throw new ApiException(String.valueOf(response.getRc()), response.getRm());
                    }
                    return response;
                })
                // 設定取消訂閱的執行緒
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 設定執行處理結果動作的執行緒
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 發送推播登出請求
     */
    private void sendPushLogout(Context context) {
        // The key is the class name of the single pushLogoutCallback, so every call adds the same
        // string.
        pendingRequests.add(pushLogoutCallback.getClass().getName());
        PushLogoutBody body = new PushLogoutBody();
        ApiClient.getInstance().requestPushLogout(body, new CallbackSubscriber(context, pushLogoutCallback));
    }

    private void showMessageAndFinish(String message) {
        // Called from the map step on an IO thread, so the dialog is posted to the UI thread of
        // the last activity.
        final Activity activity = MyApplication.getLastActivity();
        activity.runOnUiThread(() -> Utility2.showDialogWithOkListener(
                activity,
                activity.getString(R.string.g_hint),
                message,
                view -> activity.finish()));
    }

    public void showDialogGoHome(String title, String message) {
        final Activity activity = MyApplication.getLastActivity();
        // The dialog is stored inside the UI runnable so its own listener can dismiss it before
        // MainActivity starts.
        activity.runOnUiThread(() -> dialog = Utility2.showDialogWithOkListener(
                activity,
                title,
                message,
                view -> {
                    dialog.dismiss();
                    MainActivity.startMainActivity(activity);
                }));
    }

    public void showDialogVerifyPhone(String title, String message, String page) {
        final Activity activity = MyApplication.getLastActivity();
        activity.runOnUiThread(() -> dialog = Utility2.showDialogWithOkListener(
                activity,
                title,
                message,
                view -> {
                    // The page picks the target: "page_verify_profile_change_phone" opens
                    // verification with the saved temporary phone, "0" and "page_verify_register";
                    // "page_verify_bind" passes null, "2" and "page_verify_bind"; other pages open
                    // nothing.
                    switch (page) {
                        case "page_verify_profile_change_phone":
                            VerifyCellPhoneCodeActivity.start(activity, MemberPrefs.getTempCellPhone(activity), "0", "page_verify_register");
                            break;
                        case "page_verify_bind":
                            VerifyCellPhoneCodeActivity.start(activity, null, "2", "page_verify_bind");
                            break;
                        default:
                            break;
                    }
                    // Dismissing and finishing happen for every page, including unknown ones.
                    dialog.dismiss();
                    activity.finish();
                }));
    }

}
