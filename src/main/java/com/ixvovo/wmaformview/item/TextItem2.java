/*
 * Form row with a title, a notification icon, a content text and a trailing icon, where the whole
 * row layout receives clicks and backgrounds. Setters return the same instance for chaining and
 * write straight to the child views bound in the constructor. getValue() checks the content text:
 * empty gives emptyMessage, a full match of getPattern() or no pattern gives "", and anything else
 * gives errorMessage. Unlike the other rows, validation here changes no colours or backgrounds.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.wmaformview.Dimens;
import com.ixvovo.wmaformview.FormViewIds;
import com.ixvovo.wmaformview.Layouts;

import java.util.regex.Pattern;

public class TextItem2 extends FormItem {

    private TextView titleView, contentView;
    private ImageView notificationIcon, nextIcon;
    private String emptyMessage;
    private String errorMessage;
    private LinearLayout wholeLayout;
    private Context context;

    public TextItem2(Context context) {
        super(context);
        this.context = context;
        // These lookups use the ids wholeLayout and next, so the view from getView() must carry
        // them or findViewById leaves the fields null.
        wholeLayout = getView().findViewById(FormViewIds.wholeLayout);
        titleView = getView().findViewById(FormViewIds.title_text);
        notificationIcon = getView().findViewById(FormViewIds.notification);
        contentView = getView().findViewById(FormViewIds.content_text);
        nextIcon = getView().findViewById(FormViewIds.next);
    }

    @Override
    public String getValue() {
        // With pattern "[A-Z]{2}", content "AB" returns "", "ABC" returns errorMessage and ""
        // returns emptyMessage. A message not set through its setter comes back as null.
        if (TextUtils.isEmpty(getContentText())) {
            return emptyMessage;
        } else if (isContentValid()) {
            return "";
        } else {
            return errorMessage;
        }
    }

    @Override
    public int getLayoutId() {
        return Layouts.formview_item_text;
    }

    public LinearLayout getWholeLayout() {
        return wholeLayout;
    }

    public interface TextClickAction {
        void perform();
    }

    private static void invokeAction(TextClickAction action, View it) {
        action.perform();
    }

    public TextItem2 setTitleTextSize(int dimenId) {
        // getDimension yields pixels, so COMPLEX_UNIT_PX keeps the size from being scaled twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenId));
        return this;
    }

    public TextItem2 setTitleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public TextItem2 setContentTextSize(int dimenId) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenId));
        return this;
    }

    public TextItem2 setContentTextColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public TextItem2 setContentHintColor(int color) {
        contentView.setHintTextColor(color);
        return this;
    }

    public TextItem2 setClickAction(TextClickAction action) {
        // The listener sits on the whole row, so a tap anywhere on it runs the action; the clicked
        // view is dropped and a later call replaces this listener.
        wholeLayout.setOnClickListener(view -> invokeAction(action, view));
        return this;
    }

    public TextItem2 setNextIconVisible(boolean visible) {
        nextIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TextItem2 setContentBackground(int resId) {
        // Goes to the row layout, not to the content text view.
        getWholeLayout().setBackgroundResource(resId);
        return this;
    }

    public TextItem2 setContentText(String value) {
        contentView.setText(value);
        return this;
    }

    public TextItem2 setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
        return this;
    }

    public TextItem2 setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    public boolean isContentValid() {
        if (!TextUtils.isEmpty(getPattern())) {
            // Pattern.matches needs the entire content to match and throws PatternSyntaxException
            // for a malformed regex.
            return Pattern.matches(getPattern(), getContentText());
        } else {
            return true;
        }
    }

    public TextItem2 setNextIconResource(int resId) {
        nextIcon.setImageResource(resId);
        return this;
    }

    public TextItem2 setNotificationVisible(boolean visible) {
        // GONE removes the icon from layout, so the title and content shift into its space.
        notificationIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TextItem2 setTitleText(String value) {
        titleView.setText(value);
        return this;
    }

    public TextItem2 setPadding(int left, int top, int right, int bottom) {
        wholeLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public TextItem2 setTitleDrawable(int resId) {
        // Only the left slot gets a drawable; 0 for the other sides means no drawable, and
        // intrinsic bounds draw it at its own size.
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // The gap between the drawable and the title text comes from a fixed dimension resource,
        // resolved to whole pixels.
        titleView.setCompoundDrawablePadding(
                context.getResources().getDimensionPixelSize(Dimens.common_padding_8));
        return this;
    }

}
