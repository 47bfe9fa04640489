/*
 * Serves as the base for screens. onCreate inflates the layout id a subclass returns from
 * getContentView and then binds its annotated views; onDestroy closes the loading dialog and
 * releases the bindings. The title, toolbar and right-button views are optional, so each helper
 * checks for null before touching them. The tracking helpers log first and stop when GaHelper
 * reports sending disabled; otherwise they report through MyApplication when the application is
 * one, and through TrackingHelper in every case.
 */
package com.ixvovo.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.amo.app.R;
import com.ixvovo.app.util.GaHelper;
import com.ixvovo.app.util.Utility2;

/**
 * 建立 Activity Base Class
 * 裝載 getContentView() 的版面後進行 butterknife bind,
 * 並提供標題列、讀取中對話框與 GA 追蹤的共用方法
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    /**
     * Set to this in onCreate; it is null before that.
     */
    public BaseActivity mContext;

    @Nullable
    @BindView(R.id.txvTitle)
    protected TextView mTxvTitle;
    @Nullable
    @BindView(R.id.btnBack)
    protected TextView mBtnBack;
    @Nullable
    @BindView(R.id.txvRight)
    protected TextView mTxvRight;
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @Nullable
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;

    private ProgressDialog mProgressDialog;
    private Unbinder mUnbinder;

    /**
     * @return 此頁面的 Layout id
     */
    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Binding must follow setContentView, since the views it looks up come from the inflated
        // layout.
        setContentView(getContentView());
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing after its activity is destroyed leaks its window, so the dialog
        // is closed first.
        dismissProgressDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so that a second onDestroy does not unbind again, which would throw.
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * 標題列的返回鍵
     */
    @Optional
    @OnClick(R.id.btnBack)
    void onTitleBackClick() {
        onBackPressed();
    }

    public void setActivityTitle(int titleResId) {
        setActivityTitle(getString(titleResId));
    }

    /**
     * Sets the window title and mirrors the text into whichever of txvTitle and toolbar_title the
     * layout has.
     */
    public void setActivityTitle(String title) {
        setTitle(title);
        if (mTxvTitle != null) {
            mTxvTitle.setText(title);
        }
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * 標題列右上角按鈕的文字
     */
    public void setTitleBarRightBtnText(int textResId) {
        View rightButton = findViewById(R.id.titleBarRightIcon);
        // Prefers a titleBarRightIcon view if the layout has one that is a TextView; otherwise it
        // falls back to txvRight, and it does nothing if neither exists.
        TextView target = rightButton instanceof TextView ? (TextView) rightButton : mTxvRight;
        if (target != null) {
            target.setText(textResId);
            target.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 顯示讀取中對話框,已顯示時不重複開啟
     */
    public void showProgressDialog() {
        // No dialog is created or shown for an activity that is finishing.
        if (Utility2.isActivityFinishing(this)) {
            return;
        }
        // The dialog is created once and reused; the user cannot cancel it, so
        // dismissProgressDialog must be called to close it.
        if (mProgressDialog == null) {
            mProgressDialog = Utility2.createLoadingDialog(this);
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isProgressDialogShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public void sendGAScreenName(int screenNameResId) {
        sendGAScreenName(getString(screenNameResId));
    }

    public void sendGAScreenName(String screenName) {
        // The screen name is logged even when sending is disabled.
        Utility2.logString(TAG, "screen:" + screenName);
        if (!GaHelper.isSendEnabled(this)) {
            return;
        }
        if (getApplication() instanceof MyApplication) {
            ((MyApplication) getApplication()).trackScreen(screenName);
        }
        TrackingHelper.trackScreen(this, screenName);
    }

    public void sendGAClick(int screenNameResId, int categoryResId, int actionResId, int labelResId) {
        sendGAClick(screenNameResId, categoryResId, actionResId, getString(labelResId));
    }

    public void sendGAClick(int screenNameResId, int categoryResId, int actionResId, String label) {
        Utility2.logString(TAG, "event:" + getString(categoryResId) + "/" + getString(actionResId) + "/" + label);
        if (!GaHelper.isSendEnabled(this)) {
            return;
        }
        if (getApplication() instanceof MyApplication) {
            ((MyApplication) getApplication()).trackEvent(getString(screenNameResId),
                    getString(categoryResId), getString(actionResId), label);
        }
        TrackingHelper.trackAction(this, getString(categoryResId), getString(actionResId), label);
    }

    public void sendGAClickWithValue(int screenNameResId, int categoryResId, int actionResId, String label, long value) {
        // Unlike sendGAClick, nothing is logged here.
        if (!GaHelper.isSendEnabled(this)) {
            return;
        }
        if (getApplication() instanceof MyApplication) {
            ((MyApplication) getApplication()).trackEventWithValue(getString(screenNameResId),
                    getString(categoryResId), getString(actionResId), label, value);
        }
        // The cast keeps only the low 32 bits, so values beyond int range wrap: 4294967297 becomes
        // 1.
        TrackingHelper.trackCount(this, label, (int) value);
    }
}
