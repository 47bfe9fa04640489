/*
 * Shows a list of attractions as map markers, selects the one nearest the user, and fills a bottom
 * panel with its title, address, opening hours and distance. The attraction list is read from the
 * fragment arguments in onCreate. The map arrives asynchronously through onMapReady, and location
 * fixes arrive through locationListener once the location client connects. Markers are sorted by
 * distance and the first is selected. This happens when the map becomes ready and again on the
 * first fix that arrives after the map exists. Marker taps redraw the markers around a new
 * selection, and tapping the panel opens the selected attraction's content.
 */
package com.ixvovo.app.brand.map;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amo.app.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvovo.app.model.backend.attraction.AttractionInfo;
import com.ixvovo.app.model.backend.attraction.AttractionMap;
import com.ixvovo.app.ui.PermissionHelper;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.web.WebWithContentActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class AttractionMapFragment extends Fragment
        implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static String TAG = "AttractionFragment";
    private static final String ATTRACTION_MAP = "ATTRACTION_MAP";
    private GoogleMap googleMap;
    private MapView mapView;
    private LinearLayout bottomLayout;
    private TextView txvDistance;
    private TextView txvOpenTime;
    private TextView txvAddress;
    private TextView txvTitle;
    /**
     * Links each marker drawn on the map to its attraction, so a tap can be resolved to its data.
     * It is rebuilt whenever markers are redrawn, which invalidates the old marker keys.
     */
    private HashMap<Marker, AttractionInfo> markerInfoMap = new HashMap<Marker, AttractionInfo>();
    private Marker selectedMarker;
    private AttractionInfo selectedInfo;
    private String selectedContent;
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    /**
     * True while markers have not yet been sorted by a real location. The first fix that arrives
     * after the map is ready clears it and re-sorts once.
     */
    private boolean initialLocationPending = true;
    /**
     * Last known coordinates, passed to distanceTo for the comparator and the distance label. They
     * stay 0 until the first fix.
     */
    private double longitude = 0;
    private double latitude = 0;
    private Marker nearestMarker;
    private AttractionMap attractionMap;
    private Location currentLocation;


    /**
     * Each fix updates the stored position and refreshes the distance label. Only the first fix
     * after map readiness triggers a full re-sort and reselection of the nearest attraction.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Utility2.logString(TAG, "onLocationChanged");
            currentLocation = location;
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            if (initialLocationPending && googleMap != null) {
                initialLocationPending = false;
                populateMarkers();
            }
            if (currentLocation != null) {
                txvDistance.setText(formatDistance(distanceTo(selectedInfo, latitude, longitude)));
            }
        }
    };

    /**
     * Returns the straight-line distance in metres from Location.distanceBetween. It returns 0
     * when no fix exists yet or when info is null, for example before anything is selected.
     */
    private float distanceTo(AttractionInfo info, double latitude, double longitude) {
        if (currentLocation == null || info == null) {
            return 0.0f;
        }
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, info.getLocation().getLatitude(), info.getLocation().getLongitude(), results);
        return results[0];
    }

    /**
     * Passes the attraction map through a serialized Bundle argument so that onCreate can read it
     * back under the same key.
     */
    public static AttractionMapFragment newInstance(AttractionMap attractionMap) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ATTRACTION_MAP, attractionMap);
        AttractionMapFragment fragment = new AttractionMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Values above 1000 metres become kilometres with one decimal, rounded half-up: 1234.5 becomes
     * 1.2345, then 1.2. Exactly 1000 stays in metres. The metre branch drops decimals, so 12.6 is
     * shown as 13.
     */
    private String formatDistance(float distance) {
        if (distance > 1000) {
            BigDecimal bigDecimal = new BigDecimal(distance / 1000);
            double value = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return getString(R.string.brandattraction_km, String.valueOf(value));
        } else {
            DecimalFormat formater = new DecimalFormat("###");
            return getString(R.string.brandattraction_m, formater.format(distance));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mapView.onCreate must receive the saved state before getMapAsync. onResume is called
        // directly so the map renders before the fragment's own onResume.
        View rootView = inflater.inflate(R.layout.view_attraction_fragment_pager, container, false);

        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottomLayout);
        txvDistance = (TextView) rootView.findViewById(R.id.txvDistance);
        txvOpenTime = (TextView) rootView.findViewById(R.id.txvOpenTime);
        txvAddress = (TextView) rootView.findViewById(R.id.txvAddress);
        txvTitle = (TextView) rootView.findViewById(R.id.txvTitle);

        mapView = (MapView) rootView.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(this);

        // Connection starts here. onResume only reconnects a client that already exists, so this
        // call must stay in view creation.
        setupLocationClient();

        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No attraction is selected until populateMarkers has run on a non-empty list, so
                // early taps are ignored.
                if (selectedInfo == null) {
                    return;
                }
                WebWithContentActivity.start(getActivity(), selectedInfo.getName(), selectedContent, getString(R.string.ga_attractions_detail));
            }
        });
        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        Utility2.logString(TAG, "OnMapReady");
        googleMap = map;
        // The my-location layer is only enabled with permission. Enabling it without permission
        // would throw.
        if (PermissionHelper.hasLocationPermission(getContext())) {
            googleMap.setMyLocationEnabled(true);
        }

        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setAllGesturesEnabled(true);

        // Fixed starting view at zoom 7. It is replaced by a zoom-14 view of the first attraction
        // as soon as populateMarkers runs on a non-empty list.
        LatLng latLng = new LatLng(23.9720, 120.9777);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 7));

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Taps on unknown markers and repeated taps on the current selection are ignored.
                // Returning false keeps the map's default marker-click behaviour.
                if (markerInfoMap.get(marker) != null && selectedMarker != marker) {
                    selectMarker(marker);
                }
                return false;
            }
        });

        // If a fix already arrived before the map was ready, the sort below already uses it, so
        // the listener must not repeat it. Without a fix, every distance is 0 and the sort leaves
        // the list order unchanged.
        initialLocationPending = currentLocation == null;
        populateMarkers();
    }

    private void moveCameraTo(LatLng latLng) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
    }

    /**
     * Clears the map and redraws every attraction with the unselected icon, building a fresh
     * markerInfoMap. For each attraction whose position equals the tapped marker's, it adds a
     * second marker with the selected icon on top. That top marker is the one mapped to the
     * attraction. Coordinates are compared exactly, which works because all markers are built from
     * the same attraction data.
     */
    private void selectMarker(Marker marker) {
        selectedInfo = markerInfoMap.get(marker);
        googleMap.clear();
        markerInfoMap = new HashMap<>();
        Marker tmpMarker;
        for (int i = 0; i < attractionMap.getAttraction_info().size(); i++) {
            tmpMarker = googleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.img_a6_locationunselect_n))
                    .position(
                            new LatLng(
                                    attractionMap.getAttraction_info().get(i)
                                            .getLocation().getLatitude(),
                                    attractionMap.getAttraction_info().get(i)
                                            .getLocation().getLongitude())));
            if (marker.getPosition().longitude == tmpMarker.getPosition().longitude
                    && marker.getPosition().latitude == tmpMarker.getPosition().latitude) {
                selectedMarker = marker;
                tmpMarker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.img_a6_location_n2))
                        .position(
                                new LatLng(
                                        attractionMap.getAttraction_info()
                                                .get(i).getLocation()
                                                .getLatitude(),
                                        attractionMap.getAttraction_info()
                                                .get(i).getLocation()
                                                .getLongitude())));
                // selectedContent is only updated when a position matches, so it is what the panel
                // click opens.
                selectedContent = selectedInfo.getContent();
            }
            markerInfoMap.put(tmpMarker,
                    attractionMap.getAttraction_info().get(i));
        }

        txvAddress.setText(getString(R.string.brandattraction_address, selectedInfo.getAddress()));
        txvOpenTime.setText(getString(R.string.brandattraction_opentime, selectedInfo.getBusiness_hour()));
        txvTitle.setText((selectedInfo.getName()));
        // Shows 0 metres until a location fix exists.
        txvDistance.setText(formatDistance(currentLocation != null ? distanceTo(selectedInfo, latitude, longitude) : 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Reconnects after onStop disconnected the client. The isConnecting check avoids a second
        // connect call while one is pending.
        if (apiClient != null && !apiClient.isConnecting()) {
            apiClient.connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because populateMarkers and selectMarker dereference
        // attractionMap without a null check.
        attractionMap = (AttractionMap) getArguments().getSerializable(ATTRACTION_MAP);
    }

    void setupLocationClient() {
        locationRequest = new LocationRequest();
        // Requests a fix about every 10 seconds, accepts one every 5 seconds at most, and uses
        // balanced power accuracy rather than GPS-level precision.
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        apiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        apiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Without location permission no updates are requested. Markers then stay in their
        // original order and distances stay 0.
        if (!PermissionHelper.hasLocationPermission(getContext())) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, locationListener);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onStop() {
        // Updates are removed before disconnecting, because removeLocationUpdates needs a
        // connected client. onResume reconnects and onConnected then requests updates again.
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
            apiClient.disconnect();
        }
        super.onStop();
        mapView.onStop();
    }

    /**
     * Sorts the attraction list in place, so the shared AttractionMap object keeps the new order.
     * Markers are added on top of the existing ones without clearing the map. selectMarker then
     * clears and redraws everything around the nearest marker. An empty list leaves the map and
     * the panel untouched.
     */
    private void populateMarkers() {
        markerInfoMap.clear();
        nearestMarker = null;
        if (attractionMap.getAttraction_info().size() > 0) {
            Collections.sort(attractionMap.getAttraction_info(), new DistanceComparator());

            for (int i = 0; i < attractionMap.getAttraction_info().size(); i++) {
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.img_a6_locationunselect_n))
                        .position(
                                new LatLng(attractionMap.getAttraction_info()
                                        .get(i).getLocation().getLatitude(),
                                        attractionMap.getAttraction_info()
                                                .get(i).getLocation().getLongitude())));
                markerInfoMap.put(marker,
                        attractionMap.getAttraction_info().get(i));
                // Index 0 is the nearest attraction after sorting, or the first in the original
                // order when no fix exists.
                if (i == 0) {
                    nearestMarker = marker;
                }
            }

            if (nearestMarker != null) {
                moveCameraTo(new LatLng(attractionMap.getAttraction_info()
                        .get(0).getLocation().getLatitude(),
                        attractionMap.getAttraction_info()
                                .get(0).getLocation().getLongitude()));
                selectMarker(nearestMarker);
            }
        }
    }

    /**
     * Compares attractions by distance from the fields latitude and longitude at sort time.
     * Collections.sort is stable, so attractions at equal distances, including the all-zero case,
     * keep their relative order.
     */
    private class DistanceComparator implements Comparator<AttractionInfo> {

        @Override
        public int compare(AttractionInfo a, AttractionInfo b) {
            return Float.compare(distanceTo(a, latitude, longitude), distanceTo(b, latitude, longitude));
        }
    }
}
