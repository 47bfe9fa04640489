/*
 * Shows a downloaded e-publication page by page. launch passes the publication id as an intent
 * extra, and onCreate loads the stored EdmInfo through DmHelper. If the info has no id or no
 * images, it shows a no-data toast and finishes. Otherwise it sets the title and builds one
 * ImageView per image, sorted by sorting rank, inside a ViewPager with a "page x of n" label.
 */
package com.ixvovo.app.dm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.member.MemberBaseActivity;
import com.ixvovo.app.model.backend.dm.EdmImageInfo;
import com.ixvovo.app.model.backend.dm.EdmInfo;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.baseresource.widget.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 電子刊物閱讀頁: 逐頁顯示已下載到手機的 DM 圖片
 */
public class DmDetailActivity extends MemberBaseActivity {

    /**
     * Intent extra key shared by launch, which writes it, and onCreate, which reads it.
     */
    private static final String EDM_ID = "edm_id";

    @BindView(R.id.dm_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.txvPage)
    TextView mTxvPage;

    private EdmInfo edmInfo;

    public static void launch(Activity activity, String edmId) {
        Intent intent = new Intent(activity, DmDetailActivity.class);
        intent.putExtra(EDM_ID, edmId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dm_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edmInfo = DmHelper.getEdmInfo(mContext, getIntent().getStringExtra(EDM_ID));
        // On this branch the activity finishes and returns before initPages, so pages are only
        // ever built for a publication with at least one image.
        if (edmInfo.getId().equals("") || edmInfo.getEdm_image_info().isEmpty()) {
            // 尚未下載的刊物
            Toast.makeText(mContext, R.string.g_nodata, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setActivityTitle(edmInfo.getTitle());
        initPages();
    }

    private void initPages() {
        // Sorting a copy leaves the EdmInfo's own image list in its original order; every page
        // needs a non-null sorting rank for compareTo.
        List<EdmImageInfo> pages = new ArrayList<>(edmInfo.getEdm_image_info());
        Collections.sort(pages, (a, b) -> a.getSorting_rank().compareTo(b.getSorting_rank()));
        List<ImageView> pageViews = new ArrayList<>();
        for (EdmImageInfo page : pages) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page shows the local image file that DmHelper resolves from the publication and
            // the page id.
            ImageLoader.loadImage(mContext, imageView, DmHelper.getFeatureImagePath(mContext, edmInfo, page.getId()));
            pageViews.add(imageView);
        }
        // Held in a final local so the page-change listener below can use the count.
        final int pageCount = pageViews.size();
        mViewPager.setAdapter(new ViewListPagerAdapter(pageViews));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so 1 is added; with 5 pages, position 2 shows page 3 of
                // 5.
                mTxvPage.setText(getString(R.string.edmdetail_page, position + 1, pageCount));
            }
        });
        // The label is set here for the first page, since the listener above only updates it when
        // the user moves to another page.
        mTxvPage.setText(getString(R.string.edmdetail_page, 1, pageCount));
    }
}
