/*
 * Shows a row with a title, content text, an optional trailing icon, a click target covering the
 * whole layout, and an inline error message. Every public constructor chains to the one-argument
 * one, which binds the views before any text is set. showError and clearError toggle the error
 * text and switch the background between the error board and the normal rounded drawable.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

/**
 * Contain several TextViews.
 */
public class TextContentItem extends FormItem {

    /**
     * Title text.
     */
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Next Text_Item icon.
     */
    @BindView(R.id.textNext)
    ImageView textNext;

    /**
     * Content text.
     */
    @BindView(R.id.content_text)
    TextView contentText;

    @BindView(R.id.wholeLayout)
    RelativeLayout wholeLayout;

    @BindView(R.id.txvError)
    TextView txvError;

    /**
     * Skips binding, so every view field stays null and none of the setters can be used on such an
     * item.
     */
    protected TextContentItem() {
        super(null);
    }

    public TextContentItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * Sets only the title; the content stays as the layout defines it.
     */
    public TextContentItem(Context context, int titleRes) {
        this(context);
        titleText.setText(titleRes);
    }

    public TextContentItem(Context context, String title, String content) {
        this(context);
        titleText.setText(title);
        contentText.setText(content);
    }

    public void setContentText(String content) {
        contentText.setText(content);
    }

    public String getContentText() {
        // Converts the TextView's CharSequence to a String.
        return contentText.getText().toString();
    }

    public void setNextVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden icon takes up no space.
        textNext.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        wholeLayout.setOnClickListener(listener);
    }

    public void showError(String message) {
        txvError.setText(message);
        txvError.setVisibility(View.VISIBLE);
        wholeLayout.setBackgroundResource(R.drawable.bg_error_board);
    }

    public void clearError() {
        txvError.setVisibility(View.GONE);
        wholeLayout.setBackgroundResource(R.drawable.bg_corner);
    }

    @Override
    public String getValue() {
        // Returns null; the content is read through getContentText instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_text_content_item;
    }
}
