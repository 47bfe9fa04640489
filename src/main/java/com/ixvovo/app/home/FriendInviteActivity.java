/*
 * Shows the member's own invite code, which can be copied or shared, and, when a stored preference
 * allows it, a field for entering another member's code and sending it to the server. onCreate
 * only fetches member info. A non-empty success saves that info and builds the form, and a failure
 * builds it from whatever MemberPrefs already holds. Each request adds a tag to pendingRequests
 * before it starts and removes it when done, and the progress dialog is dismissed only once that
 * list is empty.
 */
package com.ixvovo.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.ButtonItem;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.TextItem;
import com.ixvovo.app.member.MemberCardActivity;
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

public class FriendInviteActivity extends MemberCardActivity {
    private static final String TAG = FriendInviteActivity.class.getSimpleName();

    @BindView(R.id.form_view)
    FormView mFormView;
    @BindView(R.id.logo_view)
    ImageView logoView;

    private FormAdapter formAdapter = new FormAdapter();

    private TextItem mycodeItem;
    private EditTextItem codeItem;
    private TextItem noteItem;
    private ButtonItem inviteButton;
    private ButtonItem sendButton;

    /**
     * Tags of requests still in flight. Each request adds its callback's class name, and
     * onRequestDone removes the tag the subscriber reports; List.remove drops only the first
     * match.
     */
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.memberinvitecode_title);
        // The form is not built here. initView runs from memberInfoCallback, so the code and the
        // show-invite flag are read after any fresh data is saved.
        requestMemberInfo();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_friend_invite;
    }

    private ResultCallback memberInfoCallback = new ResultCallback<GetMemberInfoResponse>() {
        @Override
        public void onRequestSuccess(GetMemberInfoResponse response) {
            if (!response.isEmpty()) {
                // Saving comes before initView so that MemberPrefs.getInviteCode and
                // isShowInviteCode return the new values.
                MemberPrefs.saveMemberInfo(mContext, response.getData());
                initView();
            }
        }


        public void onRequestFailure(boolean hasDescription, String rc, String errMsg) {
            Utility2.showDialogIf(mContext, hasDescription, errMsg);
            // The form still appears after a failed fetch, filled from previously stored
            // preferences.
            initView();
        }


        public void onRequestDone(String tag) {
            // The tag is removed before the check, so the spinner stays up if the other request is
            // still pending.
            pendingRequests.remove(tag);
            updateWorkStatus();
        }
    };

    private ResultCallback inviteCodeCallback = new ResultCallback<MyInviteCodeResponse>() {
        @Override
        public void onRequestSuccess(MyInviteCodeResponse response) {
            // Shows the server's rm text; pressing OK closes this screen.
            Utility2.showDialogWithOkTextAndListener(mContext, getString(R.string.g_hint), response.getRm(),
                    getString(R.string.g_ok), v -> {
                        finish();
                    });
        }

        @Override
        public void onRequestFailure(boolean hasDescription, String rc, String errMsg) {
            Utility2.showDialogIf(mContext, hasDescription, errMsg);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            updateWorkStatus();
        }
    };

    /**
     * Appends items to the shared formAdapter, so a second call would add a duplicate set; it runs
     * once, from the member-info callback.
     */
    private void initView() {
        logoView.setImageResource(R.mipmap.img_common_form_logo_n);

        mycodeItem = new TextItem(mContext, R.string.memberinvitecode_mycode, MemberPrefs.getInviteCode(mContext));
        mycodeItem.setTitleColor(R.color.title_text);
        mycodeItem.getContentText().setOnClickListener(v -> {
            // Reads the code from prefs at click time rather than using the value shown when the
            // item was built.
            Utility2.copyToClipboard(mContext, MemberPrefs.getInviteCode(mContext));
            Utility2.createDialogWithMessage(mContext, getString(R.string.memberinvitecode_copy));
        });

        codeItem = new EditTextItem(mContext, R.string.memberinvitever_code, R.string.memberinvitever_p_code);
        noteItem = new TextItem(mContext, R.string.memberinvitecode_note);
        noteItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background));
        noteItem.setTitleSize(R.dimen.small_text);

        inviteButton = new ButtonItem(mContext, R.string.memberinvitecode_b_invite);

        inviteButton.getWholeLayout().setOnClickListener(v -> shareInviteCode());

        sendButton = new ButtonItem(mContext, R.string.memberinvitecode_b_send);
        sendButton.getWholeLayout().setOnClickListener(v -> {
            if (validateInput()) {
                // The request is sent only when validation found no error text.
                requestInviteCode();
            }
        });
        setupForm();
    }

    private boolean validateInput() {
        // editTextError returns error text, empty when the field passes. Any non-empty text is
        // shown in a hint dialog and blocks sending.
        StringBuilder message = new StringBuilder();
        message.append(FormItemValidator.editTextError(mContext, codeItem));
        if (!message.toString().isEmpty()) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), message.toString());
            return false;
        }
        return true;
    }

    private void setupForm() {
        buildFormItems();
        mFormView.setAdapter(formAdapter);
    }

    /**
     * Items appear in the order they are added. The code field and the send button are added only
     * when isShowInviteCode is true, and LineItem separators go between blocks.
     */
    private void buildFormItems() {
        formAdapter.addItem(mycodeItem);
        if (MemberPrefs.isShowInviteCode(mContext)) {
            formAdapter.addItem(new LineItem(mContext, 2));
            formAdapter.addItem(codeItem);
        }
        formAdapter.addItem(new LineItem(mContext, 4));
        formAdapter.addItem(noteItem);
        formAdapter.addItem(new LineItem(mContext, 4));
        if (MemberPrefs.isShowInviteCode(mContext)) {
            formAdapter.addItem(sendButton);
            formAdapter.addItem(new LineItem(mContext, 2));
        }
        formAdapter.addItem(inviteButton);
    }

    private void shareInviteCode() {
        Intent send_intent = new Intent();
        send_intent.setAction(Intent.ACTION_SEND);
        // The message template's placeholders are filled in order: the iOS app URL, the Android
        // app URL, then the invite code.
        String dataString = String.format(getString(R.string.memberinvitecode_msg), ConfigPrefs.getIosAppUrl(mContext),
                ConfigPrefs.getAndroidAppUrl(mContext), MemberPrefs.getInviteCode(mContext));

        send_intent.putExtra(Intent.EXTRA_TEXT, dataString);
        send_intent.setType("text/plain");
        // The chooser lets the user pick any app that accepts plain text and is titled with the
        // invite button's label.
        startActivity(Intent.createChooser(send_intent, getString(R.string.memberinvitecode_b_invite)));
    }

    private void requestMemberInfo() {
        showProgressDialog();
        // The tag is added before the call so that the completion path can find and remove it.
        pendingRequests.add(memberInfoCallback.getClass().getName());
        ApiClient.getInstance().requestGetMemberInfo(new GetMemberInfoBody(),
                new CallbackSubscriber(mContext, memberInfoCallback));
    }

    private void requestInviteCode() {
        showProgressDialog();
        pendingRequests.add(inviteCodeCallback.getClass().getName());
        // Sends the entered code exactly as typed; validateInput has already checked it.
        ApiClient.getInstance().requestMyInviteCode(new MyInviteCodeBody(codeItem.getText()),
                new CallbackSubscriber(mContext, inviteCodeCallback));
    }

    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
