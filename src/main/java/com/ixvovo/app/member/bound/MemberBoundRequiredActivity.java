/*
 * Collects the required details for binding a member: name, gender, birthday, password and privacy
 * consent. onCreate builds the form items and then fills them from the stored member info. The
 * birthday lives in a shared Calendar that the picker updates. btnNext validates every item,
 * builds a MemberCheck from the form and the stored mobile, and sends it with the activate token.
 * The optional-info screen opens only when the response has no data, and otherwise the server's
 * message is shown.
 */
package com.ixvovo.app.member.bound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.CheckItem;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.PasswordItem;
import com.ixvovo.app.formItem.PickerItem;
import com.ixvovo.app.formItem.TitleItem;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.member.MemberCheck;
import com.ixvovo.app.model.backend.member.MemberInfo;
import com.ixvovo.app.model.backend.member.VerifyActivatedInfoBody;
import com.ixvovo.app.model.backend.member.VerifyActivatedInfoResponse;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 會員綁定流程必填資訊頁: 姓名、性別、生日、密碼, 檢查後到選填頁
 */
public class MemberBoundRequiredActivity extends MemberCardActivity {

    /**
     * Passed to FormItemValidator.passwordError as the minimum allowed password length.
     */
    private static final int PASSWORD_MIN_LENGTH = 6;

    @BindView(R.id.form_view)
    FormView mFormView;

    private FormAdapter formAdapter = new FormAdapter();
    private EditTextItem nameItem;
    private PickerItem genderItem;
    private PickerItem birthdayItem;
    private PasswordItem passwordItem;
    private CheckItem privacyItem;
    /**
     * Shared by fillMemberInfo, the date picker and buildMemberCheck. It is first assigned in
     * fillMemberInfo, so the picker and MemberCheck depend on that having run.
     */
    private Calendar calendar;

    /**
     * Rebuilt on every valid tap of next, then handed to the optional screen from the verify
     * callback.
     */
    private MemberCheck memberCheck;
    /**
     * Holds one callback class name per running request. onRequestDone removes one matching entry
     * per call.
     */
    private List<String> pendingRequests = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MemberBoundRequiredActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_bound_required;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.memberbound_title);
        initFormItems();
        // Must follow initFormItems, because it writes into the items created there.
        fillMemberInfo();
    }

    private void initFormItems() {
        nameItem = new EditTextItem(mContext, R.string.memberregister_name);
        genderItem = new PickerItem(this, R.string.memberregister_gender, R.array.genders, getString(R.string.memberregister_selectgender_title));
        birthdayItem = new PickerItem(this, R.string.memberbound_birthday);
        // Tapping the birthday row opens the date picker instead of any default picker behaviour.
        birthdayItem.getLayout().setOnClickListener(view -> showBirthPicker());
        passwordItem = new PasswordItem(mContext, R.string.memberregister_pwd, R.string.memberregister_p_pwd,
                R.string.memberregister_pwdconfirm, R.string.memberregister_p_pwdconfirm);
        privacyItem = new CheckItem(mContext, R.string.memberregister_privacy);
        // Tapping anywhere on the row toggles the check box.
        privacyItem.getWholeLayout().setOnClickListener(view -> privacyItem.setChecked(!privacyItem.isChecked()));

        formAdapter.addItem(new TitleItem(mContext, R.string.memberboundrequired_h_basicinfo));
        formAdapter.addItem(new LineItem(mContext, 8));
        formAdapter.addItem(nameItem);
        formAdapter.addItem(new LineItem(mContext, 1));
        formAdapter.addItem(genderItem);
        formAdapter.addItem(new LineItem(mContext, 1));
        formAdapter.addItem(birthdayItem);
        formAdapter.addItem(new LineItem(mContext, 8));
        formAdapter.addItem(passwordItem);
        formAdapter.addItem(new LineItem(mContext, 8));
        formAdapter.addItem(privacyItem);
        mFormView.setAdapter(formAdapter);
    }

    /**
     * 帶入綁定時查到的會員資料
     */
    private void fillMemberInfo() {
        MemberInfo memberInfo = MemberPrefs.getMemberInfo(mContext);
        // Starts from the default birth date, so the picker has a date to open on when no stored
        // birthday exists.
        calendar = Utility2.getDefaultBirthDate();
        nameItem.setText(memberInfo.getName());
        String gender = Utility2.codeToGender(mContext, memberInfo.getGender());
        if (!gender.isEmpty()) {
            genderItem.setText(gender);
        }
        // Only applied when year, month and day are all present. A partial date keeps the default
        // and leaves the birthday text unset.
        if (!memberInfo.getBirth_year().isEmpty() && !memberInfo.getBirth_month().isEmpty()
                && !memberInfo.getBirth_day().isEmpty()) {
            // Calendar months are zero-based, so the stored month has 1 subtracted. For example
            // "1990", "5", "20" becomes set(1990, 4, 20), which is 20 May 1990.
            calendar.set(Utility2.parseIntSafe(memberInfo.getBirth_year()),
                    Utility2.parseIntSafe(memberInfo.getBirth_month()) - 1,
                    Utility2.parseIntSafe(memberInfo.getBirth_day()));
            birthdayItem.setText(Utility2.DEFAULT_DATE_FORMAT.format(calendar.getTime()));
        }
    }

    private void showBirthPicker() {
        DateUtils.showDatePicker(mContext,
                calendar,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // The picker's month goes straight into Calendar.set with no adjustment,
                    // unlike fillMemberInfo, so it is taken as already zero-based.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    birthdayItem.setText(Utility2.DEFAULT_DATE_FORMAT.format(calendar.getTime()));
                },
                (dialog, which) -> {
                },
                null);
    }

    private boolean validateInput() {
        // Every validator's message is concatenated, and an empty result means all items passed,
        // so the user sees all problems in one dialog.
        StringBuilder error = new StringBuilder();
        error.append(FormItemValidator.editTextError(mContext, nameItem));
        error.append(FormItemValidator.pickerError(mContext, genderItem));
        error.append(FormItemValidator.pickerError(mContext, birthdayItem));
        error.append(FormItemValidator.passwordError(mContext, passwordItem, PASSWORD_MIN_LENGTH));
        error.append(FormItemValidator.checkItemError(mContext, privacyItem, R.string.memberregister_a_privacy));
        if (!error.toString().isEmpty()) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), error.toString().trim());
            return false;
        }
        return true;
    }

    private void buildMemberCheck(String password) {
        MemberInfo memberInfo = MemberPrefs.getMemberInfo(mContext);
        // The birthday is taken from calendar rather than the displayed text, and split into
        // separate year, month and day strings. The gender label is turned back into its code. The
        // mobile comes from stored member info, since this form does not ask for it.
        memberCheck = new MemberCheck(
                memberInfo.getMobile(),
                password,
                nameItem.getText(),
                Utility2.YEAR_DATE_FORMAT.format(calendar.getTime()),
                Utility2.MONTH_DATE_FORMAT.format(calendar.getTime()),
                Utility2.DAY_DATE_FORMAT.format(calendar.getTime()),
                Utility2.genderToCode(mContext, genderItem.getText()));
    }

    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @OnClick(R.id.btn_next)
    void btnNext() {
        // Read before validation, but used only if validation passes.
        String password = passwordItem.getFirstText();
        if (validateInput()) {
            buildMemberCheck(password);
            showProgressDialog();
            pendingRequests.add(verifyCallback.getClass().getName());
            ApiClient.getInstance().requestVerifyActivatedInfo(
                    new VerifyActivatedInfoBody(MemberPrefs.getActivateToken(), memberCheck),
                    new CallbackSubscriber<>(mContext, verifyCallback));
        }
    }

    private ResultCallback<VerifyActivatedInfoResponse> verifyCallback = new ResultCallback<VerifyActivatedInfoResponse>() {
        @Override
        public void onRequestSuccess(VerifyActivatedInfoResponse response) {
            // An empty data payload means the details were accepted. Any data, or an empty
            // response, shows the server's message and stays on this screen.
            if (!response.isEmpty() && response.getData().isEmpty()) {
                MemberBoundOptionalActivity.start(mContext, memberCheck);
            } else {
                Utility2.showDialog(mContext, getString(R.string.g_hint), response.getRm());
            }
        }

        @Override
        public void onRequestDone(String key) {
            pendingRequests.remove(key);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String responseCode, String responseMessage) {
            Utility2.showDialogIf(mContext, showDialog, responseMessage);
        }
    };
}
