/*
 * Exercises behaviour that LandingListingActivity, NotificationActivity and LoginActivity share
 * through their base: the navigation drawer's seven entries and their target screens, the
 * notifications button, logging out with and without a user, the progress bar and alert dialog,
 * the location-permission request and the choice among last known fixes. Each test launches a
 * fresh activity. Drawer taps and the button are mostly checked through the intent of the next
 * started activity; the tests that need the target screen launch it from that intent.
 */
package com.solvolin.malta.co.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvolin.malta.co.AppTestBase;
import com.solvolin.malta.co.Classes.Models.User;
import com.solvolin.malta.co.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer, notifications, log out and the helpers every screen inherits from BaseActivity.
 */
public class BaseActivityTest extends AppTestBase {

    /**
     * Builds the entry's row view from the adapter and clicks it with the position as both
     * position and id, then returns the intent that click started.
     */
    private Intent tapDrawerEntry(LandingListingActivity activity, int position) {
        ListView drawer = activity.findViewById(R.id.left_drawer_child);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        return nextStartedActivity();
    }

    @Test
    public void theDrawerOpensAndItsWebEntryShowsThePage() {
        LandingListingActivity activity = launch(LandingListingActivity.class);

        View btnDrawer = activity.findViewById(R.id.btnDrawer);
        // The "Menu" label is checked on the button's parent view, not on the button itself.
        assertEquals("Menu", text((View) btnDrawer.getParent()));
        touch(btnDrawer);
        // Robolectric draws no frames, and the drawer slides open as it is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms advance one second of looper time, and the whole window is drawn
        // after each step so the drawer's slide can reach its open state.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));

        // Entry 4 is the betting-tips page; its intent is launched so the WebView can be checked
        // for the url it loaded.
        Intent web = tapDrawerEntry(activity, 4);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = launch(WebViewActivity.class, web);
        assertEquals("https://betting-app.example/mobile_static/betting_tips.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theSevenDrawerEntriesOpenTheirScreens() {
        LandingListingActivity activity = launch(LandingListingActivity.class);
        // Both arrays are indexed by drawer position: positions 1, 4 and 5 open WebViewActivity
        // with different pages, and a null url means that entry's intent has no url extra.
        List<Class<?>> screens = Arrays.<Class<?>>asList(LandingListingActivity.class, WebViewActivity.class,
                AntePostListingActivity.class, ResultsActivity.class, WebViewActivity.class, WebViewActivity.class, MapsActivity.class);
        String[] urls = {null, "https://live.betting-app.example/en/web/guest/live-betting#liveOverview/", null, null,
                "https://betting-app.example/mobile_static/betting_tips.html", "https://betting-app.example/mobile_static/promotions.html", null};

        // Checking the count first makes the loop's fixed bound of seven cover every entry.
        assertEquals(7, ((ListView) activity.findViewById(R.id.left_drawer_child)).getAdapter().getCount());
        for (int position = 0; position < 7; position++) {
            Intent next = tapDrawerEntry(activity, position);
            assertEquals(screens.get(position).getName(), next.getComponent().getClassName());
            assertEquals(urls[position], next.getStringExtra("url"));
        }
    }

    @Test
    public void theNotificationsButtonOpensNotifications() {
        LandingListingActivity activity = launch(LandingListingActivity.class);

        tap(activity.findViewById(R.id.btnNotifications));

        Intent next = nextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        // The notifications screen must stay open when launched from the button's intent.
        assertFalse(launch(NotificationActivity.class, next).isFinishing());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        logIn();
        LandingListingActivity activity = launch(LandingListingActivity.class);

        activity.logout();

        // Logging out removes the stored user, finishes the current screen and starts the login
        // screen.
        assertNull(User.getLoggedInUser(app));
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutDoesNothingWhenNobodyIsLoggedIn() {
        LandingListingActivity activity = launch(LandingListingActivity.class);

        activity.logout();

        // With no user logged in, logout neither finishes the screen nor starts another.
        assertFalse(activity.isFinishing());
        assertNull(nextStartedActivity());
    }

    @Test
    public void progressBarAndAlertsShow() {
        NotificationActivity activity = launch(NotificationActivity.class);
        LoginActivity login = launch(LoginActivity.class);

        login.showProgressBar();
        // showProgressBar is checked on the inner prgProgress view, while hideProgressBar is
        // checked on the relProgressBar container.
        assertEquals(View.VISIBLE, login.findViewById(R.id.prgProgress).getVisibility());
        login.hideProgressBar();
        assertEquals(View.GONE, login.findViewById(R.id.relProgressBar).getVisibility());

        activity.showAlert("Saved");
        // Runs the main looper so the alert is shown before it is fetched as the latest dialog.
        idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Saved", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void locationPermissionIsRequestedUntilGranted() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NotificationActivity activity = launch(NotificationActivity.class);

        // With both location permissions denied, launching requests them in this order: coarse
        // first, then fine.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Once both are granted, a freshly launched screen makes no permission request.
        assertNull(shadowOf(launch(NotificationActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void lastKnownLocationIsTheMostAccurateFix() {
        NotificationActivity activity = launch(NotificationActivity.class);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setAccuracy(50);
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        // A smaller accuracy value means a tighter fix, so the network fix at 10 m is chosen over
        // GPS at 50 m.
        network.setAccuracy(10);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);

        assertEquals(10, activity.getLastKnownLocation().getAccuracy(), 0);
        assertTrue(activity.locationIsEnabled());

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With both providers disabled, locationIsEnabled reports false.
        assertFalse(activity.locationIsEnabled());
    }
}
