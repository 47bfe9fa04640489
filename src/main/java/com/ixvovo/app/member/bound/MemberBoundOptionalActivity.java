/*
 * Optional-information step of the member binding flow. It receives a MemberCheck holding the
 * required member data, builds a form for email, address, invoice and a "more info" check, and
 * prefills that form from the member info stored in MemberPrefs. Next or Skip merges the
 * MemberCheck fields with either the form values or the defaults into a MemberInfo. That
 * MemberInfo is then sent as a legacy-account activation request. On success it clears the
 * activation token, stores the login state, token and member info, and opens phone verification. A
 * pending-request list keeps the progress dialog up until every request has finished.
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
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.PickerItem;
import com.ixvovo.app.formItem.TextItem;
import com.ixvovo.app.formItem.TitleItem;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.member.VerifyCellPhoneCodeActivity;
import com.ixvovo.app.model.backend.category.CategoryDetail;
import com.ixvovo.app.model.backend.member.ActivateLegacyAccountBody;
import com.ixvovo.app.model.backend.member.ActivateLegacyAccountResponse;
import com.ixvovo.app.model.backend.member.Address;
import com.ixvovo.app.model.backend.member.MemberCheck;
import com.ixvovo.app.model.backend.member.MemberInfo;
import com.ixvovo.app.prefs.CategoryStorage;
import com.ixvovo.app.store.StoreRecommendActivity;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 會員綁定流程選填資訊頁
 */
public class MemberBoundOptionalActivity extends MemberCardActivity {

    private static final String TAG = MemberBoundOptionalActivity.class.getSimpleName();

    /**
     * Intent extra key shared by start() and readMemberCheck(); both must use the same value.
     */
    private static final String MEMBER_CHECK = "member_check";

    @BindView(R.id.form_view)
    FormView mFormView;

    //C. Form
    private FormAdapter formAdapter = new FormAdapter();
    private EditTextItem emailItem;
    private PickerItem addressItem;
    private EditTextItem detailAddressItem;
    private EditTextItem invoiceItem;
    private CheckItem moreItem;
    private TextItem storeRecommendItem;

    //C. data
    private List<CategoryDetail> areas;


    //P. data
    private String mobile;
    private String password;
    private String name;
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    private String gender;
    //O. 聯絡資訊
    private String email = "";
    /**
     * Default empty address; it is sent unchanged when the user skips the optional fields.
     */
    private Address addressValue = new Address("", "", "");
    private String invoice = "";
    //R. 優惠券資訊
    private boolean moreChecked;
    /**
     * Both referral ids stay empty unless the store picker returns RESULT_OK; they are sent on
     * both the Next and Skip paths.
     */
    private String referralBrandId = "";
    private String referralStoreId = "";


    //M. Model
    private MemberCheck memberCheck;
    /**
     * Built by loadFormData just before each submit and saved to MemberPrefs once activation
     * succeeds.
     */
    private MemberInfo memberInfo;

    //D. data
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * The MemberCheck travels as a Serializable extra, so the receiver gets its own deserialized
     * object.
     */
    public static void start(Activity activity, MemberCheck memberCheck) {
        Intent intent = new Intent(activity, MemberBoundOptionalActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(MEMBER_CHECK, memberCheck);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }


    //B. Build
    /**
     * read 使用者資訊
     */
    private void readMemberCheck(Intent intent) {
        Serializable serializable = intent.getSerializableExtra(MEMBER_CHECK);
        // The cast assumes the extra is a MemberCheck; if it is absent, memberCheck is null.
        memberCheck = (MemberCheck) serializable;
    }


    /**
     * 載入提交資料(看是否跳過, 分別作使用)
     */
    private void loadFormData(boolean isSkip) {
        //帶入id資料
        mobile = memberCheck.getMobile();
        password = memberCheck.getPassword();
        name = memberCheck.getName();
        birthYear = memberCheck.getBirth_year();
        birthMonth = memberCheck.getBirth_month();
        birthDay = memberCheck.getBirth_day();
        gender = memberCheck.getGender();
        memberCheck.getIs_accept_privacy();
        //後續選填頁資料
        if (!isSkip) {
            email = emailItem.getText();
            // The address is built from picker values 1 and 2 plus the free-text detail field.
            addressValue = new Address(addressItem.getValue(1), addressItem.getValue(2), detailAddressItem.getText());
            invoice = invoiceItem.getText();
            moreChecked = moreItem.isChecked();
        }
        memberInfo = new MemberInfo(mobile, password, name, birthYear, birthMonth, birthDay, gender, email, addressValue, invoice,
                referralBrandId, referralStoreId, moreChecked);
    }

    /**
     * 儲存登入資訊並進到手機驗證頁
     */
    private void goToVerifyCode(String memberAccessToken) {
        // set login status
        MemberPrefs.setLoggedIn(mContext);
        // set access token
        MemberPrefs.setToken(mContext, memberAccessToken);
        // save member info
        MemberPrefs.saveMemberInfo(mContext, memberInfo);
        //procced to next step
        VerifyCellPhoneCodeActivity.start(mContext, MemberPrefs.getMemberInfo(mContext).getMobile(), "0", "page_verify_activate");
    }

    //E. Validate
    private boolean validateInput() {
        StringBuilder stringBuilder = new StringBuilder();
        moreItem.isChecked();
        // Returns false and shows a hint dialog only when the message builder holds text;
        // otherwise input passes.
        if (!stringBuilder.toString().isEmpty()) {
            Utility2.showDialog(mContext, getString(R.string.g_hint), stringBuilder.toString());
            return false;
        }
        return true;
    }

    //C. View
    /**
     * load areas from category data
     */
    private void loadAreas() {
        // Must run before initFormItems and fillMemberInfo, since both read areas.
        areas = CategoryStorage.getCategory(mContext).getAreas();
    }

    /**
     * init items in the view
     */
    private void initFormItems() {
        // 後續選填, email
        emailItem = new EditTextItem(mContext, R.string.memberbound_email, R.string.memberbound_p_email);
        // 後續選填, address
        addressItem = new PickerItem(this, R.string.memberbound_address);
        addressItem.setPickerTitle(getString(R.string.memberbound_a_selecttitle));
        // Areas feed the two-level address picker whose selection fillMemberInfo sets later.
        addressItem.setCategories(areas, true, null);
        detailAddressItem = new EditTextItem(mContext, R.string.memberbound_nulltext,
                R.string.memberbound_p_address);
        // 後續選填, invoice
        invoiceItem = new EditTextItem(mContext, R.string.memberbound_invoice, R.string.memberbound_p_invoice);
        // 後續選填, more info
        moreItem = new CheckItem(mContext, R.string.memberbound_more);
        moreItem.setNextVisible(false);
        // Tapping anywhere on the row flips the check state.
        moreItem.getWholeLayout().setOnClickListener(view -> moreItem.setChecked(!moreItem.isChecked()));
        // 後續選填, referral store
        storeRecommendItem = new TextItem(mContext, R.string.memberbound_storerecomm);
        storeRecommendItem.setTitleColor(R.color.main_black);
        storeRecommendItem.setNextIcon(R.mipmap.btn_listcore_pickdown_gray_n);
        // Request code 1 must match the check in onActivityResult.
        storeRecommendItem.getWholeLayout().setOnClickListener(view -> StoreRecommendActivity.launchForResult(mContext, 1));

        // Called last, because it adds the items created above.
        buildFormView();
    }

    /**
     * fill current member info in form
     */
    private void fillMemberInfo() {
        // get member info
        MemberInfo memberInfo = MemberPrefs.getMemberInfo(mContext);
        // get string
        String email = memberInfo.getEmail();
        String province = memberInfo.getAddress().getProvince();
        String city = memberInfo.getAddress().getCity();
        String street = memberInfo.getAddress().getStreet();

        // set email
        emailItem.setText(email);
        // set address
        Integer areaIdx = null;
        Integer subIdx = null;
        // Finds indexes for the stored province and city. For example, province matching area 2
        // and city matching sub-area 5 gives setSelection(2, 5). The loop does not break, so the
        // last matching title wins.
        for (int i = 0; i < areas.size(); i++) {
            CategoryDetail area = areas.get(i);
            String title = area.getTitle();
            if (province.equals(title)) {
                areaIdx = i;
                for (int j = 0; j < area.getSubCategory().size(); j++) {
                    CategoryDetail subArea = (CategoryDetail) area.getSubCategory().get(j);
                    String subTitle = subArea.getTitle();
                    if (city.equals(subTitle)) {
                        subIdx = j;
                    }
                }
            }
        }
        // Selection is set only when both levels matched; the values and text below are set in
        // every case, even without a match.
        if ((areaIdx != null) && (subIdx != null)) {
            addressItem.setSelection(areaIdx, subIdx);
        }
        addressItem.setFirstValue(province);
        addressItem.setSecondValue(city);
        addressItem.setNextVisible(false);
        // "%1s" and "%2s" are minimum widths, not argument positions, so a one-character city
        // would get a leading space; longer names print as "province city".
        addressItem.setText(String.format("%1s %2s", province, city));

        detailAddressItem.setText(street);
    }

    /**
     * add items in the view
     */
    private void buildFormView() {
        //set more check
        moreItem.setChecked(true);
        //各欄設定
        // title, optional contact info
        formAdapter.addItem(new TitleItem(mContext, R.string.memberbound_h_contactinfo));
        // line
        formAdapter.addItem(new LineItem(mContext, 8));
        // email
        formAdapter.addItem(emailItem);
        // line
        formAdapter.addItem(new LineItem(mContext, 8));
        // address
        formAdapter.addItem(addressItem);
        // line
        formAdapter.addItem(new LineItem(mContext, 1));
        // detail address
        formAdapter.addItem(detailAddressItem);
        // line
        formAdapter.addItem(new LineItem(mContext, 8));
        // invoice
        formAdapter.addItem(invoiceItem);
        // line
        formAdapter.addItem(new LineItem(mContext, 24));
        // title, optional coupon info
        formAdapter.addItem(new TitleItem(mContext, R.string.memberbound_h_couponinfo));
        // line
        formAdapter.addItem(new LineItem(mContext, 8));
        // more info

        formAdapter.addItem(moreItem);
        //add to view
        mFormView.setAdapter(formAdapter);
    }

    //F. WorkStatus
    private void updateWorkStatus() {
        // Called after each request finishes, so the dialog closes only after the last one.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    // D. Logic for Business

    /**
     * submit activation request
     */
    void submitActivation() {
        showProgressDialog();
        // The key is the callback's class name, so repeated submits add duplicate keys;
        // List.remove in onRequestDone drops one occurrence per finished request.
        pendingRequests.add(activationCallback.getClass().getName());
        ApiClient.getInstance().requestActivateLegacyAccount(
                new ActivateLegacyAccountBody(MemberPrefs.getActivateToken(), memberInfo, Integer.valueOf(2)),
                new CallbackSubscriber<>(mContext, activationCallback));
    }

    //O.被綁定者資訊
    //C. View
    @OnClick(R.id.btn_next)
    void btnNext() {
        if (validateInput()) {
            // Form values are read only after validation passes, then submitted.
            loadFormData(false);
            submitActivation();
        }
    }

    //R. 略過選填
    //C. View
    @OnClick(R.id.tv_skip)
    void tvSkip() {
        // Skip bypasses validation and the form fields but still sends the MemberCheck data and
        // referral ids.
        loadFormData(true);
        submitActivation();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_member_bound_optional;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful store pick with request code 1 updates the referral ids and the shown
        // store name.
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            String referralStoreName = data.getStringExtra("referral_store_name");
            referralBrandId = data.getStringExtra("referral_brand_id");
            referralStoreId = data.getStringExtra("referral_store_id");
            storeRecommendItem.setContentText(referralStoreName);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: areas, then the intent's MemberCheck, then the form items, then prefill
        // from stored member info.
        super.onCreate(savedInstanceState);

        setActivityTitle(R.string.memberbound_title);

        //load data
        loadAreas();
        //read intent
        readMemberCheck(getIntent());
        //view
        initFormItems();
        // The prefill comes from MemberPrefs, not from memberCheck.
        fillMemberInfo();
    }


    //CALLBACK
    //激活callback
    private ResultCallback activationCallback = new ResultCallback<ActivateLegacyAccountResponse>() {
        @Override
        public void onRequestSuccess(ActivateLegacyAccountResponse response) {
            // An empty response does nothing further; the activation token is cleared before the
            // next screen opens.
            if (!response.isEmpty()) {
                //清除token資訊
                MemberPrefs.clearActivateToken();
                goToVerifyCode(response.getData().getMember_access_token());
            }
        }

        @Override
        public void onRequestDone(String key) {
            // Runs for success and failure alike, so the progress dialog is always released.
            pendingRequests.remove(key);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean requestSuccess, String responseCode, String responseMessage) {
            // The message dialog depends on the requestSuccess flag, which is passed on to
            // showDialogIf.
            Utility2.showDialogIf(mContext, requestSuccess, responseMessage);
        }
    };
}
