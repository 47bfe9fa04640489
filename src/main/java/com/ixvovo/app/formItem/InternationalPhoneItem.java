/*
 * Builds a phone-number form row as a nested form. A numeric country-code field of at most four
 * characters, an indented divider and a phone-type number field are added in that order to their
 * own FormAdapter, which the bound FormView displays. Only the five-argument constructor creates
 * the inner items, so getCode, getNumber and applyTheme throw NullPointerException after the
 * Context-only constructor. Entered values are read through getCode and getNumber, since getValue
 * returns null.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItem;

public class InternationalPhoneItem extends FormItem
{
    @BindView(R.id.wholeLayout)
    CardView wholeLayout;
    @BindView(R.id.formView)
    FormView formView;

    private FormAdapter adapter;
    private Context context;

    private EditTextItem codeItem;
    private EditTextItem numberItem;
    private LineItem divider;

    /**
     * Binds wholeLayout and formView against getView(); the inner items stay unset here.
     */
    public InternationalPhoneItem(Context context)
    {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
    }

    public InternationalPhoneItem(Context context, int codeHint,int codeInputType, int numberHint, int numberInputType)
    {
        this(context);
        // initForm sets both input types again after this, so the number and phone classes it
        // chooses are the ones in force, whatever codeInputType and numberInputType were.
        codeItem = new EditTextItem(this.context, codeHint, codeInputType);
        numberItem = new EditTextItem(this.context, numberHint, numberInputType);
        // Both sizes are passed through Utility2.dpToPx before LineItem receives them.
        divider = new LineItem(this.context, Utility2.dpToPx(1, this.context), Utility2.dpToPx(16, this.context));

        initForm();
    }

    private void initForm()
    {
        adapter = new FormAdapter();

        codeItem.getWholeLayout().setBackgroundColor(Color.WHITE);
        numberItem.getWholeLayout().setBackgroundColor(Color.WHITE);

        codeItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeItem.setMaxLength(4);

        numberItem.setInputType(InputType.TYPE_CLASS_PHONE);

        adapter.addItem(codeItem);
        adapter.addItem(divider);
        adapter.addItem(numberItem);

        // The adapter is attached only after all three items are added, so no refresh call is
        // needed.
        formView.setAdapter(adapter);
    }

    @Override
    public String getValue()
    {
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.view_password_item;
    }

    public void applyTheme()
    {
        codeItem.setEditTextColor(context.getResources().getColor(R.color.text));
        numberItem.setEditTextColor(context.getResources().getColor(R.color.text));
        wholeLayout.setBackgroundResource(R.drawable.bg_corner);
    }

    public String getCode(){
        return codeItem.getText();
    }

    public String getNumber(){
        return numberItem.getText();
    }
}
