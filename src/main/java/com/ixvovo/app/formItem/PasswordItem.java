/*
 * Builds a card that stacks two password inputs, with a divider between them, inside a nested
 * FormView, and exposes each input's text and title separately. The five-argument constructor
 * first chains to the one-argument one, which binds wholeLayout and formView from the inflated
 * view. It then creates the inputs and divider and calls setupViews, which needs both steps done.
 * The theme and error methods recolor the inputs' text and swap the card's background drawable.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItem;

/**
 * Password item holding two password inputs.
 *
 */
public class PasswordItem extends FormItem {

    /**
     * Present Context.
     */
    private Context context;

    /**
     * WholeLayout.
     */
    @BindView(R.id.wholeLayout)
    CardView wholeLayout;

    /**
     * Reference FormView.
     */
    @BindView(R.id.formView)
    FormView formView;

    /**
     * First form input.
     */
    private EditTextItem firstInput;

    /**
     * Second form input.
     */
    private EditTextItem secondInput;

    /**
     * Divider between two input.
     */
    private LineItem divider;

    /**
     * PasswordItem's adapter.
     */
    private FormAdapter adapter;

    /**
     * Constructor and initializing views.
     * @param context current Context.
     */
    public PasswordItem(Context context) {
        super(context);

        // Kept for applyTheme, which reads color resources through it after construction.
        this.context = context;

        // 初始化 ButterKnife
        ButterKnife.bind(this, getView());
    }

    /**
     * Only this constructor creates the inputs and divider. An item built with the one-argument
     * constructor leaves them null, so the getters, clearInputs, applyTheme and setErrorColor all
     * rely on this one.
     */
    public PasswordItem(Context context, @StringRes int firstTitle, @StringRes int firstHint,
                        @StringRes int secondTitle, @StringRes int secondHint) {

        this(context);

        firstInput = new EditTextItem(this.context, firstTitle, firstHint);
        secondInput = new EditTextItem(this.context, secondTitle, secondHint);
        // The divider sizes are given in dp and converted to pixels for this context's display.
        divider = new LineItem(this.context, Utility2.dpToPx(1, this.context)
                , Utility2.dpToPx(16, this.context));

        setupViews();

    }

    private void setupViews(){

        adapter = new FormAdapter();

        firstInput.getWholeLayout().setBackgroundColor(Color.WHITE);
        secondInput.getWholeLayout().setBackgroundColor(Color.WHITE);

        // The text class combined with the password variation masks the typed characters.
        firstInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        secondInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The adapter's order sets the display order: first input, divider, second input.
        adapter.addItem(firstInput);
        adapter.addItem(divider);
        adapter.addItem(secondInput);

        formView.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_password_item;
    }

    @Override
    public String getValue() {
        // Returns null; the two values are read through getFirstText and getSecondText instead.
        return null;
    }

    /**
     * Apply custom color.
     */
    public void applyTheme() {
        firstInput.setEditTextColor(context.getResources().getColor(R.color.text));
        secondInput.setEditTextColor(context.getResources().getColor(R.color.text));
        wholeLayout.setBackgroundResource(R.drawable.bg_corner);
    }

    public void setErrorColor(@ColorInt int color) {
        // Swaps the card to the error background, then recolors the text of both inputs with the
        // given color.
        showErrorBoard();
        firstInput.setEditTextColor(color);
        secondInput.setEditTextColor(color);
    }

    public String getSecondText(){
        return secondInput.getText();
    }

    public String getSecondDetail(){
        return secondInput.getTitle();
    }

    public String getFirstText(){
        return firstInput.getText();
    }

    public String getFirstDetail(){
        return firstInput.getTitle();
    }

    /**
     * Empties both inputs and clears their error state but leaves the card background alone, so an
     * earlier showErrorBoard stays until applyTheme resets it.
     */
    public void clearInputs(){
        firstInput.setText("");
        secondInput.setText("");
        firstInput.clearError();
        secondInput.clearError();
    }

    public void showErrorBoard(){
        wholeLayout.setBackgroundResource(R.drawable.bg_error_board);
    }
}
