/*
 * A Glide target that moves the map selection from the activity's current store to a new one. When
 * the first bitmap arrives, the old selected store, if any, gets a new marker with that icon at
 * 0.8 alpha, and both positions go into the shared bounds builder. The new store then becomes the
 * activity's selected store and its details are shown. A second Glide load fetches its brand's map
 * image. Only when that image arrives is the opaque marker added, recorded as selectedMarker, and
 * the camera moved to fit the bounds.
 */
package com.ixvovo.app.store;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.store.StoreInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.Utility2;

/**
 * 地圖上切換選取的店家: 收到原選取店家品牌的灰色圖示後, 把原店家改為灰色標記,
 * 再以品牌圖示把點選的店家標為選取, 並顯示其資訊
 */
final class StoreMarkerTarget extends CustomTarget<Bitmap> {

    private final StoreListActivity activity;
    private final StoreInfo storeInfo;
    /**
     * Supplied by the caller; points added here join whatever it already holds, and the camera
     * fits all of them.
     */
    private final LatLngBounds.Builder builder;

    StoreMarkerTarget(StoreListActivity activity, StoreInfo storeInfo, LatLngBounds.Builder builder) {
        this.activity = activity;
        this.storeInfo = storeInfo;
        this.builder = builder;
    }

    private static LatLng positionOf(StoreInfo store) {
        return new LatLng(store.getLocation().getLatitude(), store.getLocation().getLongitude());
    }

    @Override
    public void onResourceReady(@NonNull Bitmap grayIcon, @Nullable Transition<? super Bitmap> transition) {
        // With no map yet, nothing changes, including the selected store.
        if (activity.googleMap == null) {
            return;
        }
        // 原選取的店家改為灰色標記
        StoreInfo previousStore = activity.selectedStore;
        if (previousStore != null) {
            LatLng previousPosition = positionOf(previousStore);
            Marker grayMarker = activity.googleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(grayIcon))
                    .alpha(0.8F)
                    .position(previousPosition));
            // Recorded so the new gray marker can be looked up back to its store.
            activity.markerStoreMap.put(grayMarker, previousStore);
            builder.include(previousPosition);
        }

        // 點選的店家成為選取店家
        final LatLng position = positionOf(storeInfo);
        builder.include(position);
        // Selection state is set before the brand icon loads, so it already points at the new
        // store while its marker is pending.
        activity.selectedStore = storeInfo;
        activity.selectedLat = position.latitude;
        activity.selectedLon = position.longitude;
        activity.showStoreDetail(storeInfo, position.latitude, position.longitude);

        // Looks the brand up in the locally stored list by the store's brand id.
        BrandInfo brandInfo = BrandStorage.findBrandById(activity, storeInfo.getBrand_id());
        Glide.with(activity).asBitmap().load(brandInfo.getIcons().getMap_image().getUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap icon, @Nullable Transition<? super Bitmap> transition) {
                Marker marker = activity.googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(icon))
                        .alpha(1.0F)
                        .position(position));
                activity.selectedMarker = marker;
                activity.markerStoreMap.put(marker, storeInfo);
                // 畫面涵蓋原店家與新選取的店家
                activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), Utility2.dpToPx(50, activity)), 800, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
