/*
 * Finishes a login: fetches the member's data, saves it along with tracking info, then opens the
 * page the user was heading to before logging in. The destination is read from the static
 * MemberLoginActivity.mClass and reset to MainActivity before the request. A MainActivity
 * destination means nothing extra is opened. When no member is logged in, the method returns at
 * once without calling the listener.
 */
package com.ixvovo.app.util;

import android.app.Activity;
import android.content.Intent;

import com.ixvovo.app.TrackingHelper;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.MemberLoginActivity;
import com.ixvovo.app.model.backend.member.GetMemberInfoBody;
import com.ixvovo.app.model.backend.member.GetMemberInfoResponse;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;
import app.webview.PageListener;

/**
 * 會員登入後的流程:向後台取得登入會員的資料並儲存,再開啟登入前要去的頁面(MemberLoginActivity.mClass),
 * 完成後交由呼叫端離開登入頁
 */
public class MemberLoginRouter {

    private static final String TAG = "MemberLoginRouter";

    public static void loginThenNavigate(final Activity activity, final PageListener listener) {
        if (!MemberPrefs.isLoggedIn(activity)) {
            Utility2.logString(TAG, "not logged in");
            return;
        }
        final Class target = MemberLoginActivity.mClass;
        // The reset happens before the request, so a failed request or a later login cannot reuse
        // this destination.
        MemberLoginActivity.mClass = MainActivity.class;
        // onStart runs only when a request is actually sent, and it is paired with onFinish in
        // onRequestDone.
        listener.onStart();
        ApiClient.getInstance().requestGetMemberInfo(new GetMemberInfoBody(),
                new CallbackSubscriber<GetMemberInfoResponse>(activity, new ResultCallback<GetMemberInfoResponse>() {
                    @Override
                    public void onRequestSuccess(GetMemberInfoResponse response) {
                        // An empty response saves nothing, but navigation to the destination still
                        // happens.
                        if (!response.isEmpty()) {
                            MemberPrefs.saveMemberData(activity, response.getData());
                            TrackingHelper.setMemberInfo(activity, response.getData().getMember_info());
                        }
                        if (target != MainActivity.class) {
                            Intent intent = new Intent(activity, target);
                            // If the destination is already in the task, the activities above it
                            // are finished and it is brought to the front.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isApiException, String rc, String reason) {
                        Utility2.showDialogIf(activity, isApiException, reason);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        listener.onFinish();
                    }
                }));
    }
}
