/*
 * Starts a forgotten-password request from a cell phone number and a birth year and month. A
 * Calendar field begins at Utility2.getDefaultBirthDate, and the month picker updates it in place.
 * OK rebuilds the shared error builder, appends the phone and birthday errors, and only with no
 * errors sends the request. The request carries the phone and the birthday formatted to the first
 * day of its month. Success shows the server message and, on OK, opens the login screen through
 * startClearTask. A pending list keeps the progress dialog up until the request reports done.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.ButtonItem;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.HintItem;
import com.ixvovo.app.formItem.InternationalPhoneItem;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.PickerItem;
import com.ixvovo.app.model.backend.member.ForgetPwdBody;
import com.ixvovo.app.model.backend.member.ForgetPwdResponse;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ForgotPasswordActivity extends BaseActivity {


  /**
   * This is a field so the append helpers can write into it. validateForm must assign a new
   * builder before they run; otherwise they would hit null or keep earlier errors.
   */
  private StringBuilder errorBuilder;
  private static final String TAG = ForgotPasswordActivity.class.getSimpleName();
  private FormAdapter formAdapter;
  private EditTextItem identifierItem;
  private EditTextItem cellPhoneItem;
  private PickerItem birthdayItem;

  private ButtonItem okButton;
  private InternationalPhoneItem phoneItem;
  private HintItem hintItem;
  private Calendar birthday;

  private List<String> pendingRequests = new ArrayList<>();
  @BindView(R.id.logo_view)
  ImageView logoView;
  @BindView(R.id.form_view)
  FormView formView;

  private void appendBirthdayError() {
    errorBuilder.append(FormItemValidator.pickerError(mContext, birthdayItem));
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, ForgotPasswordActivity.class);
    activity.startActivity(intent);
  }

  /**
   * Appends the phone check, then the birthday check, so the dialog lists them in that order.
   */
  private boolean validateForm() {
    errorBuilder = new StringBuilder();
    appendCellPhoneError();
    appendBirthdayError();
    if (!errorBuilder.toString().isEmpty()) {
      Utility2.showDialog(mContext, getString(R.string.g_hint), errorBuilder.toString());
      return false;
    }
    return true;
  }

  private void appendCellPhoneError() {
    errorBuilder.append(FormItemValidator.editTextError(mContext, cellPhoneItem));
  }

  private void submitRequest() {
    showProgressDialog();
    // The day is fixed at 01 because the picker has no day. For a birthday in May 1990 the pattern
    // gives "1990/05/01" whatever day the Calendar holds.
    String monthString = Utility2.formatDate(new SimpleDateFormat("yyyy/MM/01"), birthday.getTime());
    ForgetPwdBody bod = new ForgetPwdBody(cellPhoneItem.getText(), monthString, null);
    pendingRequests.add(requestCallback.getClass().getName());
    ApiClient.getInstance().requestForgetPwd(bod, new CallbackSubscriber(mContext, requestCallback));
  }


  private void updateWorkStatus() {
    if (pendingRequests.isEmpty()) {
      dismissProgressDialog();
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_forgot_password;
  }

  @Override
  protected void onResume() {
    super.onResume();
    sendGAScreenName(R.string.ga_member_fpwd);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setActivityTitle(R.string.memberlogin_fp_title);
    initView();
  }

  private void showBirthdayPicker() {
    // calendar is the same object as birthday, so the picker's writes are what submitRequest later
    // formats.
    Calendar calendar = birthday;
    DateUtils.showDatePickerNoDay(mContext, birthday, (datePicker, year, month, day) -> {
      // DatePicker and Calendar both count months from zero, so month passes straight through.
      calendar.set(year, month, day);
      // Once a value is picked the next icon is hidden, and the item shows the date through
      // YEAR_MONTH_FORMAT.
      birthdayItem.setNextVisible(false);
      String string = Utility2.YEAR_MONTH_FORMAT.format(calendar.getTime());
      birthdayItem.getTextView().setText(string);
    });
  }

  private void setupFormView() {
    formAdapter = new FormAdapter();
    // This overrides the false set in initView, so the icon shows until a date is picked.
    birthdayItem.setNextVisible(true);
    birthdayItem.setIconResource(R.mipmap.btn_listcore_pickdown_gray_n);
    birthdayItem.setHint("");
    formAdapter.addItem(cellPhoneItem);
    formAdapter.addItem(new LineItem(mContext, 8));
    formAdapter.addItem(birthdayItem);
    // Taller spacers of 16 set the hint apart from the fields and the button, while the fields are
    // separated by 8.
    formAdapter.addItem(new LineItem(mContext, 16));
    formAdapter.addItem(hintItem);
    formAdapter.addItem(new LineItem(mContext, 16));
    formAdapter.addItem(okButton);
    formView.setAdapter(formAdapter);
  }

  private void initView() {
    cellPhoneItem = new EditTextItem(mContext, R.string.memberlogin_fp_cellphone, R.string.memberlogin_fp_p_cellphone);
    cellPhoneItem.setInputType(InputType.TYPE_CLASS_NUMBER);
    phoneItem = new InternationalPhoneItem(mContext, R.string.memberlogin_fp_mobilecountrycode,
        R.string.memberlogin_fp_p_mobilecountrycode, R.string.memberlogin_fp_cellphone,
        R.string.memberlogin_fp_p_cellphone);

    birthday = new GregorianCalendar();
    // The picker opens on this default date, and submitRequest sends it unless the user picks
    // another.
    birthday = Utility2.getDefaultBirthDate();

    birthdayItem = new PickerItem(mContext, getString(R.string.memberlogin_fp_birthday),
        getString(R.string.memberlogin_fp_p_birthday));
    birthdayItem.setNextVisible(false);
    // birthdayClickListener is a field initialized at construction, so it is already set when
    // onCreate calls initView.
    birthdayItem.getLayout().setOnClickListener(birthdayClickListener);

    identifierItem = new EditTextItem(mContext, R.string.memberlogin_fp_identifier,
        R.string.memberlogin_fp_p_identifier);

    hintItem = new HintItem(mContext, R.string.memberlogin_fp_hint, R.dimen.smaller_text);

    okButton = new ButtonItem(mContext, R.string.memberlogin_fp_b_ok);
    // Validation gates submission, so submitRequest only runs with an accepted phone and birthday.
    okButton.getWholeLayout().setOnClickListener(v -> {
      if (validateForm()) {
        submitRequest();
      }
    });

    setupFormView();
  }

  private View.OnClickListener birthdayClickListener = view -> showBirthdayPicker();

  /**
   * On success the message dialog is not stored, and its OK listener goes straight to the login
   * screen.
   */
  private ResultCallback requestCallback = new ResultCallback<ForgetPwdResponse>() {

    @Override
    public void onRequestSuccess(ForgetPwdResponse response) {
      Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint), response.getRm(),
          view -> MemberLoginActivity.startClearTask(mContext));
    }

    @Override
    public void onRequestDone(String requestId) {
      // Removing the entry and then checking the list is what finally closes the progress dialog
      // opened in submitRequest.
      pendingRequests.remove(requestId);
      updateWorkStatus();
    }

    @Override
    public void onRequestFailure(boolean isBizError, String code, String rm) {
      Utility2.showDialogIf(mContext, isBizError, rm);
    }
  };
}
