/*
 * Fills seven of DrawerSelectLayoutItem's view fields by id from the source view. Four of those
 * views are clickable buttons whose clicks call btnOk, btnCancel, btnRight and clearAllSelected on
 * the item. The clickable views are also kept in this class's own fields, so that unbind can
 * detach their listeners after it has nulled the item's fields. Unbinding is allowed only once.
 */
package com.ixvovo.app.formItem.drawer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;

public class DrawerSelectLayoutItem_ViewBinding implements Unbinder {
    private DrawerSelectLayoutItem target;
    /**
     * These are kept only so that unbind can remove each click listener, because the matching
     * fields on the item are already null by that point.
     */
    private View rightTitleView;
    private View leftTitleView;
    private View rightButtonView;
    private View leftButtonView;

    public DrawerSelectLayoutItem_ViewBinding(DrawerSelectLayoutItem target, View source) {
        this.target = target;

        View view;
        // The lookup is done with findRequiredView followed by castView, which keeps the raw view
        // for the listener. The error text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.btnDrawerTitleRight, "field 'mBtnDrawerTitleRight' and method 'btnOk'");
        target.mBtnDrawerTitleRight = Utils.castView(view, R.id.btnDrawerTitleRight, "field 'mBtnDrawerTitleRight'", TextView.class);
        rightTitleView = view;
        // The debouncing listener suppresses a rapid second click, so a double tap calls btnOk
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This calls through the constructor argument, which unbind never clears, so it is
                // removing the listener in unbind that stops these calls.
                target.btnOk();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnDrawerTitleLeft, "field 'mBtnDrawerTitleLeft' and method 'btnCancel'");
        target.mBtnDrawerTitleLeft = Utils.castView(view, R.id.btnDrawerTitleLeft, "field 'mBtnDrawerTitleLeft'", TextView.class);
        leftTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnCancel();
            }
        });

        target.mTopBtnLayout = Utils.findRequiredViewAsType(source, R.id.topBtnLayout, "field 'mTopBtnLayout'", RelativeLayout.class);
        target.mTxvDrawerTitle = Utils.findRequiredViewAsType(source, R.id.txvDrawerTitle, "field 'mTxvDrawerTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btnRight, "field 'mBtnRight' and method 'btnRight'");
        target.mBtnRight = Utils.castView(view, R.id.btnRight, "field 'mBtnRight'", TextView.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnRight();
            }
        });

        target.mFormView = Utils.findRequiredViewAsType(source, R.id.formView, "field 'mFormView'", FormView.class);

        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'clearAllSelected'");
        target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", TextView.class);
        leftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clearAllSelected();
            }
        });
    }

    @Override
    public void unbind() {
        DrawerSelectLayoutItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnDrawerTitleRight = null;
        target.mBtnDrawerTitleLeft = null;
        target.mTopBtnLayout = null;
        target.mTxvDrawerTitle = null;
        target.mBtnRight = null;
        target.mFormView = null;
        target.mBtnLeft = null;

        // The listeners are detached through the saved views, so a click arriving after unbind
        // calls nothing.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        leftTitleView.setOnClickListener(null);
        leftTitleView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}
