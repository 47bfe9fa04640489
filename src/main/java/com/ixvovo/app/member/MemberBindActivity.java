/*
 * Collects a member's phone number, birth date and password (plus an ID field when started with
 * TAISHIN) in a form list and submits them as a bind request. start() stores the type as an intent
 * extra, and onCreate reads it before initView so that bindAdapter can decide which rows to show.
 * Tapping the bind button runs validateForm and then requestBind, which shows a progress dialog,
 * records a pending key and sends the body built by buildBindInfo. On a non-empty response
 * bindCallback saves the login state and token and closes the screen, and onResume also closes it
 * whenever the member is already logged in.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.app.DatePickerDialog.OnDateSetListener;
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
import com.ixvovo.app.formItem.InternationalPhoneItem;
import com.ixvovo.app.formItem.PasswordItem;
import com.ixvovo.app.formItem.PickerItem;
import com.ixvovo.app.formItem.TitleItem;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.model.backend.member.BindInfo;
import com.ixvovo.app.model.backend.member.MemberBindBody;
import com.ixvovo.app.model.backend.member.MemberBindResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MemberBindActivity extends MemberBaseActivity {

    /**
     * Values of the "type" extra; the 0 that getBindType returns for a missing extra matches
     * neither of them.
     */
    public static final int TAISHIN = 1;
    public static final int IRICH = 2;
    private static final String TYPE = "type";
    @BindView(R.id.logo_view)
    ImageView logoView;

    @BindView(R.id.edit_info_view)
    FormView editInfoView;

    /**
     * Birth date used by the picker and by buildBindInfo; initView replaces it with
     * Utility2.getDefaultBirthDate(), so the picker opens at that default and the request carries
     * it if the user never picks a date.
     */
    private Calendar calendar = new GregorianCalendar();
    private FormAdapter formAdapter = new FormAdapter();
    /**
     * Keys of in-flight requests; the progress dialog is dismissed only when this list becomes
     * empty again.
     */
    private List<String> pendingRequests = new ArrayList<String>();

    private EditTextItem idItem;
    private TitleItem idFooterItem;
    private EditTextItem phoneItem;
    private InternationalPhoneItem phoneCountryItem;
    private PickerItem birthItem;
    private PasswordItem passwordItem;
    private ButtonItem bindButtonItem;

    private String memberId;
    private String countryCode;
    private String phoneNumber;
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    private String password;

    private int bindType;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, MemberBindActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * Returns 0 when the activity was launched without the extra.
     */
    private int getBindType(Intent intent) {
        return intent.getIntExtra(TYPE, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.memberbind_title);
        // Must be read before initView, because bindAdapter checks bindType while it adds rows.
        bindType = getBindType(getIntent());
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also closes this screen when the user comes back to it after logging in elsewhere.
        if (MemberPrefs.isLoggedIn(mContext)) {
            finish();
        }
    }

    /**
     * The addItem order is the on-screen order; the ID field and its note are added only for
     * TAISHIN, and setAdapter runs last so the view gets the complete list.
     */
    private void bindAdapter() {
        if (bindType == TAISHIN) {
            formAdapter.addItem(idItem);
            formAdapter.addItem(idFooterItem);
        }
        formAdapter.addItem(phoneCountryItem);
        formAdapter.addItem(birthItem);
        formAdapter.addItem(passwordItem);
        formAdapter.addItem(bindButtonItem);
        editInfoView.setAdapter(formAdapter);
    }

    private boolean validateForm() {
        StringBuilder errorMessageBuilder = new StringBuilder();
        if (!errorMessageBuilder.toString().isEmpty()) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), errorMessageBuilder.toString());
            return false;
        }
        return true;
    }

    /**
     * Copies the current field values into fields and splits the calendar into separate
     * zero-padded strings, e.g. a calendar on 7 March 1990 gives "1990", "03" and "07". Both
     * branches use the same values, but only the TAISHIN constructor receives memberId.
     */
    private BindInfo buildBindInfo() {
        memberId = idItem.getText();
        countryCode = phoneCountryItem.getCode();
        phoneNumber = phoneCountryItem.getNumber();
        birthYear = Utility2.formatDate(new SimpleDateFormat("yyyy", Locale.TAIWAN), calendar.getTime());
        birthMonth = Utility2.formatDate(new SimpleDateFormat("MM", Locale.TAIWAN), calendar.getTime());
        birthDay = Utility2.formatDate(new SimpleDateFormat("dd", Locale.TAIWAN), calendar.getTime());
        password = passwordItem.getFirstText();

        if (bindType == TAISHIN) {
            return new BindInfo(bindType, memberId, countryCode, phoneNumber, birthYear, birthMonth, birthDay,
                    password);
        } else if (bindType == IRICH) {
            return new BindInfo(bindType, countryCode, phoneNumber, birthYear, birthMonth, birthDay, password);
        }
        return null;
    }

    /**
     * The key is added before the call so that its removal in onRequestDone empties the list and
     * closes the dialog; two quick taps add the name twice, and because List.remove drops one
     * occurrence at a time, the dialog stays until both requests are done.
     */
    private void requestBind() {
        showProgressDialog();
        pendingRequests.add(bindCallback.getClass().getName());
        BindInfo bindInfo = buildBindInfo();
        MemberBindBody memberBindBody = new MemberBindBody(bindInfo);
        ApiClient.getInstance().requestMemberBind(memberBindBody, new CallbackSubscriber(mContext, bindCallback));
    }

    private View.OnClickListener birthClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DateUtils.showDatePickerNoDay(mContext, calendar, new OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker's monthOfYear is zero-based like Calendar.MONTH, so it is passed
                    // through unchanged; the row then shows the date in DEFAULT_DATE_FORMAT.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    birthItem.setNextVisible(false);
                    birthItem.getTextView().setText(Utility2.DEFAULT_DATE_FORMAT.format(calendar.getTime()));
                }
            });
        }
    };

    private void initView() {
        idItem = new EditTextItem(mContext, R.string.memberbind_id, R.string.memberbind_p_id);
        idItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        idFooterItem = new TitleItem(mContext, R.string.memberbind_id_footer);
        idFooterItem.setTextSizeRes(R.dimen.smaller_text);
        idFooterItem.setPadding(16, 0, 16, 0);
        phoneItem = new EditTextItem(mContext, R.string.memberbind_phone, R.string.memberbind_p_phone);
        phoneItem.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneCountryItem = new InternationalPhoneItem(mContext, R.string.memberbind_mobilecountrycode,
                R.string.memberbind_p_mobilecountrycode, R.string.memberbind_phone, R.string.memberbind_p_phone);
        // Replaces the field initializer before the click listener that reads it is attached.
        calendar = Utility2.getDefaultBirthDate();
        birthItem = new PickerItem(mContext, R.string.memberbind_birth, false);
        birthItem.setHintRes(R.string.memberbind_p_birth);
        birthItem.getLayout().setOnClickListener(birthClickListener);
        passwordItem = new PasswordItem(mContext, R.string.memberbind_pwd, R.string.memberbind_p_pwd,
                R.string.memberbind_pwdconfirm, R.string.memberbind_p_pwdconfirm);
        bindButtonItem = new ButtonItem(mContext, R.string.memberbind_b_bind);
        // The click is taken on the button's whole layout, so a tap anywhere in the row submits.
        bindButtonItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (validateForm())
                    requestBind();
            }
        });

        bindAdapter();
    }

    private ResultCallback<MemberBindResponse> bindCallback = new ResultCallback<MemberBindResponse>() {

        @Override
        public void onRequestSuccess(MemberBindResponse resultData) {
            // An empty response saves nothing and leaves this screen open.
            if (!resultData.isEmpty()) {
                // The logged-in flag and token are stored before finish(), so
                // MemberBindHomeActivity's onResume sees them and closes as well.
                MemberPrefs.setLoggedIn(mContext);
                MemberPrefs.setToken(mContext, resultData.getData());
                finish();
            }
        }

        @Override
        public void onRequestDone(String key) {
            // Removes one occurrence of the key, then closes the dialog only if no other request
            // is still listed.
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
