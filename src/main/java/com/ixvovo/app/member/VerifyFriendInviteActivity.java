/*
 * Shows the invite-code screen, where the user can enter a friend's invite code or skip. Next
 * validates the field, registers a pending key and calls requestMemberInviteCode. A success shows
 * the server message, and its OK hands off to MemberLoginRouter.loginThenNavigate. Skip asks for
 * confirmation first and then runs the same login routing with a different listener.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.formItem.ButtonItem;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.TextItem;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.model.backend.member.MemberInviteCodeBody;
import com.ixvovo.app.model.backend.member.MemberInviteCodeResponse;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;
import com.ixvovo.app.util.MemberLoginRouter;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.util.Utility2.MessageDialog;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

public class VerifyFriendInviteActivity extends MemberBaseActivity {
    @BindView(R.id.form_view)
    FormView mFormView;
    private FormAdapter formAdapter = new FormAdapter();
    EditTextItem inviteCodeItem;
    TextItem noteItem;
    ButtonItem nextButtonItem;
    ButtonItem skipButtonItem;
    MessageDialog dialog;
    /**
     * Holds one key per in-flight call, the callback's class name, and updateWorkStatus dismisses
     * progress only when the list is empty.
     */
    List<String> pendingRequests = new ArrayList<String>();
    @BindView(R.id.logo_view)
    ImageView logoView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VerifyFriendInviteActivity.class));
    }

    /**
     * Only the code field is checked. A non-empty error text is shown in a hint dialog and stops
     * the submit.
     */
    private boolean validateForm() {
        StringBuilder builder = new StringBuilder();
        builder.append(FormItemValidator.editTextError(mContext, inviteCodeItem));
        if (!builder.toString().isEmpty()) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), builder.toString());
            return false;
        }
        return true;
    }

    private void submitInviteCode() {
        showProgressDialog();
        // The key is added before the request, so the progress dialog stays up until onRequestDone
        // removes it.
        pendingRequests.add(inviteCodeCallback.getClass().getName());
        ApiClient.getInstance().requestMemberInviteCode(new MemberInviteCodeBody(inviteCodeItem.getText()), new CallbackSubscriber(mContext, inviteCodeCallback));
    }

    private void setupForm() {
        // The adapter order is the display order: code field, note, then the next and skip
        // buttons.
        formAdapter.addItem(inviteCodeItem);
        formAdapter.addItem(noteItem);
        formAdapter.addItem(nextButtonItem);
        formAdapter.addItem(skipButtonItem);
        mFormView.setAdapter(formAdapter);
    }

    private void initView() {
        logoView.setImageResource(R.mipmap.img_common_form_logo_n);
        inviteCodeItem = new EditTextItem(mContext, R.string.memberinvitever_code, R.string.memberinvitever_p_code);
        noteItem = new TextItem(mContext, R.string.memberinvitever_note);
        noteItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background));
        noteItem.setTitleSize(R.dimen.small_text);
        nextButtonItem = new ButtonItem(mContext, R.string.memberinvitever_next);
        nextButtonItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (validateForm()) {
                    submitInviteCode();
                }

            }
        });
        skipButtonItem = new ButtonItem(mContext, R.string.memberinvitever_skip);
        skipButtonItem.setCardColor(R.color.light_gray);
        skipButtonItem.setTitleColor(R.color.text);
        skipButtonItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The skip confirmation and the success message share the dialog field, and each
                // rewires its own OK button.
                dialog = Utility2.createDialogWithMessage(mContext, getString(R.string.memberinvitever_a_skip));
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View okView) {
                        dialog.dismiss();
                        // Skipping sends no invite request. The user goes straight to the login
                        // routing.
                        MemberLoginRouter.loginThenNavigate(mContext, new VerifyFriendInviteProgressListener(VerifyFriendInviteActivity.this));
                    }
                });
            }
        });
        setupForm();
    }

    /**
     * 邀請碼送出結果的 callback, 持有本頁供登入導頁時追蹤工作狀態
     */
    abstract class FriendInviteWorkTracker implements ResultCallback<MemberInviteCodeResponse> {
        final VerifyFriendInviteActivity activity = VerifyFriendInviteActivity.this;
    }

    /**
     * Progress is dismissed only when no invite key remains pending.
     */
    final void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * Left empty so the back key does nothing. onCreate also hides the toolbar back button, so the
     * screen is left only through next or skip.
     */
    @Override
    public void onBackPressed() {
    }

    protected int getContentView() {
        return R.layout.activity_verify_friend_invite;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setActivityTitle(R.string.memberinvitever_title);
        mBtnBack.setVisibility(View.GONE);
        initView();
    }

    private ResultCallback inviteCodeCallback = new FriendInviteWorkTracker() {
        @Override
        public void onRequestSuccess(MemberInviteCodeResponse memberInviteCodeResponse) {
            dialog = Utility2.createDialogWithMessage(mContext, memberInviteCodeResponse.getRm());
            // Inside the lambda, this is the FriendInviteWorkTracker callback, not the activity.
            dialog.getOkButton().setOnClickListener(v -> {
                dialog.dismiss();
                MemberLoginRouter.loginThenNavigate(mContext, new VerifyFriendInviteRequestListener(this));
            });


        }

        @Override
        public void onRequestDone(String s) {
            // This removes one matching entry and then re-checks whether progress can close.
            pendingRequests.remove(s);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiException, String rc, String reason) {
            // A failure shows a dialog and leaves the user on the form to retry.
            Utility2.showDialogIf(mContext,isApiException,reason);

        }
    };

}
