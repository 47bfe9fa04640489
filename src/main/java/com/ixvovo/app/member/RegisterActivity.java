/*
 * Runs a two-step member sign-up screen with an overlay list for picking categories. Step one
 * checks the cellphone, password, name, gender, birthday and privacy consent on the device, then
 * sends a member-check request; only a response with rc 1 moves the screen to step two. Step two
 * gathers email, an optional address, the offers opt-in and an optional invoice code. It then
 * sends a plain register request, or a Facebook register request when the intent flag is set. A
 * successful register stores the login state and opens cellphone verification. Each request adds
 * an entry to pendingRequests, and the progress dialog closes only once that list is empty again.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.gson.Gson;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.CheckItem;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.InternationalPhoneItem;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.PasswordItem;
import com.ixvovo.app.formItem.PickerItem;
import com.ixvovo.app.formItem.TextItem;
import com.ixvovo.app.formItem.TitleItem;
import com.ixvovo.app.model.backend.category.CategoryDetail;
import com.ixvovo.app.model.backend.member.Address;
import com.ixvovo.app.model.backend.member.FbRegisterBody;
import com.ixvovo.app.model.backend.member.FbRegisterResponse;
import com.ixvovo.app.model.backend.member.MemberCheck;
import com.ixvovo.app.model.backend.member.MemberCheckBody;
import com.ixvovo.app.model.backend.member.MemberCheckResponse;
import com.ixvovo.app.model.backend.member.MemberInfo;
import com.ixvovo.app.model.backend.member.RegisterBody;
import com.ixvovo.app.model.backend.member.RegisterResponse;
import com.ixvovo.app.model.local.Country;
import com.ixvovo.app.prefs.CategoryStorage;
import com.ixvovo.app.store.StoreRecommendActivity;
import com.ixvovo.app.util.AppUtils;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.ListViewUtils;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.web.WebWithContentActivity;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmawishservice.model.backend.invoice.VerifyMobileBarcodeResponse;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * One screen holds both form steps and the select list. Which of the three layouts is visible
 * decides what the next button and back press do.
 */
public class RegisterActivity extends MemberBaseActivity {
    private static final String TAG = "RegisterActivity";
    /**
     * Intent extra key. A true value sends step two through the Facebook register call, and
     * initFields prefills fields from stored member data.
     */
    private static final String IS_FROM_FB_LOGIN = "IS_FROM_FB_LOGIN";
    /**
     * Passed unchanged to RegisterBody with each plain register request.
     */
    private static final Integer CELL_MESSAGE = 2;

    public static Class mTargetClass;

    /**
     * Records which list the select overlay is editing, so btnSelectOk knows which id list gets
     * the checked positions.
     */
    private enum SELECT_MODE {
        INDUSTRY, RELEATED_BRAND, INTEREST_MSG_TYPE, INTEREST_PRODUCTION
    }

    @BindView(R.id.formStepOne) FormView mFormStepOne;
    @BindView(R.id.formStepTwo) FormView mFormStepTwo;
    @BindView(R.id.stepOneLayout) ScrollView mStepOneLayout;
    @BindView(R.id.stepTwoLayout) ScrollView mStepTwoLayout;
    @BindView(R.id.selectLayout) RelativeLayout mSelectLayout;
    @BindView(R.id.selectListView) ListView mSelectListView;
    @BindView(R.id.txvSelectTitle) TextView mTxvSelectTitle;
    @BindView(R.id.btnStepNext) CardView mBtnStepNext;
    @BindView(R.id.btnNext) TextView mBtnNext;
    @BindView(R.id.imgStep) ImageView mImgStep;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.btnPass)
    TextView btnPass;
    @BindView(R.id.txvTitle)
    TextView txvTitle;


    private FormAdapter formAdapterStepOne;
    private FormAdapter formAdapterStepTwo;
    private EditTextItem nameItem;
    private EditTextItem identityItem;
    private EditTextItem cellphoneItem;
    private InternationalPhoneItem mobileCountryCodeItem;
    private PasswordItem passwordItem;
    private EditTextItem confirmPasswordItem;
    private PickerItem birthdayPicker;
    private PickerItem genderPicker;
    private EditTextItem emailItem;
    private EditTextItem addressItem;
    private PickerItem addressPicker;
    private EditTextItem invoiceItem;
    private PickerItem recommendPicker;
    private EditTextItem recommendNoItem;
    private EditTextItem employeeNoItem;
    private PickerItem marriagePicker;
    private PickerItem marriageFarglooryPicker;
    private EditTextItem companyTelAreaItem;
    private EditTextItem companyTelNumberItem;
    private EditTextItem companyTelExtItem;
    private EditTextItem homeTelAreaItem;
    private EditTextItem homeTelNumberItem;
    private EditTextItem childItem;
    private PickerItem educationPicker;
    private TextItem industryItem;
    private PickerItem salaryPicker;
    private TextItem relatedBrandItem;
    private TextItem interestMsgTypeItem;
    private TextItem interestProductMsgItem;
    private TextItem inviteStoreItem;
    private CheckItem privacyCheckItem;
    private CheckItem moreCheckItem;
    private TextItem noticeItem;
    private EditTextItem birthdayTextItem;
    private PickerItem dataPicker;
    private StringBuilder errorMessage;


    /**
     * Replaced on every step-one submit with the values sent to the member-check API.
     */
    private MemberCheck memberCheck = new MemberCheck();
    private boolean moreChecked = false;
    private boolean fbRegistering = false;
    private MemberInfo memberInfo = new MemberInfo();
    /**
     * Nothing in this class sets this to true, so readFormValues keeps the date parts that
     * readBasicFields produced.
     */
    private boolean useCurrentDate = false;
    private boolean fromFbLogin = false;

    /**
     * Holds the chosen birthday. initFields first sets it to AppUtils.getDefaultBirthDate(), and
     * the date picker or the Facebook prefill can then overwrite it.
     */
    private Calendar calendar = new GregorianCalendar();
    private String defaultText = "";


    /**
     * Area categories from CategoryStorage, loaded in getData. They must be present before
     * initFields hands them to addressPicker.
     */
    private List<CategoryDetail> areas;

    /**
     * Checked row positions for each select list. showSelectList uses them to restore the checks,
     * and btnSelectOk replaces them with new lists.
     */
    private List<Integer> industryIds = new ArrayList<>();
    private List<Integer> relatedBrandIds  = new ArrayList<>();
    private List<Integer> interestMsgTypeIds = new ArrayList<>();
    private List<Integer> interestProductionIds = new ArrayList<>();


    /**
     * Set by each category item's click handler before the overlay opens; btnSelectOk switches on
     * it.
     */
    private SELECT_MODE selectMode;
    private Address address = new Address();


    /**
     * Swaps the header texts, fills the list, hides both form steps and shows the overlay.
     * onBackPressed returns from the overlay to step two.
     */
    private void showSelectList(int titleResId, int subtitleResId, int arrayResId, int choiceMode, List<Integer> list) {
        txvTitle.setText(titleResId);
        mTxvSelectTitle.setText(subtitleResId);
        setupSelectList(arrayResId, choiceMode, list);
        hideAllLayouts();
        mSelectLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh adapter from the string-array resource each time, so earlier checks are lost.
     * The saved positions in list are checked again afterwards.
     */
    private void setupSelectList(int arrayResId, int choiceMode, List<Integer> list) {
        String[] stringArray  = getResources().getStringArray(arrayResId);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_select_list_item, R.id.txv, stringArray);
        mSelectListView.setAdapter(adapter);
        mSelectListView.setChoiceMode(choiceMode);

        // The no-argument Handler posts to the calling thread's looper. The saved positions are
        // re-checked 100 ms after the adapter is set, so a list with [0, 3] gets rows 0 and 3
        // checked at that point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    mSelectListView.setItemChecked(list.get(i), true);
                }
            }
        }, 100);
    }


    /**
     * Date parts and form values read from the items just before each request. They are strings
     * because SimpleDateFormat produces them.
     */
    private String month = null;
    private String year = null;
    private String day = null;
    private String marriage = null;
    private String recommendCode = null;
    private String password = null;
    private String invoiceCode = null;

    private String cellphone = null;
    private String email = null;
    private String name = null;
    private String gender = "";
    private Integer birthYearValue = null;
    private Integer birthMonthValue = null;
    private Integer birthDayValue = null;
    private Integer marriageValue = null;
    private String educationValue = null;
    private List<Integer> industryValues = null;
    private List<Integer> relatedBrandValues = null;
    private List<Integer> interestMsgTypeValues = null;

    private String companyTelArea = null;
    private String companyTelNumber = null;
    private String companyTelExt = null;
    private String homeTelArea = null;
    private String homeTelNumber = null;
    private String childPhone = null;
    private String employeeNo = null;
    private Integer salaryValue = null;

    private Country country = null;

    private String recommendNumber = null;
    private String referralBrandId = null;
    private String referralStoreId = null;

    /**
     * Opens the plain sign-up flow, with no Facebook flag in the intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Passing false gives the same flow as start, because getData treats a missing extra as false.
     */
    public static void startFromFbLogin(Activity activity, boolean isFromFbLogin) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(IS_FROM_FB_LOGIN, isFromFbLogin);
        activity.startActivity(intent);
    }

    /**
     * Maps the gender picker index to the code the backend receives. For example, index 1 gives
     * "F". A null index, or any index other than 0 to 2, gives null.
     */
    private String genderCode(Integer value) {
        if (value == null) {
            return null;
        }

        switch (value) {
            case 0:
                return "M";
            case 1:
                return "F";
            case 2:
                return "S";
            default:
                return null;
        }
    }

    /**
     * Adds the password item's message for the given requirement value. An empty message adds
     * nothing to the error text.
     */
    private void appendFieldError(int requirement) {
        errorMessage.append(FormItemValidator.passwordError(mContext, passwordItem, requirement));
    }

    /**
     * Stores the login flag, the token, the member info and the cellphone, then opens cellphone
     * verification for that number.
     */
    private void onRegisterSuccess(String memberToken) {
        MemberPrefs.setLoggedIn(mContext);
        MemberPrefs.setToken(mContext, memberToken);
        MemberPrefs.saveMemberInfo(mContext, memberInfo);
        MemberPrefs.setTempCellPhone(mContext, cellphone);
        VerifyCellPhoneCodeActivity.start(mContext, cellphone, "0", "page_verify_register");
        // Closing this screen means back from the verification screen does not reopen the filled
        // form.
        finish();
    }

    /**
     * Returns true when any check failed, which tells the caller to stop. The error text is
     * rebuilt from scratch on each call, so messages from an earlier attempt never carry over.
     */
    private boolean validateForm() {
        errorMessage = new StringBuilder();

        checkCellphone();
        // The password check runs between the cellphone and name checks, so its message appears in
        // that position in the dialog.
        appendFieldError(6);
        checkName();
        checkGender();
        checkBirthday();
        checkPrivacy();

        // All messages are joined into one dialog, so the user sees every failing field at once,
        // not just the first.
        if (!errorMessage.toString().isEmpty()) {
            AppUtils.showDialog(mContext, getString(R.string.g_hint), errorMessage.toString());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calls editTextError twice, once to test for an empty result and once to append it. The same
     * pattern is used in the other check methods.
     */
    private void checkName() {
        if (!FormItemValidator.editTextError(mContext, nameItem).equals("")) {
            errorMessage.append(FormItemValidator.editTextError(mContext, nameItem));
        }
    }

    private void checkCellphone() {
        if (!FormItemValidator.editTextError(mContext, cellphoneItem).equals("")) {
            errorMessage.append(FormItemValidator.editTextError(mContext, cellphoneItem));
        }
    }

    /**
     * Must run before initFields, because that method reads both areas and fromFbLogin.
     */
    private void getData() {
        areas = CategoryStorage.getCategory(mContext).getAreas();
        // A missing extra counts as false, so fromFbLogin keeps its default unless the flag is
        // true.
        if (getIntent() != null && getIntent().getBooleanExtra(IS_FROM_FB_LOGIN, false)) {
            fromFbLogin = getIntent().getBooleanExtra(IS_FROM_FB_LOGIN, false);

        }
    }

    /**
     * Unlike the other checks, this one adds a newline after its message, so text appended later
     * starts on a new line.
     */
    private void checkPrivacy() {
        if (!FormItemValidator.checkItemError(mContext, privacyCheckItem, R.string.memberregister_a_privacy).equals("")) {
            errorMessage.append(FormItemValidator.checkItemError(mContext, privacyCheckItem, R.string.memberregister_a_privacy)  + "\n");
        }
    }

    private void checkGender() {
        if (!FormItemValidator.pickerError(mContext, genderPicker).equals("")) {
            errorMessage.append(FormItemValidator.pickerError(mContext, genderPicker));
        }
    }

    private void checkBirthday() {
        if (!FormItemValidator.pickerError(mContext, birthdayPicker).equals("")) {
            errorMessage.append(FormItemValidator.pickerError(mContext, birthdayPicker));
        }
    }


    /**
     * Both steps are built once, up front. Moving between steps only toggles visibility, so values
     * typed in either step survive the switch.
     */
    private void initView() {
        setupStepOneForm();
        setupStepTwoForm();
    }

    /**
     * Puts the step-one and address/email items back to their normal look before a member-check
     * result marks new error fields. Without this, marks from an earlier response would remain.
     */
    private void clearFormErrors() {
        nameItem.clearError();
        cellphoneItem.clearError();
        mobileCountryCodeItem.applyTheme();
        passwordItem.applyTheme();
        birthdayPicker.showNormalState();
        privacyCheckItem.clearError();
        genderPicker.showNormalState();
        addressItem.clearError();
        addressPicker.showNormalState();
        emailItem.clearError();
    }


    /**
     * Every screen change calls this first, so that exactly one of the three layouts ends up
     * visible.
     */
    private void hideAllLayouts() {
        mStepOneLayout.setVisibility(View.GONE);
        mStepTwoLayout.setVisibility(View.GONE);
        mSelectLayout.setVisibility(View.GONE);
    }

    /**
     * Creates every form item once. The step builders later choose which of them to place in each
     * form.
     */
    private void initFields() {
        nameItem = new EditTextItem(mContext, R.string.memberregister_name);
        identityItem = new EditTextItem(mContext, R.string.memberregister_identity, R.string.memberregister_p_identity);
        cellphoneItem = new EditTextItem(mContext, R.string.memberregister_cellphone, R.string.memberregister_p_cellphone);
        cellphoneItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        mobileCountryCodeItem = new InternationalPhoneItem(mContext, R.string.memberregister_mobilecountrycode, R.string.memberregister_p_mobilecountrycode, R.string.memberregister_cellphone, R.string.memberregister_p_cellphone);
        passwordItem = new PasswordItem(mContext, R.string.memberregister_pwd, R.string.memberregister_p_pwd, R.string.memberregister_pwdconfirm, R.string.memberregister_p_pwdconfirm);
        birthdayPicker = new PickerItem(this, R.string.memberregister_birthday, false);

        // Sets the calendar to the default birth date before any Facebook prefill or picker choice
        // can change it.
        calendar = AppUtils.getDefaultBirthDate();
        birthdayPicker.getTextView().setOnClickListener(birthdayClickListener);

        birthdayTextItem = new EditTextItem(mContext, R.string.memberregister_birthday , R.string.memberregister_h_birthdat);
        birthdayTextItem.setInputType(InputType.TYPE_CLASS_PHONE);
        birthdayTextItem.setMaxLength(8);
        emailItem = new EditTextItem(mContext, R.string.memberregister_email, R.string.memberregister_p_email);

        // For Facebook sign-up, fills name, birthday text and email from values already saved in
        // MemberPrefs.
        if (fromFbLogin) {
            nameItem.getEditText().setText(MemberPrefs.getName(mContext));
            birthdayPicker.getTextView().setText(MemberPrefs.getBirthday(mContext));
            try {
                // The saved birthday is parsed with YEAR_MONTH_FORMAT. If parsing fails, the stack
                // trace is printed and the calendar keeps the default birth date.
                calendar.setTime(AppUtils.YEAR_MONTH_FORMAT.parse(MemberPrefs.getBirthday(mContext)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            emailItem.setText(MemberPrefs.getEmail(mContext));

        }

        genderPicker = new PickerItem(this, R.string.memberregister_gender, R.array.genders, getString(R.string.memberregister_selectgender_title));
        marriagePicker = new PickerItem(this, R.string.memberregister_marriage, R.array.marriage, getString(R.string.memberregister_a_marriage));
        marriageFarglooryPicker = new PickerItem(this, R.string.memberregister_marriage, R.string.memberregister_a_marriage, R.array.marriage_farglory);
        marriageFarglooryPicker.setNextVisible(false);
        addressPicker = new PickerItem(this, R.string.memberregister_address, R.string.memberregister_p_region, true);
        addressPicker.setPickerTitle(getString(R.string.memberregister_a_selecttitle));

        // Loads the area tree into the address picker. addressPicker.getValue(1) and getValue(2)
        // are later read from it into the Address.
        addressPicker.setCategories(areas, true, null);
        addressItem = new EditTextItem(mContext, R.string.memberregister_nulltext, R.string.memberregister_p_address);

        privacyCheckItem = new CheckItem(mContext, R.string.memberregister_privacy);
        // Tapping the right side of the privacy row opens the privacy content from ConfigPrefs in
        // a web screen.
        privacyCheckItem.getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = getString(R.string.service_privacy);
                WebWithContentActivity.start(mContext, title, ConfigPrefs.getPrivacy(mContext), getString(R.string.ga_member_privacy));
            }
        });



        moreCheckItem = new CheckItem(mContext, R.string.memberregister_more);
        moreCheckItem.setNextVisible(false);
        // A tap anywhere on the row flips the check state; readFormValues then copies that state
        // into moreChecked.
        moreCheckItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreCheckItem.setChecked(!moreCheckItem.isChecked());
            }
        });


        invoiceItem = new EditTextItem(mContext, R.string.memberregister_invoice, R.string.memberregister_p_invoice);


        recommendPicker = new PickerItem(mContext, getString(R.string.memberregister_recommend), getString(R.string.memberregister_p_recommend));
        recommendPicker.setNextVisible(false);
        // The listener refers to recommendNoItem and employeeNoItem, which are created a few lines
        // below. It only runs after the user picks an option, and by then both exist.
        recommendPicker.setItemsFromResource(R.array.recommend, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                String[] stringArray = getResources().getStringArray(R.array.recommend);
                recommendPicker.selectItem(options1);
                recommendPicker.setDisplayText(stringArray[options1]);
                recommendPicker.setText(stringArray[options1]);
                recommendNoItem.setWholeLayoutVisibility(View.GONE);
                employeeNoItem.setWholeLayoutVisibility(View.GONE);
                // Both number fields are hidden first, so at most one is shown. Option 1 shows the
                // recommend-number field, option 2 the employee-number field, and option 0 leaves
                // both hidden.
                switch (options1) {
                    case 0:
                        break;
                    case 1:
                        recommendNoItem.setWholeLayoutVisibility(View.VISIBLE);
                        break;
                    case 2:
                        employeeNoItem.setWholeLayoutVisibility(View.VISIBLE);
                        break;
                }
            }
        });


        // These two fields have an empty title and are shown or hidden by the recommend picker
        // choice.
        recommendNoItem = new EditTextItem(mContext, R.string.g_empty, R.string.memberregister_p_recommendno);
        employeeNoItem = new EditTextItem(mContext, R.string.g_empty, R.string.memberregister_p_employeeno);
        companyTelAreaItem = new EditTextItem(EditTextItem.PHONE, mContext, R.string.memberregister_companytelarea, R.string.memberregister_p_companytelarea);
        companyTelNumberItem = new EditTextItem(EditTextItem.PHONE, mContext, R.string.memberregister_companytelnumber, R.string.memberregister_p_companytelnumber);
        companyTelExtItem = new EditTextItem(EditTextItem.PHONE, mContext, R.string.memberregister_companytelext, R.string.memberregister_p_companytelext);
        homeTelAreaItem = new EditTextItem(EditTextItem.PHONE, mContext, R.string.memberregister_hometelarea, R.string.memberregister_p_hometelarea);
        homeTelNumberItem = new EditTextItem(EditTextItem.PHONE, mContext, R.string.memberregister_hometelnumber, R.string.memberregister_p_hometelnumber);
        childItem = new EditTextItem(EditTextItem.PHONE, mContext, R.string.memberregister_child, R.string.memberregister_p_child);
        educationPicker = new PickerItem(this, R.string.memberregister_education, R.string.memberregister_p_education, R.array.education);
        educationPicker.setNextVisible(false);
        salaryPicker = new PickerItem(this, R.string.memberregister_salary, R.string.memberregister_p_salary, R.array.salary);
        salaryPicker.setNextVisible(false);
        industryItem = new TextItem(this, R.string.memberregister_industry, true);
        industryItem.setTitleColor(R.color.main_black);
        // Industry is single-choice. The other category lists allow several choices, and all of
        // them open the shared select overlay.
        industryItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMode = SELECT_MODE.INDUSTRY;
                showSelectList(R.string.memberregister_industrytitle, R.string.memberregister_industrysubtitle, R.array.industry, ListView.CHOICE_MODE_SINGLE, industryIds);
            }
        });


        relatedBrandItem = new TextItem(this, R.string.memberregister_relatedbrand, true);
        relatedBrandItem.setTitleColor(R.color.main_black);
        relatedBrandItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMode = SELECT_MODE.RELEATED_BRAND;
                showSelectList(R.string.memberregister_relatedbrandtitle, R.string.memberregister_relatedbrandsubtitle, R.array.relatedbrand, ListView.CHOICE_MODE_MULTIPLE, relatedBrandIds);

            }
        });


        interestMsgTypeItem = new TextItem(this, R.string.memberregister_interestmsgtype, true);
        interestMsgTypeItem.setTitleColor(R.color.main_black);
        interestMsgTypeItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMode = SELECT_MODE.INTEREST_MSG_TYPE;
                showSelectList(R.string.memberregister_interestmsgtypetitle, R.string.memberregister_interestmsgtypesubtitle, R.array.interestmsgtype, ListView.CHOICE_MODE_MULTIPLE, interestMsgTypeIds);

            }
        });
        interestProductMsgItem = new TextItem(this, R.string.memberregister_interestproductmsg, true);
        interestProductMsgItem.setTitleColor(R.color.main_black);
        interestProductMsgItem.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMode = SELECT_MODE.INTEREST_PRODUCTION;
                showSelectList(R.string.memberregister_interestproductmsgtitle, R.string.memberregister_interestproductmsgsubtitle, R.array.interestproductmsg, ListView.CHOICE_MODE_MULTIPLE, interestProductionIds);
            }
        });

        inviteStoreItem = new TextItem(mContext, R.string.memberregister_invitestore, true);
        inviteStoreItem.setTitleColor(R.color.main_black);
        inviteStoreItem.setNextIcon(R.mipmap.btn_listcore_pickdown_gray_n);
        // Request code 1 here must match the check in onActivityResult, which reads the chosen
        // store.
        inviteStoreItem.getWholeLayout().setOnClickListener(v -> {
            StoreRecommendActivity.launchForResult(mContext, 1);
        });


        confirmPasswordItem = new EditTextItem(mContext, R.string.memberregister_cp_pwd, R.string.memberregister_cp_p_pwd);
        // The combined flags give a text field that masks its input.
        confirmPasswordItem.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        noticeItem = new TextItem(mContext, R.string.memberregister_notice);
        noticeItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

    }

    /**
     * Builds step one in display order: cellphone, password, name, gender, birthday, then privacy.
     * Each LineItem argument sets the spacing after the item.
     */
    private void setupStepOneForm() {
        formAdapterStepOne = new FormAdapter();
        genderPicker.setIconResource(R.mipmap.btn_listcore_pickdown_gray_n);
        genderPicker.setIconPadding(0, 0, AppUtils.dpToPx(8, mContext), 0);
        formAdapterStepOne.addItem(new TitleItem(mContext, R.string.memberregister_h_info));
        formAdapterStepOne.addItem(new LineItem(mContext, 8));
        formAdapterStepOne.addItem(cellphoneItem);
        formAdapterStepOne.addItem(new LineItem(mContext, 8));
        formAdapterStepOne.addItem(passwordItem);
        formAdapterStepOne.addItem(new LineItem(mContext, 8));
        formAdapterStepOne.addItem(nameItem);
        formAdapterStepOne.addItem(new LineItem(mContext, 8));
        formAdapterStepOne.addItem(genderPicker);
        formAdapterStepOne.addItem(new LineItem(mContext, 8));
        formAdapterStepOne.addItem(birthdayPicker);
        // When the config has a birthday, the default calendar date is shown as already chosen,
        // using YEAR_MONTH_FORMAT.
        if (ConfigPrefs.hasBirthday(mContext)) {
            birthdayPicker.setNextVisible(false);
            birthdayPicker.getTextView().setText(AppUtils.YEAR_MONTH_FORMAT.format(calendar.getTime()));
        }
        formAdapterStepOne.addItem(new LineItem(mContext, 24));
        formAdapterStepOne.addItem(new TitleItem(mContext, R.string.memberregister_h_other));
        formAdapterStepOne.addItem(new LineItem(mContext, 8));
        formAdapterStepOne.addItem(privacyCheckItem);
        formAdapterStepOne.addItem(new LineItem(mContext, 8));

        // Items added after this call would not be part of this adapter's setup.
        mFormStepOne.setAdapter(formAdapterStepOne);
    }

    private void setupStepTwoForm() {
        formAdapterStepTwo = new FormAdapter();
        formAdapterStepTwo.addItem(new TitleItem(mContext, R.string.memberregister_h_contactinfo));
        formAdapterStepTwo.addItem(new LineItem(mContext, 8));
        formAdapterStepTwo.addItem(emailItem);
        formAdapterStepTwo.addItem(new LineItem(mContext, 8));
        // The flag is compared to the string "true", so any other stored text leaves out both
        // address rows.
        if(FunctionPrefs.getRegisterAddress(mContext).equals("true")) {
            formAdapterStepTwo.addItem(addressPicker);
            formAdapterStepTwo.addItem(new LineItem(mContext, 1));
            formAdapterStepTwo.addItem(addressItem);
            formAdapterStepTwo.addItem(new LineItem(mContext, 8));
        }
        formAdapterStepTwo.addItem(new LineItem(mContext, 24));
        formAdapterStepTwo.addItem(new TitleItem(mContext, R.string.memberregister_h_couponinfo));
        formAdapterStepTwo.addItem(new LineItem(mContext, 8));
        formAdapterStepTwo.addItem(moreCheckItem);
        // The invoice section appears only when the flag is the exact string "true".
        if(FunctionPrefs.getElectronicInvoice(mContext).equals("true")) {
            formAdapterStepTwo.addItem(new LineItem(mContext, 24));
            formAdapterStepTwo.addItem(new TitleItem(mContext, R.string.memberregister_h_invoice));
            formAdapterStepTwo.addItem(invoiceItem);
        }

        mFormStepTwo.setAdapter(formAdapterStepTwo);
    }

    /**
     * readFormValues must run before buildMemberInfo, because buildMemberInfo takes gender, email,
     * address and moreChecked from fields that readFormValues sets.
     */
    private void submitRegistration() {
        readFormValues();
        buildMemberInfo();

        if (fromFbLogin) {
            submitFbRegister();
        } else {
            submitRegister();
        }
    }

    /**
     * Called only after step one passes validation. The values captured here are the ones later
     * sent in the step-two register request, because that path does not read these items again.
     */
    private void readBasicFields() {
        name = nameItem.getEditText().getText().toString();
        cellphone = cellphoneItem.getEditText().getText().toString();
        password = passwordItem.getFirstText();
        // Each part is formatted from the calendar on its own. For 15 July 1990 this gives "1990",
        // "07" (MM is 1-based) and "15".
        year = AppUtils.formatDate(new SimpleDateFormat("yyyy", Locale.TAIWAN), calendar.getTime());
        month = AppUtils.formatDate(new SimpleDateFormat("MM", Locale.TAIWAN), calendar.getTime());
        day = AppUtils.formatDate(new SimpleDateFormat("dd", Locale.TAIWAN), calendar.getTime());
        AppUtils.logString(TAG, "Year:" + year + ", Month:" + month + ", Day:" + day);
    }

    /**
     * The day slot is passed as null, so only year and month of the birthday go into the member
     * info, the same as in the member check.
     */
    private void buildMemberInfo() {
        memberInfo = new MemberInfo(
                cellphone,
                password,
                name,
                year, month, null,
                gender,
                email,
                address,
                null,
                null,
                moreChecked);
    }

    /**
     * Reads the step-two items, plus gender again from step one, into fields just before
     * registering.
     */
    private void readFormValues() {

        // Normally skipped, since useCurrentDate stays false; the date parts from readBasicFields
        // are then used.
        if (useCurrentDate) {
            year = AppUtils.formatDate(new SimpleDateFormat("yyyy", Locale.TAIWAN), calendar.getTime());
            month = AppUtils.formatDate(new SimpleDateFormat("MM", Locale.TAIWAN), calendar.getTime());
            day = AppUtils.formatDate(new SimpleDateFormat("dd", Locale.TAIWAN), calendar.getTime());
        }
        // Gender is read again from the picker, so a change made after step one is picked up here.
        gender = genderCode(genderPicker.getSelectedIndex());
        email = emailItem != null ? emailItem.getText() : null;
        // Levels 1 and 2 of the area picker plus the typed street text make up the address. These
        // are read even when the address rows are not shown in the form.
        address = new Address(
                addressPicker.getValue(1),
                addressPicker.getValue(2),
                addressItem.getText());

        // Copies the intent flag. The choice between the two register calls itself is made from
        // fromFbLogin in submitRegistration.
        fbRegistering = fromFbLogin;
        moreChecked = moreCheckItem.isChecked();
        invoiceCode = invoiceItem.getText();

        marriage = marriagePicker.getText();
        onDataLoaded();
    }

    private void onDataLoaded() {
    }

    /**
     * Attached to the birthday text in initFields, so a tap on the text opens the date picker.
     */
    private View.OnClickListener birthdayClickListener = (view) -> {
        showBirthdayPicker();
    };

    /**
     * The picker is seeded with the current calendar, so it opens on the previous choice or the
     * default birth date.
     */
    private void showBirthdayPicker() {
        DateUtils.showDatePickerNoDay(mContext, calendar, (view, year, month, dayOfMonth) -> {
            // The calendar is updated before the text is formatted, so the label and the date
            // parts read later agree.
            calendar.set(year, month, dayOfMonth);
            birthdayPicker.setNextVisible(false);
            String newText = AppUtils.YEAR_MONTH_FORMAT.format(calendar.getTime());
            birthdayPicker.getTextView().setText(newText);
        });
    }

    /**
     * Shows step one. The header title is not reset here, so the one already set stays in place.
     */
    private void showStepOne() {
        sendGAScreenName(R.string.ga_member_register1);
        hideAllLayouts();
        mStepOneLayout.setVisibility(View.VISIBLE);
        mBtnNext.setText(getString(R.string.memberregister_b_next));
        mImgStep.setImageResource(R.mipmap.img_login_step_01_n);
    }

    /**
     * Resets the title, because the select overlay replaces it with a list title. Also shows the
     * back button and the next card.
     */
    private void showStepTwo() {
        sendGAScreenName(R.string.ga_member_register2);
        hideAllLayouts();
        mStepTwoLayout.setVisibility(View.VISIBLE);

        txvTitle.setText(R.string.memberregister_title);
        mBtnNext.setText(getString(R.string.memberregister_b_nextorignore));
        btnBack.setVisibility(View.VISIBLE);

        mBtnStepNext.setVisibility(View.VISIBLE);
        mImgStep.setImageResource(R.mipmap.img_login_step_02_n);
    }

    /**
     * Sends step-one values for a server-side check. Its callback moves to step two only when rc
     * is 1.
     */
    void submitMemberCheck() {
        showProgressDialog();
        memberCheck = new MemberCheck(
                cellphone,
                password,
                name,
                year, month, null,
                genderCode(genderPicker.getSelectedIndex()));
        // Adds the callback's class name. onRequestDone later removes apiName, and the progress
        // dialog closes only when the list is empty.
        pendingRequests.add(memberCheckCallback.getClass().getName());
        ApiClient.getInstance().requestMemberCheck(new MemberCheckBody(memberCheck), new CallbackSubscriber(mContext, memberCheckCallback));
    }

    /**
     * Sends the stored Facebook token together with the member info built in submitRegistration.
     */
    void submitFbRegister() {
        showProgressDialog();

        pendingRequests.add(fbRegisterCallback.getClass().getName());

        ApiClient.getInstance().requestFbRegister(new FbRegisterBody(
                MemberPrefs.getFbToken(mContext),
                memberInfo), new CallbackSubscriber(mContext, fbRegisterCallback));
    }

    /**
     * Sends the built member info with CELL_MESSAGE. The response token goes to onRegisterSuccess.
     */
    void submitRegister() {
        showProgressDialog();

        MemberInfo info = memberInfo;
        pendingRequests.add(registerCallback.getClass().getName());
        ApiClient.getInstance().requestRegister(new RegisterBody(info, CELL_MESSAGE), new CallbackSubscriber(mContext, registerCallback));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_register;
    }

    /**
     * Handles the store chosen in StoreRecommendActivity: shows its name and keeps the brand and
     * store ids.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras are read only on RESULT_OK, so a cancelled pick keeps the earlier store
        // choice.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                inviteStoreItem.setContentText(data.getStringExtra("referral_store_name"));
                referralBrandId = data.getStringExtra("referral_brand_id");
                referralStoreId = data.getStringExtra("referral_store_id");
            }
        }
    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        onBackPressed();
    }

    /**
     * Back goes from the overlay to step two, and from step two to step one. Only on step one does
     * it leave the screen.
     */
    @Override
    public void onBackPressed() {
        // The overlay is checked first, because it is reached from step two and must return there.
        if (mSelectLayout.getVisibility() == View.VISIBLE) {
            showStepTwo();
        } else if (mStepOneLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else if (mStepTwoLayout.getVisibility() == View.VISIBLE) {
            showStepOne();
        }
    }

    /**
     * Saves the list's checked positions into the id list for the current selectMode, then returns
     * to step two.
     */
    @OnClick(R.id.btnSelectOk)
    void btnSelectOk() {

        // Each branch replaces the field with the list returned by getCheckedPositions. The next
        // showSelectList call restores exactly these positions.
        switch (selectMode) {
            case INDUSTRY:
                industryIds.clear();
                industryIds = ListViewUtils.getCheckedPositions(mSelectListView);
                break;
            case RELEATED_BRAND:
                relatedBrandIds.clear();
                relatedBrandIds =  ListViewUtils.getCheckedPositions(mSelectListView);
                break;
            case INTEREST_MSG_TYPE:
                interestMsgTypeIds.clear();
                interestMsgTypeIds =  ListViewUtils.getCheckedPositions(mSelectListView);
                break;
            case INTEREST_PRODUCTION:
                interestProductionIds.clear();
                interestProductionIds =  ListViewUtils.getCheckedPositions(mSelectListView);
                break;
            default:break;
        }

        String debug1 = "mSelectIndustry:" + new Gson().toJson(industryIds);
        String debug2 = "mSelectRelatedBrand:" + new Gson().toJson(relatedBrandIds);
        String debug3 = "mSelectInterestMsgType:" + new Gson().toJson(interestMsgTypeIds);
        String debug4 = "mSelectInterestProduction:" + new Gson().toJson(interestProductionIds);


        showStepTwo();
    }

    /**
     * Both the card and the text button run this handler. The visible step decides whether to run
     * the member check or the final register.
     */
    @OnClick({R.id.btnStepNext, R.id.btnNext})
    void btnStepNext(View view) {
        if (mStepOneLayout.getVisibility() == View.VISIBLE) {
            // validateForm returns true when errors exist, so a failed check stops here before any
            // values are read or sent.
            if (validateForm()) return;
            readBasicFields();
            submitMemberCheck();
        } else if (mStepTwoLayout.getVisibility() == View.VISIBLE) {
            submitRegistration();
        }
    }



    /**
     * The calls must stay in this order: getData sets the flag and areas, initFields builds the
     * items, initView places them, and only then is step one shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txvTitle.setText(R.string.memberregister_title);
        // The title is set before getData runs; showStepOne does not change it.
        getData();
        initFields();
        initView();
        showStepOne();
    }




    /**
     * A register response that is empty triggers no navigation; the screen stays on step two.
     */
    private ResultCallback registerCallback = new ResultCallback<RegisterResponse>() {
        @Override
        public void onRequestSuccess(RegisterResponse response) {
            // Only a non-empty response is unpacked for the access token.
            if (!response.isEmpty()) {
                onRegisterSuccess(response.getData().getMember_access_token());
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            pendingRequests.remove(apiName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean nextAction, String apiName, String error) {
            AppUtils.showDialogIf(mContext, nextAction, error);
        }
    };

    /**
     * Handles the step-one check. rc 1 moves on; most other codes highlight the fields the server
     * reports and show its message.
     */
    private ResultCallback memberCheckCallback = new ResultCallback<MemberCheckResponse>() {

        // The response data is a list of field codes. For example, [2, 8] highlights the cellphone
        // and gender. Codes without a case are ignored.
        private void markErrorFields(MemberCheckResponse response) {
            try {
                List<Integer> fields = response.getData();
                for (int field : fields) {
                    switch (field) {
                        case 1:
                            nameItem.showError();
                            break;
                        case 2:
                            cellphoneItem.showError();
                            break;
                        case 3:
                            passwordItem.showErrorBoard();
                            break;
                        case 4:
                            birthdayPicker.showErrorState();
                            break;
                        case 5:
                            privacyCheckItem.showError();
                            break;
                        case 6:
                            emailItem.showError();
                            break;
                        case 7:
                            addressItem.showError();
                            addressPicker.showErrorState();
                            break;
                        case 8:
                            genderPicker.showErrorState();
                            break;
                        case 9:
                            identityItem.showError();
                            break;
                        case 10:
                            marriagePicker.showErrorState();
                            break;
                        case 12:
                            dataPicker.showErrorState();
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestSuccess(MemberCheckResponse response) {
            // The result code from the server decides whether the user moves to step two.
            switch (response.getRc()) {
                case 1:
                    clearFormErrors();
                    showStepTwo();
                    break;
                // This code neither clears errors, moves on nor shows a dialog, so the user stays
                // on step one.
                case 50201:
                    break;
                // Old highlights are cleared before the fields in this response are marked, so
                // only the current problems show.
                default:
                    clearFormErrors();
                    markErrorFields(response);
                    AppUtils.showDialog(mContext, getString(R.string.g_hint), response.getRm());
                    break;
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            pendingRequests.remove(apiName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean nextAction, String apiName, String error) {
            AppUtils.showDialogIf(mContext, nextAction, error);
        }
    };

    private ResultCallback fbRegisterCallback = new ResultCallback<FbRegisterResponse>() {
        @Override
        public void onRequestSuccess(FbRegisterResponse response) {
            if (!response.isEmpty()) {
                onRegisterSuccess(response.getData().getMember_access_token());
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            pendingRequests.remove(apiName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean nextAction, String apiName, String error) {
            AppUtils.showDialogIf(mContext, nextAction, error);
        }
    };

    /**
     * Holds the names of requests in flight. ArrayList.remove drops one matching entry at a time,
     * so a name added twice needs two done calls.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Called after each request finishes; the dialog stays open while any entry remains.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * A true exists flag in the response leads to submitRegistration; otherwise a dialog reports
     * the barcode message.
     */
    private ResultCallback<VerifyMobileBarcodeResponse> barcodeCallback = new ResultCallback<VerifyMobileBarcodeResponse>() {
        @Override
        public void onRequestSuccess(VerifyMobileBarcodeResponse response) {
            // The exists flag in the response data decides between registering and showing the
            // message.
            if (response.getData().getIsExistBoolen()) {
                submitRegistration();
            } else {
                AppUtils.createDialogWithMessage(mContext, getString(R.string.memberregister_a_wrongmobilebarcodemsg));
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            pendingRequests.remove(apiName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean nextAction, String apiName, String error) {
            AppUtils.showDialogIf(mContext, nextAction, error);
        }
    };

}
