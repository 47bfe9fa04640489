/*
 * Runs the member profile screen: a verification-code dialog, then a profile form filled from the
 * server, plus a change-password panel and bottom-sheet pickers for gender, marriage and
 * city/district. onCreate reads stored area and country categories, builds the form items and
 * adapters, and opens the verification dialog. The code entered there is sent with the member-info
 * request, and its callback fills the form. Saving validates the form, copies view contents into
 * fields through collectFormValues, and sends an update; the success dialog then fetches member
 * info again. Every request method adds its callback's class name to pendingRequests, and each
 * callback's onRequestDone removes it, so the progress dialog closes only when nothing is
 * outstanding.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amo.app.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.linkwish.animate.OutInAnimate;
import com.ixvovo.app.BaseActivity;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.CheckItem;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.PasswordItem;
import com.ixvovo.app.formItem.PickerItem;
import com.ixvovo.app.formItem.TextItem;
import com.ixvovo.app.formItem.TitleItem;
import com.ixvovo.app.model.backend.category.CategoryDetail;
import com.ixvovo.app.model.backend.member.Address;
import com.ixvovo.app.model.backend.member.ChangePwdBody;
import com.ixvovo.app.model.backend.member.ChangePwdResponse;
import com.ixvovo.app.model.backend.member.CheckPwdResponse;
import com.ixvovo.app.model.backend.member.FbBindingBody;
import com.ixvovo.app.model.backend.member.FbBindingResponse;
import com.ixvovo.app.model.backend.member.FbUnbindBody;
import com.ixvovo.app.model.backend.member.FbUnbindResponse;
import com.ixvovo.app.model.backend.member.GetMemberInfoBody;
import com.ixvovo.app.model.backend.member.GetMemberInfoResponse;
import com.ixvovo.app.model.backend.member.GetMemberTaishinIdentityResponse;
import com.ixvovo.app.model.backend.member.MemberInfo;
import com.ixvovo.app.model.backend.member.MemberInfoWithoutMobile;
import com.ixvovo.app.model.backend.member.UpdateMemberInfoBody;
import com.ixvovo.app.model.backend.member.UpdateMemberInfoResponse;
import com.ixvovo.app.model.backend.store.StoreInfo;
import com.ixvovo.app.model.backend.store.StoreListResponse;
import com.ixvovo.app.model.local.Country;
import com.ixvovo.app.prefs.CategoryStorage;
import com.ixvovo.app.store.StoreRecommendActivity;
import com.ixvovo.app.util.ListViewUtils;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmawishservice.model.backend.invoice.VerifyMobileBarcodeResponse;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen state lives in fields shared by the callbacks, the pickers and the save path. Of the
 * three panels (stepOneLayout, changePwdLayout, mSelectLayout), hideAllPanels plus one
 * setVisibility call leaves one of them showing.
 */
public class MemberProfileActivity
        extends MemberBaseActivity {
    /**
     * Value of the TYPE extra that makes onCreate open the change-password panel at once and makes
     * back close the activity from any panel.
     */
    public static final String PWD = "pwd";
    private static final String TAG = "MemberProfileActivity";
    /**
     * Intent extra key written by launch and read in both onCreate and onBackPressed.
     */
    private static final String TYPE = "type";
    /**
     * Static, so it is shared by every instance and keeps its value after the activity ends. Until
     * buildCityDistrictData replaces it with the area titles, it is 100 null entries.
     * AreaViewHolder.confirm indexes it with currentCityIndex.
     */
    private static String[] city = new String[100];
    @BindView(R.id.animate_container)
    RelativeLayout animateContainer;
    @BindView(R.id.btnSave)
    TextView btnSave;
    @BindView(R.id.changePwdFeatureImage)
    ImageView changePwdFeatureImage;
    @BindView(R.id.changePwdLayout)
    LinearLayout changePwdLayout;
    @BindView(R.id.formChangePwd)
    FormView formChangePwd;
    /**
     * The order of this array matters: GenderFrameViewHolder.confirm maps wheel positions 0, 1 and
     * 2 to the codes "M", "F" and "S".
     */
    @BindArray(R.array.genders)
    String[] genders;
    /**
     * MarriageFrameViewHolder.confirm copies the chosen entry's text into marriageItem, and
     * collectFormValues reads that text back, so no code mapping applies here.
     */
    @BindArray(R.array.marriage)
    String[] marriages;
    @BindView(R.id.changePwdFeatureImageLayout)
    RelativeLayout mChangePwdFeatureImageLayout;
    @BindView(R.id.formView)
    FormView mFormView;
    @BindView(R.id.btn_save_corner)
    CardView mSaveButtonWithCorner;
    @BindView(R.id.selectLayout)
    RelativeLayout mSelectLayout;
    @BindView(R.id.selectListView)
    ListView mSelectListView;
    @BindView(R.id.txvSelectTitle)
    TextView mTxvSelectTitle;
    @BindView(R.id.stepOneLayout)
    ScrollView stepOneLayout;
    @BindView(R.id.txvTitle)
    TextView txvTitle;
    private FormAdapter mainForm;
    private List<CategoryDetail> countryList;
    private FormAdapter passwordForm;
    private EditTextItem nameItem;
    private String gender;
    private EditTextItem identityItem;
    private CallbackManager callbackManager;
    private EditTextItem emailItem;
    private AccessToken accessToken;
    private EditTextItem addressDetailItem;
    private Calendar birthday;
    private EditTextItem oldPwdItem;
    private EditTextItem invoiceItem;
    private Utility2.MessageDialog unbindDialog;
    private PickerItem genderItem;
    private SELECT_MODE selectMode;
    private PickerItem countryItem;
    private PickerItem addressItem;
    private PickerItem birthdayItem;
    private PickerItem mobileItem;
    private PickerItem pwdItem;
    private Utility2.MessageDialog verifyDialog;
    private PickerItem marriageItem;
    /**
     * Holds the text typed into the verification dialog. It is sent with both the first
     * member-info request and the refresh after a save.
     */
    private String verifyCode;
    private TextItem taishinIdentityItem;
    private String province;
    private TitleItem birthdayHintItem;
    private String addressCity;
    private CheckItem fbItem;
    private CheckItem moreItem;
    private TextItem countryCodeItem;
    private PasswordItem newPwdItem;
    private TextItem storeRecommendItem;
    private List<StoreInfo> stores;
    /**
     * A 100 by 100 grid in which row i holds the district titles of city i. buildCityDistrictData
     * replaces each row it reaches with an array of exactly that city's length. Rows past the
     * number of areas stay as 100 nulls. With more than 100 areas, writing row 100 throws, and the
     * catch there logs the error.
     */
    final String[][] districts = (String[][]) Array.newInstance(String.class, new int[]{100, 100});
    private String name = null;
    private String identity = null;
    private String mobile = null;
    private String birthYear = null;
    private String birthMonth = null;
    private String birthDay = null;
    private String genderCode = null;
    private String email = null;
    private String invoiceNumber = null;
    private String marriage = null;
    private Address addressValue = new Address();
    private Country countryValue = new Country();
    private boolean subscribed = false;
    private boolean fbConnected = false;
    private Integer countryId = null;
    private Integer birthYearValue = null;
    private Integer birthMonthValue = null;
    private Integer birthDayValue = null;
    private String country = null;
    private List<Integer> industryIdList = null;
    private List<Integer> relatedBrandIdList = null;
    private List<Integer> msgTypeIdList = null;
    private String companyName = null;
    private String taxId = null;
    private String addressLine = null;
    private String invoiceCarrier = null;
    private String referralStoreName = null;
    private Integer storeTotal = null;
    private String referralBrandId = null;
    private String referralStoreId = null;
    /**
     * Replaced with the member_info object of each non-empty member-info response.
     */
    private MemberInfo memberInfo = new MemberInfo();
    private boolean needsBirthday = true;
    private List<Integer> industryIds = new ArrayList<>();
    private List<Integer> relatedBrandIds = new ArrayList<>();
    private List<Integer> interestMsgTypeIds = new ArrayList<>();
    private List<Integer> interestProductionIds = new ArrayList<>();
    /**
     * Filled by loadCategories from CategoryStorage; each entry's title becomes a city and its
     * sub-categories become that city's districts.
     */
    private List<CategoryDetail> areas = new ArrayList<>();
    private List<String> cityTitles = new ArrayList<>();
    /**
     * Keyed by city title, so two areas with the same title end up sharing the later area's
     * district list.
     */
    private Map<String, List<CategoryDetail>> subCategoriesByCity = new HashMap<>();
    private List<CategoryDetail> subCategories = new ArrayList<>();
    /**
     * Selection state of the area picker. The wheel listeners update it, showAreaPicker restores
     * the wheels from it, and AreaViewHolder.confirm reads it to build the address.
     */
    private int currentCityIndex;
    private int currentDistrictIndex;
    /**
     * Holds the callback class name of each request in flight. Each anonymous callback has its own
     * class, so the name identifies the kind of request. remove(Object) drops only one match, so
     * two overlapping requests of the same kind each need their own onRequestDone.
     */
    private List<String> pendingRequests;
    /**
     * Each callback here follows one pattern. onRequestSuccess updates the views, onRequestDone
     * clears its entry in pendingRequests and may close the progress dialog, and onRequestFailure
     * passes the reason to Utility2.showDialogIf.
     */
    private ResultCallback<VerifyMobileBarcodeResponse> verifyBarcodeCallback;
    private ResultCallback checkPwdCallback;
    private ResultCallback fbBindCallback;
    private ResultCallback fbUnbindCallback;
    private ResultCallback memberInfoCallback;
    private ResultCallback memberInfoRefreshCallback;
    private ResultCallback updateCallback;
    private ResultCallback changePwdCallback;

    /**
     * Callbacks are built in the constructor because they refer to fields and methods of this
     * activity. The view items they touch (fbItem, nameItem and the others) are created later in
     * createFormItems, so no response may arrive before initView has run.
     */
    public MemberProfileActivity() {
        new ArrayList<>();
        currentCityIndex = 0;
        currentDistrictIndex = 0;
        pendingRequests = new ArrayList<>();
        // The profile update is sent only when the response data reports that the barcode exists;
        // any other answer shows the wrong-barcode message and sends nothing.
        verifyBarcodeCallback = new ResultCallback<VerifyMobileBarcodeResponse>() {
            @Override
            public void onRequestSuccess(VerifyMobileBarcodeResponse verifyMobileBarcodeResponse) {
                if (verifyMobileBarcodeResponse.getData().getIsExistBoolen()) {
                    submitProfileUpdate();
                } else {
                    Utility2.createDialogWithMessage(mContext, getString(R.string.memberprofile_a_wrongmobilebarcodemsg));
                }
            }

            @Override
            public void onRequestDone(String tag) {
                // Removes one entry equal to tag. The request methods add the callback's class
                // name, and updateWorkStatus dismisses the progress dialog once the list is empty.
                pendingRequests.remove(tag);
                updateWorkStatus();
            }

            @Override
            public void onRequestFailure(boolean isApiException, String rc, String reason) {
                // A failure changes no view state. The reason is passed to Utility2.showDialogIf
                // together with isApiException.
                Utility2.showDialogIf(mContext, isApiException, reason);
            }
        };
        new ResultCallback<StoreListResponse>() {
            @Override
            public void onRequestSuccess(StoreListResponse storeListResponse) {
                if (!storeListResponse.isEmpty()) {
                    stores = storeListResponse.getData();
                }
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove(tag);
                updateWorkStatus();
            }

            @Override
            public void onRequestFailure(boolean isApiException, String rc, String reason) {
                Utility2.showDialogIf(mContext, isApiException, reason);
            }
        };
        // On success it moves on to EditPhoneActivity with the member-profile page code, the same
        // screen the mobile row opens.
        checkPwdCallback = new ResultCallback<CheckPwdResponse>() {
            @Override
            public void onRequestSuccess(CheckPwdResponse checkPwdResponse) {
                EditPhoneActivity.launch(mContext, EditPhoneActivity.PAGE_MEMBER_PROFILE);
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove(tag);
                updateWorkStatus();
            }

            @Override
            public void onRequestFailure(boolean isApiException, String rc, String reason) {
                Utility2.showDialogIf(mContext, isApiException, reason);
            }
        };
        // The checkbox turns on only after the server confirms the binding, and the server's rm
        // text is shown to the user.
        fbBindCallback = new ResultCallback<FbBindingResponse>() {
            @Override
            public void onRequestSuccess(FbBindingResponse fbBindingResponse) {
                fbItem.setChecked(true);
                Utility2.showDialog(mContext, getString(R.string.g_hint), fbBindingResponse.getRm());
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove(tag);
                updateWorkStatus();
            }

            @Override
            public void onRequestFailure(boolean isApiException, String rc, String reason) {
                Utility2.showDialogIf(mContext, isApiException, reason);
            }
        };
        // Mirrors fbBindCallback: the checkbox clears only after the server confirms the unbind.
        fbUnbindCallback = new ResultCallback<FbUnbindResponse>() {
            @Override
            public void onRequestSuccess(FbUnbindResponse fbUnbindResponse) {
                fbItem.setChecked(false);
                Utility2.showDialog(mContext, getString(R.string.g_hint), fbUnbindResponse.getRm());
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove(tag);
                updateWorkStatus();
            }

            @Override
            public void onRequestFailure(boolean isApiException, String rc, String reason) {
                Utility2.showDialogIf(mContext, isApiException, reason);
            }
        };
        // Fills the profile form from the server. An empty response leaves the form and the
        // verification dialog as they were.
        memberInfoCallback = new ResultCallback<GetMemberInfoResponse>() {
            @Override
            public void onRequestSuccess(GetMemberInfoResponse getMemberInfoResponse) {
                if (!getMemberInfoResponse.isEmpty()) {
                    Utility2.logString(TAG, "onRequestSuccess:" + new Gson().toJson(getMemberInfoResponse.getData()));
                    // The whole response data is stored in MemberPrefs before any view is touched,
                    // so createFormItems reads the newer cached birthday the next time the screen
                    // is built.
                    MemberPrefs.saveMemberData(mContext, getMemberInfoResponse.getData());
                    memberInfo = getMemberInfoResponse.getData().getMember_info();
                    nameItem.getEditText().setText(memberInfo.getName());
                    identityItem.getEditText().setText(memberInfo.getIdentity());
                    // The label comes from codeToGender, but the raw code is kept in gender. A
                    // later save then sends the server's code unchanged unless the gender picker
                    // sets a new one.
                    genderItem.getTextView().setText(Utility2.codeToGender(mContext, memberInfo.getGender()));
                    gender = memberInfo.getGender();
                    // Only year and month are shown, for example "1990/7", and the next arrow is
                    // hidden because the birthday cannot be changed here.
                    if (!isBirthYearEmpty(memberInfo)) {
                        String birthdayText = String.format("%s/%s", memberInfo.getBirth_year(), memberInfo.getBirth_month());
                        birthdayItem.getTextView().setText(birthdayText);
                        birthdayItem.setNextVisible(false);
                        // The calendar starts at the current moment, and only the non-empty parts
                        // replace it. Example: year "1990", month "7" and an empty day, on the
                        // 15th of some month, give July 15 1990 (Calendar.MONTH is zero-based, so
                        // 7 - 1 = 6 is July). collectFormValues then sends "1990", "07" and "15".
                        birthday = new GregorianCalendar();
                        String birthYearText = memberInfo.getBirth_year();
                        String birthMonthText = memberInfo.getBirth_month();
                        String birthDayText = memberInfo.getBirth_day();
                        if (!TextUtils.isEmpty(birthYearText)) {
                            birthday.set(Calendar.YEAR, Integer.parseInt(birthYearText));
                        }
                        if (!TextUtils.isEmpty(birthMonthText)) {
                            birthday.set(Calendar.MONTH, Integer.parseInt(birthMonthText) - 1);
                        }
                        if (!TextUtils.isEmpty(birthDayText)) {
                            birthday.set(Calendar.DAY_OF_MONTH, Integer.parseInt(birthDayText));
                        }
                    }
                    mobileItem.getTextView().setText(memberInfo.getMobile());
                    emailItem.getEditText().setText(memberInfo.getEmail());
                    marriageItem.getTextView().setText(memberInfo.getMarriage());
                    // Address fields are read only when the feature flag string equals "true"
                    // exactly; otherwise the address views stay empty.
                    if (FunctionPrefs.getRegisterAddress(mContext).equals("true")) {
                        province = memberInfo.getAddress().getProvince();
                        addressCity = memberInfo.getAddress().getCity();
                        // The combined "province city" text is shown only when both parts are
                        // present. With either one missing, the row shows its hint and the next
                        // arrow so the picker looks selectable.
                        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(addressCity)) {
                            addressItem.setNextVisible(false);
                            addressItem.getTextView().setText(province + " " + addressCity);
                        } else {
                            addressItem.setNextVisible(true);
                            addressItem.setHintRes(R.string.memberprofile_p_region);
                        }
                        addressDetailItem.getEditText().setText(memberInfo.getAddress().getStreet());
                    }
                    // The Facebook checkbox is updated only when Facebook login is enabled, since
                    // addOtherSection adds the row only in that case.
                    if (FunctionPrefs.getFbLogin(mContext).equals("true")) {
                        fbItem.setChecked(getMemberInfoResponse.getData().getMember_info().is_accept_fb_connect());
                    }
                    if (moreItem != null) {
                        moreItem.setChecked(getMemberInfoResponse.getData().getMember_info().is_accept_information());
                    }
                    // The verification dialog closes only here. A wrong code, a failure or an
                    // empty response leaves it open so another code can be entered.
                    verifyDialog.dismiss();
                }
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove(tag);
                updateWorkStatus();
            }

            @Override
            public void onRequestFailure(boolean isApiException, String rc, String reason) {
                Utility2.showDialogIf(mContext, isApiException, reason);
            }
        };
        // Used after a successful save. It writes the fresh data to MemberPrefs but does not
        // rewrite the form, which already shows what was just saved.
        memberInfoRefreshCallback = new ResultCallback<GetMemberInfoResponse>() {
            @Override
            public void onRequestSuccess(GetMemberInfoResponse getMemberInfoResponse) {
                if (!getMemberInfoResponse.isEmpty()) {
                    MemberPrefs.saveMemberData(mContext, getMemberInfoResponse.getData());
                    if (TextUtils.equals("flavora", "flavorb") || TextUtils.equals("flavora", "flavorc")) {
                        needsBirthday = TextUtils.isEmpty(getMemberInfoResponse.getData().getMember_info()
                                .getBirth_year());
                    }
                }
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove(tag);
                updateWorkStatus();
            }

            @Override
            public void onRequestFailure(boolean isApiException, String rc, String reason) {
                Utility2.showDialogIf(mContext, isApiException, reason);
            }
        };
        // Replaces the OK button's listener on the result dialog so that tapping it first fetches
        // member info again and then closes the dialog.
        updateCallback = new ResultCallback<UpdateMemberInfoResponse>() {
            @Override
            public void onRequestSuccess(UpdateMemberInfoResponse updateMemberInfoResponse) {
                Utility2.MessageDialog messageDialog = Utility2.showDialog(mContext,
                        getString(R.string.g_hint), updateMemberInfoResponse.getRm());
                messageDialog.getOkButton().setOnClickListener(view -> {
                    requestMemberInfoRefresh();
                    messageDialog.dismiss();
                });
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove(tag);
                updateWorkStatus();
            }

            @Override
            public void onRequestFailure(boolean isApiException, String rc, String reason) {
                Utility2.showDialogIf(mContext, isApiException, reason);
            }
        };
        // After a successful change it shows the server message and returns to the profile panel,
        // which also brings the save button back.
        changePwdCallback = new ResultCallback<ChangePwdResponse>() {
            @Override
            public void onRequestSuccess(ChangePwdResponse changePwdResponse) {
                Utility2.showDialog(mContext, getString(R.string.g_hint), changePwdResponse.getRm());
                showProfilePanel();
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove(tag);
                updateWorkStatus();
            }

            @Override
            public void onRequestFailure(boolean isApiException, String rc, String reason) {
                Utility2.showDialogIf(mContext, isApiException, reason);
            }
        };
        new ResultCallback<GetMemberTaishinIdentityResponse>() {
            @Override
            public void onRequestSuccess(GetMemberTaishinIdentityResponse getMemberTaishinIdentityResponse) {
                if (TextUtils.isEmpty(getMemberTaishinIdentityResponse.getData())) {
                    taishinIdentityItem.getWholeLayout().setClickable(true);
                } else {
                    taishinIdentityItem.setNextVisibility(View.GONE);
                    taishinIdentityItem.setContentText(getMemberTaishinIdentityResponse.getData());
                }
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove(tag);
                updateWorkStatus();
            }

            @Override
            public void onRequestFailure(boolean isApiException, String rc, String reason) {
                Utility2.showDialogIf(mContext, isApiException, reason);
            }
        };
    }

    /**
     * hideAllPanels runs first, so only the profile panel stays visible. The title and save button
     * are restored because showChangePwdPanel changes both.
     */
    private void showProfilePanel() {
        hideAllPanels();
        stepOneLayout.setVisibility(View.VISIBLE);
        txvTitle.setText(R.string.memberprofile_title);
        btnSave.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the screen without a TYPE extra, so it opens on the profile panel and back returns to
     * it from the sub-panels.
     */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, MemberProfileActivity.class));
    }

    /**
     * Hides the third wheel so only city and district show. The 50dp top bar height is converted
     * to pixels for the current density.
     */
    private void styleAreaPicker(AreaViewHolder viewHolder) {
        viewHolder.txvSelectTitle.setText(R.string.memberregister_a_selecttitle);
        viewHolder.storePicker.setVisibility(View.GONE);
        viewHolder.contentTop.setBackgroundColor(getResources().getColor(R.color.background));
        viewHolder.contentTop.getLayoutParams().height = Utility2.dpToPx(50, mContext);
        viewHolder.btnSelectStoreCancel.setTextColor(getResources().getColor(R.color.light_blue));
    }

    /**
     * Birth year alone decides whether a birthday counts as set; month and day are not checked.
     */
    private boolean isBirthYearEmpty(MemberInfo memberInfo) {
        return TextUtils.isEmpty(memberInfo.getBirth_year());
    }

    /**
     * Configures the city and district wheels from city and districts. If there are no areas, city
     * is an empty array and the wheels are left unconfigured.
     */
    private void setupAreaPickers(AreaViewHolder viewHolder) {
        if (city.length == 0) {
            return;
        }
        final AreaViewHolder arVH = viewHolder;
        arVH.cityPicker.setSaveFromParentEnabled(false);
        arVH.cityPicker.setSaveEnabled(true);

        // The displayed values are set while the wheel still has its default range. setMaxValue
        // then widens the range to match them, with index 0 as the first city.
        arVH.cityPicker.setDisplayedValues(city);
        arVH.cityPicker.setMinValue(0);
        arVH.cityPicker.setMaxValue(city.length - 1);
        arVH.cityPicker.setValue(0);
        arVH.cityPicker.setWrapSelectorWheel(false);
        arVH.cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // Each city change rebuilds the district wheel for the newly selected row.
                arVH.distPicker.setSaveFromParentEnabled(false);
                arVH.distPicker.setSaveEnabled(true);

                // Displayed values are cleared before the range changes. NumberPicker rejects a
                // values array shorter than its current range, so switching from a long list to a
                // shorter one would throw otherwise. Every built row has at least one entry, so
                // the maximum is never below 0.
                arVH.distPicker.setDisplayedValues(null);
                arVH.distPicker.setMinValue(0);
                arVH.distPicker.setMaxValue(districts[newVal].length - 1);
                arVH.distPicker.setDisplayedValues(districts[newVal]);
                arVH.distPicker.setValue(0);
                arVH.distPicker.setWrapSelectorWheel(false);

                arVH.distPicker.requestLayout();

                // The district resets to 0 because the new city's list may be shorter than the old
                // index.
                currentCityIndex = newVal;
                currentDistrictIndex = 0;
            }
        });
        // Skips the district wheel when the current city's row has length 0.
        if (districts[currentCityIndex].length == 0) {
            return;
        }
        arVH.distPicker.setSaveFromParentEnabled(false);
        arVH.distPicker.setSaveEnabled(true);
        arVH.distPicker.setDisplayedValues(districts[currentCityIndex]);
        arVH.distPicker.setMinValue(0);
        arVH.distPicker.setMaxValue(districts[currentCityIndex].length - 1);
        // Restores the remembered district. buildCityDistrictData has just reset both indices, so
        // the first opening starts at 0.
        arVH.distPicker.setValue(currentDistrictIndex);
        arVH.distPicker.setWrapSelectorWheel(false);
        arVH.distPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                currentDistrictIndex = newVal;
            }
        });
    }

    private void initEmptySection() {
    }

    /**
     * Adds the profile section rows in display order. The items must already exist, so
     * createFormItems has to run first. The birthday row cannot be edited here; a tap on it shows
     * the hint dialog instead.
     */
    private void buildProfileForm() {
        mainForm = new FormAdapter();
        mainForm.addItem(new TitleItem(mContext, R.string.memberprofile_h_info));
        mainForm.addItem(new LineItem(mContext, 8));
        birthdayItem.setClickEnabled(false);
        mobileItem.setTitleRes(R.string.memberprofile_acc);
        mainForm.addItem(mobileItem);
        mainForm.addItem(new LineItem(mContext, 8));
        mainForm.addItem(pwdItem);
        mainForm.addItem(new LineItem(mContext, 8));
        mainForm.addItem(nameItem);
        mainForm.addItem(new LineItem(mContext, 2));
        mainForm.addItem(genderItem);
        mainForm.addItem(new LineItem(mContext, 2));
        mainForm.addItem(birthdayItem);
        mainForm.addItem(new LineItem(mContext, 8));
        mainForm.addItem(emailItem);
        mainForm.addItem(new LineItem(mContext, 8));
        mainForm.addItem(addressItem);
        mainForm.addItem(new LineItem(mContext, 2));
        mainForm.addItem(addressDetailItem);

    }

    /**
     * Creates oldPwdItem and newPwdItem, which showChangePwdPanel, validatePasswordForm and
     * submitPasswordChange all use. The local PasswordItem is stored in the field before it is
     * added to the form.
     */
    private void buildPasswordForm() {
        passwordForm = new FormAdapter();
        oldPwdItem = new EditTextItem(mContext, R.string.memberprofile_cp_oldpwd, R.string.memberprofile_cp_p_oldpwd);
        oldPwdItem.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordForm.addItem(oldPwdItem);
        passwordForm.addItem(new LineItem(mContext, 8));
        PasswordItem newPwdItem = new PasswordItem(mContext, R.string.memberprofile_cp_newpwd,
                R.string.memberprofile_cp_p_newpwd, R.string.memberprofile_cp_newpwdconfirm,
                R.string.memberprofile_cp_p_newpwdconfirm);
        this.newPwdItem = newPwdItem;
        passwordForm.addItem(newPwdItem);
        formChangePwd.setAdapter(passwordForm);
    }

    /**
     * Joins the validators' messages. An empty result means valid; otherwise every message appears
     * in one dialog and nothing is sent.
     */
    private boolean validatePasswordForm() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FormItemValidator.editTextError(mContext, oldPwdItem));
        stringBuilder.append(FormItemValidator.passwordError(mContext, newPwdItem, 0));
        if (stringBuilder.toString().isEmpty()) {
            return true;
        }
        Utility2.showDialog(mContext, getString(R.string.g_hint), stringBuilder.toString());
        return false;
    }

    /**
     * The order matters. createFormItems builds the items that buildProfileForm adds, mainForm
     * must exist before the other and invoice sections append to it, and the adapter is attached
     * only once all rows are in.
     */
    private void initView() {
        createFormItems();
        buildProfileForm();
        initEmptySection();
        addOtherSection();
        addInvoiceSection();
        initEmptyLayout();
        buildPasswordForm();
        mFormView.setAdapter(mainForm);
    }

    /**
     * The email is checked only when the subscription box is ticked, so an invalid email passes
     * while it is unticked.
     */
    private boolean validateProfileForm() {
        StringBuilder stringBuilder = new StringBuilder();
        if (moreItem.isChecked()) {
            stringBuilder.append(FormItemValidator.emailError(mContext, emailItem));
        }
        if (stringBuilder.toString().isEmpty()) {
            return true;
        }
        Utility2.showDialog(mContext, getString(R.string.g_hint), stringBuilder.toString());
        return false;
    }

    private void initEmptyLayout() {
    }

    /**
     * The type is stored as the TYPE extra; passing PWD opens the change-password panel first.
     */
    public static void launch(Activity activity, String type) {
        Intent intent = new Intent(activity, MemberProfileActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * Shows the birthday hint with the company phone number from ConfigPrefs filled in, and only
     * an acknowledge button.
     */
    private View.OnClickListener createBirthdayHintListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity baseActivity = mContext;
                String string = getString(R.string.g_hint);
                String xx_message = getString(R.string.member_a_birthday_message,
                        ConfigPrefs.getCompanyPhone(mContext));
                Utility2.showDialogWithOkTextOnly(
                        baseActivity,
                        string,
                        xx_message,
                        getString(R.string.memberprofile_a_iknow));
            }
        };
    }

    /**
     * Must run before initView, because createFormItems hands countryList to the country picker.
     * It also fills the areas used later by buildCityDistrictData.
     */
    private void loadCategories() {
        areas = CategoryStorage.getCategory(mContext).getAreas();
        countryList = CategoryStorage.getCategory(mContext).getCountries();
        Utility2.logString(TAG, "categoryAreaList:" + new Gson().toJson(areas));
    }

    private void hideAllPanels() {
        stepOneLayout.setVisibility(View.GONE);
        mSelectLayout.setVisibility(View.GONE);
        changePwdLayout.setVisibility(View.GONE);
    }

    /**
     * Builds every form item and its click handler. Some items (fbItem, moreItem,
     * storeRecommendItem, invoiceItem) are created even when a feature flag keeps them out of the
     * form, because collectFormValues and the callbacks read them.
     */
    private void createFormItems() {
        nameItem = new EditTextItem(mContext, R.string.memberprofile_name, "");
        identityItem = new EditTextItem(mContext, R.string.memberprofile_identity);
        identityItem.setInputMode(false);

        countryCodeItem = new TextItem(mContext, getString(R.string.memberprofile_mobilecountrycode));
        countryCodeItem.setTitleColor(R.color.main_black);

        // The country-code row leads to the same phone-editing screen as the mobile row.
        countryCodeItem.getWholeLayout().setOnClickListener(v -> {
            EditPhoneActivity.launch(mContext, EditPhoneActivity.PAGE_MEMBER_PROFILE);
        });
        mobileItem = new PickerItem(mContext, R.string.memberprofile_cellphone, false);
        pwdItem = new PickerItem(mContext, R.string.memberprofile_pwd);

        birthdayItem = new PickerItem(this, R.string.memberprofile_birthday);
        birthdayHintItem = new TitleItem(this, R.string.memberprofile_birthdayhint);
        genderItem = new PickerItem(this, R.string.memberprofile_gender, false);
        emailItem = new EditTextItem(mContext, R.string.memberprofile_email, "");
        countryItem = new PickerItem(this, R.string.memberprofile_country, false);
        // A selection with an empty title is ignored. Otherwise the id goes to setDisplayText, the
        // title is shown, and the address is cleared.
        countryItem.setCategories(countryList, false, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View view) {
                CategoryDetail tempCategory = countryList.get(option1);
                if (!TextUtils.isEmpty(tempCategory.getTitle())) {
                    countryItem.setDisplayText(tempCategory.getId());
                    countryItem.setText(tempCategory.getTitle());
                    countryItem.setNextVisible(false);

                    addressItem.setText("");
                    addressDetailItem.setText("");
                    // When the chosen id is not the one from ConfigPrefs.getTaiwan, the region row
                    // is emptied and made unclickable, and province and addressCity become empty.
                    // collectFormValues then sends null for both.
                    if (!tempCategory.getId().equals(ConfigPrefs.getTaiwan(mContext))) {
                        addressItem.setText("");
                        province = "";
                        addressCity = "";
                        addressItem.setNextVisible(false);
                        addressItem.getLayout().setClickable(false);
                    } else {
                        addressItem.setNextVisible(true);
                        addressItem.getLayout().setClickable(true);
                    }
                }
            }
        });
        countryItem.setIconPadding(0, 0, Utility2.dpToPx(8, mContext), 0);
        addressItem = new PickerItem(mContext, R.string.memberprofile_address, R.string.memberprofile_p_region, true);
        addressDetailItem = new EditTextItem(mContext, R.string.memberprofile_nulltext, "");

        marriageItem = new PickerItem(mContext, R.string.memberprofile_marriage, false);
        // Shows the cached full date (year/month/day) before the server responds.
        // memberInfoCallback later replaces it with year/month only.
        MemberInfo memberInfo = MemberPrefs.getMemberInfo(mContext);
        if (memberInfo != null && !isBirthYearEmpty(memberInfo)) {
            String birthday = String.format("%s/%s/%s", memberInfo.getBirth_year(), memberInfo.getBirth_month(), memberInfo.getBirth_day());
            birthdayItem.getTextView().setText(birthday);
            birthdayItem.setNextVisible(false);
        }


        birthdayItem.getLayout().setOnClickListener(createBirthdayHintListener());
        mobileItem.getLayout().setOnClickListener(v -> EditPhoneActivity.launch(mContext, EditPhoneActivity.PAGE_MEMBER_PROFILE));
        pwdItem.getLayout().setOnClickListener(v -> showChangePwdPanel());
        genderItem.getLayout().setOnClickListener(v -> showGenderPicker());
        marriageItem.getLayout().setOnClickListener(v -> showMarriagePicker(true));
        addressItem.getLayout().setOnClickListener(v -> showAreaPicker(true));
        fbItem = new CheckItem(mContext, R.string.memberprofile_fackbook, true);
        fbItem.setChecked(false);
        fbItem.setNextVisible(false);
        // A ticked box asks for confirmation and then unbinds. An unticked box starts a Facebook
        // login with public_profile, and its result reaches onSuccess through onActivityResult and
        // bindFacebook. The box itself changes only in the bind and unbind callbacks.
        fbItem.getWholeLayout().setOnClickListener(v -> {
            if (fbItem.isChecked()) {
                unbindDialog = Utility2.showDialogWithListener(mContext,
                        getString(R.string.g_hint),
                        getString(R.string.memberprofile_a_unbind),
                        view -> {
                            unbindFacebook();
                            unbindDialog.dismiss();
                        });
            } else {
                LoginManager.getInstance().logInWithReadPermissions(mContext, Arrays.asList("public_profile"));
            }

        });
        moreItem = new CheckItem(mContext, R.string.memberprofile_more);
        moreItem.setNextVisible(false);

        moreItem.getWholeLayout().setOnClickListener(v -> moreItem.setChecked(moreItem.isChecked() ? false : true));

        storeRecommendItem = new TextItem(mContext, R.string.memberprofile_storerecomm);
        storeRecommendItem.setTitleColor(R.color.main_black);
        storeRecommendItem.setNextIcon(R.mipmap.btn_listcore_pickdown_gray_n);
        // Request code 1 is the case onActivityResult handles for the recommended store.
        storeRecommendItem.getWholeLayout().setOnClickListener(view -> StoreRecommendActivity.launchForResult(mContext, 1));
        taishinIdentityItem = new TextItem(mContext, R.string.memberprofile_taishinidentity, true);
        taishinIdentityItem.getWholeLayout().setOnClickListener(view -> MemberBindTaisuinActivity.start(mContext));
        // The row starts unclickable, so tapping it does not open the binding screen.
        taishinIdentityItem.getWholeLayout().setClickable(false);
    }

    /**
     * Rebuilds city and districts from areas and resets both indices to 0. Example: areas A
     * (districts x, y) and B (none) give city {A, B}, districts[0] = {x, y} and districts[1] =
     * {""}. The single empty string keeps every wheel at one row or more.
     */
    private void buildCityDistrictData() {
        currentDistrictIndex = 0;
        currentCityIndex = 0;
        cityTitles.clear();
        subCategoriesByCity.clear();
        subCategories.clear();
        try {
            for (int i = 0; i < areas.size(); i++) {
                cityTitles.add(areas.get(i).getTitle());
                subCategoriesByCity.put(areas.get(i).getTitle(), areas.get(i).getSubCategory());
            }
            city = cityTitles.toArray(new String[cityTitles.size()]);
            for (int i = 0; i < cityTitles.size(); i++) {
                subCategories = subCategoriesByCity.get(cityTitles.get(i));
                List<String> tempString = new ArrayList<>();
                for (int j = 0; j < subCategories.size(); j++) {
                    tempString.add(subCategories.get(j).getTitle());
                }
                districts[i] = tempString.isEmpty() ? new String[]{""}
                        : tempString.toArray(new String[tempString.size()]);
            }

        } catch (Exception e) {
            Utility2.logString(TAG, "error:" + e);
        }
    }

    /**
     * invoiceItem is always created because collectFormValues reads it, but it joins the form only
     * when the electronic-invoice flag is "true".
     */
    private void addInvoiceSection() {
        invoiceItem = new EditTextItem(mContext, R.string.memberprofile_invoice, R.string.memberprofile_p_invoice);
        if (FunctionPrefs.getElectronicInvoice(mContext).equals("true")) {
            mainForm.addItem(new LineItem(mContext, 24));
            mainForm.addItem(new TitleItem(mContext, R.string.memberprofile_h_invoice));
            mainForm.addItem(new LineItem(mContext, 8));
            mainForm.addItem(invoiceItem);
        }

    }

    /**
     * The Facebook and store-recommendation rows depend on their flags, while the subscription row
     * is always added.
     */
    private void addOtherSection() {
        mainForm.addItem(new LineItem(mContext, 24));
        mainForm.addItem(new TitleItem(mContext, R.string.memberprofile_h_other));
        mainForm.addItem(new LineItem(mContext, 8));
        if (FunctionPrefs.getFbLogin(mContext).equals("true")) {
            mainForm.addItem(fbItem);
        }
        if (FunctionPrefs.isStoreRecommend(mContext).equals("true")) {
            mainForm.addItem(storeRecommendItem);
        }
        mainForm.addItem(moreItem);
        mainForm.addItem(new LineItem(mContext, 24));
    }

    /**
     * The tag is added before the request starts so the callback's onRequestDone has an entry to
     * remove. The body carries the code from the verification dialog.
     */
    private void requestMemberInfo() {
        showProgressDialog();
        this.pendingRequests.add(memberInfoCallback.getClass().getName());
        GetMemberInfoBody getMemberInfoBody = new GetMemberInfoBody(verifyCode);
        ApiClient.getInstance().requestGetMemberInfo(getMemberInfoBody,
                new CallbackSubscriber(mContext, memberInfoCallback));
    }

    /**
     * Same request as requestMemberInfo, but it goes to memberInfoRefreshCallback, which caches
     * the data without refilling the form.
     */
    private void requestMemberInfoRefresh() {
        showProgressDialog();
        this.pendingRequests.add(memberInfoRefreshCallback.getClass().getName());
        GetMemberInfoBody getMemberInfoBody = new GetMemberInfoBody(verifyCode);
        ApiClient.getInstance().requestGetMemberInfo(getMemberInfoBody,
                new CallbackSubscriber(mContext, memberInfoRefreshCallback));
    }

    /**
     * Closes the progress dialog only when no request is still listed.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * collectFormValues runs first so the fields match the views. Only name, gender code, birth
     * parts, address and email go into the body; mobile and the other collected values are not
     * part of it.
     */
    private void submitProfileUpdate() {
        showProgressDialog();
        this.pendingRequests.add(updateCallback.getClass().getName());
        collectFormValues();
        MemberInfoWithoutMobile memberInfo =
                new MemberInfoWithoutMobile(name, genderCode, birthYear, birthMonth, birthDay,
                        addressValue, email);
        UpdateMemberInfoBody updateMemberInfoBody = new UpdateMemberInfoBody(memberInfo);
        ApiClient.getInstance().requestUpdateMemberInfo(updateMemberInfoBody,
                new CallbackSubscriber(mContext, updateCallback));
    }

    /**
     * Facebook is set up only when both the app id and protocol scheme strings are non-empty.
     * Otherwise callbackManager stays null and onActivityResult forwards nothing.
     */
    private void initFacebookLogin() {
        if (!TextUtils.isEmpty(this.getString(R.string.facebook_app_id)) && !TextUtils.isEmpty(this.getString(R.string.fb_login_protocol_scheme))) {
            FacebookSdk.sdkInitialize(getApplicationContext());
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(FacebookException error) {
                            Utility2.logString("FB", "login error:" + error);
                            // An authorization error while a token already exists logs out and
                            // starts the login again.
                            if (error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                                LoginManager.getInstance().logInWithReadPermissions(mContext, Arrays.asList("public_profile"));
                            }
                        }

                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // The token is kept both in the field, which bindFacebook reads, and
                            // in MemberPrefs.
                            accessToken = loginResult.getAccessToken();
                            MemberPrefs.setFbToken(mContext, accessToken.getToken());
                            Utility2.logString("FB", "access token got.");
                            bindFacebook();
                        }
                    });
        }

    }

    /**
     * Copies view contents into the fields submitProfileUpdate sends. The birth fields are
     * recalculated only when birthday is set; otherwise they keep their earlier values, null at
     * first.
     */
    private void collectFormValues() {
        mobile = mobileItem.getText();
        name = nameItem.getEditText().getText().toString();
        identity = identityItem.getText();
        if (birthday != null) {
            birthYear = Utility2.formatDate(new SimpleDateFormat("yyyy", Locale.TAIWAN), this.birthday.getTime());
            birthMonth = Utility2.formatDate(new SimpleDateFormat("MM", Locale.TAIWAN), this.birthday.getTime());
            birthDay = Utility2.formatDate(new SimpleDateFormat("dd", Locale.TAIWAN), this.birthday.getTime());
        }
        genderCode = gender;
        marriage = marriageItem.getTextView().getText().toString();
        email = emailItem.getEditText().getText().toString();
        subscribed = moreItem != null ? moreItem.isChecked() : false;
        invoiceNumber = invoiceItem.getEditText().getText().toString();
        // With the address flag on, empty province or city become null while the street is always
        // sent as typed. With it off, the whole address is null.
        if (FunctionPrefs.getRegisterAddress(mContext).equals("true")) {
            Address address = new Address(
                    TextUtils.isEmpty(province) ? null : province,
                    TextUtils.isEmpty(addressCity) ? null : addressCity,
                    addressDetailItem.getEditText().getText().toString());
            addressValue = address;
        } else {
            addressValue = null;
        }
        if (FunctionPrefs.getFbLogin(mContext).equals("true")) {
            fbConnected = fbItem.isChecked();
        } else {
            fbConnected = false;
        }
    }

    /**
     * Clears both password inputs and the old-password error each time, so earlier text never
     * carries over. The profile save button is hidden because this panel has its own.
     */
    private void showChangePwdPanel() {
        sendGAScreenName(R.string.ga_member_pwd);
        hideAllPanels();
        changePwdLayout.setVisibility(View.VISIBLE);
        oldPwdItem.setText("");
        newPwdItem.clearInputs();
        oldPwdItem.clearError();
        txvTitle.setText(R.string.memberprofile_cp_title);
        changePwdFeatureImage.setImageResource(R.mipmap.img_common_form_logo_n);
        btnSave.setVisibility(View.GONE);
    }

    /**
     * Confirm reads the typed code and requests member info; the dialog stays open until
     * memberInfoCallback dismisses it. Cancel closes the activity, so the profile cannot be seen
     * without a code.
     */
    private void showVerifyDialog() {
        verifyDialog = Utility2.showInputDialog(mContext,
                R.string.member_verify_a_title,
                R.string.member_verify_a_hint,
                (view -> {
                    verifyCode = verifyDialog.getInputText();
                    requestMemberInfo();
                }),
                (view -> {
                    verifyDialog.getDialog().dismiss();
                    finish();
                }));
    }

    /**
     * Sends the old password and the first of the two new-password entries. btnPwdSave calls this
     * only after validation passes.
     */
    void submitPasswordChange() {
        showProgressDialog();
        this.pendingRequests.add(changePwdCallback.getClass().getName());
        ChangePwdBody changePwdBody = new ChangePwdBody(oldPwdItem.getText(), newPwdItem.getFirstText());
        ApiClient.getInstance().requestChangePwd(changePwdBody,
                new CallbackSubscriber(mContext, changePwdCallback));
    }


    /**
     * The area, marriage and gender sheets share the id avatar_content inside animateContainer,
     * and the view's tag holds its view holder. The first call inflates the sheet with
     * MATCH_PARENT width and WRAP_CONTENT height, styles it, builds the city data and tags it;
     * later calls reuse the stored animation.
     */
    public void showAreaPicker(boolean display) {
        View findViewById = animateContainer.findViewById(R.id.avatar_content);
        OutInAnimate animate;
        if (findViewById == null || findViewById.getTag() == null) {
            findViewById = getLayoutInflater().inflate(R.layout.view_brand_select_store, animateContainer, false);
            animate = new OutInAnimate(findViewById,
                    new RelativeLayout.LayoutParams(-1, -2),
                    animateContainer,
                    OutInAnimate.Condition.BOTTOM_HIDE,
                    MyApplication.animateConfiguration);
            findViewById.setId(R.id.avatar_content);
            AreaViewHolder viewHolder = new AreaViewHolder(findViewById, animate);
            styleAreaPicker(viewHolder);
            buildCityDistrictData();
            setupAreaPickers(viewHolder);
            findViewById.setTag(viewHolder);
        } else {
            animate = ((AreaViewHolder) findViewById.getTag()).animate;
        }
        if (display) {
            Utility2.logString(TAG, "currentCity:" + currentCityIndex + ",currentDist:" + currentDistrictIndex);
            AreaViewHolder tempAreaHolder = (AreaViewHolder) findViewById.getTag();
            OutInAnimate tempAnimate = tempAreaHolder.animate;
            // Puts the wheels back on the remembered indices, so a reopened sheet shows the last
            // position scrolled to.
            tempAreaHolder.cityPicker.setValue(this.currentCityIndex);
            tempAreaHolder.distPicker.setValue(this.currentDistrictIndex);

            tempAnimate.openDelay(100L);
        } else {
            animate.hide();
        }
    }

    /**
     * Needs accessToken, which FacebookCallback.onSuccess sets just before calling this.
     */
    void bindFacebook() {
        showProgressDialog();
        this.pendingRequests.add(fbBindCallback.getClass().getName());
        FbBindingBody fbBindingBody = new FbBindingBody(accessToken.getToken());
        ApiClient.getInstance().requestFbBinding(fbBindingBody,
                new CallbackSubscriber(mContext, fbBindCallback));
    }

    /**
     * Uses the same shared-id and tag pattern as showAreaPicker. The wheel starts at 0 only when
     * the sheet is first built; later openings keep its position.
     */
    public void showMarriagePicker(boolean display) {
        View swipeLayout = animateContainer.findViewById(R.id.avatar_content);
        OutInAnimate animate;
        if (swipeLayout == null || swipeLayout.getTag() == null) {
            swipeLayout = getLayoutInflater()
                    .inflate(R.layout.view_select_photo, animateContainer, false);
            animate = new OutInAnimate(swipeLayout,
                    new RelativeLayout.LayoutParams(-1, -2),
                    animateContainer,
                    OutInAnimate.Condition.BOTTOM_HIDE,
                    MyApplication.animateConfiguration);
            swipeLayout.setId(R.id.avatar_content);
            MarriageFrameViewHolder viewHolder = new MarriageFrameViewHolder(swipeLayout, animate);
            viewHolder.txvTitle.setText(R.string.memberprofile_a_marriage);
            viewHolder.btnOk.setTextColor(getResources().getColor(R.color.light_blue));
            viewHolder.picker.setDisplayedValues(marriages);
            viewHolder.picker.setMinValue(0);
            viewHolder.picker.setMaxValue(marriages.length - 1);
            viewHolder.picker.setValue(0);
            viewHolder.picker.setWrapSelectorWheel(false);
            swipeLayout.setTag(viewHolder);
        } else {
            animate = ((MarriageFrameViewHolder) swipeLayout.getTag()).animate;
        }
        if (display) {
            animate.openDelay(100L);
        } else {
            animate.hide();
        }
    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        onBackPressed();
    }

    /**
     * The password request goes out only when validatePasswordForm finds no errors.
     */
    @OnClick(R.id.btnPwdSave)
    void btnPwdSave() {
        sendGAClick(R.string.ga_edit_pwd, R.string.ga_category_member,
                R.string.ga_action_memberinfo, R.string.ga_label_editpwd);
        if (validatePasswordForm()) {
            submitPasswordChange();
        }

    }

    /**
     * Both save buttons lead here; the update is sent only when validation passes.
     */
    @OnClick({R.id.btnSave, R.id.btn_save_corner})
    void btnSave() {
        sendGAClick(R.string.ga_member_profile, R.string.ga_category_member, R.string.ga_action_memberinfo, R.string.ga_label_memberupdate);
        if (validateProfileForm() && !hasExtraErrors()) {
            submitProfileUpdate();
        }
    }

    private boolean hasExtraErrors() {
        return false;
    }

    /**
     * Each case replaces the list with the checked row positions from mSelectListView, which are
     * positions and not category ids. Afterwards the screen returns to the profile panel.
     */
    @OnClick(R.id.btnSelectOk)
    void btnSelectOk() {
        switch (selectMode) {
            case INDUSTRY:
                industryIds.clear();
                industryIds = ListViewUtils.getCheckedPositions(mSelectListView);
                break;
            case RELEATED_BRAND:
                relatedBrandIds.clear();
                relatedBrandIds = ListViewUtils.getCheckedPositions(mSelectListView);
                break;
            case INTEREST_MSG_TYPE:
                interestMsgTypeIds.clear();
                interestMsgTypeIds = ListViewUtils.getCheckedPositions(mSelectListView);
                break;
            case INTEREST_PRODUCTION:
                interestProductionIds.clear();
                interestProductionIds = ListViewUtils.getCheckedPositions(mSelectListView);
                break;
        }
        String industryText = "mSelectIndustry:" + new Gson().toJson(industryIds);
        String relatedBrandText = "mSelectRelatedBrand:" + new Gson().toJson(relatedBrandIds);
        String interestMsgTypeText = "mSelectInterestMsgType:" + new Gson().toJson(interestMsgTypeIds);
        String interestProductionText = "mSelectInterestProduction:" + new Gson().toJson(interestProductionIds);
        showProfilePanel();
    }

    /**
     * The unbind body carries no fields; the server answer drives the checkbox through
     * fbUnbindCallback.
     */
    void unbindFacebook() {
        showProgressDialog();
        this.pendingRequests.add(fbUnbindCallback.getClass().getName());
        ApiClient.getInstance().requestFbUnbind(new FbUnbindBody(), new CallbackSubscriber(mContext, fbUnbindCallback));
    }

    /**
     * Unlike the other pickers this takes no flag and always opens. The GenderFrameViewHolder
     * constructor configures the wheel when the sheet is first built.
     */
    public void showGenderPicker() {
        View swipeLayout = animateContainer.findViewById(R.id.avatar_content);
        OutInAnimate animate;
        if (swipeLayout == null || swipeLayout.getTag() == null) {
            swipeLayout = getLayoutInflater().inflate(R.layout.view_select_photo, animateContainer, false);

            animate = new OutInAnimate(swipeLayout,
                    new RelativeLayout.LayoutParams(-1, -2),
                    animateContainer,
                    OutInAnimate.Condition.BOTTOM_HIDE,
                    MyApplication.animateConfiguration);


            GenderFrameViewHolder viewHolder = new GenderFrameViewHolder(swipeLayout, animate);
            swipeLayout.setId(R.id.avatar_content);
            swipeLayout.setTag(viewHolder);
        } else {
            animate = ((GenderFrameViewHolder) swipeLayout.getTag()).animate;
        }
        animate.openDelay(100L);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_profile;
    }

    /**
     * Results are passed to the Facebook callbackManager first so login results reach the
     * FacebookCallback. Request code 1 carries the chosen store, whose name is shown and whose
     * brand and store ids are stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    storeRecommendItem.setContentText(data.getStringExtra("referral_store_name"));
                    referralBrandId = data.getStringExtra("referral_brand_id");
                    referralStoreId = data.getStringExtra("referral_store_id");
                }
                break;
        }
    }

    /**
     * When the screen was not opened with PWD and a sub-panel is showing, back returns to the
     * profile panel. If none of the three panels is visible, back does nothing. Opened with PWD,
     * or on the profile panel, back closes the activity.
     */
    @Override
    public void onBackPressed() {

        if (!TextUtils.equals(getIntent().getStringExtra(TYPE), PWD) &&
                stepOneLayout.getVisibility() != View.VISIBLE) {
            if (changePwdLayout.getVisibility() == View.VISIBLE ||
                    mSelectLayout.getVisibility() == View.VISIBLE) {
                showProfilePanel();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Categories load before initView because the country picker needs them. The verification
     * dialog opens right away, and Facebook is set up before any login can start.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        txvTitle.setText(R.string.memberprofile_title);
        Utility2.setAdjustResize(mContext);
        loadCategories();
        initView();
        showVerifyDialog();
        initFacebookLogin();
        if (TextUtils.equals(getIntent().getStringExtra(TYPE), PWD)) {
            showChangePwdPanel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_member_profile);
    }

    /**
     * Binds the views of the city/district sheet and keeps the animation that showAreaPicker
     * reuses.
     */
    public class AreaViewHolder {
        @BindView(R.id.btnSelectStoreCancel)
        TextView btnSelectStoreCancel;
        @BindView(R.id.city_picker)
        NumberPicker cityPicker;
        @BindView(R.id.contentTop)
        RelativeLayout contentTop;
        @BindView(R.id.dist_picker)
        NumberPicker distPicker;
        @BindView(R.id.store_picker)
        NumberPicker storePicker;
        @BindView(R.id.txvSelectTitle)
        TextView txvSelectTitle;
        private OutInAnimate animate;

        public AreaViewHolder(View view, OutInAnimate outInAnimate) {
            this.animate = outInAnimate;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.btnSelectStoreCancel)
        void cancel() {
            this.animate.hide();
        }

        /**
         * Builds the address from the static city array and the districts grid at the current
         * indices. For a city whose row is the "" placeholder, the text becomes the city name
         * followed by a space.
         */
        @OnClick(R.id.btnSelectStoreOk)
        void confirm() {
            this.animate.hide();
            province = city[currentCityIndex];
            addressCity = districts[currentCityIndex][currentDistrictIndex];
            addressItem.setNextVisible(false);
            addressItem.getTextView().setText(province + " " + addressCity);
        }
    }

    /**
     * Binds the views of the marriage sheet; showMarriagePicker sets its title and values.
     */
    public class MarriageFrameViewHolder {
        @BindView(R.id.btnOk)
        TextView btnOk;
        @BindView(R.id.picker)
        NumberPicker picker;
        @BindView(R.id.txvTitle)
        TextView txvTitle;
        private OutInAnimate animate;

        public MarriageFrameViewHolder(View view, OutInAnimate outInAnimate) {
            this.animate = outInAnimate;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.btnCancel)
        void cancel() {
            this.animate.hide();
        }

        @OnClick(R.id.btnOk)
        void confirm() {
            this.animate.hide();
            marriageItem.getTextView().setText(marriages[picker.getValue()]);
        }
    }

    /**
     * Sets up the gender wheel from genders in the constructor, so each new sheet starts at
     * position 0.
     */
    public class GenderFrameViewHolder {
        @BindView(R.id.btnOk)
        TextView btnOk;
        @BindView(R.id.picker)
        NumberPicker picker;
        @BindView(R.id.txvTitle)
        TextView txvTitle;
        private OutInAnimate animate;

        public GenderFrameViewHolder(View view, OutInAnimate outInAnimate) {
            this.animate = outInAnimate;
            ButterKnife.bind(this, view);
            txvTitle.setText(R.string.memberregister_selectgender_title);
            btnOk.setTextColor(getResources().getColor(R.color.light_blue));
            picker.setDisplayedValues(genders);
            picker.setMinValue(0);
            picker.setMaxValue(genders.length - 1);
            picker.setValue(0);
            picker.setWrapSelectorWheel(false);
        }

        @OnClick(R.id.btnCancel)
        void cancel() {
            this.animate.hide();
        }

        /**
         * Shows the chosen label and sets the code. Positions past 2 leave gender unchanged.
         */
        @OnClick(R.id.btnOk)
        void confirm() {
            this.animate.hide();
            genderItem.getTextView().setText(genders[picker.getValue()]);
            switch (picker.getValue()) {
                case 0:
                    gender = "M";
                    return;
                case 1:
                    gender = "F";
                    return;
                case 2:
                    gender = "S";
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Names the kind of list shown in mSelectLayout; btnSelectOk switches on it to pick which id
     * list receives the checked positions.
     */
    private enum SELECT_MODE {
        INDUSTRY,
        RELEATED_BRAND,
        INTEREST_MSG_TYPE,
        INTEREST_PRODUCTION
    }

}
