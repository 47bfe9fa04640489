/*
 * Formats store distances for display and sorts store lists nearest-first. sortStoresByDistance
 * checks that location is available, has updateDistances write each store's distance from the
 * helper's coordinates, and then sorts with StoreDistanceComparator. Both the distances and the
 * order are changed in place on the caller's list.
 */
package com.ixvovo.app.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.amo.app.R;
import com.ixvovo.app.model.backend.store.StoreInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StoreHelper {

    private static final String TAG = "StoreHelper";

    /**
     * Takes metres, as produced by Location.distanceBetween. For example, 1234.5 becomes "1.2" km
     * after rounding half-up to one decimal, and 850.6 becomes "851" m. A value such as 999.6
     * stays in the metre branch and formats as "1000".
     */
    public static String formatDistance(Context context, float distance) {
        String formattedDistance;

        if (distance >= 1000f) {
            formattedDistance = context.getString(R.string.storelist_distance_km,
                    String.valueOf(new BigDecimal(distance / 1000f).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
        } else {
            formattedDistance = context.getString(R.string.storelist_distance_m,
                    new DecimalFormat("###").format(distance));
        }

        return formattedDistance;
    }

    /**
     * When location is unavailable, the list is left untouched. When no last location exists, the
     * sort still runs, using whatever distances the stores already carry.
     */
    public static void sortStoresByDistance(Activity activity, LocationHelper locationManager, List<StoreInfo> storeList) {
        if (LocationHelper.isLocationAvailable(activity)) {
            updateDistances(locationManager, storeList);

            Collections.sort(storeList, new StoreDistanceComparator());
        }
    }

    private static void updateDistances(LocationHelper locationHelper, List<StoreInfo> storeList) {
        Location lastKnownLocation = locationHelper.getLastLocation();

        if (lastKnownLocation != null) {
            for (StoreInfo store : storeList) {
                float[] results = new float[1];
                // The null check on lastKnownLocation only gates the loop, because the origin
                // comes from the helper's getLatitude and getLongitude; results[0] receives the
                // distance in metres.
                Location.distanceBetween(locationHelper.getLatitude(), locationHelper.getLongitude(),
                        store.getLocation().getLatitude(), store.getLocation().getLongitude(), results);
                store.setDistance(results[0]);
            }
        }
    }

    /**
     * Orders stores by ascending distance, and any exception during the comparison makes the pair
     * compare as equal (0).
     */
    public static class StoreDistanceComparator implements Comparator<StoreInfo> {
        @Override
        public int compare(StoreInfo a, StoreInfo b) {
            int result = 0;
            try {
                result = Float.compare(a.getDistance(), b.getDistance());
            } catch (Exception e) {
                String errMsg = "error:" + e;
            }
            return result;
        }
    }


}
