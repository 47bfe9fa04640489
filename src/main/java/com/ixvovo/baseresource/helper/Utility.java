/*
 * Static helpers for an Android app's screens, covering display formatting, input checks, a
 * WebView that reports its content height, and dialogs. Most dialog methods go through overload
 * chains that fill in a default title, button text and listeners, then end in a method that calls
 * isInvalidContext before handing off to the CommonDialogHelper singleton. Because of this,
 * nothing is shown for a missing, non-Activity or finishing context. On the WebView path, the
 * page-finished hook calls back into the nested WebAppInterface, which scales the height and
 * passes it to the caller's listener. The static date format is built when the class loads, so
 * ApplicationInfoGetter must already hold an application context by then.
 */
package com.ixvovo.baseresource.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.baseresource.ColorRes;
import com.ixvovo.baseresource.DimenRes;
import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.baseresource.StringResources;
import com.ixvovo.baseresource.StyleRes;
import com.ixvovo.mmrmnetwork.helper.TimeStampGetter;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.model.FormData;
import com.ixvovo.wmaformview.item.FormItem;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.webview.OptionsPickerBuilder;
import com.annimon.stream.Stream;
import app.webview.AppUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {

    /**
     * Built once at class initialization from a string resource. It is a single shared
     * SimpleDateFormat, which is not thread-safe, so calls on it from several threads at once must
     * be synchronized by the caller.
     */
    public static SimpleDateFormat DATETIME_DATE_FORMAT =
            new SimpleDateFormat(ApplicationInfoGetter.getApplicationContext().getString(StringResources.g_datetime));

    /**
     * Scales only the alpha channel and keeps RGB unchanged. For example, an opaque color (alpha
     * 255) with factor 0.5 gives round(127.5) = 128. A factor between 0 and 1 keeps the result
     * inside the 0–255 alpha range.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Same picker as the full overload, but with no cancel listener.
     */
    public static OptionsPickerView<String> getBasePickerView(Context context, String title, OnOptionsSelectListener loader) {
        return getBasePickerView(context, title, loader, null);
    }

    @SuppressWarnings("unchecked")
    public static OptionsPickerView<String> getBasePickerView(Context context, String title, OnOptionsSelectListener loader, View.OnClickListener cancelOnclickListener) {
        // The select listener goes into the builder's constructor. Everything after it is shared
        // styling: OK and Cancel labels, colors, dimension-based text sizes and wider line
        // spacing.
        final OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(context, loader);
        pickerBuilder.setCancelListener(cancelOnclickListener);
        pickerBuilder.setTitleText(title);
        pickerBuilder.setSubmitText(context.getString(StringResources.g_ok));
        pickerBuilder.setCancelText(context.getString(StringResources.g_cancel));
        pickerBuilder.setSubmitColor(ContextCompat.getColor(context, ColorRes.light_blue));
        pickerBuilder.setCancelColor(ContextCompat.getColor(context, ColorRes.text));
        pickerBuilder.setTitleSize(context.getResources().getDimensionPixelSize(DimenRes.l));
        pickerBuilder.setSubmitCancelSize(context.getResources().getDimensionPixelSize(DimenRes.m));
        pickerBuilder.setContentTextSize(context.getResources().getDimensionPixelSize(DimenRes.m));
        pickerBuilder.setLineSpacingMultiplier(1.7f);
        return pickerBuilder.build();
    }

    /**
     * Parses a server timestamp with TimeStampGetter's format and re-renders it in the given
     * format. If parsing fails, the ParseException is swallowed and an empty string is returned.
     */
    public static String getDisplayDateFromResponse(String datetimeStr, SimpleDateFormat format) {
        String displayDate = "";
        try {
            Date date = TimeStampGetter.TIMESTAMP_DATE_FORMAT.parse(datetimeStr);
            displayDate = format.format(date);
        } catch (ParseException e) {

        }

        return displayDate;
    }

    /**
     * Serializes the adapter to JSON and parses it back as FormData, then joins each entry's value
     * with newlines and no trailing newline. For example, values "A" and "B" give "A\nB", and an
     * empty list gives "".
     */
    public static String getFormEmptyErrorMessage(FormAdapter adapter) {
        StringBuilder builder = new StringBuilder();

        String json = adapter.getJson();
        List<FormData> datas = AppUtils.parseJsonList(json, FormData.class);

        Stream.of(datas).forEachIndexed((index, data) -> {
            builder.append(data.getValue());
            // The separator goes only between entries, so the last value is compared by index
            // against size - 1.
            if (index != datas.size() - 1) {
                builder.append("\n");
            }
        });

        return builder.toString();
    }

    /**
     * Formats the image size as "width:height". For example, 1920 by 1080 gives "1920:1080".
     */
    public static String getImageDimenRatio(FeatureImage featureImage) {
        return String.format("%d:%d", featureImage.getWidth(), featureImage.getHeight());
    }

    /**
     * A resource id of 0 means there is no item name, so an empty string is returned instead of a
     * formatted message.
     */
    public static String getItemEmptyErrorText(Context context, int itemNameRes) {
        if (itemNameRes != 0) {
            return context.getString(StringResources.g_e_emptyform, context.getString(itemNameRes));
        }
        return "";
    }

    public static String getItemEmptyErrorText(Context context, String itemName) {
        return context.getString(StringResources.g_e_emptyform, itemName);
    }

    /**
     * Parses with the default locale's NumberFormat, so grouping separators are accepted. In a
     * comma-grouping locale, "1,234" becomes 1234. Parsing stops at the first character it can't
     * read, so "12abc" gives 12. Decimals are truncated by intValue, and empty or unparseable
     * input gives 0.
     */
    public static int getOriginalNumeric(String formattedNumeric) {
        if (TextUtils.isEmpty(formattedNumeric)) return 0;

        NumberFormat numberFormat = NumberFormat.getInstance();
        Number number = numberFormat.parse(formattedNumeric, new ParsePosition(0));
        if (number == null) return 0;
        return number.intValue();
    }

    public static boolean isInvalidContext(Context context) {
        // Only an Activity counts as usable, so an application or service context is always
        // reported as invalid.
        if (context == null || !(context instanceof Activity)) {
            return true;
        }

        // Activity.isDestroyed exists only from API 17, the first level above JELLY_BEAN. Older
        // devices can check only isFinishing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            return ((Activity)context).isDestroyed() || ((Activity)context).isFinishing();
        }

        return ((Activity) context).isFinishing();
    }

    /**
     * Compares day, month and year as each Calendar reports them in its own time zone. The time of
     * day is ignored.
     */
    public static boolean isSameDay(Calendar calSource, Calendar calTarget) {
        return calSource.get(Calendar.DAY_OF_MONTH) == calTarget.get(Calendar.DAY_OF_MONTH) &&
                calSource.get(Calendar.MONTH) == calTarget.get(Calendar.MONTH) &&
                calSource.get(Calendar.YEAR) == calTarget.get(Calendar.YEAR);
    }

    /**
     * Like isSameDay but ignores the day. The year check keeps the same month in different years
     * apart.
     */
    public static boolean isSameMonth(Calendar calSource, Calendar calTarget) {
        return calSource.get(Calendar.MONTH) == calTarget.get(Calendar.MONTH) &&
                calSource.get(Calendar.YEAR) == calTarget.get(Calendar.YEAR);
    }

    // Validates an 8-digit company id with its weighted digit checksum
    public static boolean isValidCompanyId(String companyId) {
        // The input must be non-null and exactly eight ASCII digits. Anything else returns false
        // before the checksum.
        Pattern pattern = Pattern.compile("^\\d{8}$");
        Matcher matcher = pattern.matcher(companyId);
        if(!matcher.matches()){
            return false;
        }

        int intValidation [] = {1,2,1,2,1,2,4,1};
        int validateSum = 0;
        for(int idx=0; idx<8; ++idx){
            int number = Integer.parseInt(companyId.substring(idx, idx+1));
            int validateTemp = number*intValidation[idx];
            // Each product is reduced to the sum of its two decimal digits. For example, 7 at
            // index 6 times weight 4 is 28, which adds 2 + 8 = 10.
            validateSum = (validateSum + (validateTemp%10) + ((validateTemp - (validateTemp%10))/10));
        }

        int mod = validateSum%10;
        // A total ending in 0 passes. When the seventh digit is 7, a total ending in 9 also
        // passes. For example, "00000079" sums 10 + 9 = 19 and is accepted only because of that
        // case.
        return mod == 0 || (TextUtils.equals(companyId.substring(6, 7), "7") && mod == 9);
    }

    /**
     * Enables JavaScript and registers the height bridge under the name "AndroidFunction" before
     * loading. The bridge has to exist when onPageFinished injects its call.
     */
    public static void loadLocalWebContentAndGetWebViewHeight(Context context, WebView webview, String content, WebAppInterface.WebViewHeightListener webViewHeightListener){
        webview.getSettings().setJavaScriptEnabled(true);
        // Clears the cache so each call renders the given content fresh.
        webview.clearCache(true);
        webview.addJavascriptInterface(new WebAppInterface(context, webViewHeightListener), "AndroidFunction");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs once the page finishes loading, so document.body.scrollHeight reflects the
                // rendered content. That value is passed into WebAppInterface.resize.
                view.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                return true;
            }
        });

        // Adds a script after the caller's HTML that gives every img element a click handler. The
        // handler passes the image's src to window.android.sendUrl.
        String developedHtmlContent = content + "<script type=\"text/javascript\">"
                + "var myImage = document.getElementsByTagName('img') ;"
                + "for(i=0;i<myImage.length;i++){"
                + "myImage[i].onclick = function() {"
                + "var mySrc = this.getAttribute('src');"
                + "window.android.sendUrl(mySrc);"
                + "}"
                + "}"
                + "</script>";

        // A null base URL and the text/html type with UTF-8 make the WebView render the string
        // directly.
        webview.loadDataWithBaseURL(null, developedHtmlContent, "text/html", "UTF-8", null);
    }

    /**
     * Bridge object exposed to page JavaScript. It keeps the context only to read the display
     * density.
     */
    public static class WebAppInterface {
        private Context mContext;
        private WebViewHeightListener mWebViewHeightListener;

        public WebAppInterface(Context c, WebViewHeightListener webViewHeightListener) {
            mContext = c;
            mWebViewHeightListener = webViewHeightListener;
        }

        @JavascriptInterface
        public void resize(final float height) {
            float pxHeight = height * mContext.getResources().getDisplayMetrics().density;
            if(mWebViewHeightListener != null) {
                mWebViewHeightListener.onGetScrollHeight((int) pxHeight);
            }
        }

        public interface WebViewHeightListener {
            void onGetScrollHeight(int height);
        }
    }

    /**
     * Uses the default hint title and the OK label for the confirm button.
     */
    public static void showCommonDialog(Context context, String content, View.OnClickListener confirmListener){
        showCommonDialog(context, context.getString(StringResources.g_hint), content, context.getString(StringResources.g_ok), confirmListener);
    }

    public static void showCommonDialog(Context context, String content, String confirmContent, View.OnClickListener confirmListener) {
        showCommonDialog(context, context.getString(StringResources.g_hint), content, confirmContent, confirmListener);
    }

    /**
     * Skips the dialog for an unusable context instead of risking a window on a finishing
     * Activity.
     */
    public static void showCommonDialog(Context context, String title, String content, String confirmContent, View.OnClickListener confirmListener){
        if(isInvalidContext(context)) return;

        CommonDialogHelper.getInstance().showCommonDialog(context, title, content, confirmContent, confirmListener);
    }

    /**
     * Defaults are an empty preset text and hint, an inputType of -1, and the OK and Cancel
     * labels.
     */
    public static void showEditTextCommonDialog(Context context, String title, BaseCommonDialogHandler.EditTextCommonDialogClickListener confirmListener){
        showEditTextCommonDialog(context, title, "", "", -1, context.getString(StringResources.g_ok), context.getString(StringResources.g_cancel), confirmListener);
    }

    public static void showEditTextCommonDialog(Context context, String title, String confirmContent, int inputType, BaseCommonDialogHandler.EditTextCommonDialogClickListener confirmListener){
        showEditTextCommonDialog(context, title, confirmContent, "", inputType, context.getString(StringResources.g_ok), context.getString(StringResources.g_cancel), confirmListener);
    }

    public static void showEditTextCommonDialog(Context context, String title, String confirmContent, BaseCommonDialogHandler.EditTextCommonDialogClickListener confirmListener){
        showEditTextCommonDialog(context, title, confirmContent, "", -1, context.getString(StringResources.g_ok), context.getString(StringResources.g_cancel), confirmListener);
    }

    public static void showEditTextCommonDialog(Context context, String title, String confirmContent, String hint, int inputType, BaseCommonDialogHandler.EditTextCommonDialogClickListener confirmListener){
        showEditTextCommonDialog(context, title, confirmContent, hint, inputType, context.getString(StringResources.g_ok), context.getString(StringResources.g_cancel), confirmListener);
    }

    /**
     * All edit-text overloads end here, and the dialog is shown only when the context passes
     * isInvalidContext.
     */
    public static void showEditTextCommonDialog(Context context, String title, String confirmContent, String hint, int inputType, String confirmButtonString, String cancelButtonString, BaseCommonDialogHandler.EditTextCommonDialogClickListener confirmListener){
        if(isInvalidContext(context)) return;

        CommonDialogHelper.getInstance().showEditTextCommonDialog(context, title, confirmContent, hint, inputType, confirmButtonString, cancelButtonString, confirmListener);
    }

    /**
     * Builds the form dialog with no extra handler, so confirm only dismisses it.
     */
    public static Dialog showFormDialog(Context context, String title, String confirmContent, List<FormItem> formItemList) {
        return showFormDialog(context, title, confirmContent, formItemList, null);
    }

    public static Dialog showFormDialog(Context context, String title, String confirmContent, List<FormItem> formItemList, View.OnClickListener onClickListener) {
        // The dialog is built and given its content before the context check. An invalid context
        // therefore still gets back a ready but unshown Dialog.
        Dialog dialog = new Dialog(context, StyleRes.CommonDialog);
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.view_form_dialog, null);
        TextView _dialog_title = (TextView) dialogView.findViewById(ViewIds.dialog_title);
        FormView _dialog_form = (FormView) dialogView.findViewById(ViewIds.dialog_form);
        Button _dialog_btn_confirm = (Button) dialogView.findViewById(ViewIds.dialog_btn_confirm);
        _dialog_btn_confirm.setText(confirmContent);
        // Not cancelable, so the back button and outside taps don't close it. Only the confirm
        // button dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        if(isInvalidContext(context)) return dialog;
        dialog.show();
        _dialog_title.setText(title);
        // Dismisses first and then calls the caller's listener with the confirm button as the
        // clicked view.
        _dialog_btn_confirm.setOnClickListener((view) -> {
            dialog.dismiss();
            if(onClickListener != null){
                onClickListener.onClick(_dialog_btn_confirm);
            }
        });

        FormAdapter formAdapter = new FormAdapter();
        // formItemList must be non-null. Items are added in list order, then the adapter is
        // attached and refreshed so the form draws them.
        for(FormItem formItem : formItemList){
            formAdapter.addItem(formItem);
        }
        _dialog_form.setAdapter(formAdapter);
        formAdapter.notifyDataChanged();

        return dialog;
    }

    public static void showRequestFailureDialog(Context context, boolean isServerResponse, String content) {
        showRequestFailureDialog(context, isServerResponse, content, null);
    }

    /**
     * Picks the message text from where the failure came from, and passes confirmListener through
     * to the one-button dialog.
     */
    public static void showRequestFailureDialog(Context context, boolean isServerResponse, String content, View.OnClickListener confirmListener) {
        if (isServerResponse) {
            //後端回傳訊息
            if (!TextUtils.isEmpty(content)) {
                Utility.showCommonDialog(context, content, confirmListener);
            } else {
                //轉會錯誤等後端伺服器內部錯誤
                Utility.showCommonDialog(context, context.getString(StringResources.g_e_network), confirmListener);
            }
        } else {
            //沒有網路連線或者無法連到server
            Utility.showCommonDialog(context, context.getString(!AppUtils.isNetworkAvailable(context) ? StringResources.g_e_connect : StringResources.g_e_network), confirmListener);
        }
    }

    /**
     * Uses the default hint title, a Cancel label and no cancel listener.
     */
    public static void showTwoButtonCommonDialog(Context context, String content, String confirmContent, View.OnClickListener confirmListener){
        showTwoButtonCommonDialog(context, context.getString(StringResources.g_hint), content, confirmContent, confirmListener, context.getString(StringResources.g_cancel), null);
    }

    public static void showTwoButtonCommonDialog(Context context, String content, String confirmContent, View.OnClickListener confirmListener, String cancelContent){
        showTwoButtonCommonDialog(context, context.getString(StringResources.g_hint), content, confirmContent, confirmListener, cancelContent, null);
    }

    /**
     * Three-button-text overloads default to a cancelable dialog.
     */
    public static void showTwoButtonCommonDialog(Context context, String title, String content, String confirmContent, View.OnClickListener confirmListener, String cancelContent, View.OnClickListener cancelListener) {
        showTwoButtonCommonDialog(context, title, content, true, confirmContent, confirmListener, cancelContent, cancelListener);
    }

    /**
     * Final overload in this chain, which checks the context and hands all arguments to
     * CommonDialogHelper.
     */
    public static void showTwoButtonCommonDialog(Context context, String title, String content, boolean isCancelable, String confirmContent, View.OnClickListener confirmListener, String cancelContent, View.OnClickListener cancelListener){
        if(isInvalidContext(context)) return;

        CommonDialogHelper.getInstance().showTwoButtonCommonDialog(context, title, content, isCancelable, confirmContent, confirmListener, cancelContent, cancelListener);
    }
}
