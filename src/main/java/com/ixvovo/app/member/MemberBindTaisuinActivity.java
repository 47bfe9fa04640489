/*
 * Asks for a numeric identity value of up to six characters and a birth date, validates both, and
 * sends them through requestMemberBindTaishin. initView creates the rows and then calls
 * setupFormView, which places them with LineItem rows in between. The button runs validateForm and
 * then requestBind, which stores identity in a field; on success bindCallback passes that stored
 * value to VerifyCellPhoneCodeActivity and closes this screen.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.ButtonItem;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.PickerItem;
import com.ixvovo.app.formItem.TitleItem;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.model.backend.EmptyResultResponse;
import com.ixvovo.app.model.backend.member.MemberBindTaishinBody;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class MemberBindTaisuinActivity extends MemberBaseActivity {

    @BindView(R.id.logo_view)
    ImageView logoView;

    @BindView(R.id.edit_info_view)
    FormView editInfoView;

    /**
     * initView replaces this with the default birth date; the picker opens there and requestBind
     * sends it formatted with DEFAULT_DATE_FORMAT.
     */
    private Calendar calendar = new GregorianCalendar();

    private FormAdapter formAdapter = new FormAdapter();

    /**
     * Keys of in-flight requests; the progress dialog closes only once this list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private EditTextItem identityItem;
    private TitleItem noteItem;
    private PickerItem birthItem;
    private ButtonItem bindButtonItem;

    /**
     * Kept in a field because bindCallback runs later and needs the value that was sent.
     */
    private String identity;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MemberBindTaisuinActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.membertaishin_title);
        initView();
    }

    /**
     * Each validator is called twice, once to test and once to append, so the messages of both
     * fields end up in one hint dialog; the request goes out only when both return an empty
     * string.
     */
    private boolean validateForm() {
        StringBuilder errorMessageBuilder = new StringBuilder();
        if (!FormItemValidator.editTextError(mContext, identityItem).equals("")) {
            errorMessageBuilder.append(FormItemValidator.editTextError(mContext, identityItem));
        }


        if (!FormItemValidator.pickerError(mContext, birthItem).equals("")) {
            errorMessageBuilder.append(FormItemValidator.pickerError(mContext, birthItem));
        }
        if (!errorMessageBuilder.toString().isEmpty()) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), errorMessageBuilder.toString());
            return false;
        }
        return true;
    }

    private void requestBind() {
        // Read before sending, so the value sent and the one later given to the verify screen
        // match even if the field is edited while waiting.
        identity = identityItem.getText();
        showProgressDialog();
        // The key is added before the call so that its removal in onRequestDone can empty the list
        // and close the dialog.
        pendingRequests.add(bindCallback.getClass().getName());
        ApiClient.getInstance().requestMemberBindTaishin(
                new MemberBindTaishinBody(identity, Utility2.DEFAULT_DATE_FORMAT.format(calendar.getTime())),
                new CallbackSubscriber(mContext, bindCallback));
    }

    private View.OnClickListener birthClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The empty button handler leaves calendar and the row text unchanged.
            DateUtils.showDatePicker(mContext, calendar, new OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based like Calendar.MONTH, so it goes in as is.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    birthItem.getTextView().setText(Utility2.DEFAULT_DATE_FORMAT.format(calendar.getTime()));
                }
            }, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }, null);
        }
    };

    /**
     * The logo is set here, and the addItem order is the visual order of the rows.
     */
    private void setupFormView() {
        logoView.setImageResource(R.mipmap.img_common_form_logo_n);
        formAdapter.addItem(identityItem);
        formAdapter.addItem(new LineItem(mContext, 8));
        formAdapter.addItem(noteItem);
        formAdapter.addItem(new LineItem(mContext, 8));
        formAdapter.addItem(birthItem);
        formAdapter.addItem(new LineItem(mContext, 8));
        formAdapter.addItem(bindButtonItem);
        editInfoView.setAdapter(formAdapter);
    }

    private void initView() {
        identityItem = new EditTextItem(mContext, R.string.membertaishin_identity, R.string.membertaishin_p_identity);
        identityItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits the numeric field to six characters.
        identityItem.setMaxLength(6);
        noteItem = new TitleItem(mContext, R.string.membertaishin_identitynote);
        noteItem.setTextSizeRes(R.dimen.smaller_text);
        noteItem.setPadding(16, 0, 16, 0);
        // Set before the birth row's listener is attached, because that listener reads it.
        calendar = Utility2.getDefaultBirthDate();
        birthItem = new PickerItem(mContext, R.string.memberbind_birth, false);
        birthItem.getLayout().setOnClickListener(birthClickListener);
        // The title is set through getTitleText because this constructor takes no string resource.
        bindButtonItem = new ButtonItem(mContext);
        bindButtonItem.getTitleText().setText(getString(R.string.membertaishin_b_bind));
        bindButtonItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (validateForm())
                    requestBind();
            }
        });
        setupFormView();
    }

    private ResultCallback<EmptyResultResponse> bindCallback = new ResultCallback<EmptyResultResponse>() {

        @Override
        public void onRequestSuccess(EmptyResultResponse resultData) {
            // Hands the stored identity and fixed arguments to the verification screen, then
            // finishes so Back does not return to this form.
            VerifyCellPhoneCodeActivity.start(MemberBindTaisuinActivity.this, identity, "2",
                    "page_verify_bind_taisuin");
            finish();
        }

        @Override
        public void onRequestDone(String key) {
            // Removes one occurrence of the key and closes the dialog once nothing is pending.
            pendingRequests.remove(key);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isShowDialog, String message, String e) {
            // Shows e rather than message, and only when isShowDialog allows it.
            Utility2.showDialogIf(mContext, isShowDialog, e);
        }
    };

    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        // The back button in the layout acts like the system Back key.
        onBackPressed();
    }

}
