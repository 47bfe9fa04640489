/*
 * Shows a brand's attraction maps as tabs, one page per map. onCreate reads the brand id from the
 * launch intent, shows a toast and finishes if the id is missing, then requests the attractions
 * for that brand. On success the returned maps feed a new pager adapter, and the tab bar is linked
 * to the pager. A progress dialog opens before the request, and pendingRequests holds a tag for
 * each outstanding request so the dialog closes only when none remain.
 */
package com.ixvovo.app.brand.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amo.app.R;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.attraction.AttractionBody;
import com.ixvovo.app.model.backend.attraction.AttractionMap;
import com.ixvovo.app.model.backend.attraction.AttractionResponse;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class AttractionActivity extends MemberCardActivity {

    private static final String TAG = AttractionActivity.class.getSimpleName();
    private static final String BRAND_ID = "BRAND_ID";
    @BindView(R.id.tabsViewpager)
    ViewPager viewPager;
    @BindView(R.id.txvTitle)
    TextView mTxvTitle;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    /**
     * requestAttractions adds the callback's class name, and onRequestDone removes the tag it is
     * given. The dialog closes only if those two strings are equal.
     */
    List<String> pendingRequests = new ArrayList<>();
    private List<AttractionMap> attractionMaps = new ArrayList<>();
    private AttractionPagerAdapter pagerAdapter;
    /**
     * Stays "" unless the intent carries BRAND_ID, and getData treats "" as missing.
     */
    private String brandId = "";
    private ResultCallback responseCallback = new ResultCallback<AttractionResponse>() {
        @Override
        public void onRequestSuccess(AttractionResponse data) {
            // Maps are replaced and the pager built only when the response is non-empty and its
            // attraction_map list is non-null. Otherwise no tabs are created.
            if (data.isEmpty() == false && data.getData().getAttraction_map() != null) {
                attractionMaps = data.getData().getAttraction_map();
                initView();
            }
        }

        @Override
        public void onRequestFailure(boolean actionExecuted, String errCode, String msg) {
            Utility2.showDialogIf(mContext, actionExecuted, msg);
        }

        @Override
        public void onRequestDone(String requestTag) {
            // Removes the finished request's tag and then checks whether the progress dialog can
            // close.
            pendingRequests.remove(requestTag);
            updateWorkStatus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData must run first so brandId is set before requestAttractions builds the
        // AttractionBody.
        getData();
        requestAttractions();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_attraction;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_attractions_list);
    }

    private void requestAttractions() {
        showProgressDialog();
        // The tag is added before the call is made, so a completion that arrives at once still
        // finds it to remove.
        pendingRequests.add(responseCallback.getClass().getName());
        ApiClient.getInstance().requestAttraction(new AttractionBody(brandId), new CallbackSubscriber(mContext, responseCallback));
    }

    private void getData() {
        if (getIntent().getStringExtra(BRAND_ID) != null) {
            brandId = getIntent().getStringExtra(BRAND_ID);
        }

        if (brandId.equals("")) {
            Toast.makeText(this, R.string.g_noinfo, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void initView() {
        if (mTxvTitle != null) {
            mTxvTitle.setText(getString(R.string.brandattraction_title));
        }

        pagerAdapter = new AttractionPagerAdapter(getSupportFragmentManager(), attractionMaps);
        // The offscreen limit equals the number of maps. With 4 maps the limit is 4, which is more
        // than the 3 other pages, so no page is torn down while swiping.
        viewPager.setOffscreenPageLimit(attractionMaps.size());
        viewPager.setAdapter(pagerAdapter);
        // The tabs are built from the adapter's page titles, which are each map's category name.
        tabLayout.setupWithViewPager(viewPager);
    }

    public static void launch(Activity activity, String brandId) {
        Intent launchIntent = new Intent(activity, AttractionActivity.class);
        launchIntent.putExtra(BRAND_ID, brandId);
        activity.startActivity(launchIntent);
    }

    private void updateWorkStatus() {
        // The dialog closes only when every tracked request has finished.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
