/*
 * Entry screen of the member binding flow, offering two choices as form buttons: bind an existing
 * membership, or register quickly. onCreate sets the title and then builds the form. initView puts
 * the logo in place, creates one button item per choice with a title and subtitle, wires each
 * item's whole layout to start the matching activity, and hands both items to the FormView through
 * a FormAdapter.
 */
package com.ixvovo.app.member.bound;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity;
import com.ixvovo.app.formItem.BoundEntryButtonItem;
import com.ixvovo.app.member.MemberBoundActivity;
import com.ixvovo.app.member.activation.ActivationQualificationActivity;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

/**
 * 會員綁定流程入口頁
 */
public class MemberBoundEntryActivity extends BaseActivity {

    @BindView(R.id.form_view)
    FormView mFormView;
    @BindView(R.id.logo_view)
    ImageView logoView;

    //adapter
    FormAdapter formAdapter = new FormAdapter();

    //C. View
    /**
     * 初始化頁面
     */
    private void initView() {
        logoView.setImageResource(R.mipmap.img_common_form_logo_n);

        BoundEntryButtonItem btnBoundStep = new BoundEntryButtonItem(mContext,
                R.string.memberboundentry_b_bound_title,
                R.string.memberboundentry_b_bound_subtitle);
        // The listener sits on the whole item layout, so a tap anywhere on the button row opens
        // MemberBoundActivity.
        btnBoundStep.getWholeLayout().setOnClickListener(view -> MemberBoundActivity.start(mContext));
        BoundEntryButtonItem btnRegisterStep = new BoundEntryButtonItem(mContext,
                R.string.memberboundentry_b_fastregister_title,
                R.string.memberboundentry_b_fastregister_subtitle);
        btnRegisterStep.getWholeLayout().setOnClickListener(view -> ActivationQualificationActivity.launch(mContext));
        // The order added here is the order shown: binding first, then quick registration.
        formAdapter.addItem(btnBoundStep);
        formAdapter.addItem(btnRegisterStep);
        // Set after both items are added, so the FormView starts with the full list.
        mFormView.setAdapter(formAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_bound_entry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run first, because the @BindView fields used by initView must
        // already be bound.
        super.onCreate(savedInstanceState);

        setActivityTitle(R.string.memberboundentry_title);

        //view
        initView();
    }
}
