package com.ixvovo.baseresource.helper;

import android.content.Context;
import android.os.Bundle;

import com.ixvovo.baseresource.model.MemberCardNumberListener;
import com.ixvovo.baseresource.model.MemberProfileDataListener;

import app.webview.PageListener;

/**
 * integrate with member center
 */
public abstract class BaseMemberStateHandler {
  /**
   * check if user logged in
   * @return true if logged in
   */
  public abstract boolean isLogin(Context context);
  /**
   * launch login process
   * @param route target route
   * @param bundle route bundle
   * @param mModuleListener listener
   */
  public abstract void launchLoginProcess(Context context, String route, Bundle bundle, PageListener mModuleListener);
  /**
   * get user's identity
   * @return token
   */
  public abstract String getMemberAccessToken(Context context);
  /**
   * get member card number
   * @param mMemberCardNumberListener listener
   */
  public abstract void getMemberCardNumber(Context context, MemberCardNumberListener mMemberCardNumberListener);
  /**
   * get member profile
   * @param mMemberProfileDataListener listener
   */
  public abstract void getMemberProfile(Context context, MemberProfileDataListener mMemberProfileDataListener);
}
