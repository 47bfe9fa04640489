package com.ixvovo.app.formItem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

/**
 * 內文 TEXT 區塊.
 * 包含外框圈.
 */
public class TextItem extends FormItem {

    private Context context;

    /**
     * Title text.
     */
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * content text.
     */
    @BindView(R.id.content_text)
    TextView contentText;

    /**
     * Notification icon.
     */
    @BindView(R.id.notification)
    ImageView notification;

    /**
     * Text_Item next.
     */
    @BindView(R.id.textNext)
    ImageView textNext;

    /**
     * wholeLayout.
     */
    @BindView(R.id.wholeLayout)
    LinearLayout wholeLayout;

    /**
     * txvError.
     */
    @BindView(R.id.txvError)
    TextView txvError;

    /**
     * Default Constructor.
     *
     * @param context The Context activity.
     */
    public TextItem(Context context) {

        super(context);

        this.context = context;

        ButterKnife.bind(this, getView());

    }

    public TextItem(Context context, String text) {

        this(context);

        titleText.setText(text);

    } // end method TextItem(Context, String)

    public TextItem(Context context, String text, boolean isTextNextVisible) {

        this(context, text);

        setNextVisible(isTextNextVisible);

    } // end method TextItem(Context, String, boolean)

    public TextItem(Context context, String text, boolean isTextNextVisible, int bgColor) {

        this(context, text, isTextNextVisible);

        setBackgroundColor(bgColor);

    } // end method TextItem(Context, String, boolean, int)

    /**
     * Default Constructor.
     *
     * @param context The Context activity.
     * @param text    The String title.
     * @param content The content text.
     */
    public TextItem(Context context, String text, String content) {

        this(context, text);

        contentText.setText(content);

        setNextVisible(false);

    } // end method TextItem(Context, String, String)

    /**
     * Default Constructor.
     *
     * @param context     The Context activity.
     * @param resId       The String title resource id.
     */
    public TextItem(Context context, @StringRes int resId) {

        this(context);

        titleText.setText(resId);

    } // end method TextItem(Context, int)

    /**
     * Default Constructor.
     *
     * @param context The Context activity.
     * @param resId The String title resource id.
     * @param isTextNextVisible True if next icon visible, otherwise false.
     */
    public TextItem(Context context, @StringRes int resId, boolean isTextNextVisible) {

        this(context, resId);

        setNextVisible(isTextNextVisible);

    } // end method TextItem(Context, int, boolean)

    /**
     * Default Constructor.
     *
     * @param context The Context activity.
     * @param resId The String title resource id.
     * @param hint Text hint.
     */
    public TextItem(Context context, @StringRes int resId, String hint) {
        this(context);
        titleText.setText(resId);
        contentText.setHint(hint);
    }

    /**
     * Default Constructor.
     *
     * @param context The Context activity.
     * @param iconRes Title icon resource.
     * @param resId The String title resource id.
     */
    public TextItem(Context context, int iconRes, @StringRes int resId) {

        this(context, resId);

        titleText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);

        int tmpPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_8);

        titleText.setCompoundDrawablePadding(tmpPadding);

    } // end method TextItem(Context, int, int)

    /**
     * Default Constructor.
     *
     * @param context The Context activity.
     * @param iconRes Title icon resource.
     * @param resId The String title resource id.
     * @param isTextNextVisible True if next icon visible, otherwise false.
     */
    public TextItem(Context context, int iconRes, @StringRes int resId, boolean isTextNextVisible) {

        this(context, iconRes, resId);

        setNextVisible(isTextNextVisible);

    } // end method TextItem(Context, int, int, boolean)

    @Override
    public int getLayoutId() {
        return R.layout.view_text_item;
    }

    @Override
    public String getValue() {
        return null;
    }

    /**
     * Set next icon visibility.
     */
    public void setNextVisibility(int value){
        textNext.setVisibility(value);
    }

    /**
     * Set content text.
     */
    public void setContentText(String text){
        contentText.setText(text);
    }

    /**
     * Set text next icon.
     */
    public void setNextIcon(int resId){
        textNext.setImageResource(resId);
    }

    /**
     * Set wholeLayout's background color.
     */
    public void setBackgroundColor(int bgColor) {
        wholeLayout.setBackgroundColor(bgColor);
    }

    /**
     * Set title color.
     */
    public void setTitleColor(@ColorRes int color){
        titleText.setTextColor(context.getResources().getColor(color));
    }

    /**
     * Set title size.
     */
    public void setTitleSize(@DimenRes int dimen){
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(dimen));
    }

    /**
     * Set next icon visibility.
     *
     * @param value True if enabled, otherwise false.
     */
    public void setNextVisible(boolean value) {
        textNext.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * Get content text.
     */
    public TextView getContentText() {
        return contentText;
    }

    /**
     * Get content text.
     */
    public String getText() {
        return contentText.getText().toString();
    }

    /**
     * Get wholeLayout.
     */
    public LinearLayout getWholeLayout(){
        return wholeLayout;
    }
}
