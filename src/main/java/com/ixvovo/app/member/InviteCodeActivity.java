/*
 * Shows the member's own invite code and, when MemberPrefs allows it, a field for submitting
 * someone else's code. onCreate only fetches member info. Its callback saves the data to
 * MemberPrefs on success and builds the view either way, so initView reads preferences after any
 * refresh. initView creates the form items before setupFormView adds them to a new adapter. The
 * send button validates the referrer field and posts it, then shows the server's message; both
 * requests share pendingRequests, so the progress dialog closes once none remain.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.model.backend.member.GetMemberInfoBody;
import com.ixvovo.app.model.backend.member.GetMemberInfoResponse;
import com.ixvovo.app.model.backend.member.MyInviteCodeBody;
import com.ixvovo.app.model.backend.member.MyInviteCodeResponse;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class InviteCodeActivity extends MemberBaseActivity {
    private static final String TAG = InviteCodeActivity.class.getSimpleName();

    private FormAdapter formAdapter;

    @BindView(R.id.formView)
    FormView formView;

    @BindView(R.id.btn)
    CardView mSendButton;
    @BindView(R.id.titleFeatureImage)
    ImageView mTitleFeatureImage;
    @BindView(R.id.txvBelowButton)
    TextView mTxvBelowButton;
    @BindView(R.id.txvButton)
    TextView txvButton;
    @BindView(R.id.txvHint)
    TextView txvHint;

    //Form items
    private EditTextItem mycodeItem;
    private EditTextItem recommendItem;

    /**
     * Callback class names of requests in flight; both request methods show the progress dialog,
     * and updateWorkStatus hides it once this list empties.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * initView runs on both success and failure, so the form appears even when member info cannot
     * be refreshed, using whatever MemberPrefs already holds.
     */
    private ResultCallback memberInfoCallback = new ResultCallback<GetMemberInfoResponse>() {

        @Override
        public void onRequestSuccess(GetMemberInfoResponse response) {

            if (!response.isEmpty())
                MemberPrefs.saveMemberData(mContext, response.getData());

            initView();
        }

        @Override
        public void onRequestDone(String threadName) {
            pendingRequests.remove(threadName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isParseError, String rc, String rm) {
            Utility2.showDialogIf(mContext, isParseError, rm);
            initView();
        }
    };

    private ResultCallback inviteCodeCallback = new ResultCallback<MyInviteCodeResponse>() {

        @Override
        public void onRequestSuccess(MyInviteCodeResponse response) {

            // The server's rm text is shown as the result message; no dialog appears when it is
            // null.
            if (null != response && null != response.getRm()) {
                Utility2.createDialogWithMessage(mContext, response.getRm());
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

    public static void start(Activity activity){
        Intent intent = new Intent(activity, InviteCodeActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.btn)
    void btnOk() {
        // Submission stops here if the recommend field has an error, which is shown in a dialog.
        if (!validateInput()) return;

        submitInviteCode();
    }

    private boolean validateInput() {

        StringBuilder sbResult = new StringBuilder();

        // An empty combined string is treated as valid input.
        sbResult.append(FormItemValidator.editTextError(mContext, recommendItem));

        if (!sbResult.toString().isEmpty()) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), sbResult.toString());
            return false;
        }
        return true;
    }

    private void setupFormItems() {
        // 我的邀請碼
        formAdapter.addItem(mycodeItem);

        // This matches the check in initView, so the send button and the recommend field appear or
        // disappear together.
        if (MemberPrefs.isShowInviteCode(mContext)) {
            // gap
            formAdapter.addItem(new LineItem(mContext, 2));
            // 邀請碼
            formAdapter.addItem(recommendItem);
        }
    }

    private void requestMemberInfo() {

        showProgressDialog();
        pendingRequests.add(memberInfoCallback.getClass().getName());

        GetMemberInfoBody requestBody = new GetMemberInfoBody();

        ApiClient.getInstance().requestGetMemberInfo(requestBody, new CallbackSubscriber(mContext, memberInfoCallback));
    }

    private void submitInviteCode() {

        showProgressDialog();
        pendingRequests.add(inviteCodeCallback.getClass().getName());

        // Sends the text typed into the recommend field as the referral code.
        MyInviteCodeBody requestBody = new MyInviteCodeBody(recommendItem.getText());

        ApiClient.getInstance().requestMyInviteCode(requestBody, new CallbackSubscriber(mContext, inviteCodeCallback));
    }

    private void setupFormView() {

        formAdapter = new FormAdapter();

        setupFormItems();

        formView.setAdapter(formAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_member_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestMemberInfo();
    }

    /**
     * Sets the title and button state from MemberPrefs, then creates both form items and installs
     * a fresh adapter; the items must exist before setupFormView adds them.
     */
    private void initView() {

        if (null != mTxvTitle) {
            mTxvTitle.setText(getString(R.string.memberinvitecode_title));
        }

        // When invite codes are hidden, the send button and its note are removed, and
        // setupFormItems also leaves out the entry field.
        if (MemberPrefs.isShowInviteCode(mContext)) {

            mTxvBelowButton.setText(R.string.memberinvitecode_note);
            txvButton.setText(R.string.memberinvitecode_b_send);

        }
        else {
            mTxvBelowButton.setVisibility(View.GONE);
            mSendButton.setVisibility(View.GONE);
        }

        mTitleFeatureImage.setImageResource(R.mipmap.img_common_form_logo_n);

        txvHint.setVisibility(View.GONE);

        mycodeItem = new EditTextItem(mContext, R.string.memberinvitecode_mycode);
        mycodeItem.getEditText().setText(MemberPrefs.getInviteCode(mContext));
        // Read-only display of the member's own code.
        mycodeItem.setInputMode(false);
        mycodeItem.setTitleWeight(1.6f);
        mycodeItem.setEditWeight(3.4f);
        // Tapping the row copies the invite code, read again from MemberPrefs at tap time, and
        // confirms with a dialog.
        mycodeItem.getWholeLayout().setOnClickListener(view -> {

            Utility2.copyToClipboard(mContext, MemberPrefs.getInviteCode(mContext));
            Utility2.createDialogWithMessage(mContext, getString(R.string.memberinvitecode_copy));
        });

        recommendItem = new EditTextItem(mContext, R.string.memberinvitecode_recommend, R.string.memberinvitecode_h_recommend);
        recommendItem.setInputType(32);
        recommendItem.setTitleWeight(1.6f);
        recommendItem.setEditWeight(3.4f);

        setupFormView();
    }

    /**
     * Called from every onRequestDone.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
