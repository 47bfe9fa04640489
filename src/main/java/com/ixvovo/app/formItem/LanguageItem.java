/*
 * One row of a language picker. It shows a language name, a checkbox image that the caller swaps
 * to mark the choice, and a bottom separator whose visibility the caller controls. It keeps the
 * language code for getLanguageCode. Setting the title also sets the title view's width in ems
 * from the text's character count.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class LanguageItem extends FormItem
{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.checkbox)
    ImageView mCheckbox;
    @BindView(R.id.bottom_line)
    View bottomLine;

    String languageCode;

    public LanguageItem(Context context)
    {
        super(context);
        ButterKnife.bind(this, getView());
    }

    public LanguageItem(Context context, String languageName, String languageCode)
    {
        this(context);
        this.languageCode = languageCode;
        setTitle(languageName);
        // Repeats the sizing setTitle already did, using the same count. For example, "English"
        // gives 7 ems. A null languageName throws here.
        setTitleEms(languageName.length());
    }

    @Override
    public String getValue()
    {
        return null;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, not a boolean.
     */
    public void setBottomLineVisible(int visible)
    {
        bottomLine.setVisibility(visible);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.view_item_language;
    }

    public void setCheckboxImage(int resId)
    {
        mCheckbox.setImageResource(resId);
    }

    /**
     * Width follows the text length, so the title view grows or shrinks with each new name.
     */
    public void setTitle(String title)
    {
        this.title.setText(title);
        setTitleEms(this.title.length());
    }

    public void setTitleEms(int ems)
    {
        title.setEms(ems);
    }

    public String getLanguageCode()
    {
        return languageCode;
    }
}
