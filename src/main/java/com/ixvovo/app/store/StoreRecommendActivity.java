/*
 * Lets the user pick a recommended store from a list or a map, and returns its name, brand id and
 * store id to the calling activity. onCreate sets up the views and the filter drawer and sends the
 * first store request, then opens the list or map view according to a saved preference. The map
 * loads asynchronously, and onMapReady starts a location lookup. The request callback replaces the
 * shared stores list, and showStores or updateStoreViews sort it by distance and push it to the
 * adapter, count label, map markers and info panel. List selection, marker taps and the first
 * store shown all update the referral fields that btnBottom returns.
 */
package com.ixvovo.app.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.BaseActivity;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.drawer.DrawerChoice;
import com.ixvovo.app.drawer.DrawerItemConfig;
import com.ixvovo.app.drawer.FilterDrawer;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.store.StoreInfo;
import com.ixvovo.app.model.backend.store.StoreListBody;
import com.ixvovo.app.model.backend.store.StoreListResponse;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.LocationHelper;
import com.ixvovo.app.util.StoreHelper;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreRecommendActivity extends BaseActivity implements OnMapReadyCallback {
    private static final String TAG = StoreRecommendActivity.class.getSimpleName();
    /**
     * Extra keys under which btnBottom returns the chosen store to the caller.
     */
    public static final String REFERRAL_STORE_NAME = "referral_store_name";
    public static final String REFERRAL_BRAND_ID = "referral_brand_id";
    public static final String REFERRAL_STORE_ID = "referral_store_id";
    public static final int STORE_RECOMMEND_REQUEST = 1;
    @BindView(R.id.mapLayout)
    RelativeLayout mMapLayout;
    @BindView(R.id.storeInfoLayout)
    LinearLayout mStoreInfoLayout;
    @BindView(R.id.storeInfoName)
    TextView mStoreInfoName;
    @BindView(R.id.storeInfoAddress)
    TextView mStoreInfoAddress;
    @BindView(R.id.storeInfoDistance)
    TextView mStoreInfoDistance;
    @BindView(R.id.ultimateRecyclerView)
    UltimateRecyclerView mUltimateRecyclerView;
    @BindView(R.id.empty_view_store)
    RelativeLayout mEmptyViewStore;
    @BindView(R.id.txvCount)
    TextView mTxvCount;
    @BindView(R.id.btnList)
    TextView mBtnList;
    @BindView(R.id.btnMap)
    TextView mBtnMap;
    @BindView(R.id.drawer)
    DrawerLayout mDrawer;
    @BindView(R.id.drawerContentLayout)
    RelativeLayout mDrawerContentLayout;
    private GoogleMap googleMap;
    private StoreRecommendAdapter storeAdapter;
    private FilterDrawer filterDrawer;
    /**
     * Maps each marker on the map to the store it stands for. plotMarkers rebuilds it, and a
     * marker tap reads it.
     */
    private Map<Marker,StoreInfo> markerStoreMap = new HashMap<>();
    /**
     * tappedMarker is the last marker the user tapped. selectedMarker is the one drawn highlighted
     * at full opacity. Both are reset to null when a request returns no stores.
     */
    private Marker tappedMarker;
    private Marker selectedMarker;
    private DrawerItemConfig brandFilter = new DrawerItemConfig();
    private DrawerItemConfig styleFilter = new DrawerItemConfig();
    private DrawerItemConfig areaFilter = new DrawerItemConfig();
    /**
     * Decoded only once a non-empty result arrives, so markers plotted before then keep the
     * default icon.
     */
    private Bitmap selectedIcon;
    private Bitmap normalIcon;
    private LocationHelper locationHelper;
    /**
     * Shared by the request callback, the location callbacks and the views. It is empty until the
     * first successful request, which replaces it wholesale.
     */
    private List<StoreInfo> stores = new ArrayList<>();
    /**
     * Tags of requests in flight; the progress dialog stays up until this list is empty. The tag
     * is the callback's class name, so concurrent requests share one tag value, and each
     * completion removes one copy.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * The chosen-store values that btnBottom returns. They are null until a store is shown or
     * selected, and are reset to null when a request returns no stores.
     */
    private String referralStoreName;
    private String referralBrandId;
    private String referralStoreId;

    /**
     * The caller supplies the request code, which comes back with the result set in btnBottom.
     */
    public static void launchForResult(Activity activity, int i) {
        Intent intent = new Intent(activity, StoreRecommendActivity.class);
        activity.startActivityForResult(intent, i);
    }

    /**
     * Sorts the given list in place by distance, makes it the current list, then refreshes the
     * list, count and map. The location callbacks pass the current list, so a new location fix
     * re-sorts it.
     */
    private void showStores(List<StoreInfo> list) {
        StoreHelper.sortStoresByDistance(this.mContext, this.locationHelper, list);
        this.stores = list;
        refreshAdapter();
        updateCount();
        showFirstStoreOnMap();
    }

    /**
     * Builds one choice per stored brand, with the brand id as value and its name as label. It
     * runs once during drawer setup, so brands stored later do not appear.
     */
    private List<DrawerChoice> buildBrandFilters() {
        ArrayList<DrawerChoice> choices = new ArrayList<>();
        for (BrandInfo brandInfo : BrandStorage.getBrandList(this.mContext)) {
            choices.add(new DrawerChoice(brandInfo.getId(), brandInfo.getName()));
        }
        return choices;
    }

    /**
     * A null store hides the panel and leaves the referral fields unchanged. Otherwise the store
     * shown also becomes the one btnBottom returns.
     */
    private void showStoreInfo(StoreInfo storeInfo) {
        if(storeInfo == null) {
            mStoreInfoLayout.setVisibility(View.GONE);
            return;
        }
        mStoreInfoLayout.setVisibility(View.VISIBLE);
        mStoreInfoName.setText(storeInfo.getStore_name());
        mStoreInfoDistance.setText(storeInfo.getDistanceText());
        mStoreInfoAddress.setText(storeInfo.getAddress());
        referralStoreName = storeInfo.getStore_name();
        referralBrandId = storeInfo.getBrand_id();
        referralStoreId = storeInfo.getId();
    }

    /**
     * Clears the old markers and the marker map, then adds one marker per store at its location.
     * Icons are applied only if they have already been decoded.
     */
    private void plotMarkers(List<StoreInfo> list) {
        if(list == null || googleMap == null) { // the map may not be ready yet: onMapReady plots them
            return;
        }
        markerStoreMap.clear();
        googleMap.clear();
        // f stays 1.0 for the first marker and becomes 0.8 once the else branch runs. For three
        // stores the alphas are 1.0, 0.8 and 0.8, and the first marker becomes selectedMarker.
        float f = 1.0f;
        boolean z = true;
        for (StoreInfo storeInfo : list) {
            Marker addMarker = googleMap.addMarker(new MarkerOptions().position(new LatLng(storeInfo.getLocation().getLatitude(), storeInfo.getLocation().getLongitude())));
            if (z) {
                this.selectedMarker = addMarker;
                if (this.selectedIcon != null) {
                    addMarker.setIcon(BitmapDescriptorFactory.fromBitmap(this.selectedIcon));
                }
                z = false;
            } else {
                if (normalIcon != null) {
                    addMarker.setIcon(BitmapDescriptorFactory.fromBitmap(normalIcon));
                }
                f = 0.8f;
            }
            addMarker.setAlpha(f);
            markerStoreMap.put(addMarker, storeInfo);
        }
    }

    /**
     * Adds three drawer items in this order: brand, area, style. The brand and area items feed the
     * request body, and the style switch picks map or list after results arrive.
     */
    private void setupFilterDrawer() {
        FilterDrawer.MODE mode = FilterDrawer.MODE.MODE_STORE;
        FilterDrawer filterDrawer = new FilterDrawer(this.mContext, this.mDrawer, this.mDrawerContentLayout, mode);
        filterDrawer.setTitle(R.string.memberrecommstore_filter_title, null, R.string.g_drawer_ok);
        filterDrawer.setListener(new FilterDrawer.FilterListener() {
            public void onCancel() {
                StoreRecommendActivity.this.filterDrawer.closeDrawer();
            }

            // Confirm sends a new store request with the current selections, then closes the
            // drawer.
            public void onConfirm() {
                StoreRecommendActivity.this.requestStoreList();
                StoreRecommendActivity.this.filterDrawer.closeDrawer();
            }
        });
        this.filterDrawer = filterDrawer;
        DrawerItemConfig drawerItemConfig = new DrawerItemConfig();
        drawerItemConfig.setTitle(getString(R.string.memberrecommstore_selbrand));
        drawerItemConfig.setSubtitle(getString(R.string.memberrecommstore_filter_all));
        // More than one brand may be picked at once.
        drawerItemConfig.setSelectMode(DrawerItemConfig.MULTIPLE_SELECT_MODE);
        drawerItemConfig.setItems(buildBrandFilters());
        this.brandFilter = drawerItemConfig;
        DrawerItemConfig drawerItemConfig2 = new DrawerItemConfig();
        drawerItemConfig2.setTitle(getString(R.string.memberrecommstore_selarea));
        drawerItemConfig2.setSubtitle(getString(R.string.g_allcan));
        drawerItemConfig2.setStyle(DrawerItemConfig.DOWN_PICKER_STYLE);
        this.areaFilter = drawerItemConfig2;
        DrawerItemConfig drawerItemConfig3 = new DrawerItemConfig();
        drawerItemConfig3.setTitle(getString(R.string.memberrecommstore_selstyle));
        // When this switch is checked, updateStoreViews opens the map view instead of the list.
        drawerItemConfig3.setStyle(DrawerItemConfig.TWO_SWITCH_STYLE);
        drawerItemConfig3.setSecondaryIcon(getResources().getDrawable(R.drawable.btn_store_list_map_style));
        drawerItemConfig3.setIcon(getResources().getDrawable(R.drawable.btn_news_list_small_filter_style));
        this.styleFilter = drawerItemConfig3;
        this.filterDrawer.addItem(this.brandFilter);
        this.filterDrawer.addItem(this.areaFilter);
        this.filterDrawer.addItem(this.styleFilter);
    }

    private void setupRecyclerView() {
        this.storeAdapter = new StoreRecommendAdapter(this.mUltimateRecyclerView);
        this.storeAdapter.setOnStoreSelectedListener(new StoreRecommendAdapter.OnStoreSelectedListener() {
            public void onStoreSelected(StoreInfo storeInfo) {
                StoreRecommendActivity.this.referralStoreName = storeInfo.getStore_name();
                StoreRecommendActivity.this.referralBrandId = storeInfo.getBrand_id();
                StoreRecommendActivity.this.referralStoreId = storeInfo.getId();
            }
        });
        this.mUltimateRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mUltimateRecyclerView.setEmptyView(R.layout.empty_history_store, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        this.mUltimateRecyclerView.setAdapter(this.storeAdapter);
    }

    /**
     * Icons are decoded only for a non-empty result, and each such call decodes them again.
     */
    private void loadMarkerIcons() {
        if (!this.stores.isEmpty()) {
            this.selectedIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.img_store_map_location_h);
            this.normalIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.img_store_map_location_n);
        }
    }

    /**
     * The tag is added before the call, so onRequestDone, which removes it, can dismiss the
     * dialog. The request body is built from the brand selections and the area picker values in
     * the drawer.
     */
    private void requestStoreList() {
        showProgressDialog();
        this.pendingRequests.add(this.storeListCallback.getClass().getName());
        ApiClient.getInstance().requestStoreList(new StoreListBody(this.filterDrawer.getSelectedValues(this.brandFilter), this.filterDrawer.getPickerValues(this.areaFilter), null, false), new CallbackSubscriber(this.mContext, this.storeListCallback));
    }

    /**
     * Centres the camera at zoom 14 on the user's last known location if there is one, otherwise
     * on the first store. With neither, the camera does not move. Any exception is caught and
     * printed, so a failed move leaves the camera where it was.
     */
    private void moveCameraToStores() {
        try {
            if (this.locationHelper.getLastLocation() != null) {
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.locationHelper.getLatitude(), this.locationHelper.getLongitude()), 14.0f));
            } else if (!this.stores.isEmpty()) {
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.stores.get(0).getLocation().getLatitude(), this.stores.get(0).getLocation().getLongitude()), 14.0f));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCount() {
        mTxvCount.setText(String.valueOf(this.stores.size()));
    }

    private void refreshAdapter() {
        this.storeAdapter.setStores(this.stores);
    }

    /**
     * The map callback is registered first, but the store request can finish before or after the
     * map is ready. plotMarkers skips plotting while googleMap is null, and onMapReady plots the
     * list again.
     */
    private void initView() {
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        setupRecyclerView();
        setupFilterDrawer();
        requestStoreList();
    }

    /**
     * A null or empty list only hides the info panel and leaves the markers untouched.
     */
    private void showFirstStoreOnMap() {
        if(this.stores == null || this.stores.isEmpty()) {
            mStoreInfoLayout.setVisibility(View.GONE);
            return;
        }
        plotMarkers(this.stores);
        showStoreInfo(this.stores.get(0));
    }

    /**
     * With stores, sorts them by distance, refreshes every view, shows the first store, and picks
     * map or list from the style switch. With none, shows the empty view and a zero count, clears
     * the map and markers, and resets the selection and referral values, so btnBottom then returns
     * nulls.
     */
    private void updateStoreViews() {
        if (!this.stores.isEmpty()) {
            this.mEmptyViewStore.setVisibility(View.GONE);
            StoreHelper.sortStoresByDistance(this.mContext, this.locationHelper, this.stores);
            refreshAdapter();
            updateCount();
            showFirstStoreOnMap();
            if (this.filterDrawer.isItemChecked(this.styleFilter)) {
                btnMap();
            } else {
                btnList();
            }
        } else {
            mTxvCount.setText(String.valueOf(0));
            mEmptyViewStore.setVisibility(View.VISIBLE);
            // The adapter still receives the empty list, so old rows disappear.
            refreshAdapter();
            mStoreInfoLayout.setVisibility(View.GONE);
            markerStoreMap.clear();
            if (googleMap != null) {
                googleMap.clear();
            }
            selectedMarker = null;
            tappedMarker = null;
            referralStoreName = null;
            referralBrandId = null;
            referralStoreId = null;
        }
    }

    /**
     * The dialog is dismissed only when no tagged request remains.
     */
    private void updateWorkStatus() {
        if (this.pendingRequests.isEmpty()) {
            dismissProgressDialog();
            return;
        }
    }

    private ResultCallback<StoreListResponse> storeListCallback = new ResultCallback<StoreListResponse>() {
        public void onRequestSuccess(StoreListResponse storeListResponse) {
            // getData replaces the shared list. Icons are decoded before the views update, so the
            // markers plotted next get them.
            stores = storeListResponse.getData();
            loadMarkerIcons();
            updateStoreViews();
        }

        // Whether an error dialog is shown depends on isApiException and reason.
        public void onRequestFailure(boolean isApiException, String rc, String reason) {
            Utility2.showDialogIf(mContext, isApiException, reason);
        }

        // Runs after success or failure, and releases one copy of this request's tag.
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            updateWorkStatus();
        }
    };
    /**
     * Handles the location task that follows a permission answer. On a fix, it turns on the
     * my-location layer and re-sorts and redraws the stores. Otherwise it copies the check-GPS
     * message text to the clipboard.
     */
    private OnCompleteListener<Location> locationCompleteListener = new OnCompleteListener<Location>() {
        public void onComplete(Task<Location> task) {
            if (task.isSuccessful() && task.getResult() != null) {
                googleMap.setMyLocationEnabled(true);
                showStores(StoreRecommendActivity.this.stores);
                return;
            }
            task.getException();
            Utility2.copyToClipboard(mContext, getString(R.string.rblist_checkgps));
        }
    };
    /**
     * Markers at alpha 0.2 or below are ignored, and returning true consumes the click. For any
     * other marker, the previous selection is dimmed to 0.8 with the normal icon, the tapped
     * marker gets alpha 1.0 and the highlighted icon, and the info panel and referral values
     * switch to its store. Returning false then lets the map apply its default marker click
     * handling.
     */
    private GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        public boolean onMarkerClick(Marker marker) {
            if (marker.getAlpha() > 0.2f) {
                StoreRecommendActivity.this.tappedMarker = marker;
                if (StoreRecommendActivity.this.selectedMarker != null) {
                    if (StoreRecommendActivity.this.normalIcon != null) {
                        StoreRecommendActivity.this.selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(StoreRecommendActivity.this.normalIcon));
                    }
                    StoreRecommendActivity.this.selectedMarker.setAlpha(0.8f);
                }
                StoreRecommendActivity.this.tappedMarker.setAlpha(1.0f);
                if (StoreRecommendActivity.this.normalIcon != null) {
                    StoreRecommendActivity.this.tappedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(StoreRecommendActivity.this.selectedIcon));
                }
                StoreRecommendActivity.this.selectedMarker = StoreRecommendActivity.this.tappedMarker;
                StoreRecommendActivity.this.showStoreInfo(markerStoreMap.get(StoreRecommendActivity.this.tappedMarker));
                return false;
            }
            return true;
        }
    };

    /**
     * Returns the referral values, which may be null, with RESULT_OK and closes the screen.
     */
    @OnClick({R.id.btnBottom})
    void btnBottom() {
        Intent intent = new Intent();
        intent.putExtra(REFERRAL_STORE_NAME, referralStoreName);
        intent.putExtra(REFERRAL_BRAND_ID, referralBrandId);
        intent.putExtra(REFERRAL_STORE_ID, referralStoreId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.btnFilter, R.id.txvFilter})
    void btnFilter() {
        this.filterDrawer.openDrawer();
    }

    /**
     * The map layout is made INVISIBLE rather than GONE, so it keeps its place in the layout while
     * hidden.
     */
    @OnClick({R.id.btnList})
    void btnList() {
        this.mBtnList.setSelected(true);
        this.mBtnMap.setSelected(false);
        this.mMapLayout.setVisibility(View.INVISIBLE);
        this.mUltimateRecyclerView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btnMap})
    void btnMap() {
        this.mBtnList.setSelected(false);
        this.mBtnMap.setSelected(true);
        this.mMapLayout.setVisibility(View.VISIBLE);
        this.mUltimateRecyclerView.setVisibility(View.INVISIBLE);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_store_recommend;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setActivityTitle(R.string.memberrecommstore_title);
        initView();
        // The hash checks only narrow the candidates before equals. Only a stored value of exactly
        // "map" sets c to 0 and opens the map view. For "list" c becomes 1, and for any other
        // value c keeps its nonzero start, so both cases open the list. The stored value must not
        // be null.
        String storeList = ConfigPrefs.getStoreList(this.mContext);
        char c = 65535;
        int hashCode = storeList.hashCode();
        if (hashCode != 107868) {
            if (hashCode == 3322014 && storeList.equals("list")) {
                c = 1;
            }
        } else if (storeList.equals("map")) {
            c = 0;
        }
        if (c != 0) {
            btnList();
        } else {
            btnMap();
        }
    }

    /**
     * Installs the marker listener, then asks the location helper for a fix. Both location
     * outcomes re-sort, redraw and move the camera. The same is done at once here, so stores that
     * are already loaded get plotted without waiting for a fix.
     */
    public void onMapReady(GoogleMap googleMap) {
        Utility2.logString(TAG, "onMapReady");
        this.googleMap = googleMap;
        this.googleMap.setOnMarkerClickListener(this.markerClickListener);
        this.locationHelper = LocationHelper.getInstance();
        this.locationHelper.fetchLocation(this.mContext, R.string.memberrecommstore_locationaccess);
        this.locationHelper.setCallback(new LocationHelper.LocationCallback() {
            public void onLocationReceived(Location location) {
                StoreRecommendActivity.this.googleMap.setMyLocationEnabled(true);
                showStores(StoreRecommendActivity.this.stores);
                StoreRecommendActivity.this.moveCameraToStores();
            }

            public void onLocationFailed() {
                showStores(StoreRecommendActivity.this.stores);
                StoreRecommendActivity.this.moveCameraToStores();
            }
        });
        showStores(this.stores);
        moveCameraToStores();
    }

    /**
     * Passes the permission answer to the location helper along with locationCompleteListener,
     * which handles the resulting location task. locationHelper is assigned in onMapReady, so this
     * needs the map to have loaded first.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.locationHelper.onRequestPermissionsResult(this.mContext, requestCode, permissions, grantResults, this.locationCompleteListener);
    }
}
