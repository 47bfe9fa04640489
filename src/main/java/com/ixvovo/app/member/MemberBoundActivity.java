/*
 * Collects a card number, phone number and birth date and sends them to the backend to verify
 * legacy member data. The card number can be typed or filled in by ScanCardActivity, whose result
 * returns through onActivityResult under request code 1. The OK button runs validateForm and
 * requestVerify; on a non-empty response verifyCallback stores the member info and activation
 * token and opens MemberBoundRequiredActivity. A list of pending request keys decides when the
 * progress dialog closes.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.PickerItem;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.member.bound.MemberBoundRequiredActivity;
import com.ixvovo.app.model.backend.member.BoundInfo;
import com.ixvovo.app.model.backend.member.VerifyLegacyInfoBody;
import com.ixvovo.app.model.backend.member.VerifyLegacyInfoResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MemberBoundActivity extends MemberBaseActivity {

    @BindView(R.id.formView)
    FormView mFormView;

    @BindView(R.id.footer_text)
    TextView footerText;

    private FormAdapter formAdapter;
    private EditTextItem cardItem;
    private EditTextItem phoneItem;
    private PickerItem birthItem;
    /**
     * Set in initView to the default birth date; the picker both reads and updates it.
     */
    private Calendar calendar;
    /**
     * Keys of in-flight requests; the progress dialog is dismissed only when this is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    public static int[] CARD_NUMBER_LENGTH_LIST;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MemberBoundActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_member_bound;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to ScanCardActivity.start in initView; results for
        // other codes are ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The scanned "code_info" value replaces whatever was typed in the card field.
                final String result = data.getStringExtra("code_info");
                cardItem.setText(result);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareState();
        initView();
    }

    /**
     * Only the card field is checked; phone and birth date are sent as they are.
     */
    private boolean validateForm() {
        StringBuilder errorMessageBuilder = new StringBuilder();
        errorMessageBuilder.append(FormItemValidator.editTextError(mContext, cardItem));
        if (!errorMessageBuilder.toString().isEmpty()) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), errorMessageBuilder.toString());
            return false;
        }
        return true;
    }

    private void prepareState() {

    }

    private void requestVerify() {
        showProgressDialog();
        // The key is added before the call so that its removal in onRequestDone can empty the list
        // and dismiss the dialog.
        pendingRequests.add(verifyCallback.getClass().getName());
        // The birth date comes from the picker row's text rather than from calendar, so the string
        // sent is the one the user sees.
        BoundInfo boundInfo = new BoundInfo(cardItem.getText(), phoneItem.getText(), birthItem.getText());
        ApiClient.getInstance().requestVerifyLegacyInfo(new VerifyLegacyInfoBody(boundInfo, 2), new CallbackSubscriber(mContext, verifyCallback));
    }

    private void showBirthPicker() {
        DateUtils.showDatePicker(mContext,
                calendar,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // monthOfYear is zero-based like Calendar.MONTH and is passed straight
                    // through; the empty second listener leaves everything unchanged.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    birthItem.getTextView().setText(Utility2.DEFAULT_DATE_FORMAT.format(calendar.getTime()));
                },
                (dialog, which) -> {
                },
                null);
    }

    private void onInitHook() {

    }

    private void initView() {
        // mTxvTitle comes from the base class and is set only when present.
        if (mTxvTitle != null) {
            mTxvTitle.setText(getString(R.string.memberbound_title));
        }
        formAdapter = new FormAdapter();

        cardItem = new EditTextItem(mContext, R.string.memberbound_card, R.string.memberbound_p_card);
        cardItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardItem.setNextIcon(R.mipmap.btn_listcore_scan_n_n);
        // The scan icon launches ScanCardActivity with code 1, which onActivityResult checks for.
        cardItem.setOnNextClickListener(() ->
            ScanCardActivity.start(mContext, 1)
        );

        phoneItem = new EditTextItem(mContext, R.string.memberbound_phone, R.string.memberbound_p_phone);
        phoneItem.setInputType(InputType.TYPE_CLASS_NUMBER);

        birthItem = new PickerItem(mContext, R.string.memberbound_birthday);

        // Must be set before the birth row can be tapped, because showBirthPicker reads it.
        calendar = Utility2.getDefaultBirthDate();

        birthItem.getLayout().setOnClickListener((view) -> showBirthPicker());
        onInitHook();
        // The addItem order is the display order, and setAdapter follows so the view gets all
        // three rows.
        formAdapter.addItem(cardItem);
        formAdapter.addItem(phoneItem);
        formAdapter.addItem(birthItem);

        mFormView.setAdapter(formAdapter);
    }

    private ResultCallback<VerifyLegacyInfoResponse> verifyCallback = new ResultCallback<VerifyLegacyInfoResponse>() {

        @Override
        public void onRequestSuccess(VerifyLegacyInfoResponse result) {
            // An empty response stores nothing and does not navigate; this screen stays open in
            // either case because finish is never called.
            if (!result.isEmpty()) {
                MemberPrefs.saveMemberInfo(mContext, result.getData().getMemberInfo());
                MemberPrefs.setActivateToken(result.getData().getToken());
                // Opens the next step while this activity stays on the back stack.
                MemberBoundRequiredActivity.start(mContext);
            }
        }

        @Override
        public void onRequestDone(String key) {
            // Removes one occurrence of the key and dismisses the dialog once no request is left.
            pendingRequests.remove(key);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String message, String errorCode) {
            // Shows errorCode rather than message, and only when isApiError is set.
            Utility2.showDialogIf(mContext, isApiError, errorCode);
        }
    };

    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @OnClick(R.id.btnOk)
    void btnOk() {
        // Sends the request only after the card check passes; a failed check shows the hint dialog
        // instead.
        if (validateForm()) {
            requestVerify();
        }
    }
}
