/*
 * Robolectric tests of the attraction map screen reached from the brand page's "more" menu. The
 * first test checks which category pages appear. The second test feeds the map fragment proxy Maps
 * delegates and a location fix through its private listener, then checks the distance card and the
 * detail page it opens.
 */
package com.ixvovo.app.brand;

import android.location.Location;
import android.webkit.WebView;

import com.amo.app.R;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvovo.app.brand.map.AttractionActivity;
import com.ixvovo.app.brand.map.AttractionMapFragment;
import com.ixvovo.app.web.WebWithContentActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The attractions near a brand, one map page per category (the map itself can't draw under Robolectric). */
public class AttractionTest extends BrandScreenTest {
    @Test
    public void attractionsShowTheBrandsCategories() {
        BrandActivity brand = openBrand(startApp());
        openMoreService(brand, R.string.brandattraction_title);
        AttractionActivity attractions = open(brand, AttractionActivity.class);
        // waitFor polls until "Parks" appears; the absent "Museums" then shows that a category not
        // among the brand's is left out.
        waitFor("attractions", () -> texts(attractions.getWindow().getDecorView()).contains("Parks"));
        assertTrue(!texts(attractions.getWindow().getDecorView()).contains("Museums"));
    }

    @Test
    public void nearestAttractionShowsItsDistanceAndOpensItsDetail() throws Exception {
        BrandActivity brand = openBrand(startApp());
        openMoreService(brand, R.string.brandattraction_title);
        AttractionActivity attractions = open(brand, AttractionActivity.class);
        waitFor("attractions", () -> texts(attractions.getWindow().getDecorView()).contains("Parks"));
        // This assumes the first fragment is the Parks page.
        AttractionMapFragment parks = (AttractionMapFragment) attractions.getSupportFragmentManager().getFragments().get(0);
        // the map renderer and the fused location provider are Play services: hand their results to the fragment
        BitmapDescriptorFactory.zza(mapPart(zzi.class, null));
        CameraUpdateFactory.zza(mapPart(ICameraUpdateFactoryDelegate.class, null));
        parks.onMapReady(new GoogleMap(mapPart(IGoogleMapDelegate.class, null)));
        assertTrue(texts(parks.getView()).contains("Forest Park"));   // the markers come without a location fix too
        Location here = new Location("fused");
        here.setLatitude(25.0330);
        here.setLongitude(121.5654);
        // The fragment offers no public way to receive a location, so its private listener is read
        // by reflection and called directly.
        Field listener = AttractionMapFragment.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        ((LocationListener) listener.get(parks)).onLocationChanged(here);
        String card = texts(parks.getView());
        // The card text is the assertion message, so a failure shows what was on screen.
        assertTrue(card, card.contains("Forest Park") && card.contains("Address: 2 Park Road, Taipei") && card.contains("556 m"));
        tap(attractions, "Forest Park");
        WebWithContentActivity detail = open(attractions, WebWithContentActivity.class);
        WebView page = detail.findViewById(R.id.webView);
        // The detail page is loaded as data with a base URL, and the shadow keeps the last such
        // load for checking.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("A big green park."));
    }

    /** Stands in for a Maps SDK delegate (the map renderer): answers calls with further stand-ins; a marker keeps its position. */
    @SuppressWarnings("unchecked")
    private static <T> T mapPart(Class<T> type, MarkerOptions marker) {
        // Each call on the proxy is answered from its method name and return type, so only the
        // calls listed below need handling.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, m, args) -> {
            String name = m.getName();
            // Calls named equals or zzC compare by identity, so each proxy equals only itself.
            if (name.equals("equals") || name.equals("zzC")) return self == args[0];
            if (name.equals("hashCode") || name.equals("zzg")) return System.identityHashCode(self);
            // A proxy made for an added marker keeps its MarkerOptions, so later position queries
            // return the marker's own position.
            if (name.equals("addMarker")) return mapPart(zzx.class, (MarkerOptions) args[0]);
            if (m.getReturnType() == LatLng.class) return marker.getPosition();
            // Interface return types get further proxies so chained calls keep working; every
            // other call returns null.
            return m.getReturnType().isInterface() ? mapPart(m.getReturnType(), null) : null;
        });
    }
}
