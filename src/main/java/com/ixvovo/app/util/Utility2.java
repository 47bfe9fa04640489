/*
 * Static Android UI helpers shared across screens: pixel and width scaling, date parsing and
 * formatting, message dialogs, snackbars, HTML loading into a WebView, status-bar margins, image
 * loading with a spinner, and lookups between display labels and codes. Most dialog helpers go
 * through createDialog, which builds a MessageDialog. Its buildView inflates the layout, sets
 * click listeners that dismiss, and already shows the dialog. Wrappers then add text, a visible
 * cancel button or their own click listeners, and each new listener replaces the default
 * dismissal. buildView casts its context to Activity to size the window, so callers pass an
 * Activity. The image helpers share one pattern: show a progress bar, call an ImageLoader method,
 * hide the bar on either callback and fade the image in on success.
 */
package com.ixvovo.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.amo.app.R;
import com.google.android.material.snackbar.Snackbar;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.wmaformview.FormView;

import app.webview.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Utility2 {
    private final static String TAG = "Utility";
    /**
     * Built without a locale, so it takes the device default locale when the class loads. The
     * Taiwan variant below fixes its locale instead.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT_TAIWAN = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
    public static final SimpleDateFormat YEAR_MONTH_FORMAT = new SimpleDateFormat("yyyy/MM");
    public static final SimpleDateFormat DAY_DATE_FORMAT = new SimpleDateFormat("dd");
    public static final SimpleDateFormat MONTH_DATE_FORMAT = new SimpleDateFormat("MM");
    public static final SimpleDateFormat YEAR_DATE_FORMAT = new SimpleDateFormat("yyyy");

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * The result is truncated, not rounded. For example, 3dp at density 2.625 gives 7.875, which
     * becomes 7px.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) (dp * getDensity(context));
    }

    /**
     * Scales a design width to the real screen width. The multiplication comes first so integer
     * division loses as little as possible: on a 1080px screen with totalWidth 640 and yourWidth
     * 130, 1080*130/640 gives 219. A totalWidth of zero throws ArithmeticException, and a null
     * Integer throws on unboxing.
     */
    public static int scaleScreenWidth(Activity activity, Integer totalWidth, Integer yourWidth) {
        int screenWidth = AndroidUtils.getScreenWidth(activity);
        return screenWidth * yourWidth / totalWidth;
    }

    /**
     * Asks for masked text input, because the input type adds the password variation. The given
     * listeners replace the default dismiss-on-click, so callers must dismiss the dialog
     * themselves, for example after reading getInputText().
     */
    public static MessageDialog showInputDialog(Context context, int titleResId, int hintResId, View.OnClickListener okButtonOnClickListener, View.OnClickListener cancelButtonOnClickListener) {
        MessageDialog messageDialog = createDialog(context);
        messageDialog.getMessage().setVisibility(View.GONE);

        messageDialog.getCancelButton().setVisibility(View.VISIBLE);
        messageDialog.getInput().setVisibility(View.VISIBLE);

        messageDialog.getTitle().setText(titleResId);

        messageDialog.getInput().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        messageDialog.getInput().setHint(hintResId);

        messageDialog.getOkButton().setOnClickListener(okButtonOnClickListener);
        messageDialog.getCancelButton().setOnClickListener(cancelButtonOnClickListener);

        return messageDialog;
    }

    /**
     * The dialog is already showing when this returns, because buildView calls show(). Setting the
     * title afterwards updates the visible view.
     */
    public static MessageDialog showDialog(Context context, String title, String message) {
        MessageDialog messageDialog = createDialogWithMessage(context, message);
        messageDialog.getTitle().setText(title);
        return messageDialog;
    }

    /**
     * The OK listener replaces the built-in dismissal, so the caller's listener has to close the
     * dialog if it should close.
     */
    public static MessageDialog showDialogWithOkListener(Context context, String title, String message, View.OnClickListener okButtonOnClickListener) {
        MessageDialog messageDialog = showDialog(context, title, message);
        messageDialog.getOkButton().setOnClickListener(okButtonOnClickListener);
        return messageDialog;
    }

    /**
     * Goes through showDismissableDialog, so the cancel button is visible. Both given listeners
     * then replace the dismiss handlers, and the caller takes over closing the dialog.
     */
    public static MessageDialog showDialogWithOkAndCancel(Context context, String title, String message, View.OnClickListener okButtonOnClickListener, View.OnClickListener cancelButtonOnClickListener) {
        MessageDialog messageDialog = showDismissableDialog(context, title, message);
        messageDialog.getOkButton().setOnClickListener(okButtonOnClickListener);
        messageDialog.getCancelButton().setOnClickListener(cancelButtonOnClickListener);
        return messageDialog;
    }

    public static MessageDialog showDialogWithOkTextAndListener(Context context, String title, String message, String okText, View.OnClickListener okButtonOnClickListener) {
        MessageDialog messageDialog = showDialog(context, title, message);
        messageDialog.getOkText().setText(okText);
        messageDialog.getOkButton().setOnClickListener(okButtonOnClickListener);
        return messageDialog;
    }

    /**
     * Through showDialogWithSubtitle this gets a visible cancel button that dismisses, with both
     * button labels replaced by the given texts.
     */
    public static MessageDialog showDialogWithCancelText(Context context, String title, String message, String okText, String cancelText) {
        MessageDialog messageDialog = showDialogWithSubtitle(context, title, message, okText);
        messageDialog.getCancelText().setText(cancelText);
        return messageDialog;
    }

    public static MessageDialog showDialogWithCancelTextAndListener(Context context, String title, String message, String okText, String cancelText, View.OnClickListener buttonOnClickListener) {
        MessageDialog messageDialog = showDialogWithSubtitleAndListener(context, title, message, okText, buttonOnClickListener);
        messageDialog.getCancelText().setText(cancelText);
        return messageDialog;
    }

    /**
     * Returns null when showDialog is false, so callers must check the result before using it.
     */
    public static MessageDialog showDialogIf(Context context, boolean showDialog, String message) {
        MessageDialog messageDialog = null;
        if (showDialog) {
            messageDialog = createDialogWithMessage(context, message);
        } else {
            logString(context.getClass().getSimpleName(), message);
        }
        return messageDialog;
    }

    /**
     * ext must not be null, because equals is called on it. An empty ext picks the two-argument
     * format string, and anything else picks the one with an extension slot.
     */
    public static String formatPhoneCall(Context context, String salutation, String tel, String ext) {
        if (ext.equals("")) {
            return String.format(context.getString(R.string.phone_call), salutation, tel);
        } else {
            return String.format(context.getString(R.string.phone_call_with_ext), salutation, tel, ext);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. For example, "02", "1234567" and "89" give
     * "021234567,89", while the same call with an empty ext gives "021234567".
     */
    public static String formatPhoneNumber(Context context, String areaCode, String tel, String ext) {
        return TextUtils.isEmpty(ext) ? areaCode + tel : areaCode + tel + "," + ext;
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect on the output. Base64.DEFAULT
     * inserts line breaks into the encoded text, and a null bitmap yields null.
     */
    public static String encodeBitmap(Bitmap bmp) {
        if (bmp == null)
            return null;
        ByteArrayOutputStream baos_cert = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos_cert);
        return Base64.encodeToString(baos_cert.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Strips runs of CJK ideographs in the range U+4E00–U+9FA5, then strips every ASCII space. A
     * null input throws inside the try, gets logged, and null is returned.
     */
    public static String removeChineseAndSpaces(String str) {
        try {
            String regEx = "[\u4e00-\u9fa5]+"; // 表示+表示一个或多个中括号内的字符(即匹配一个或多个汉字)
            str = str.replaceAll(regEx, ""); // 去除汉字
            str = str.replaceAll(" ", "");// 去除空格
        } catch (Exception e) {
            logString(TAG, "error:" + e);
        }
        return str;
    }

    /**
     * A null date yields an empty string rather than an exception, so the result can go straight
     * into a text view.
     */
    public static String formatDate(SimpleDateFormat simpleDateFormat, Date date) {

        if (date != null) {
            return simpleDateFormat.format(date);
        } else {
            return "";
        }
    }

    /**
     * Uses the stored birthday if one exists; otherwise it uses today's date minus 18 years.
     * Calendar months are zero-based, hence the -1: "1990", "05", "20" gives 20 May 1990. A part
     * that does not parse becomes 0, and the lenient calendar then rolls it over; a month of 0
     * gives -1, which means December of the year before. The time of day stays at the current
     * time.
     */
    public static Calendar getDefaultBirthDate() {
        GregorianCalendar dateToShow = new GregorianCalendar();
        if (ConfigPrefs.hasBirthday(MyApplication.getAppContext())) {
            String birthYear = ConfigPrefs.getBirthdayYear(MyApplication.getAppContext());
            String birthMonth = ConfigPrefs.getBirthdayMonth(MyApplication.getAppContext());
            String birthDay = ConfigPrefs.getBirthdayDay(MyApplication.getAppContext());
            dateToShow.set(
                    parseIntSafe(birthYear),
                    parseIntSafe(birthMonth) - 1,
                    parseIntSafe(birthDay));
        } else {
            dateToShow.add(Calendar.YEAR, -18);
        }

        return dateToShow;
    }

    /**
     * Null, empty or unparseable input all give the current date and time, so callers cannot tell
     * a parse failure from a real "now".
     */
    public static Date parseDate(String source, SimpleDateFormat sdf) {
        if (source == null || source.equals("")) {
            return new Date();
        }
        Date ret = null;
        try {
            ret = sdf.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            ret = new Date();
        }
        return ret;
    }

    /**
     * Sets the soft-input state so the keyboard starts hidden when the window gains focus.
     */
    public static void setAdjustResize(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Maps 0–255 onto the window brightness range 0.0–1.0 by multiplying by 1/255. For example,
     * 255 gives 1.0 and 128 gives about 0.502. The attributes must be set back on the window for
     * the change to apply.
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        float brightnessValue = brightness * 0.00392156862745098f;
        layoutParams.screenBrightness = brightnessValue;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar on screen until the action is tapped or it is dismissed
     * some other way.
     */
    public static void showSnackbarWithAction(Activity activity, int messageResId, int actionTextResId, View.OnClickListener clickListener) {
        Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(messageResId), Snackbar.LENGTH_INDEFINITE)
                .setAction(activity.getString(actionTextResId), clickListener)
                .show();
    }

    /**
     * Enables JavaScript so the appended image script can run. It clears the cache and blanks the
     * page, then loads the wrapped HTML with a null base URL.
     */
    public static void loadHtmlContent(Activity activity, WebView webView, String htmlContent) {
        final WebView webViewReference = webView;
        webViewReference.getSettings().setJavaScriptEnabled(true);
        webViewReference.clearCache(true);
        webViewReference.loadUrl("about:blank");
        // Returning true cancels every in-page navigation. Each tapped link instead asks for
        // confirmation and then hands the URL to an external ACTION_VIEW activity. If no app can
        // handle it, the exception is swallowed and nothing happens.
        webViewReference.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_name)
                        .setMessage(R.string.g_a_externalbrowser_msg)
                        .setPositiveButton(R.string.g_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                try {
                                    activity.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                            }
                        })
                        .setNegativeButton(R.string.g_cancel, null)
                        .create().show();
                return true;
            }
        });
        // The script goes after the closing html tag. The HTML parser still runs it after the
        // body, so the img elements it attaches handlers to already exist.
        String wrappedHtml = Utility2.wrapHtml(htmlContent) + script;
        webViewReference.loadDataWithBaseURL(null, wrappedHtml, "text/html", "UTF-8", null);
    }

    /**
     * Does nothing when at most one brand is stored. Otherwise it sizes a square avatar at 130/640
     * of the screen width. On a 1080px screen that gives 219px, a top margin of -109 and a right
     * margin of 54. The negative top margin pulls the avatar up by half its height, so it overlaps
     * the bottom edge of R.id.topLayout.
     */
    public static void setupAvatar(Activity activity, CircleImageView imageView, String avatarUrl) {
        if (BrandStorage.getBrandList(activity).size() <= 1)
            return;

        int screenWidth = AndroidUtils.getScreenWidth(activity);
        int targetHeight = (int) (130f * (float) screenWidth / 640f);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        int marginLeft = 0;
        int marginTop = -(targetHeight / 2);
        int marginRight = (int) (0.05 * screenWidth);
        int marginBottom = 0;

        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.topLayout);
        imageView.setLayoutParams(layoutParams);

        // avatarUrl must not be null. An empty string shows the bundled placeholder instead of
        // starting a load.
        if (avatarUrl.equals("")) {
            imageView.setImageResource(R.mipmap.img_190190_loadinglist_n);
        } else {
            ImageLoader.loadImageNoPlaceholder(activity, imageView, avatarUrl);
        }

        // getLayoutParams returns the params set just above. Changing their width and height in
        // place overrides WRAP_CONTENT and makes the view a targetHeight square.
        imageView.getLayoutParams().height = targetHeight;
        imageView.getLayoutParams().width = targetHeight;
        imageView.setBorderColor(Color.WHITE);
        imageView.setBorderWidth(dpToPx(3, activity));

    }

    public static void showSnackbar(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Any failure, such as a URL that no installed app can open, shows failedMessage as a short
     * toast instead of throwing.
     */
    public static void openUrl(Activity activity, String url, String failedMessage) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, failedMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The OK button starts destinationClass with CLEAR_TOP. With a standard launch mode, CLEAR_TOP
     * alone finishes an existing instance and creates it again. Adding SINGLE_TOP when
     * keepSameTaskAffinity is false reuses the instance through onNewIntent instead. The dialog is
     * dismissed after the launch.
     */
    public static void showNavigateDialog(final Activity activity, String title, String content, final Class destinationClass, final boolean keepSameTaskAffinity) {
        MessageDialog messageDialog = showDialog(activity, title, content);
        final Dialog dialog = messageDialog.getDialog();
        messageDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, destinationClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (!keepSameTaskAffinity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * subMessage is both displayed and used as the number to dial. The OK handler dismisses the
     * dialog first and then starts dialing.
     */
    public static void showDialogWithSubMessageAction(final Activity activity, String title, String message, final String subMessage) {
        final MessageDialog messageDialog = showDismissableDialog(activity, title, message);
        messageDialog.getSubMessage().setVisibility(View.VISIBLE);
        messageDialog.getSubMessage().setText(subMessage);
        messageDialog.getOkButton().setOnClickListener(view -> {
            messageDialog.dismiss();
            AppUtils.dialPhone(activity, subMessage);
        });
    }

    /**
     * Same as showDialogWithSubMessageAction, except the sub-message can be hidden. OK still dials
     * subMessage even when it is not shown.
     */
    public static void showDialogWithSubMessageToggle(final Activity activity, String title, String message, final String subMessage, boolean isShowSubMessage) {
        final MessageDialog messageDialog = showDismissableDialog(activity, title, message);
        messageDialog.getSubMessage().setVisibility(isShowSubMessage ? View.VISIBLE : View.GONE);
        messageDialog.getSubMessage().setText(subMessage);
        messageDialog.getOkButton().setOnClickListener(view -> {
            messageDialog.dismiss();
            AppUtils.dialPhone(activity, subMessage);
        });
    }

    public static void logObject(String tag, Object object) {
    }

    public static void logString(String tag, String content) {
    }

    /**
     * The clip label is null; only the plain-text content matters to whoever pastes it.
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, content);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Both bounds are inclusive. For example, (21, 22) matches API 21 and API 22.
     */
    public static boolean isSdkInRange(int SDK_INT_MIN, int SDK_INT_MAX) {
        return Build.VERSION.SDK_INT >= SDK_INT_MIN && Build.VERSION.SDK_INT <= SDK_INT_MAX;
    }

    /**
     * The progress bar shows until a callback arrives. Both outcomes hide it, and only success
     * runs the fade-in.
     */
    public static void loadImageWithLoader(Context context, String imageUrl, final ImageView imageView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        ImageLoader.loadImageWithCallback(context, imageView, imageUrl, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onFailed() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
                fadeIn(imageView);
            }
        });
    }

    /**
     * Fades from fully transparent to opaque over 500 ms. The accelerating interpolator makes the
     * image appear slowly at first.
     */
    public static void fadeIn(ImageView imageView) {
        try {
            Animation animation = new AlphaAnimation(0, 1);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(500);
            imageView.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On KitKat and above the status bar becomes translucent, so content would draw under it. The
     * top margin of one status-bar height pushes the layout below it. A true result tells the
     * caller the translucent mode is active; older devices get fixed 16dp margins and false.
     */
    public static boolean setupStatusBarLayout(Activity activity, RelativeLayout layout) {
        logString("statusBar", String.format("Build.VERSION.SDK_INT:%s\nBuild.VERSION.SDK_INT:%s", Build.VERSION.SDK_INT, Build.VERSION.SDK_INT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            makeStatusBarTransparent(activity);
            setTopMargins(layout, MyApplication.getStatusBarHeight(), dpToPx(20, activity));
            return true;
        } else {
            setTopMargins(layout, dpToPx(16, activity), dpToPx(16, activity));
            return false;
        }
    }

    /**
     * The text view is set to fit system windows. On KitKat and above it gets an 8dp top and 20dp
     * left margin; older devices get 16dp for both.
     */
    public static boolean setupStatusBarText(Activity activity, TextView textView) {
        logString("statusBar", String.format("Build.VERSION.SDK_INT:%s\nBuild.VERSION.SDK_INT:%s", Build.VERSION.SDK_INT, Build.VERSION.SDK_INT));
        textView.setFitsSystemWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            makeStatusBarTransparent(activity);
            setMargins(textView, dpToPx(8, activity), dpToPx(20, activity));
            return true;
        } else {
            setMargins(textView, dpToPx(16, activity), dpToPx(16, activity));
            return false;
        }
    }

    /**
     * Same logic as setupStatusBarLayout but for a Toolbar. Below KitKat the top margin is 0,
     * because the status bar is not translucent there.
     */
    public static boolean setupStatusBarToolbar(Activity activity, Toolbar layout) {
        logString("statusBar", String.format("Build.VERSION.SDK_INT:%s\nBuild.VERSION.SDK_INT:%s", Build.VERSION.SDK_INT, Build.VERSION.SDK_INT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            makeStatusBarTransparent(activity);
            setToolbarMargins(layout, MyApplication.getStatusBarHeight(), dpToPx(20, activity));
            return true;
        } else {
            setToolbarMargins(layout, dpToPx(0, activity), dpToPx(16, activity));
            return false;
        }
    }

    private static void makeStatusBarTransparent(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Replaces the view's layout params with new RelativeLayout params, so any rules the view had
     * before, such as BELOW, are lost. The view must sit inside a RelativeLayout for these params
     * to apply.
     */
    private static void setTopMargins(RelativeLayout layout, int tM, int rM) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, tM, rM, 0);
        layout.setLayoutParams(params);
    }

    private static void setToolbarMargins(Toolbar toolbar, int tM, int rM) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, tM, rM, 0);
        toolbar.setLayoutParams(params);
    }

    public static void setTopMargin(TextView textView, int tM) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, tM, 0, 0);
        textView.setLayoutParams(params);
    }

    /**
     * The arguments come in as top, then left, but setMargins expects left first, hence the
     * swapped order in the call.
     */
    public static void setMargins(TextView textView, int tM, int lM) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(lM, tM, 0, 0);
        textView.setLayoutParams(params);
    }

    /**
     * Only the top margin is set; the right margin is 0. On devices below KitKat the layout is
     * left untouched.
     */
    public static void applyStatusBarMargin(RelativeLayout layout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTopMargins(layout, MyApplication.getStatusBarHeight(), 0);
        }
    }

    /**
     * A null active network means no connection. Both isConnected and isAvailable must hold for a
     * true result. Reading network info requires the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    /**
     * Makes the cancel button visible, because buildView hides it by default. Its listener
     * dismisses the dialog just like the built-in one.
     */
    public static MessageDialog showDismissableDialog(Context context, String title, String message) {
        final MessageDialog messageDialog = showDialog(context, title, message);
        messageDialog.getCancelButton().setVisibility(View.VISIBLE);
        messageDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.getDialog().dismiss();
            }
        });
        return messageDialog;
    }

    public static MessageDialog showDialogWithListener(Context context, String title, String message, View.OnClickListener buttonOnClickListener) {
        MessageDialog messageDialog = showDismissableDialog(context, title, message);
        messageDialog.getOkButton().setOnClickListener(buttonOnClickListener);
        return messageDialog;
    }

    public static MessageDialog showDialogWithOkTextOnly(Context context, String title, String message, String okText) {
        MessageDialog messageDialog = showDialog(context, title, message);
        messageDialog.getOkText().setText(okText);
        return messageDialog;
    }

    public static MessageDialog showDialogWithSubtitle(Context context, String title, String message, String okText) {
        MessageDialog messageDialog = showDismissableDialog(context, title, message);
        messageDialog.getOkText().setText(okText);
        return messageDialog;
    }

    public static MessageDialog showDialogWithSubtitleAndListener(Context context, String title, String message, String okText, View.OnClickListener buttonOnClickListener) {
        MessageDialog messageDialog = showDialogWithSubtitle(context, title, message, okText);
        messageDialog.getOkButton().setOnClickListener(buttonOnClickListener);
        return messageDialog;
    }

    /**
     * okText is put in the sub-message view, not on the OK button. Tapping OK opens urlString with
     * ACTION_VIEW and then dismisses the dialog.
     */
    public static void showDialogWithLink(final Context context, String title, String message, String okText, final String urlString) {
        final MessageDialog messageDialog = showDismissableDialog(context, title, message);
        messageDialog.getSubMessage().setVisibility(View.VISIBLE);
        messageDialog.getSubMessage().setText(okText);
        messageDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlString));
                context.startActivity(intent);
                messageDialog.dismiss();
            }
        });
    }

    /**
     * Keeps the part before the first hyphen. This literal has no hyphen, so the whole string
     * comes back.
     */
    public static String getVersionName() {
        return "1.3.1".split("-")[0];
    }

    /**
     * Maps a localized label back to its one-letter code. Any label not in the map, including
     * null, yields an empty string. The map is rebuilt on every call, so it follows the current
     * locale's strings.
     */
    public static String genderToCode(Context context, String gender) {
        Map<String, String> codeToGenderMap = new HashMap<>();
        codeToGenderMap.put(context.getString(R.string.memberregister_a_man), "M");
        codeToGenderMap.put(context.getString(R.string.memberregister_a_woman), "F");
        codeToGenderMap.put(context.getString(R.string.memberregister_a_secret), "S");
        return codeToGenderMap.get(gender) != null ? codeToGenderMap.get(gender) : "";
    }

    /**
     * The viewport meta tag fits the page to the device width and turns off zooming for the loaded
     * fragment.
     */
    private static String wrapHtml(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>")
                .append("<head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ")
                .append("</head>")
                .append("<body>")
                .append(content)
                .append("</body>")
                .append("</html>");
        return sb.toString();
    }

    /**
     * Attaches a click handler to each img present when the script runs. The handler calls
     * window.android.sendUrl with the image's src. This only reaches Java if an object is exposed
     * to JavaScript under the name android.
     */
    private static String script = "<script type=\"text/javascript\">var myImage = document.getElementsByTagName('img') ;for(i=0;i<myImage.length;i++){myImage[i].onclick = function() {var mySrc = this.getAttribute('src');window.android.sendUrl(mySrc);}}</script>";

    /**
     * Holds references to the inflated dialog views so callers can change texts, visibility and
     * listeners after the dialog is shown. Every field except context stays null until buildView
     * runs, so the getters return null before then.
     */
    public static class MessageDialog {

        private TextView aboveMessage;
        private TextView message;
        private TextView subMessage;
        private CardView okButton;
        private CardView cancelButton;
        private TextView title;
        private TextView okText;
        private TextView cancelText;
        private EditText input;
        private Context context;
        private Dialog dialog;

        public MessageDialog(Context context) {
            this.context = context;
        }

        /**
         * The null check makes dismiss harmless before buildView has created the dialog.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public Dialog getDialog() {
            return dialog;
        }

        public TextView getAboveMessage() {
            return aboveMessage;
        }

        public CardView getCancelButton() {
            return cancelButton;
        }

        public CardView getOkButton() {
            return okButton;
        }

        public TextView getCancelText() {
            return cancelText;
        }

        public TextView getMessage() {
            return message;
        }

        public TextView getOkText() {
            return okText;
        }

        public TextView getSubMessage() {
            return subMessage;
        }

        public TextView getTitle() {
            return title;
        }

        public EditText getInput() {
            return input;
        }

        /**
         * Requires buildView to have run first; otherwise input is null and this throws.
         */
        public String getInputText() {
            return input.getText().toString();
        }

        /**
         * Creates the dialog and inflates the layout, then wires both buttons to dismiss and hides
         * the cancel button. It sizes the window to 90% of the screen width, for example 972px on
         * a 1080px screen, and shows the dialog. Because it cannot be cancelled, back presses and
         * outside taps do not close it. A failure while sizing or showing is only printed, so the
         * dialog may not appear while its views are still returned.
         */
        public MessageDialog buildView() {
            dialog = new Dialog(context, R.style.MyDialog);
            View viewWrapper = View.inflate(context, R.layout.view_dialog, null);
            title = (TextView) viewWrapper.findViewById(R.id.dialogTitle);
            aboveMessage = (TextView) viewWrapper.findViewById(R.id.dialogAboveMessage);
            message = (TextView) viewWrapper.findViewById(R.id.dialogMessage);
            subMessage = (TextView) viewWrapper.findViewById(R.id.dialogSubMessage);
            okButton = (CardView) viewWrapper.findViewById(R.id.btnOk);
            cancelButton = (CardView) viewWrapper.findViewById(R.id.btnCancel);
            okText = (TextView) viewWrapper.findViewById(R.id.dialogOk);
            cancelText = (TextView) viewWrapper.findViewById(R.id.dialogCancel);
            input = (EditText) viewWrapper.findViewById(R.id.editInput);

            FormView formView = viewWrapper.findViewById(R.id.formView);

            LinearLayout btnLayout = viewWrapper.findViewById(R.id.btnLayout);
            dialog.setContentView(viewWrapper);
            dialog.setCancelable(false);
            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            cancelButton.setVisibility(View.GONE);


            try {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The context must be an Activity. Any other Context fails the cast here, and the
                // catch below skips the show.
                int screenWidth = AndroidUtils.getScreenWidth((Activity) context);
                int dialogWidth = (int) (0.9 * screenWidth);
                layoutParams.width = dialogWidth;
                window.setAttributes(layoutParams);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this;
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    /**
     * Same spinner-and-fade pattern as loadImageWithLoader, using ImageLoader.loadDetailImage.
     */
    public static void loadImageCropped(final Context context, String imageUrl, final ImageView imageView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        ImageLoader.loadDetailImage(context, imageView, imageUrl, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onFailed() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
                fadeIn(imageView);
            }
        });
    }


    /**
     * Same spinner-and-fade pattern, using ImageLoader.loadImageNoPlaceholderCallback.
     */
    public static void loadImageFitted(Context context, String imageUrl, final ImageView imageView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        ImageLoader.loadImageNoPlaceholderCallback(context, imageView, imageUrl, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onFailed() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
                fadeIn(imageView);
            }
        });
    }

    /**
     * Same spinner-and-fade pattern, using ImageLoader.loadMapImageCallback.
     */
    public static void loadImageCentered(Context context, String imageUrl, final ImageView imageView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        ImageLoader.loadMapImageCallback(context, imageView, imageUrl, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onFailed() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
                fadeIn(imageView);
            }
        });
    }

    /**
     * Same spinner-and-fade pattern, using ImageLoader.loadStoryImage.
     */
    public static void loadImageScaled(Context context, String imageUrl, final ImageView imageView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        ImageLoader.loadStoryImage(context, imageView, imageUrl, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onFailed() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
                fadeIn(imageView);
            }
        });
    }

    /**
     * Same spinner-and-fade pattern, using ImageLoader.loadListImage.
     */
    public static void loadImageRounded(Context context, String imageUrl, final ImageView imageView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        ImageLoader.loadListImage(context, imageView, imageUrl, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onFailed() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
                fadeIn(imageView);
            }
        });
    }

    /**
     * The inverse of genderToCode: "M", "F" or "S" becomes the localized label, and any other code
     * becomes an empty string.
     */
    public static String codeToGender(Context context, String gender) {
        Map<String, String> codeToGenderMap = new HashMap<>();
        codeToGenderMap.put("M", context.getString(R.string.memberregister_a_man));
        codeToGenderMap.put("F", context.getString(R.string.memberregister_a_woman));
        codeToGenderMap.put("S", context.getString(R.string.memberregister_a_secret));
        return codeToGenderMap.get(gender) != null ? codeToGenderMap.get(gender) : "";
    }

    /**
     * A key not in the map makes get return null, and that null overwrites the empty initial
     * value. For example, "en" gives "en_US" but "fr" gives null.
     */
    public static String getLocaleFromLanguage(String language) {
        HashMap<String, String> languageToLocaleMap = new HashMap<>();
        languageToLocaleMap.put("zh", "zh_TW");
        languageToLocaleMap.put("cn", "zh_CN");
        languageToLocaleMap.put("en", "en_US");
        String result = "";
        try {
            result = languageToLocaleMap.get(language);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Same lookup as getLocaleFromLanguage but returns a localized display name; unknown keys
     * likewise give null.
     */
    public static String getLocalizedLanguageName(Context context, String language) {
        HashMap<String, String> languageToLocaleMap = new HashMap<>();
        languageToLocaleMap.put("zh", context.getString(R.string.localized_zh_tw));
        languageToLocaleMap.put("cn", context.getString(R.string.localized_zh_cn));
        languageToLocaleMap.put("en", context.getString(R.string.localized_en_us));
        String result = "";
        try {
            result = languageToLocaleMap.get(language);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Null, empty or non-numeric text, and values outside the int range, all give 0. For example,
     * "42" gives 42, while " 42" with a space gives 0.
     */
    public static int parseIntSafe(String number) {
        int res = 0;
        try {
            res = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * True for Samsung devices on API 21 or 22 only.
     */
    public static boolean isSamsungLollipop() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") && Utility2.isSdkInRange(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * An empty first argument returns -1 even when both are empty; the second is checked only
     * after that. Text that does not parse in the yyyy/MM/dd HH:mm:ss format is replaced by the
     * current time through parseDate. For example, "2020/01/01 00:00:00" against "2020/01/02
     * 00:00:00" gives a negative result.
     */
    public static int compareDateTime(String targetDate, String targetDate2) {
        if (TextUtils.isEmpty(targetDate))
            return -1;
        if (TextUtils.isEmpty(targetDate2))
            return 1;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(parseDate(targetDate, dateFormat));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(parseDate(targetDate2, dateFormat));
        return calendar1.compareTo(calendar2);

    }

    /**
     * Skips the dialog if the activity is gone. OK opens this app's details page in system
     * settings through a "package:" URI built from the package name, then dismisses the dialog.
     */
    public static void showPermissionSettingsDialog(Context context, String message) {
        if (Utility2.isActivityFinishing(context))
            return;

        MessageDialog dialog = showDialogWithCancelText(context, context.getString(R.string.g_hint), message, context.getString(R.string.g_setting), context.getString(R.string.g_cancel));
        dialog.getOkButton().setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
            dialog.dismiss();
        });

        dialog.getCancelButton().setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * A null context counts as finishing. isDestroyed exists from API 17, so it is checked only
     * above JELLY_BEAN. A context that is not an Activity throws ClassCastException.
     */
    public static boolean isActivityFinishing(Context activity) {
        if (activity == null)
            return true;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            Activity _activity = (Activity) activity;
            return _activity.isDestroyed() || _activity.isFinishing();
        } else {
            return ((Activity) activity).isFinishing();
        }
    }

    /**
     * Returns the dialog without showing it; the caller calls show() and dismiss().
     * requestWindowFeature is set here because it must come before the dialog's content is set up
     * on first show.
     */
    public static ProgressDialog createLoadingDialog(Context context) {
        ProgressDialog pDialog;
        pDialog = new ProgressDialog(context);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMessage(context.getString(R.string.g_loading));
        return pDialog;
    }

    /**
     * buildView has already shown the dialog. Hiding the sub-message here means only helpers that
     * switch it back on display it.
     */
    public static MessageDialog createDialog(Context context) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.buildView();
        messageDialog.getSubMessage().setVisibility(View.GONE);
        return messageDialog;
    }

    public static MessageDialog createDialogWithMessage(Context context, String message) {
        MessageDialog messageDialog = createDialog(context);
        messageDialog.getMessage().setText(message);
        return messageDialog;
    }

}
