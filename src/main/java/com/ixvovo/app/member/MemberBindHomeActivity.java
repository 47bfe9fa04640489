/*
 * Entry screen for binding that shows a configurable message above two buttons, each opening
 * MemberBindActivity with a different type. initView creates the items and wires their clicks,
 * then setupAdapter hands them to the FormView in display order. onResume closes this screen once
 * the member is logged in, so after a successful bind the user is not left here.
 */
package com.ixvovo.app.member;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.formItem.ButtonItem;
import com.ixvovo.app.formItem.TitleItem;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

public class MemberBindHomeActivity extends BaseActivity {

    @BindView(R.id.logo_view)
    ImageView logoView;

    @BindView(R.id.button_view)
    FormView buttonView;

    private FormAdapter formAdapter = new FormAdapter();
    private ButtonItem choice1Button;
    private ButtonItem choice2Button;
    private TitleItem titleItem;

    @Override
    protected int getContentView() {
        return R.layout.activity_member_bind_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.memberbind_title);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MemberBindActivity sets the logged-in flag before it finishes, so this check runs on
        // return and closes this screen too.
        if (MemberPrefs.isLoggedIn(mContext)) {
            finish();
        }
    }

    /**
     * The title comes first, then the two choices; the adapter order is the display order.
     */
    private void setupAdapter() {
        formAdapter.addItem(titleItem);
        formAdapter.addItem(choice1Button);
        formAdapter.addItem(choice2Button);
        buttonView.setAdapter(formAdapter);
    }

    private void initView() {

        choice1Button = new ButtonItem(mContext, R.string.memberbind_b_choice1);
        choice2Button = new ButtonItem(mContext, R.string.memberbind_b_choice2);

        choice1Button.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TAISHIN makes the bind form add the ID field and its note.
                MemberBindActivity.start(mContext, MemberBindActivity.TAISHIN);
            }
        });
        choice2Button.getWholeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // IRICH opens the bind form without the ID field.
                MemberBindActivity.start(mContext, MemberBindActivity.IRICH);
            }
        });

        // The message text comes from ConfigPrefs instead of a string resource and is read each
        // time the screen is created.
        titleItem = new TitleItem(mContext, ConfigPrefs.getTaishinbankBindMessage(mContext));
        titleItem.setTextSizeRes(R.dimen.smaller_text);
        titleItem.setPadding(32, 0, 32, 0);
        titleItem.setGravity(Gravity.CENTER_HORIZONTAL);

        setupAdapter();
    }
}
