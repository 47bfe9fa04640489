/*
 * Binds the push history screen's views onto fields of the activity when constructed, and clears
 * them again on unbind. The constructor first lets the base binding set up its shared views, then
 * looks up the toolbar, two tab labels and the recycler view in the source view. Clicks on both
 * tabs go to the same onViewClicked handler. The tab views are kept here so their listeners can be
 * detached later, and unbind may run only once.
 */
package com.ixvovo.app.push;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class PushHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private PushHistoryActivity target;

    /**
     * Raw view references kept only so that unbind can remove the click listeners set in the
     * constructor.
     */
    private View publicTabView;
    private View memberTabView;

    public PushHistoryActivity_ViewBinding(PushHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
        View view;
        // The description string is used in the error message if this id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.left_tab, "field 'publicTab' and method 'onViewClicked'");
        target.publicTab = Utils.castView(view, R.id.left_tab, "field 'publicTab'", TextView.class);
        publicTabView = view;
        // The debounced listener ignores a rapid repeat click. Both tabs share one handler, which
        // must tell them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_tab, "field 'memberTab' and method 'onViewClicked'");
        target.memberTab = Utils.castView(view, R.id.right_tab, "field 'memberTab'", TextView.class);
        memberTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.pushHistoryView = Utils.findRequiredViewAsType(source, R.id.push_history_view, "field 'pushHistoryView'", UltimateRecyclerView.class);
    }

    @Override
    public void unbind() {
        PushHistoryActivity target = this.target;
        // A second unbind call fails here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolBar = null;
        target.publicTab = null;
        target.memberTab = null;
        target.pushHistoryView = null;

        // Removing the listeners releases the anonymous classes that capture the target activity.
        publicTabView.setOnClickListener(null);
        publicTabView = null;
        memberTabView.setOnClickListener(null);
        memberTabView = null;

        // The base class's bindings are cleared last, after this subclass's fields.
        super.unbind();
    }
}
