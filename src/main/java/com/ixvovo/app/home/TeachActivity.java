/*
 * Adds a tutorial pager on top of the home layout for subclasses. The tutorial view starts hidden;
 * while it is visible, Back steps to the previous page. Finishing it records that the app has been
 * opened, hides the tutorial, and calls the subclass's showWholeLayout to reveal the home screen.
 */
package com.ixvovo.app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.amo.app.R;
import com.ixvovo.app.member.MemberBaseActivity;
import com.ixvovo.app.util.AppSettingsPrefs;

/**
 * 首頁的 Base Class:第一次開啟 APP 時顯示的教學頁
 * 教學頁蓋在首頁版面之上,按下最後一頁的開始鍵後關閉並顯示首頁
 */
public abstract class TeachActivity extends MemberBaseActivity implements TeachAdapter.OnStartClickListener {

    protected RelativeLayout mTeachWholeLayout;
    protected ViewPager mTeachPager;
    private TeachAdapter mTeachAdapter;

    /**
     * 教學頁結束後顯示首頁主要版面
     */
    public abstract void showWholeLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTeachLayout();
    }

    /**
     * 教學頁版面 (view_teach) 蓋在首頁版面之上
     */
    private void initTeachLayout() {
        ViewGroup viewRoot = (ViewGroup) findViewById(android.R.id.content);
        // It is inflated without attaching, then added last to the content root, so it draws above
        // the layout already set there.
        View teachLayout = LayoutInflater.from(this).inflate(R.layout.view_teach, viewRoot, false);
        viewRoot.addView(teachLayout);
        mTeachWholeLayout = (RelativeLayout) teachLayout;
        mTeachPager = (ViewPager) teachLayout.findViewById(R.id.teachPager);
        mTeachAdapter = new TeachAdapter(this);
        mTeachAdapter.setClickListener(this);
        mTeachPager.setAdapter(mTeachAdapter);
        // Starts hidden; nothing in this class makes it visible, so showing it is left to
        // subclasses.
        mTeachWholeLayout.setVisibility(View.GONE);
    }

    protected boolean isTeachShowing() {
        // A null layout counts as not showing, so this is safe to call before initTeachLayout
        // runs.
        return mTeachWholeLayout != null && mTeachWholeLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onStartClicked(int position) {
        finishTeach();
    }

    /**
     * 看完教學頁:記錄已開啟過 APP,關閉教學頁並顯示首頁
     */
    protected void finishTeach() {
        AppSettingsPrefs.setFirstOpenApp(mContext, false);
        mTeachWholeLayout.setVisibility(View.GONE);
        // The pager jumps back to the first page without animation, so the next showing starts
        // from the beginning.
        mTeachPager.setCurrentItem(0, false);
        showWholeLayout();
    }

    @Override
    public void onBackPressed() {
        if (isTeachShowing()) {
            int current = mTeachPager.getCurrentItem();
            // On any later page Back moves one page back; only on the first page does it fall
            // through to the normal Back handling.
            if (current > 0) {
                mTeachPager.setCurrentItem(current - 1);
            } else {
                super.onBackPressed();
            }
            return;
        }
        super.onBackPressed();
    }
}
