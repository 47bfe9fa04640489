/*
 * Lets a member set a new password from a form with a password item, a spacer and a save button.
 * Tapping save runs validation, and only a form without errors sends a change request carrying the
 * item's first text. A progress dialog opens before the request and closes once the done callback
 * empties the pending list. Success shows the server message and, on OK, opens the login screen
 * through startClearTask. Failure is shown through showDialogIf.
 */
package com.ixvovo.app.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.ButtonItem;
import com.ixvovo.app.formItem.FormItemValidator;
import com.ixvovo.app.formItem.LineItem;
import com.ixvovo.app.formItem.PasswordItem;
import com.ixvovo.app.model.backend.member.ChangePwdBody;
import com.ixvovo.app.model.backend.member.ChangePwdResponse;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ChangePasswordActivity extends BaseActivity {

  private static final String TAG = ChangePasswordActivity.class.getSimpleName();

  @BindView(R.id.form_view)
  FormView formView;

  private FormAdapter formAdapter;
  private PasswordItem passwordItem;
  private ButtonItem saveButton;


  private Utility2.MessageDialog alertDialog;
  /**
   * One entry is added per request sent, and it is the callback's class name. List.remove drops a
   * single matching occurrence, so two quick taps add two entries and need two done calls before
   * the dialog closes.
   */
  private List<String> pendingRequests = new ArrayList<>();

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, ChangePasswordActivity.class);
    activity.startActivity(intent);
  }

  /**
   * The validator's text is the whole result: an empty string means the password is accepted, and
   * anything else is shown in a hint dialog and blocks the request.
   */
  private boolean validateForm() {
    StringBuilder errorBuilder = new StringBuilder();
    errorBuilder.append(FormItemValidator.passwordError(mContext, passwordItem, 0));
    if (!errorBuilder.toString().isEmpty()) {
      Utility2.showDialog(mContext, getString(R.string.g_hint), errorBuilder.toString());
      return false;
    }
    return true;
  }

  private void setupFormView() {
    formAdapter = new FormAdapter();
    formAdapter.addItem(passwordItem);
    formAdapter.addItem(new LineItem(mContext, 8));
    formAdapter.addItem(saveButton);
    formView.setAdapter(formAdapter);
  }

  private void initView() {
    passwordItem = new PasswordItem(mContext, R.string.memberlogin_cp_pwd, R.string.memberlogin_cp_p_pwd,
        R.string.memberlogin_cp_pwdconfirm, R.string.memberlogin_cp_p_pwdconfirm);
    saveButton = new ButtonItem(mContext, R.string.memberlogin_cp_b_save);
    // The same listener validates and submits, so a failed check never reaches submitRequest.
    saveButton.getWholeLayout().setOnClickListener(view -> {
      if (validateForm()) {
        submitRequest();
      }
    });
    setupFormView();
  }

  /**
   * Left empty, so the system back key does not close this screen.
   */
  @Override
  public void onBackPressed() {

  }

  private void updateWorkStatus() {
    if (pendingRequests.isEmpty()) {
      dismissProgressDialog();
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_change_password;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setActivityTitle(R.string.memberlogin_cp_title);
    // The header back button from the base activity is hidden, so neither back path leaves before
    // a successful change.
    mBtnBack.setVisibility(View.GONE);
    initView();
  }

  void submitRequest() {
    showProgressDialog();
    ChangePwdBody bod = new ChangePwdBody(passwordItem.getFirstText());
    // The entry is recorded before the call starts, so it already exists when onRequestDone
    // removes it.
    pendingRequests.add(requestCallback.getClass().getName());
    ApiClient.getInstance().requestChangePwd(bod, new CallbackSubscriber(mContext, requestCallback));
  }

  private ResultCallback requestCallback = new ResultCallback<ChangePwdResponse>() {
    @Override
    public void onRequestSuccess(ChangePwdResponse response) {
      // The dialog is kept in a field so the OK listener, which runs later, can dismiss it before
      // switching to the login screen.
      alertDialog = Utility2.showDialogWithOkListener(mContext, getString(R.string.g_hint),
          response.getRm(), view -> {
            alertDialog.dismiss();
            MemberLoginActivity.startClearTask(mContext);
          });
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

}
