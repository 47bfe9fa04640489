/*
 * Gets the device's last known location through one shared instance. fetchLocation asks the fused
 * provider at once when permission is held. Otherwise it requests permission, first showing a
 * rationale dialog when the system says one is due. The activity must then forward its permission
 * result to onRequestPermissionsResult, which fetches the location if any permission was granted.
 * Outcomes go to the single registered LocationCallback. The last good fix is kept for getLatitude
 * and getLongitude, which return 0 until then.
 */
package com.ixvovo.app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.ixvovo.app.ui.PermissionHelper;
import com.linkwish.util.AndroidUtils;

/**
 * 取得使用者位置:檢查/要求定位權限,並以 FusedLocationProvider 取得最後位置
 */
public class LocationHelper {

    private static final String TAG = "LocationHelper";
    /**
     * Results carrying any other request code are ignored by onRequestPermissionsResult.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1001;

    private static LocationHelper sInstance;

    /**
     * Overwritten only by a successful non-null fix, so a later failure keeps the previous
     * location.
     */
    private Location lastLocation;
    /**
     * Only one callback is held: setting another replaces it, and while it is null, results are
     * dropped.
     */
    private LocationCallback callback;

    public interface LocationCallback {
        void onLocationReceived(Location location);

        void onLocationFailed();
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized LocationHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LocationHelper();
        }
        return sInstance;
    }

    /**
     * @return 是否有定位權限且定位服務開啟
     */
    public static boolean isLocationAvailable(Activity activity) {
        return PermissionHelper.hasLocationPermission(activity) && AndroidUtils.isGPSEnabled(activity);
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public double getLatitude() {
        // Returns 0 before any fix, which is also a valid coordinate; check getLastLocation for
        // null to tell the two cases apart.
        return lastLocation != null ? lastLocation.getLatitude() : 0d;
    }

    public double getLongitude() {
        return lastLocation != null ? lastLocation.getLongitude() : 0d;
    }

    /**
     * 取得位置;尚無權限時先說明用途並要求權限,結果由 onRequestPermissionsResult 處理
     *
     * @param rationaleResId 說明為何需要定位的文字
     */
    public void fetchLocation(final Activity activity, int rationaleResId) {
        if (PermissionHelper.hasLocationPermission(activity)) {
            // No completion listener is passed on this path, so only the callback hears the
            // result.
            requestLastLocation(activity, null);
            return;
        }
        // Only the first permission of the group decides whether a rationale is shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionHelper.LOCATION_PERMISSIONS[0])) {
            Utility2.MessageDialog dialog = Utility2.showDialogWithOkListener(activity,
                    activity.getString(com.amo.app.R.string.g_hint), activity.getString(rationaleResId), null);
            // The OK listener is set once the dialog exists, so it can dismiss the dialog before
            // requesting permission.
            dialog.getOkButton().setOnClickListener(v -> {
                dialog.dismiss();
                ActivityCompat.requestPermissions(activity, PermissionHelper.LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
            });
        } else {
            ActivityCompat.requestPermissions(activity, PermissionHelper.LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                           OnCompleteListener<Location> completeListener) {
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        boolean granted = false;
        // One granted entry is enough; for example, results {denied, granted} count as granted,
        // while an empty array counts as denied.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted = true;
                break;
            }
        }
        if (granted) {
            requestLastLocation(activity, completeListener);
        } else if (callback != null) {
            callback.onLocationFailed();
        }
    }

    /**
     * Both callers reach this only with permission held, hence the lint suppression.
     */
    @SuppressLint("MissingPermission")
    private void requestLastLocation(Activity activity, OnCompleteListener<Location> completeListener) {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(activity);
        // Registered with the activity, so the listener is removed when that activity stops.
        client.getLastLocation().addOnCompleteListener(activity, task -> {
            // A successful task can still hold null when no location is known, and that case is
            // reported as a failure.
            if (task.isSuccessful() && task.getResult() != null) {
                lastLocation = task.getResult();
                Utility2.logString(TAG, "location:" + lastLocation.getLatitude() + "," + lastLocation.getLongitude());
                if (callback != null) {
                    callback.onLocationReceived(lastLocation);
                }
            } else if (callback != null) {
                callback.onLocationFailed();
            }
            // Runs after the callback, on success and failure alike.
            if (completeListener != null) {
                completeListener.onComplete(task);
            }
        });
    }
}
