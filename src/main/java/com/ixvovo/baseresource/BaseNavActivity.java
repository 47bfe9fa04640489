/*
 * Base screen that wraps each subclass's layout from getContentView in a generated frame. The
 * frame adds a navigation bar, shadow strips and a network error overlay, reusing any of these the
 * layout already declares by id. onCreate builds and sets the view tree, binds ButterKnife, then
 * fills the bar with a back button and a title. Subclasses drive the overlay with showNetworkError
 * and setBackClickListener, and the shadows with setShadowsVisible. They also drive one reused
 * progress dialog. onDestroy closes that dialog and releases the bindings.
 */
package com.ixvovo.baseresource;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.view.WordImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity with a navigation bar (back button and title), a loading dialog and a network error view.
 * The page's own layout (getContentView()) is placed under the navigation bar; when the layout
 * already holds a nav_bar, that bar is used and only its missing back button / title are added.
 */
public abstract class BaseNavActivity extends AppCompatActivity {

    /**
     * Set to this at the start of onCreate; it is null before that.
     */
    protected Activity activity;

    /**
     * Either the layout's own nav_bar view group or the bar built in buildContentView, so it is
     * non-null after buildContentView, which setupNavBar relies on.
     */
    private ViewGroup navBar;
    private TextView titleText;
    private View backButton;
    private View networkErrorContainer;
    private View shadowUp;
    private View shadowDown;
    /**
     * Despite its name, taps on the network error overlay invoke it; the back button calls
     * onBackPressed instead.
     */
    private View.OnClickListener backClickListener;
    private ProgressDialog progressDialog;
    private Unbinder unbinder;

    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(buildContentView());
        // Bound after setContentView, because ButterKnife looks up views in the activity's
        // content.
        unbinder = ButterKnife.bind(this);
        setupNavBar();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so a dialog still showing does not outlive its
        // activity.
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View buildContentView() {
        // Inflated without a parent, so the layout root's own layout params are not applied; the
        // root gets new params below.
        View content = LayoutInflater.from(this).inflate(getContentView(), null, false);
        FrameLayout root = new FrameLayout(this);

        // Reused only when it is a ViewGroup, because the back button and title are added to it as
        // children.
        View foundNavBar = content.findViewById(ViewIds.nav_bar);
        navBar = foundNavBar instanceof ViewGroup ? (ViewGroup) foundNavBar : null;
        if (navBar == null) {
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout bar = new RelativeLayout(this);
            bar.setId(ViewIds.nav_bar);
            bar.setBackgroundColor(0xFFFFFFFF);
            // The 56dp bar sits above the content, which takes the remaining height through zero
            // height and weight 1.
            column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));
            column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            navBar = bar;
        } else {
            root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        shadowDown = content.findViewById(ViewIds.shadow_image_down);
        // The instanceof test also fails for null, so a missing or non-image view gets a generated
        // 4dp shadow added to the root frame.
        if (!(shadowDown instanceof ImageView)) {
            ImageView shadow = new ImageView(this);
            shadow.setId(ViewIds.shadow_image_down);
            shadow.setScaleType(ImageView.ScaleType.FIT_XY);
            shadow.setImageResource(DrawableIds.img_common_shadow_down_n);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(4), Gravity.TOP);
            // Places the shadow just below the bar, using the bar's height when positive and
            // otherwise 56dp; for example, a layout bar of match_parent (-1) or wrap_content (-2)
            // falls back to 56dp.
            lp.topMargin = navBar.getLayoutParams() != null && navBar.getLayoutParams().height > 0 ? navBar.getLayoutParams().height : dp(56);
            root.addView(shadow, lp);
            shadowDown = shadow;
        }
        shadowUp = content.findViewById(ViewIds.shadow_image_up);
        if (!(shadowUp instanceof ImageView)) {
            ImageView shadow = new ImageView(this);
            shadow.setId(ViewIds.shadow_image_up);
            shadow.setScaleType(ImageView.ScaleType.FIT_XY);
            shadow.setImageResource(DrawableIds.img_common_shadow_up_n);
            // Pinned to the bottom edge of the root frame.
            root.addView(shadow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(4), Gravity.BOTTOM));
            shadowUp = shadow;
        }

        networkErrorContainer = content.findViewById(ViewIds.network_error_container);
        // The generated overlay is white and clickable, so it hides the content and takes its
        // touches; its 56dp top margin keeps the bar visible.
        if (!(networkErrorContainer instanceof ViewGroup)) {
            FrameLayout errorContainer = new FrameLayout(this);
            errorContainer.setId(ViewIds.network_error_container);
            errorContainer.setBackgroundColor(0xFFFFFFFF);
            errorContainer.setClickable(true);
            TextView errorText = new TextView(this);
            errorText.setId(ViewIds.network_error_text);
            errorText.setGravity(Gravity.CENTER);
            errorText.setText(StringResources.g_e_no_data_retry);
            errorContainer.addView(errorText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.topMargin = dp(56);
            root.addView(errorContainer, lp);
            networkErrorContainer = errorContainer;
        }
        // Applies to both found and generated containers, so the overlay stays hidden until
        // showNetworkError(true).
        networkErrorContainer.setVisibility(View.GONE);
        // backClickListener is read at tap time, so setting it after onCreate still takes effect.
        networkErrorContainer.setOnClickListener(v -> {
            if (backClickListener != null) {
                backClickListener.onClick(v);
            }
        });
        return root;
    }

    private void setupNavBar() {
        // Searched only inside navBar; an existing btn_back of any view type is kept and given the
        // back action.
        backButton = navBar.findViewById(ViewIds.btn_back);
        if (backButton == null) {
            ImageView back = new WordImageView(this);
            back.setContentDescription(getString(com.amo.app.R.string.g_back));
            back.setId(ViewIds.btn_back);
            back.setImageResource(DrawableIds.btn_nav_back_std_n);
            back.setPadding(dp(12), dp(12), dp(12), dp(12));
            navBar.addView(back, navBarChildParams(false));
            backButton = back;
        }
        // Set after binding, so it replaces any earlier click listener on the button.
        backButton.setOnClickListener(v -> onBackPressed());

        View foundTitle = navBar.findViewById(ViewIds.title_text);
        titleText = foundTitle instanceof TextView ? (TextView) foundTitle : null;
        if (titleText == null) {
            TextView title = new TextView(this);
            title.setId(ViewIds.title_text);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setTextColor(0xFF333333);
            navBar.addView(title, navBarChildParams(true));
            titleText = title;
        }
        // Uses the title known at this point; later changes made through setTitle alone do not
        // reach this view, only through setTitleText.
        titleText.setText(getTitle());
    }

    /**
     * Builds params for the bar's known container types: a start-aligned 48dp square for the back
     * button, or centred wrap-content for the title; any other ViewGroup gets plain params with no
     * positioning.
     */
    private ViewGroup.LayoutParams navBarChildParams(boolean center) {
        int w = center ? ViewGroup.LayoutParams.WRAP_CONTENT : dp(48);
        int h = center ? ViewGroup.LayoutParams.WRAP_CONTENT : dp(48);
        if (navBar instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
            // RelativeLayout children start at the top-left, so the back button needs only
            // vertical centring.
            lp.addRule(center ? RelativeLayout.CENTER_IN_PARENT : RelativeLayout.CENTER_VERTICAL);
            return lp;
        }
        if (navBar instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(w, h, center ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
        }
        if (navBar instanceof androidx.constraintlayout.widget.ConstraintLayout) {
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams lp =
                    new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(w, h);
            lp.topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomToBottom = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID;
            lp.startToStart = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID;
            if (center) {
                lp.endToEnd = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID;
            }
            return lp;
        }
        return new ViewGroup.MarginLayoutParams(w, h);
    }

    /**
     * title shown on the navigation bar
     */
    public void setTitleText(String title) {
        setTitle(title);
        // Before setupNavBar runs, only the Activity title is stored, and setupNavBar later reads
        // it through getTitle.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * listener called when the user taps the network error view to load the page again
     */
    public void setBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
    }

    public void showNetworkError(boolean show) {
        // Null only before buildContentView has run.
        if (networkErrorContainer != null) {
            networkErrorContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setShadowsVisible(boolean upVisible, boolean downVisible) {
        if (shadowUp != null) {
            shadowUp.setVisibility(upVisible ? View.VISIBLE : View.GONE);
        }
        if (shadowDown != null) {
            shadowDown.setVisibility(downVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void showProgressDialog() {
        // The call is skipped for an activity that is finishing or destroyed, where no dialog
        // should be shown.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // One dialog is created lazily and reused, and show is skipped while it is up, so repeated
        // calls give one dialog that a single dismiss closes.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Neither back nor an outside touch cancels it, so only dismissProgressDialog closes
            // it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden, so onDestroy can call it
        // unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
