/*
 * Checks the points-of-sale map. Each point becomes a marker titled and coloured by status and a
 * row in the directions list with its distance from the last fix, and the car button starts
 * navigation in Maps. The locality and status menus filter markers together, a chosen locality
 * centres the camera on its first point that has coordinates, and the my-location button adds a
 * marker per tap but only one circle. The map is taken through getMapAsync, and open waits until
 * markers exist, so every check runs after the points are placed.
 */
package com.solvolin.malta.co.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.solvolin.malta.co.AppTestBase;
import com.solvolin.malta.co.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives marker icons real bitmaps whose pixels isGreen can read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapsActivityTest extends AppTestBase {
    private MapsActivity activity;
    private GoogleMap map;

    private void open() {
        activity = launch(MapsActivity.class);
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(googleMap -> map = googleMap);
        waitFor(() -> map != null && map.getMarkers().size() > 0);
    }

    /**
     * Stores a fix as the provider's last known location; time lets tests give two providers
     * different ages.
     */
    private void setFix(String provider, double latitude, double longitude, long time) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(time);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(provider, fix);
    }

    private List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    private List<String> directionRows() {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.lstDirections)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(text(adapter.getView(i, null, null)));
        }
        return rows;
    }

    /**
     * Counts pixels whose green exceeds red by more than 50 and the reverse, so grey or white
     * pixels count for neither side and do not decide the colour.
     */
    private static boolean isGreen(Marker marker) {
        Bitmap icon = marker.getIcon().bitmap;
        int green = 0;
        int red = 0;
        for (int x = 0; x < icon.getWidth(); x++) {
            for (int y = 0; y < icon.getHeight(); y++) {
                int pixel = icon.getPixel(x, y);
                if (Color.green(pixel) > Color.red(pixel) + 50) green++;
                if (Color.red(pixel) > Color.green(pixel) + 50) red++;
            }
        }
        return green > red;
    }

    /**
     * Opens the menu by tapping its container, calls the popup's click listener on the item with
     * exactly that title, and idles so the filter is applied; a missing title fails the test.
     */
    private void choose(int container, String title) {
        tap(activity.findViewById(container));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void pointsOfSaleBecomeMarkersAndListRows() {
        setFix(LocationManager.GPS_PROVIDER, 35.8989, 14.5146, 1000);
        open();

        // Each title is the address, a line break, then the status.
        assertEquals(Arrays.asList("12 Republic Street\nOpen", "40 Merchants Street\nClose", "5 Tower Road\nOpen", "18 Bisazza Street\nClose"), markerTitles());
        assertTrue(isGreen(map.getMarkers().get(0)));
        assertTrue(!isGreen(map.getMarkers().get(1)));
        // The fix sits on the first point's coordinates, the same ones the navigation URI carries,
        // so its distance reads 0 m.
        assertEquals("12 Republic Street 101 Open 0 m Car Walking", directionRows().get(0));
        ListView list = activity.findViewById(R.id.lstDirections);
        assertEquals(4, list.getChildCount());
        // All four rows are laid out and the last one ends inside the list, so none is cut off.
        assertTrue(list.getChildAt(3).getBottom() <= list.getHeight());

        touch(list.getChildAt(0).findViewById(R.id.imgCar));
        Intent navigation = nextStartedActivity();
        assertEquals("google.navigation:q=35.8989,14.5146&mode=d", navigation.getData().toString());
        // The car button asks for driving mode (mode=d) and targets the Maps app package.
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
    }

    @Test
    public void localityAndStatusMenusFilterTheMarkers() {
        open();
        tap(activity.findViewById(R.id.localitySelectionContainer));
        PopupMenu cities = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(3, cities.getMenu().size());
        assertEquals("Sliema", cities.getMenu().getItem(2).getTitle().toString());

        choose(R.id.localitySelectionContainer, "Sliema");
        assertEquals(Arrays.asList("5 Tower Road\nOpen", "18 Bisazza Street\nClose"), markerTitles());
        assertEquals(35.9122, map.getCamera().target.latitude, 1e-9);

        choose(R.id.statusSelectionContainer, "Close");
        assertEquals(Arrays.asList("18 Bisazza Street\nClose"), markerTitles());

        choose(R.id.localitySelectionContainer, "All");
        // The filters combine: after Close is chosen, switching the locality back to All keeps the
        // status filter and leaves both Close points.
        assertEquals(Arrays.asList("40 Merchants Street\nClose", "18 Bisazza Street\nClose"), markerTitles());
    }

    @Test
    public void aLocalityWhoseFirstPointHasNoCoordinatesCentresOnTheNextOne() throws Exception {
        serve("pos.json", "{\"poss\":["
                + "{\"pos_no\":\"301\",\"status\":\"Open\",\"latt\":\"\",\"lngt\":\"\",\"location\":\"Gzira\",\"address\":\"1 Testa Street\"},"
                + "{\"pos_no\":\"302\",\"status\":\"Open\",\"latt\":\"35.906\",\"lngt\":\"14.493\",\"location\":\"Gzira\",\"address\":\"9 Testa Street\"}]}");
        open();

        choose(R.id.localitySelectionContainer, "Gzira");

        // The point with empty coordinates gets no marker, and the camera centres on the next
        // Gzira point at 35.906.
        assertEquals(Arrays.asList("9 Testa Street\nOpen"), markerTitles());
        assertEquals(35.906, map.getCamera().target.latitude, 1e-9);
    }

    @Test
    public void withoutAFixDistancesAreNotAvailable() {
        open();

        // With no fix set, the distance reads N/A.
        assertEquals("18 Bisazza Street 202 Close N/A Car Walking", directionRows().get(3));
    }

    @Test
    public void myLocationAddsAMarkerEachTimeAndTheCircleOnce() {
        open();
        setFix(LocationManager.NETWORK_PROVIDER, 35.90, 14.51, 500);
        setFix(LocationManager.GPS_PROVIDER, 35.91, 14.52, 900);

        tap(activity.findViewById(R.id.btnMyLocation));
        tap(activity.findViewById(R.id.btnMyLocation));

        // Four point markers plus one Current Location marker per tap make six, while the 1000 m
        // circle is added only once.
        assertEquals(6, map.getMarkers().size());
        assertEquals("Current Location", map.getMarkers().get(5).getTitle());
        // The marker sits at the GPS fix, 35.91, not at the network fix, 35.90.
        assertEquals(35.91, map.getMarkers().get(5).getPosition().latitude, 1e-9);
        assertEquals(1, map.getCircles().size());
        assertEquals(1000, map.getCircles().get(0).getRadius(), 0);
    }
}
