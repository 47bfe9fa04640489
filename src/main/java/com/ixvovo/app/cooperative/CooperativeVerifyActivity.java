/*
 * Lets a member submit a verification code for one cooperative. The cooperative id comes in as an
 * Intent extra written by launch. onCreate reads that id and builds a form with a single text
 * field. The verify button sends the id and the typed code to the backend. requestCallback shows a
 * success dialog when rc is 1, and confirming that dialog opens the cooperative list; the progress
 * dialog shown before the request is closed in onRequestDone.
 */
package com.ixvovo.app.cooperative;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.EmptyResultResponse;
import com.ixvovo.app.model.backend.cooperative.CooperativeVerifyBody;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

public class CooperativeVerifyActivity extends MemberCardActivity {
    /**
     * Extra key shared by launch and getData; both must use the same string or cooperativeId stays
     * null.
     */
    private static final String COOPERATIVE_ID = "cooperative_id";

    @BindView(R.id.form_view)
    FormView formView;

    private FormAdapter formAdapter = new FormAdapter();
    private EditTextItem verifyCodeItem;

    private String cooperativeId;
    private Utility2.MessageDialog successDialog;
    
    @Override
    protected int getContentView() {
        return R.layout.activity_cooperative_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData runs before the form is built, so cooperativeId is set before the user can press
        // verify.
        getData();
        initView();
    }

    private void getData() {
        // Without the extra, getStringExtra yields null and the request body is built with a null
        // id.
        if(getIntent() != null) cooperativeId = getIntent().getStringExtra(COOPERATIVE_ID);
    }

    private void initView() {
        setActivityTitle(R.string.cooperativeverify_title);
        verifyCodeItem = new EditTextItem(mContext, R.string.cooperativeverify_verfiycode);
        // Plain text input, so the code may contain letters as well as digits.
        verifyCodeItem.setInputType(InputType.TYPE_CLASS_TEXT);
        formAdapter.addItem(verifyCodeItem);

        formView.setAdapter(formAdapter);
    }

    @OnClick(R.id.btn_verify)
    void btnVerify(){
        verify();
    }

    private void verify() {
        showProgressDialog();

        // The code is read from the field when the button is pressed and is not checked here, so
        // an empty field is sent as it is.
        ApiClient.getInstance().requestCooperativeVerify(new CooperativeVerifyBody(cooperativeId, verifyCodeItem.getText()),
                new CallbackSubscriber(mContext, requestCallback));
    }

    private ResultCallback<EmptyResultResponse> requestCallback = new ResultCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // Only rc 1 is treated as success; any other value shows nothing here.
            if(response.getRc() == 1){
                // The dialog is kept in a field so the OK lambda can dismiss it before moving to
                // the list.
                successDialog = Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint), getString(R.string.cooperativeverify_a_success),
                        view -> {
                            successDialog.dismiss();
                            CooperativeListActivity.launch(mContext);
                        });
            }
        }

        @Override
        public void onRequestDone(String requestTag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean show, String requestTag, String message) {
            Utility2.showDialogIf(mContext, show, message);
        }
    };
    
    public static void launch(Activity callerActivity, String cooperativeId) {
        Intent intent = new Intent(callerActivity, CooperativeVerifyActivity.class);
        intent.putExtra(COOPERATIVE_ID, cooperativeId);
        callerActivity.startActivity(intent);
    }
}
