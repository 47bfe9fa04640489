/*
 * Connects the hand-add invoice screen's form view and OK button to its activity fields and click
 * method, and removes those links again on unbind. The parent binding sets up its own views before
 * this constructor does its lookups. On unbind it clears its views only after this class clears
 * its own.
 */
package com.ixvovo.app.member.invoice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class InvoiceHandAddActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InvoiceHandAddActivity target;

    private View btnOkView;

    /**
     * Both lookups are required, so a layout missing either id throws here, while the activity is
     * being bound.
     */
    public InvoiceHandAddActivity_ViewBinding(final InvoiceHandAddActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mFormView = Utils.findRequiredViewAsType(source, R.id.formView, "field 'mFormView'", FormView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'btnOk'");
        btnOkView = view;
        // The debouncing listener filters out repeated taps in quick succession, so a double tap
        // does not call btnOk twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOk();
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceHandAddActivity target = this.target;
        // Nulling the target field first makes a second unbind call throw instead of clearing
        // everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFormView = null;

        // Detaching the listener drops the anonymous class's hold on the activity, so the button
        // no longer keeps the activity reachable.
        btnOkView.setOnClickListener(null);
        btnOkView = null;

        super.unbind();
    }
}
