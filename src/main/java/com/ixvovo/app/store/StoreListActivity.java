/*
 * Shows stores for one brand or for all brands both on a Google map and in a scrolling list, with
 * a detail panel for the selected store. Startup gets the brand filter from the intent, connects a
 * GoogleApiClient for location and asks for the map asynchronously. Once the client connects or
 * the permission answer arrives, a one-shot location fix triggers loadStoreList. The store-list
 * callback then places the markers, works out per-store distances and feeds the sorted list to the
 * adapter. The progress dialog stays up until pendingRequests is empty, and the shared fields
 * nowLat/nowLon, selectedLat/selectedLon and selectedMarker link the location, marker and detail
 * code.
 */
package com.ixvovo.app.store;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.linkwish.util.AndroidUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FilterStoreActivity;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.category.CategoryAreaResponse;
import com.ixvovo.app.model.backend.store.StoreInfo;
import com.ixvovo.app.model.backend.store.StoreListBody;
import com.ixvovo.app.model.backend.store.StoreListResponse;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.PermissionHelper;
import com.ixvovo.app.util.StoreHelper;
import com.ixvovo.app.util.Utility2;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class StoreListActivity extends FilterStoreActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = "StoreListActivity";
    private static final String BRAND_ID = "BRAND_ID";
    private static final String STORE_ID = "STORE_ID";
    /**
     * Request code passed to requestPermissions in onMapReady and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 2;

    /**
     * Pixels per second used by getDuration, so a collapse or expand animation lasts one
     * millisecond per pixel of header height.
     */
    private static final int SPEED = 1000;//MS


    /**
     * These two fields end up holding the animator of the list, not the header, because the scroll
     * listener reassigns each one twice. The isRunning checks therefore look at the list
     * animation.
     */
    private ObjectAnimator collapseAnimator = new ObjectAnimator();
    private ObjectAnimator expandAnimator = new ObjectAnimator();
    /**
     * True while the header is translated out of view. It stops the scroll listener from repeating
     * a collapse or expand that is already done.
     */
    private boolean collapsed = false;
    private StoreListAdapter adapter;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    private List<StoreInfo> stores = new ArrayList<>();
    StoreInfo selectedStore;

    /**
     * Distances in metres, index-aligned with stores in the order the server returned them.
     * nearestStore fills it, and selectTagItems copies it onto the stores before sorting.
     */
    private List<Float> distances = new ArrayList<>();
    private List<BrandInfo> brands = new ArrayList<>();
    /**
     * Current position. 0 means no fix yet, and several methods skip the distance and camera work
     * in that case.
     */
    double nowLat, nowLon;
    /**
     * Maps each marker on the map to its store so marker clicks can find the store. It is filled
     * asynchronously when each marker icon finishes loading.
     */
    HashMap<Marker, StoreInfo> markerStoreMap = new HashMap<>();

    /**
     * Position of the selected store, set by addSelectedMarker and reset to 0.0 by addMarkers and
     * selectMarker. The success callback uses it with nowLat/nowLon to frame the camera.
     */
    Double selectedLat = 0.0;
    Double selectedLon = 0.0;
    Marker selectedMarker = null;
    private String brandId;
    /**
     * Makes the brand-category selection run only after the first successful store load.
     */
    private boolean initialLoad = true;
    /**
     * Lets the location listener trigger loadStoreList only for the first fix. Later fixes do not
     * reload.
     */
    private boolean locationPending = true;
    /**
     * Set by getData when no BRAND_ID extra was passed, meaning every stored brand is selected.
     */
    public boolean allBrandsMode = false;
    private String selectedStoreId;
    /**
     * Store to highlight instead of the nearest one. It is only set from the STORE_ID extra in
     * all-brands mode, and an empty string means none.
     */
    private String targetStoreId = "";

    @BindView(R.id.storeFeatureImage)
    ImageView storeFeatureImage;

    @BindView(R.id.txvStoreTitle)
    TextView txvStoreTitle;

    @BindView(R.id.txvStoreSubTitle)
    TextView txvStoreSubTitle;

    @BindView(R.id.txvStorePhone)
    TextView txvStorePhone;

    @BindView(R.id.txvStoreDistance)
    TextView txvStoreDistance;

    @BindView(R.id.dividing_line)
    ImageView dividingLine;

    @BindView(R.id.progressLayout)
    ProgressBar progressLayout;

    @BindView(R.id.btnSmallList)
    TextView btnSmallList;

    @BindView(R.id.btnBigList)
    TextView btnMapMode;

    @BindView(R.id.titleBar)
    RelativeLayout titleBar;

    @BindView(R.id.selectBrandCount)
    TextView selectBrandCount;

    @BindView(R.id.vLine)
    View mVLine;

    @BindView(R.id.txvSelectBrandType)
    TextView txvSelectBrandType;


    @BindView(R.id.newsList)
    UltimateRecyclerView list;

    @BindView(R.id.mapLayout)
    RelativeLayout mapLayout;

    @BindView(R.id.newsTopLayout)
    RelativeLayout topLayout;

    /**
     * Class names of requests still in flight. Each loadStoreList adds one entry and onRequestDone
     * removes one, so two overlapping loads keep the progress dialog until both finish.
     */
    private List<String> pendingRequests = new ArrayList<>();

    GoogleMap googleMap;

    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    private Location lastLocation;
    private AlertDialog retryDialog;
    private AlertDialog gpsDialog;



    /**
     * Registered by updateAreaSelection for a single fix. It records the position, either asks the
     * user to enable GPS or starts the first store load, then unregisters itself and disconnects
     * the client.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            nowLat = location.getLatitude();
            nowLon = location.getLongitude();
            Utility2.logString(TAG, "[onLocationChanged]" + '\n' + "nowLat:" + nowLat + '\n' + "nowLon:" + nowLon);

            // If GPS is off, the dialog's Cancel button still loads the list without a location,
            // and Settings leaves the load undone.
            if (!AndroidUtils.isGPSEnabled(StoreListActivity.this) && !isFinishing()) {

                gpsDialog = new AlertDialog.Builder(StoreListActivity.this).setTitle(R.string.app_name)
                        .setMessage(R.string.storelist_a_gps_msg)
                        .setPositiveButton(R.string.g_setting, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(viewIntent);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.g_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadStoreList();
                            }
                        }).show();

            } else {
                if (locationPending) {
                    locationPending = false;
                    loadStoreList();
                }
            }
            // Unsubscribes after the first fix, so this listener acts as a one-shot request.
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            if (apiClient.isConnected()) {
                apiClient.disconnect();
            }
        }
    };

    /**
     * Handles the store-list response by resetting distances, placing markers, framing the camera
     * and refreshing the list. The distances list must be cleared first, because nearestStore only
     * refills it when a fix exists.
     */
    private ResultCallback storeListCallback = new ResultCallback<StoreListResponse>() {
        @Override
        public void onRequestSuccess(StoreListResponse data) {
            if (!data.isErrorResponse()) {
                distances.clear();
                stores = data.getData();

                if (!stores.isEmpty()) {

                    try {
                        selectBrandCount.setText(String.valueOf(stores.size()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With location available, the nearest store becomes the selected marker.
                    // Otherwise the first store returned is selected and centred at zoom 14.
                    if (AndroidUtils.isGPSEnabled(StoreListActivity.this) && PermissionHelper.hasLocationPermission(mContext)) {

                        StoreInfo nearestStore = nearestStore(stores);
                        addMarkers(stores, nearestStore); //add google map markers

                        if (nowLat != 0 && nowLon != 0) {
                            Utility2.logString(TAG, "[nowLat,nowLon]:{" + nowLat + "," + nowLon + "},[selectedLat,selectedLon]:{" + selectedLat + "," + selectedLon + "}");
                            try {
                                // LatLngBounds needs its southwest corner below and left of its
                                // northeast corner, so the two points are sorted per axis.
                                // Example: now (25.0, 121.5) and selected (24.8, 121.6) give SW
                                // (24.8, 121.5) and NE (25.0, 121.6). The view is then animated to
                                // them with 50 dp padding over 800 ms.
                                double leastLat = nowLat < selectedLat ? nowLat : selectedLat;
                                double leastLon = nowLon < selectedLon ? nowLon : selectedLon;
                                double greatLat = nowLat < selectedLat ? selectedLat : nowLat;
                                double greatLon = nowLon < selectedLon ? selectedLon : nowLon;
                                final LatLngBounds bounds = new LatLngBounds(new LatLng(leastLat, leastLon), new LatLng(greatLat, greatLon));
                                // animateCamera with bounds can throw if the map has no layout
                                // yet, and googleMap may still be null, which is why this sits in
                                // a try block.
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, Utility2.dpToPx(50, StoreListActivity.this)), 800, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {

                        addMarkers(stores, stores.get(0)); //add google map markers
                        moveCamera(new LatLng(stores.get(0).getLocation().getLatitude(), stores.get(0).getLocation().getLongitude()));
                    }

                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    selectBrandCount.setText("0");
                    bottomLayout.setVisibility(View.GONE);
                    Toast.makeText(mContext, R.string.storelist_no_store, Toast.LENGTH_SHORT).show();
                }
            }
            // Runs even for an error response, so the list is rebuilt from whatever stores
            // currently holds.
            selectTagItems();

            // In single-brand mode the category selection for the launching brand is applied once,
            // after the first load finishes.
            if (initialLoad && !allBrandsMode) {
                initialLoad = false;
                Utility2.logString(TAG, "brandId" + ":" + brandId);
                selectBrandsByCategory(brandId);
            }
        }

        @Override
        public void onRequestDone(String className) {
            // Removes one matching entry and hides the progress dialog once no request is pending.
            pendingRequests.remove(className);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isError, String className, String message) {
            Utility2.showDialogIf(mContext, isError, message);
        }
    };

    /**
     * Returns the store closest to (nowLat, nowLon) and, as a side effect, refills distances in
     * list order. Without a fix it returns the first store, or an empty StoreInfo for an empty
     * list, and leaves distances untouched.
     */
    private StoreInfo nearestStore(List<StoreInfo> stores) {

        StoreInfo nearestStore = stores.isEmpty() ? new StoreInfo() : stores.get(0);
        if (nowLat != 0 && nowLon != 0) {
            // A shortest distance of 0 means no candidate yet. Example: distances 500, 200 and 800
            // m make the second store the result.
            float[] shortestDistance = new float[]{0};
            distances.clear();
            for (StoreInfo storeInfo : stores) {

                float[] results = new float[1];
                Location.distanceBetween(nowLat, nowLon, storeInfo.getLocation().getLatitude(), storeInfo.getLocation().getLongitude(), results);
                distances.add(results[0]);

                if (shortestDistance[0] == 0 || results[0] < shortestDistance[0]) {
                    shortestDistance[0] = results[0];
                    nearestStore = storeInfo;
                }
            }
        }
        return nearestStore;
    }

    /**
     * Receives the area data for the filter drawer, stores it in storeAreas, and rebuilds the
     * city/area choices through buildCityAndAreaData.
     */
    private ResultCallback categoryAreaCallback = new ResultCallback<CategoryAreaResponse>() {
        @Override
        public void onRequestSuccess(CategoryAreaResponse data) {

            storeAreas = data.getData();
            Utility2.logString(TAG, "categoryAreaList" + ":" + new com.google.gson.Gson().toJson(storeAreas));
            buildCityAndAreaData();
        }

        @Override
        public void onRequestDone(String className) {
            pendingRequests.remove(className);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isError, String className, String message) {
            Utility2.showDialogIf(mContext, isError, message);
        }
    };

    /**
     * Slides the header away when the list scrolls down more than 10 px in one event and brings it
     * back when it scrolls up more than 10 px. The list is moved by the same height so it stays
     * directly under the header.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            Utility2.logString(TAG, "dx:" + dx + '\n' + "dy:" + dy);

            if (dy > 10) {//hide

                // Ignores scroll events while an animation runs, so the header and list offsets
                // cannot drift apart.
                if (collapseAnimator.isRunning() || expandAnimator.isRunning()) {
                    return;
                }

                if (collapsed) {
                    return;
                }

                collapsed = true;
                // Measured height is read each time, and the list is shifted relative to its
                // current translation. Example: with a 300 px header, the list moves from 300 to 0
                // on collapse and from 0 to 300 on expand.
                float mHeight = topLayout.getMeasuredHeight();
                long duration = getDuration(mHeight);
                collapseAnimator = ObjectAnimator.ofFloat(topLayout, "translationY", 0f, -mHeight);
                collapseAnimator.setDuration(duration);
                collapseAnimator.start();


                collapseAnimator = ObjectAnimator.ofFloat(list, "translationY", list.getTranslationY(), list.getTranslationY() - mHeight);
                collapseAnimator.setDuration(duration);
                collapseAnimator.start();
            } else if (dy < -10) {//show

                if (collapseAnimator.isRunning() || expandAnimator.isRunning()) {
                    return;
                }

                if (!collapsed) {
                    return;
                }

                collapsed = false;
                float mHeight = topLayout.getMeasuredHeight();
                long duration = getDuration(mHeight);
                expandAnimator = ObjectAnimator.ofFloat(topLayout, "translationY", -mHeight, 0);
                expandAnimator.setDuration(duration);
                expandAnimator.start();


                expandAnimator = ObjectAnimator.ofFloat(list, "translationY", list.getTranslationY(), list.getTranslationY() + mHeight);
                expandAnimator.setDuration(duration);
                expandAnimator.start();
            }
        }
    };

    /**
     * Example: mHeight 300 px gives (long)(300 / 1000 * 1000) = 300 ms.
     */
    private long getDuration(float mHeight) {
        return (long) (mHeight / SPEED * 1000);
    }

    /**
     * Starts the screen without a BRAND_ID extra, so getData selects every stored brand.
     */
    public static void open(Activity context) {
        Intent intent = new Intent(context, StoreListActivity.class);

        context.startActivity(intent);
    }

    private void moveCamera(LatLng latLng) {
        if (googleMap != null) googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14), 800, null);
    }

    /**
     * Handles a marker tap by removing both the current selected marker and the tapped one, then
     * loading a gray icon into a StoreMarkerTarget together with a bounds builder.
     */
    private void selectMarker(Marker marker, StoreInfo storeInfo) {

        // selectedMarker is only assigned when the selected icon finishes loading, so taps before
        // then are ignored.
        if (selectedMarker == null) {
            return;
        }

        // Selected markers use alpha 1.0 and others 0.8, so equal alpha means the tapped marker is
        // the already selected one.
        if (marker.getAlpha() == selectedMarker.getAlpha()) {
            return;
        }
        selectedLat = 0.0;
        selectedLon = 0.0;

        selectedMarker.remove();
        marker.remove();

        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // Looks up the brand of the currently selected store, not the tapped one, because the gray
        // icon replaces that marker.
        BrandInfo brandInfo = BrandStorage.findBrandById(StoreListActivity.this, selectedStore.getBrand_id());

        RequestBuilder<Bitmap> glide = Glide.with(mContext).asBitmap();
        glide.load(brandInfo.getIcons().getMap_image_gray().getUrl());
        glide.into(new StoreMarkerTarget(this, storeInfo, builder));

    }

    /**
     * Adds a store's marker using the brand's gray icon at alpha 0.8 once Glide delivers the
     * bitmap. Lookup failures are caught and logged, so that store simply gets no marker.
     */
    private void addGrayMarker(StoreInfo storeInfo) {
        try {
            BrandInfo brandInfo = BrandStorage.findBrandById(mContext, storeInfo.getBrand_id());
            String iconUrl = brandInfo.getIcons().getMap_image_gray().getUrl();

            RequestBuilder<Bitmap> glide = Glide.with(mContext).asBitmap();
            glide.load(iconUrl);
            glide.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap,
                                            @Nullable Transition<? super Bitmap> transition) {
                    // The bitmap can arrive after the map reference is gone or before it exists.
                    // In that case no marker is added or mapped.
                    if (googleMap == null) return;
                    Marker marker = googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            .alpha(0.8F)
                            .position(new LatLng(storeInfo.getLocation().getLatitude(), storeInfo.getLocation().getLongitude())));
                    markerStoreMap.put(marker, storeInfo);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the bottom panel from the store and makes it clickable. The distance is measured from
     * the current fix to the coordinates passed in, and without a fix the distance text is left as
     * it was.
     */
    final void showStoreDetail(StoreInfo store, double selectedLat, double selectedLon) {

        txvStoreTitle.setText(store.getStore_name());

        txvStoreSubTitle.setText(store.getAddress());

        txvStorePhone.setText(store.getTel().getArea_code() + "-" + store.getTel().getNumber());
        txvStorePhone.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_store_list_phone_n), null, null, null);

        Utility2.loadImageRounded(mContext, store.getFeature_image().getUrl(), storeFeatureImage, progressLayout);

        if (AndroidUtils.isGPSEnabled(StoreListActivity.this)) {
            txvStoreDistance.setVisibility(View.VISIBLE);
            txvStoreDistance.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_a6_location_n), null, null, null);

            if (lastLocation != null) {
                float[] results = new float[1];
                Location.distanceBetween(nowLat, nowLon, selectedLat, selectedLon, results);
                txvStoreDistance.setText(StoreHelper.formatDistance(mContext, results[0]));
            }

        } else {
            txvStoreDistance.setVisibility(View.GONE);
        }

        // Remembered for bottomLayout, which opens the detail screen for this id.
        selectedStoreId = store.getId();
        bottomLayout.setClickable(true);

        // Runs last, so its cleared compound drawables and re-anchored distance view are what the
        // panel ends up showing.
        resetDistanceLayout();
    }

    @OnClick(R.id.bottomLayout)
    void bottomLayout() {
        StoreDetailActivity.launch(StoreListActivity.this, selectedStoreId);
    }

    /**
     * 顯示地圖或列表
     *
     * @param listType {@link LIST_TYPE}
     */
    private void switchListType(LIST_TYPE listType) {
        // Only one mode button is set selected here, so callers first call hideAllPanels to clear
        // the other one.
        switch (listType) {
            case MAP: {
                mapLayout.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                btnMapMode.setSelected(true);
            }
            break;
            case LIST: {
                mapLayout.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                btnSmallList.setSelected(true);
            }
            break;
        }
    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        finish();
    }

    private enum LIST_TYPE {
        MAP, LIST
    }

    /**
     * Clears the map and re-adds one marker per store. One store is drawn with the full-colour
     * icon and becomes the selection, and the panel is then filled with it.
     */
    private void addMarkers(List<StoreInfo> stores, StoreInfo selected) {

        // Reset so that addSelectedMarker alone decides the selected coordinates used by the
        // camera framing and distance.
        selectedLat = 0.0;
        selectedLon = 0.0;
        selectedMarker = null;

        if (googleMap != null) googleMap.clear(); // the map may not be ready (or drawable) yet: the markers' data below still applies

        StoreInfo selectedStore = new StoreInfo();
        // A STORE_ID target wins over the nearest store. If no store has that id, every marker is
        // gray and the panel shows an empty StoreInfo.
        if (!targetStoreId.equals("")) {
            for (StoreInfo storeInfo : stores) {
                if (storeInfo.getId().equals(targetStoreId)) {
                    addSelectedMarker(storeInfo);
                    selectedStore = storeInfo;
                } else {
                    addGrayMarker(storeInfo);
                }
            }

        } else {
            selectedStore = selected;
            for (StoreInfo storeInfo : stores) {
                // Compares by reference, because selected is one of the objects in this same list,
                // as returned by nearestStore or stores.get(0).
                if (storeInfo == selected) {
                    addSelectedMarker(storeInfo);
                } else {
                    addGrayMarker(storeInfo);
                }
            }
        }
        showStoreDetail(selectedStore, selectedLat, selectedLon);

    }

    @OnClick({R.id.btnFilterTitle, R.id.btnFilter})
    void openFilter() {
        // Opens the filter drawer on its main menu and clears isDrawerOpen, which performFilter
        // reads to tell the brand picker from the main menu.
        mDrawer.openDrawer(Gravity.END);
        isDrawerOpen = false;
        showMainMenu();
    }

    @OnClick(R.id.btnFilterPerform)
    void performFilter() {

        // When neither the main menu nor the brand picker is showing, applySelection handles the
        // button instead of a full reload.
        if (menuLayout.getVisibility() != View.VISIBLE && !isDrawerOpen) {
            applySelection();
            return;
        }

        isDrawerOpen = false;

        // Brand choices are gathered before the reload so loadStoreList sends the new
        // selectedBrandIds.
        collectSelectedBrands();
        mDrawer.closeDrawer(Gravity.END);


        list.mRecyclerView.smoothScrollToPosition(0);

        updateBrandFilterText();

        restoreTagSelection();

        loadStoreList();

        // Re-applies the view mode currently chosen in the drawer.
        if (btnFilterBigList.isSelected()) {
            showBigList();
        } else {
            showSmallList();
        }
    }

    private void updateEmptyView(boolean emptyFlag) {

        if (emptyFlag) {
            restoreTagSelection();
            list.showEmptyView();

        } else {
            list.hideEmptyView();
        }

    }

    /**
     * Starts a location fix if one is available. Otherwise it offers GPS settings or a retry,
     * depending on whether GPS is on, and without permission it loads the list directly.
     */
    private void updateAreaSelection() {
        Utility2.logString(TAG, "askOpenGps");
        // getLastLocation is only called with permission. The value only decides whether live
        // updates are requested, and its coordinates are not stored.
        Location location = PermissionHelper.hasLocationPermission(mContext) ? LocationServices.FusedLocationApi.getLastLocation(apiClient) : null;

        if (location != null) {
            if (PermissionHelper.hasLocationPermission(mContext)) {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, locationListener);
            }
        } else {

            if (PermissionHelper.hasLocationPermission(mContext)) {

                if (!AndroidUtils.isGPSEnabled(this)) {

                    gpsDialog = new AlertDialog.Builder(this).setTitle(R.string.app_name)
                            .setMessage(R.string.storelist_a_gps_msg)
                            .setPositiveButton(R.string.g_setting, (dialog, which) -> {
                                Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(viewIntent);
                                dialog.dismiss();
                            }).setNegativeButton(R.string.g_cancel, (dialog, which) -> loadStoreList())
                            .show();

                } else {
                    retryDialog = new AlertDialog.Builder(this).setTitle(R.string.app_name)
                            .setMessage(R.string.storelist_a_location_msg)
                            .setPositiveButton(R.string.g_retry, (dialog, which) -> updateAreaSelection())
                            .setNegativeButton(R.string.g_cancel, (dialog, which) -> loadStoreList())
                            .show();
                }

            } else {
                loadStoreList();
            }

        }


    }

    /**
     * Reads the launch extras. BRAND_ID selects that single brand, while its absence selects all
     * stored brands and allows a STORE_ID target.
     */
    private void getData() {
        if (getIntent().getStringExtra(BRAND_ID) != null) {
            brandId = getIntent().getStringExtra(BRAND_ID);
            selectedBrandIds.clear();
            selectedBrandIds.add(getIntent().getStringExtra(BRAND_ID));
            Utility2.logString(TAG, "selectedBrandIds" + ":" + selectedBrandIds);
            updateBrandFilterText();
            brands = BrandStorage.getBrandList(StoreListActivity.this);

        } else {
            allBrandsMode = true;
            brands = BrandStorage.getBrandList(StoreListActivity.this);
            selectedBrandIds.clear();
            for (BrandInfo brand : brands) {
                selectedBrandIds.add(brand.getId());
            }

            if (getIntent().getStringExtra(STORE_ID) != null && !getIntent().getStringExtra(STORE_ID).equals("")) {
                targetStoreId = getIntent().getStringExtra(STORE_ID);
            }
        }
    }

    /**
     * Empties the list and the map. googleMap may still be null before onMapReady, which the catch
     * block absorbs.
     */
    private void restoreTagSelection() {

        try {
            adapter.clearStores();
            googleMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideAllPanels() {
        btnMapMode.setSelected(false);
        btnSmallList.setSelected(false);
    }

    /**
     * Sets up the list, including its empty view, scroll-driven header animation and touch
     * blocking, then restores the saved view mode and shows the brand picker only when more than
     * one brand is stored.
     */
    private void initView() {
        listenTopLayout();
        adapter = new StoreListAdapter(StoreListActivity.this);
        adapter.setCustomLoadMoreView(LayoutInflater.from(this)
                .inflate(R.layout.custom_bottom_progressbar, null));

        list.setLayoutManager(new LinearLayoutManager(StoreListActivity.this));
        list.setEmptyView(R.layout.empty_view_store, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        list.setOnScrollListener(scrollListener);

        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches while a pull-to-refresh is in progress.
                return list.mSwipeRefreshLayout.isRefreshing();
            }
        });

        list.setAdapter(adapter);

        String type_init = ConfigPrefs.getStoreList(StoreListActivity.this);
        // Any saved value other than "small", including an unknown one, falls through to the map
        // view.
        switch (type_init) {
            case "small":
                showSmallList();
                break;
            default:
            case "big":
                showBigList();
                break;
        }

        if (BrandStorage.getBrandList(this) != null && BrandStorage.getBrandList(this).size() > 1) {
            txvSelectBrandType.setVisibility(View.VISIBLE);
            mVLine.setVisibility(View.VISIBLE);
        } else {
            txvSelectBrandType.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.txvSelectBrandType)
    void txvSelectBrandType() {
        isDrawerOpen = true;
        mDrawer.openDrawer(Gravity.END);
        showBrandSelect();
    }

    @OnClick(R.id.btnSmallList)
    void showSmallList() {
        hideAllPanels();

        switchListType(LIST_TYPE.LIST);
        btnFilterSmallList();
    }

    @OnClick(R.id.btnBigList)
    void showBigList() {
        hideAllPanels();

        switchListType(LIST_TYPE.MAP);
        btnFilterBigList();
    }

    /**
     * Builds and connects the location client. connect() is asynchronous, so onConnected runs
     * after onCreate has also built the location request.
     */
    private synchronized void initViews() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        apiClient.connect();
    }

    private void initBrandList() {
        // Asks for updates every 10 s, at most every 5 s, with high accuracy. The listener
        // unsubscribes after the first fix.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Copies the distances onto the stores, sorts them with StoreDistanceComparator, and gives
     * them to the adapter with a trailing "BottomAlready" item. An empty or null result shows the
     * empty view instead.
     */
    private void selectTagItems() {

        boolean emptyFlag = false;

        if (stores != null && !stores.isEmpty()) {

            for (int i = 0; i < stores.size(); i++) {
                // The distances are index-aligned with stores only before sorting, so this copy
                // must happen before Collections.sort. When no fix was available the list is empty
                // and no distances are set.
                if (!distances.isEmpty()) {
                    stores.get(i).setDistance(distances.get(i));
                }
            }

            Collections.sort(stores, new StoreHelper.StoreDistanceComparator());

            adapter.setStores(stores);

            StoreInfo storeInfo = new StoreInfo();
            storeInfo.setContent("BottomAlready"); // placeholder item shown at the end of the list
            adapter.addStore(storeInfo);

        } else {
            emptyFlag = true;
        }

        updateEmptyView(emptyFlag);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_store_filter;
    }

    /**
     * Opens the screen for one brand, so the first successful load also applies that brand's
     * category selection.
     */
    public static void launch(Activity activity, String brandId) {
        Intent intent = new Intent(activity, StoreListActivity.class);
        intent.putExtra(BRAND_ID, brandId);
        activity.startActivity(intent);
    }


    /**
     * Requests the map asynchronously. onMapReady then stores it and handles the permission check.
     */
    private void resetTagItems() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Moves the distance text to the right of the dividing line, aligned with its top, and strips
     * the phone and distance icons.
     */
    private void resetDistanceLayout() {
        dividingLine.setVisibility(View.VISIBLE);
        txvStorePhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        txvStoreDistance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        RelativeLayout.LayoutParams distanceParams = (RelativeLayout.LayoutParams) txvStoreDistance.getLayoutParams();

        // removeRule exists only from API 17. Older versions clear the BELOW rule by setting its
        // anchor to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            distanceParams.removeRule(RelativeLayout.BELOW);
        } else {
            distanceParams.addRule(RelativeLayout.BELOW, 0);
        }

        distanceParams.addRule(RelativeLayout.RIGHT_OF, dividingLine.getId());
        distanceParams.addRule(RelativeLayout.ALIGN_TOP, dividingLine.getId());
        distanceParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Configures the ready map, starting at a fixed point at zoom 7. The my-location layer is
     * enabled only with permission, and marker taps are routed to selectMarker.
     */
    private void setupMap() {

        if (googleMap != null) {
            Utility2.logString(TAG, "onMapReadySetting");
            if (PermissionHelper.hasLocationPermission(mContext)) {
                googleMap.setMyLocationEnabled(true);
            }

            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setAllGesturesEnabled(true);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.9720, 120.9777), 7), 800, null);

            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    if (markerStoreMap.get(marker) != null) {
                        selectMarker(marker, markerStoreMap.get(marker));
                    }
                    // Returning false keeps the map's default tap handling, which centres the
                    // marker and shows its info window.
                    return false;
                }
            });

        }

    }

    /**
     * Sends the current brand, area and tag filters as one request. The progress dialog is skipped
     * if the activity is finishing, since showing it would need a live window.
     */
    private void loadStoreList() {
        Utility2.logString(TAG, "performStoreListMap");

        if (!isFinishing()) {
            showProgressDialog();
        }

        StoreListBody storeListBody = new StoreListBody(selectedBrandIds, selectedAreaIds, selectedTagIds, false);
        // The callback's class name is the key that onRequestDone removes again.
        pendingRequests.add(storeListCallback.getClass().getName());
        ApiClient.getInstance().requestStoreList(storeListBody, new CallbackSubscriber<StoreListResponse>(mContext, storeListCallback));
    }

    /**
     * Waits for the first layout pass so the header height is known, then moves the list below the
     * header in 10 ms. The listener removes itself, so this happens once.
     */
    private void listenTopLayout() {
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float topLayoutHeight = topLayout.getHeight();
                Utility2.logString(TAG, "topLayoutHeight:" + topLayoutHeight);

                ObjectAnimator animator = ObjectAnimator.ofFloat(list, "translationY", list.getTranslationY(), list.getTranslationY() + topLayoutHeight);
                animator.setDuration(10);
                animator.start();
            }
        });
    }

    private void updateBrandFilterText() {
        // Compares counts only. Example: 3 of 3 brands selected shows the "all brands" text, and 2
        // of 3 shows the "selected brands" text.
        if (selectedBrandIds.size() == brands.size()) {
            txvSelectBrandType.setText(getString(R.string.storelist_filter_allbrand));
        } else {
            txvSelectBrandType.setText(getString(R.string.storelist_filter_setbrand));
        }
    }

    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The panel stays unclickable until showStoreDetail has set a store id to open.
        bottomLayout.setClickable(false);
        Utility2.setupStatusBarLayout(this, titleBar);
        isStatusBarTranslucent = true;
        // Filter state must be loaded before initViews connects the client, because the connection
        // can lead straight to loadStoreList.
        getData();
        initViews();
        initBrandList();
        resetTagItems();
        initView();
    }

    @Override
    protected void onDestroy() {
        System.gc();

        locationListener = null;
        scrollListener = null;
        super.onDestroy();
    }

    /**
     * Activity-level listener. It records the fix, reselects and redraws markers for the stores
     * already loaded, centres on the user, and then unsubscribes and disconnects.
     */
    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        nowLat = location.getLatitude();
        nowLon = location.getLongitude();
        Utility2.logString(TAG, "不用管 [onLocationChanged]" + '\n' + "nowLat:" + nowLat + '\n' + "nowLon:" + nowLon);

        StoreInfo nearestStore = nearestStore(stores);
        addMarkers(stores, nearestStore); //add google map markers

        if (nowLat != 0 && nowLon != 0) {
            moveCamera(new LatLng(nowLat, nowLon));
        }

        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    /**
     * Adds the full-colour marker at alpha 1.0 when the icon loads and records it as
     * selectedMarker. The coordinates and selectedStore are set right away, before the bitmap
     * arrives.
     */
    private void addSelectedMarker(StoreInfo storeInfo) {
        try {
            BrandInfo brandInfo = BrandStorage.findBrandById(mContext, storeInfo.getBrand_id());
            String iconUrl = brandInfo.getIcons().getMap_image().getUrl();

            RequestBuilder<Bitmap> glide = Glide.with(mContext).asBitmap();
            glide.load(iconUrl);
            glide.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap,
                                            @Nullable Transition<? super Bitmap> transition) {
                    if (googleMap == null) return;
                    Marker marker = googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            .alpha(1.0F)
                            .position(new LatLng(storeInfo.getLocation().getLatitude(), storeInfo.getLocation().getLongitude())));
                    selectedMarker = marker;
                    markerStoreMap.put(marker, storeInfo);
                }
            });

            // Set synchronously so that showStoreDetail and the camera bounds in the success
            // callback can use them even though the marker image is still loading.
            selectedLat = storeInfo.getLocation().getLatitude();
            selectedLon = storeInfo.getLocation().getLongitude();
            selectedStore = storeInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        Utility2.logString(TAG, "onMapReady");
        this.googleMap = googleMap;

        // Without permission the map setup waits for onRequestPermissionsResult, which calls
        // setupMap whether or not the permission is granted.
        if (!PermissionHelper.hasLocationPermission(mContext)) {
            ActivityCompat.requestPermissions(StoreListActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION);


        } else {
            setupMap();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only unsubscribes the activity listener here. onStop and the one-shot listener
        // disconnect the client.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Utility2.logString(TAG, "grantResults:" + grantResults.length);
        switch (requestCode) {
            case REQUEST_LOCATION:
                // The grant result arrays are not read. Permission is rechecked directly, and with
                // it a location fix is attempted before loading.
                if (PermissionHelper.hasLocationPermission(mContext)) {
                    LocationServices.FusedLocationApi.getLastLocation(apiClient);

                    setupMap();
                    updateAreaSelection();
                } else {
                    // Denied: open dialogs are closed and the stores load without distances or a
                    // nearest-store selection.
                    if (retryDialog != null) {
                        retryDialog.dismiss();
                    }

                    if (gpsDialog != null) {
                        gpsDialog.dismiss();
                    }

                    setupMap();
                    loadStoreList();
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        sendGAScreenName(R.string.ga_store_list);

        // Reconnects after onStop's disconnect. Each successful connection calls
        // updateAreaSelection again, which requests another fix.
        if (apiClient != null) {
            if (!apiClient.isConnecting()) {
                apiClient.connect();
            }
        }
    }

    @Override
    public void onStop() {
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
            apiClient.disconnect();
        }

        super.onStop();
    }

    /**
     * Each successful connection, including reconnects from onResume, starts the location flow
     * that ends in loadStoreList.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Utility2.logString(TAG, "GPS onConnected");

        updateAreaSelection();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        int errorCode = connectionResult.getErrorCode();
        loadStoreList(); // no location service: list the stores without the distance
    }

}
