/*
 * Lets a member change their cell phone number, reached from a verify flow or a profile flow named
 * by the FROM_WHICH_PAGE extra. onCreate reads that extra first, because the title, the label set
 * and the success behaviour all switch on it. The form shows the phone field, the password field
 * and an OK button. OK validates both text fields and sends a change request with their texts. In
 * the verify flow, success returns the number to the caller and finishes. In the profile flow,
 * success stores it as a temporary phone and opens code verification. A progress dialog stays up
 * until the pending request list is empty again.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.ButtonItem;
import com.ixvovo.app.formItem.EditTextItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.InternationalPhoneItem;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.model.backend.member.ChangeMobileBody;
import com.ixvovo.app.model.backend.member.ChangeMobileResponse;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class EditPhoneActivity extends MemberBaseActivity {
  /**
   * This extra key is read by readFromPage, and its value is compared with PAGE_MEMBER_VERIFY or
   * PAGE_MEMBER_PROFILE in each switch below.
   */
  public static final String FROM_WHICH_PAGE = "from_which_page";
  public static final String PAGE_MEMBER_VERIFY = "page_member_verify";
  public static final String PAGE_MEMBER_PROFILE = "page_member_profile";
  /**
   * The new number is returned to the caller under this key in the result intent.
   */
  public static final String PHONE_NUMBER = "phone_number";
  public static final int CHANGE_CELL_PHONE = 113;

  @BindView(R.id.logo_view)
  ImageView logoView;
  @BindView(R.id.guideline)
  Guideline guideline;

  @BindView(R.id.form_view)
  FormView mFormView;

  private String fromPage;
  private ButtonItem okButton;
  private InternationalPhoneItem phoneItem;
  private EditTextItem cellPhoneItem;
  private EditTextItem passwordItem;
  private FormAdapter formAdapter = new FormAdapter();

  private List<String> pendingRequests = new ArrayList<>();
  /**
   * Handles the change-mobile response and removes the pending entry when the request finishes.
   */
  private ResultCallback requestCallback = new ResultCallback<ChangeMobileResponse>() {
    @Override
    public void onRequestSuccess(ChangeMobileResponse response) {
      // The number is read from the field when the response arrives, not captured when the request
      // was sent.
      String cellPhone = cellPhoneItem.getText();
      // A fromPage value matching neither constant takes no action on success.
      switch (fromPage) {
        case PAGE_MEMBER_VERIFY: {
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putString(PHONE_NUMBER, cellPhone);
          intent.putExtras(bundle);
          // RESULT_OK plus the extras bundle is what a caller started with startForResult
          // receives.
          setResult(RESULT_OK, intent);
          finish();
        }
        break;
        case PAGE_MEMBER_PROFILE: {
          MemberPrefs.setTempCellPhone(mContext, cellPhone);
          // The number is written to MemberPrefs and then read back from there to start the
          // verification screen.
          VerifyCellPhoneCodeActivity.start(mContext, MemberPrefs.getTempCellPhone(mContext),
              "0", "page_verify_profile_change_phone");
        }
        break;
      }
    }

    @Override
    public void onRequestDone(String requestId) {
      pendingRequests.remove(requestId);
      updateWorkStatus();
    }

    @Override
    public void onRequestFailure(boolean isBizError, String code, String rm) {
      Utility2.showDialogIf(mContext, isBizError, rm);
    }
  };

  /**
   * An absent extra becomes an empty string, so the string switches below never receive null,
   * which would throw.
   */
  private String readFromPage(Intent intent) {
    String page;
    if (intent.getStringExtra(FROM_WHICH_PAGE) != null) {
      page = intent.getStringExtra(FROM_WHICH_PAGE);
    } else {
      page = "";
    }
    return page;
  }

  /**
   * Used when the caller needs the verify flow's result; launch below starts the screen without
   * expecting one.
   */
  public static void startForResult(Activity activity, int requestCode, String fromPage) {
    Intent intent = new Intent(activity, EditPhoneActivity.class);
    intent.putExtra(FROM_WHICH_PAGE, fromPage);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fromPage = readFromPage(getIntent());
    setupTitle();
    initView();
  }

  /**
   * isLastTime only sets the order: true puts password before phone, and false puts phone first.
   * setupForm always passes false. A spacer follows each field, and the OK button comes last.
   */
  private void buildFormItems(boolean isLastTime) {
    logoView.setImageResource(R.mipmap.img_common_form_logo_n);
    if (isLastTime) {
      formAdapter.addItem(passwordItem);
      formAdapter.addItem(new LineItem(mContext, 8));
      formAdapter.addItem(cellPhoneItem);
      formAdapter.addItem(new LineItem(mContext, 8));
    } else {
      formAdapter.addItem(cellPhoneItem);
      formAdapter.addItem(new LineItem(mContext, 8));
      formAdapter.addItem(passwordItem);
      formAdapter.addItem(new LineItem(mContext, 8));
    }
    formAdapter.addItem(okButton);
  }

  /**
   * A titleId of 0 means fromPage matched neither constant, and the title is left unset.
   */
  private void setupTitle() {
    int titleId = 0;
    switch (fromPage) {
      case PAGE_MEMBER_VERIFY: {
        titleId = R.string.memberregister_cp_title;
      }
      break;
      case PAGE_MEMBER_PROFILE: {
        titleId = R.string.memberprofile_cm_title;
      }
      break;
    }

    if (titleId != 0) {
      setActivityTitle(titleId);
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_edit_phone;
  }

  /**
   * Builds the items with profile-flow labels. phoneItem is created here but not added by
   * buildFormItems.
   */
  private void initProfileItems() {
    cellPhoneItem = new EditTextItem(mContext, R.string.memberprofile_cm_cellphone,
        R.string.memberprofile_cm_p_cellphone);
    phoneItem = new InternationalPhoneItem(mContext, R.string.memberprofile_cm_mobilecountrycode,
        R.string.memberprofile_cm_p_mobilecountrycode,R.string.memberprofile_cm_cellphone,
            R.string.memberprofile_cm_p_cellphone);
    passwordItem = new EditTextItem(mContext, R.string.memberprofile_cm_password,
        R.string.memberprofile_cm_p_password);
  }

  /**
   * Builds the same items as initProfileItems, with registration-flow labels.
   */
  private void initRegisterItems() {
    cellPhoneItem = new EditTextItem(mContext, R.string.memberregister_cp_phone,
        R.string.memberregister_cp_p_phone);
    phoneItem = new InternationalPhoneItem(mContext, R.string.memberregister_cp_mobilecountrycode,
        R.string.memberregister_cp_p_mobilecountrycode, R.string.memberregister_cp_phone,
            R.string.memberregister_cp_p_phone);
    passwordItem = new EditTextItem(mContext, R.string.memberregister_cp_pwd, R.string.memberregister_cp_p_pwd
    );
  }


  private void initView() {
    // Picks the label set before anything else, because the lines after it configure the items
    // these methods create.
    switch (fromPage) {
      case PAGE_MEMBER_VERIFY:
        initRegisterItems();
        break;
      case PAGE_MEMBER_PROFILE:
        initProfileItems();
      default:
        break;
    }
    // Numeric input for the phone field, and masked text input for the password field.
    cellPhoneItem.setInputType(InputType.TYPE_CLASS_NUMBER);
    passwordItem.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    okButton = new ButtonItem(mContext, R.string.g_ok);
    okButton.getWholeLayout().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (validateInput()) {
          submitChange();
        }
      }
    });

    setupForm();
  }

  private void setupForm() {
    buildFormItems(false);
    mFormView.setAdapter(formAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The screen name is reported on every resume, not only on first creation.
    sendGAScreenName(R.string.ga_member_cellphone);
  }

  /**
   * Errors from both fields are joined into one dialog. Both validators returning empty strings is
   * the only passing case.
   */
  private boolean validateInput() {
    StringBuilder errorBuilder = new StringBuilder();
    errorBuilder.append(FormItemValidator.editTextError(mContext, cellPhoneItem));
    errorBuilder.append(FormItemValidator.editTextError(mContext, passwordItem));
    if (!errorBuilder.toString().isEmpty()) {
      Utility2.showDialog(mContext, getString(R.string.g_hint), errorBuilder.toString());
      return false;
    }
    return true;
  }

  private void submitChange() {
    showProgressDialog();
    ChangeMobileBody bod = new ChangeMobileBody(null, cellPhoneItem.getText(), passwordItem.getText());
    // The pending entry is added before the call so onRequestDone can remove it.
    pendingRequests.add(requestCallback.getClass().getName());
    ApiClient.getInstance().requestChangeMobile(bod, new CallbackSubscriber(mContext, requestCallback));
  }

  public static void launch(Activity activity, String fromPage) {
    Intent intent = new Intent(activity, EditPhoneActivity.class);
    intent.putExtra(FROM_WHICH_PAGE, fromPage);
    activity.startActivity(intent);
  }

  /**
   * The dialog is closed only once every recorded request has reported done.
   */
  private void updateWorkStatus() {
    if (pendingRequests.isEmpty()) {
      dismissProgressDialog();
    }
  }
}
