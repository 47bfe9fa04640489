/*
 * Lists a brand's counter categories, grouped either by floor or by type, and opens a counter list
 * for the chosen category or for a filter search. onCreate resolves the brand, builds the views
 * and then requests categories from the API. The success callback stores the result, syncs the two
 * tabs and fills the adapter for the current mode. Choosing another brand in the grid popup
 * reloads categories for that brand. The selected floor and type id lists are inherited from the
 * filter parent and are rewritten here just before each launch.
 */
package com.ixvovo.app.brand.counter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.FilterCounterTypeActivity;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.brand.PopBrandAdapter;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.counter.CounterCategory;
import com.ixvovo.app.model.backend.counter.CounterCategoryBody;
import com.ixvovo.app.model.backend.counter.CounterCategoryInfo;
import com.ixvovo.app.model.backend.counter.CounterCategoryResponse;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.Utility2;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class CounterTypeListActivity extends FilterCounterTypeActivity {
    private static final String TAG = CounterTypeListActivity.class.getSimpleName();
    /**
     * Intent extra key that getData reads and launch writes. start sets no extra, so getData then
     * falls back to the first stored brand.
     */
    private static final String BRAND_ID = "brand_id";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CounterTypeListActivity.class);

        activity.startActivity(intent);
    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        finish();
    }

    @BindView(R.id.ultimateRecyclerView)
    UltimateRecyclerView mUltimateRecyclerView;

    @BindView(R.id.titleBarCenterImg)
    ImageView mTitleBarCenterImg;

    @BindView(R.id.segment_group)
    SegmentedGroup mSegmentedGroup;

    @BindView(R.id.titleBarTitle)
    TextView toolbarTitle;

    @BindView(R.id.brandGridView)
    GridView mBrandGridView;

    @BindView(R.id.brandSelectLayout)
    RelativeLayout mBrandSelectLayout;

    @BindView(R.id.titleBar)
    Toolbar toolbar;

    private CounterCategory counterCategory;

    /**
     * Floor maps to the right tab and counterCategory.getFloor(). Type maps to the left tab and
     * getType(). The field below starts in Type mode.
     */
    private enum NavigationType {
        Floor,
        Type
    }

    private BrandInfo brandInfo;
    private String brandId;
    private NavigationType navigationType = NavigationType.Type;
    private CounterTypeListAdapter counterTypeListAdapter;

    @BindView(R.id.right_tab)
    RadioButton mFloorTab;

    @BindView(R.id.left_tab)
    RadioButton mTypeTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getData can leave brandInfo null: the intent carries a data URI, no brands are stored,
        // or findBrandById finds nothing. The check stops initView from calling
        // brandInfo.getName().
        getData();
        if (brandInfo == null) {
            finish();
            return;
        }
        initView();
        loadCounters();
    }

    private PopBrandAdapter popBrandAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_counter_type_filter;
    }

    private void getData() {
        // Brand resolution runs only for intents without a data URI. Otherwise brandId and
        // brandInfo stay null and onCreate finishes.
        if (getIntent() != null && getIntent().getData() == null) {
            String bid;
            if (getIntent().getStringExtra(BRAND_ID) != null) {
                bid = getIntent().getStringExtra(BRAND_ID);
            } else {
                // With no brand id in the intent, the first stored brand is used. An empty store
                // shows an error toast and closes the screen.
                if (BrandStorage.getBrandList(mContext).size() > 0) {
                    bid = BrandStorage.getBrandList(mContext).get(0).getId();
                } else {
                    Toast.makeText(this, R.string.g_someerror, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }
            brandId = bid;
            brandInfo = BrandStorage.findBrandById(mContext, bid);
        }
    }

    private void initView() {
        Utility2.setupStatusBarToolbar(mContext, toolbar);
        isStatusBarTranslucent = true;

        toolbarTitle.setText(brandInfo.getName());

        // Hidden when there is at most one brand, matching titleBarTitle, which opens the picker
        // only when more than one exists.
        if (BrandStorage.getBrandList(mContext).size() <= 1) {
            mTitleBarCenterImg.setVisibility(View.GONE);
        }

        setupBrandPicker(BrandStorage.getBrandList(mContext));

        counterTypeListAdapter = new CounterTypeListAdapter(mContext);
        counterTypeListAdapter.setListener(new CounterTypeListAdapter.CategorySelectListener() {
            @Override
            public void onCategorySelected(CounterCategoryInfo categoryInfo) {
                // Only one id is kept, in the list matching the current mode, and the other list
                // is emptied. For example, in Floor mode tapping a category with id "3" launches
                // with floor ids ["3"] and no type ids.
                switch (navigationType) {
                    case Floor: {
                        selectedTypeIds.clear();
                        selectedFloorIds.clear();
                        selectedFloorIds.add(categoryInfo.getId());
                        break;
                    }
                    default: {
                        selectedTypeIds.clear();
                        selectedFloorIds.clear();
                        selectedTypeIds.add(categoryInfo.getId());
                    }
                }

                sendGAClick(R.string.ga_counter, R.string.ga_category_counter,
                        R.string.ga_action_counterfilter, getString(R.string.ga_label_counterfilter,
                                categoryInfo.getTitle(), brandInfo.getName()));

                // The keyword is left empty because this launch filters by category only.
                CounterListActivity.launch(mContext, categoryInfo.getTitle(), brandId, selectedTypeIds,
                        selectedFloorIds, "");
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        mUltimateRecyclerView.setLayoutManager(layoutManager);
        // Shown while the adapter has no categories, such as before the first response or after an
        // empty one.
        mUltimateRecyclerView.setEmptyView(R.layout.empty_view_countertypelist, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecyclerView.setAdapter(counterTypeListAdapter);

        setupNavigationTabs();
    }

    public static void launch(Activity activity, String brandId) {
        Intent intent = new Intent(activity, CounterTypeListActivity.class);

        intent.putExtra(BRAND_ID, brandId);
        activity.startActivity(intent);
    }

    private void setupNavigationTabs() {
        mSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The left tab selects Type mode and the right tab selects Floor mode. Any other
                // id is ignored.
                switch (checkedId) {
                    case R.id.left_tab:
                        applyNavigationType(NavigationType.Type);
                        break;
                    case R.id.right_tab:
                        applyNavigationType(NavigationType.Floor);
                        break;
                }
            }
        });
    }

    /**
     * One entry is kept per request in flight. Every load adds the same callback class name, and
     * List.remove drops a single occurrence per onRequestDone. So if a brand switch starts a
     * second load before the first ends, the list goes from two entries to one to none, and the
     * dialog closes only after both requests are done.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private void loadCounters() {
        showProgressDialog();
        String identity = counterCategoryCallback.getClass().getName();
        pendingRequests.add(identity);
        ApiClient.getInstance().requestCounterCategory(new CounterCategoryBody(brandId),
                new CallbackSubscriber<>(mContext, counterCategoryCallback));
    }

    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    private ResultCallback<CounterCategoryResponse> counterCategoryCallback = new ResultCallback<CounterCategoryResponse>() {
        @Override
        public void onRequestSuccess(CounterCategoryResponse data) {
            // An empty response leaves the previous categories and list as they were.
            if (!data.isEmpty()) {

                counterCategory = data.getData().getCounter_category();

                // Tabs are synced before the adapter is filled. The tab listener may already apply
                // a mode while toggling, and the explicit call below fills the list even if no
                // check change fires.
                refreshNavigationTabs();

                applyNavigationType(navigationType);
            }
        }

        @Override
        public void onRequestDone(String identity) {
            pendingRequests.remove(identity);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean wrongData, String message, String msgDetail) {
            // Failure only shows a dialog. The progress dialog is closed by onRequestDone.
            Utility2.showDialogIf(mContext, wrongData, msgDetail);
        }
    };

    private void refreshNavigationTabs() {
        // The mode is copied first because checking a tab fires the group listener, and
        // applyNavigationType overwrites navigationType during the toggles.
        NavigationType type = navigationType;

        Utility2.logString(TAG, "Now mode:" + navigationType);

        // RadioButton.toggle only checks a button that is unchecked, so these two calls each check
        // a tab that is not yet checked. Traced for Type mode with Type already checked: the floor
        // toggle checks Floor, the type toggle checks Type again, and the switch below does
        // nothing. The Type tab ends checked and navigationType ends as Type.
        mFloorTab.toggle();
        mTypeTab.toggle();

        switch (type) {
            case Floor:
                mFloorTab.toggle();
                break;
            case Type:
                mTypeTab.toggle();
                break;
        }
    }

    private void applyNavigationType(NavigationType type) {
        // The mode is recorded even before data arrives, so the success callback later fills the
        // list for the last chosen tab.
        navigationType = type;

        if (counterCategory == null) {
            return;
        }

        int gaLabel;
        switch (type) {
            case Floor:
                counterTypeListAdapter.setCategories(counterCategory.getFloor());
                gaLabel = R.string.ga_counter_type_floor;
                break;
            case Type:
                counterTypeListAdapter.setCategories(counterCategory.getType());
                gaLabel = R.string.ga_counter_type_category;
                break;
            default:
                return;
        }

        sendGAScreenName(gaLabel);
    }

    private void setupBrandPicker(List<BrandInfo> list) {
        // With one brand or none, no picker is built. An existing adapter is reused with the new
        // list instead of being rebuilt.
        if (list.size() > 1) {
            if (popBrandAdapter != null) {
                popBrandAdapter.setBrands(list);
            } else {
                popBrandAdapter = new PopBrandAdapter(mContext, list);
                mBrandGridView.setAdapter(popBrandAdapter);
            }

            popBrandAdapter.setOnItemClickListener(new PopBrandAdapter.OnBrandItemClickListener() {
                @Override
                public void onItemClick(BrandInfo info, int pos) {
                    sendGAClick(R.string.ga_counter, R.string.ga_category_counter, R.string.ga_action_brandfilter,
                            R.string.ga_label_brandfilter);

                    // Changing brand hides the popup, updates the id used by later launches and
                    // reloads categories. The selected id lists are not touched here.
                    mBrandSelectLayout.setVisibility(View.GONE);
                    brandInfo = info;
                    brandId = info.getId();

                    toolbarTitle.setText(info.getName());

                    loadCounters();
                }
            });
        }
    }

    @OnClick(R.id.titleBarTitle)
    void titleBarTitle() {
        // Same condition as hiding the title image, so the popup opens only when there is more
        // than one brand.
        if (BrandStorage.getBrandList(mContext).size() > 1) {
            mBrandSelectLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnClosePopSelBrand)
    void btnClosePopSelBrand() {
        mBrandSelectLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnSearch)
    void openFilter() {
        mDrawer.openDrawer(Gravity.END);
    }

    @OnClick(R.id.btnOk)
    void performFilter() {
        // The first press with the menu hidden only shows the filter menu. A press while it is
        // visible closes the drawer and starts the search.
        if (menuLayout.getVisibility() == View.VISIBLE) {
            mDrawer.closeDrawer(Gravity.END);

            // Floor ids are cleared so the search uses the selected type ids and the keyword only.
            selectedFloorIds.clear();

            CounterListActivity.launch(mContext, getString(R.string.brandcountersearch_title),
                    brandId, selectedTypeIds, selectedFloorIds, getSearchKeyword());
        } else {
            showFilterMenu();
        }
    }

}
