/*
 * Common base for the app's screens. A subclass stores its layout id in activityLayout before
 * calling onCreate, which inflates that layout, binds annotated views, wires the navigation drawer
 * if the layout has one, and asks for location permission when it is missing. The drawer's labels
 * and icons come from two parallel string arrays, and a tapped label is compared with the
 * drawer_items entries to pick the screen or page to open. Helpers toggle a shared progress
 * overlay, show alerts and read the last known location.
 */
package com.solvolin.malta.co.Activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solvolin.malta.co.Classes.Models.User;
import com.solvolin.malta.co.Classes.UI.Adapters.DrawerAdapter;
import com.solvolin.malta.co.Classes.UI.DrawerItem;
import com.solvolin.malta.co.R;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {


    /**
     * Assigned only by getLastKnownLocation and read by locationIsEnabled, so it is null until
     * getLastKnownLocation has run.
     */
    LocationManager mLocationManager;


    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ArrayList<DrawerItem> drawerItems;
    private DrawerAdapter drawerAdapter;
    /**
     * Layout resource id inflated in onCreate; subclasses must assign it before calling
     * super.onCreate.
     */
    protected int activityLayout;

    /**
     * Request code sent with the permission request, so the result callback can be matched to it.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(activityLayout);
        // Binding must follow setContentView, so that the annotated views already exist.
        ButterKnife.bind(this);


        initDrawer();

        // ask for permissions
        if (!hasPermissions(this, PERMISSIONS)) {
            // Asked on every creation while either permission is missing; the result is not
            // awaited here.
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

    }

    /**
     * Returns the drawer_items label at index, or an empty string past the end, so the comparisons
     * in openActivity simply fail for it.
     */
    private String getDrawerOption(int index) {
        String[] drawerItems = getResources().getStringArray(R.array.drawer_items);

        if (index <= drawerItems.length - 1) {
            return drawerItems[index];
        } else {
            Log.e("drawer", "Invalid option");
            return "";
        }
    }

    protected void initDrawer() {
        // Layouts without this list get no drawer, and the rest of initDrawer is skipped.
        mDrawerList = findViewById(R.id.left_drawer_child);

        if (mDrawerList != null) {
            try {
                drawerItems = getDrawerItems();
            } catch (Exception e) {
                // A length mismatch between the two arrays leaves an empty drawer instead of
                // crashing.
                drawerItems = new ArrayList<>(0);
                Log.w("Drawer", "Unable to load array strings from strings.xml to drawer");
            }

            drawerAdapter = new DrawerAdapter(getApplicationContext(), drawerItems, mDrawerList);
            mDrawerList.setAdapter(drawerAdapter);
            mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

            // drawer layout and the button that opens it
            mDrawerLayout = findViewById(R.id.drawer_layout);

            ImageView btnDrawer = findViewById(R.id.btnDrawer);

            if (btnDrawer != null) {
                btnDrawer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        click_btnDrawer(view);
                    }
                });
            }
        }
    }

    private ArrayList<DrawerItem> getDrawerItems() throws Exception {
        String[] drawerItems = getResources().getStringArray(R.array.drawer_items);
        String[] drawerImages = getResources().getStringArray(R.array.drawer_images);

        ArrayList<DrawerItem> drawerItemModels = new ArrayList<>();

        // Labels and images are paired by position, so item i uses drawer_images[i] and both
        // arrays must have the same length.
        if (drawerItems.length != drawerImages.length) {
            Log.e("drawer", "Drawer images and Drawer Items arrays are not of the same length, see strings.xml ");
            throw new Exception("Drawer images and Drawer Items arrays are not of the same length, see strings.xml ");
        }

        for (int i = 0; i < drawerImages.length; i++) {
            String image = drawerImages[i];
            String name = drawerItems[i];
            drawerItemModels.add(new DrawerItem(image, name));
        }

        return drawerItemModels;
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // position indexes drawerItems directly, because the adapter was built from that same
            // list.
            openActivity(position);
        }
    }

    public void click_btnDrawer(View view) {
        openDrawer();
    }

    protected void openDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        } else {
            Log.w("drawer", "Unable to open drawer , drawer layout is null");
        }
    }

    /**
     * Chooses the screen by label, not by position: an item whose name equals drawer_items[2]
     * opens AntePostListingActivity wherever it sits in the drawer. An empty drawer only logs a
     * warning.
     */
    private void openActivity(int pos) {
        if (drawerItems.size() > 0) {
            DrawerItem drawerItem = drawerItems.get(pos);
            // drawer_items is reloaded for each comparison, and a name matching none of entries 0
            // to 6 opens nothing.
            if (drawerItem.Name.equals(getDrawerOption(0))) {
                openActivity(new Intent(getApplicationContext(), LandingListingActivity.class));
            } else if (drawerItem.Name.equals(getDrawerOption(1))) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "https://live.betting-app.example/en/web/guest/live-betting#liveOverview/");
                openActivity(intent);
            } else if (drawerItem.Name.equals(getDrawerOption(2))) {
                openActivity(new Intent(getApplicationContext(), AntePostListingActivity.class));
            } else if (drawerItem.Name.equals(getDrawerOption(3))) {
                openActivity(new Intent(getApplicationContext(), ResultsActivity.class));
            } else if (drawerItem.Name.equals(getDrawerOption(4))) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "https://betting-app.example/mobile_static/betting_tips.html");
                openActivity(intent);
            } else if (drawerItem.Name.equals(getDrawerOption(5))) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "https://betting-app.example/mobile_static/promotions.html");
                openActivity(intent);
            } else if (drawerItem.Name.equals(getDrawerOption(6))) {
                openActivity(new Intent(getApplicationContext(), MapsActivity.class));
            }
        } else {
            Log.w("drawer", "Unable to select drawer item");
        }
    }

    /**
     * Drawer navigation starts every screen through this method, and subclasses may override it.
     */
    protected void openActivity(Intent intent) {
        startActivity(intent);
    }

    protected void openActivity(Class<?> newActivityClass) {
        Intent newActivityIntent = new Intent(this, newActivityClass);
        openActivity(newActivityIntent);
    }

    /**
     * Does nothing when no user is logged in; otherwise it logs the user out, closes this screen
     * and opens the login screen.
     */
    public void logout()
    {
        User user = User.getLoggedInUser(getApplicationContext());

        if (user != null)
        {
            user.logout(getApplicationContext());

            // call the login screen
            finish();
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
        }
    }


    public void openNotifications(View view) {
        Intent intent = new Intent(this, NotificationActivity.class);
        openActivity(intent);
    }

    protected void showProgressBar() {
        // Both views must exist in the current layout; screens without them skip the overlay
        // without error.
        RelativeLayout relativeLayout = findViewById(R.id.relProgressBar);
        ProgressBar progressBar = findViewById(R.id.prgProgress);

        if (relativeLayout != null && progressBar != null) {
            relativeLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgressBar() {
        RelativeLayout relativeLayout = findViewById(R.id.relProgressBar);
        ProgressBar progressBar = findViewById(R.id.prgProgress);

        if (relativeLayout != null && progressBar != null) {
            relativeLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    // checks if all the given permissions have been granted
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null permission list counts as granted; a single denied permission
        // returns false.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    protected void showAlert(String text) {
        showAlert("Info", text);
    }

    protected void showAlert(String title, String text) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(text);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Picks the fix with the smallest accuracy radius among enabled providers. Returns null if no
     * provider has a cached fix, or if neither location permission is granted, the latter after
     * showing an alert.
     */
    protected Location getLastKnownLocation() {
        mLocationManager = (LocationManager)getApplicationContext().getSystemService(LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showAlert("Please make sure location is enabled, no location will be used if you save the store");
                return null;
            }
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // keep the most accurate location
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }

        return bestLocation;
    }

    protected boolean locationIsEnabled()
    {
        // Each provider check is wrapped so that any exception, including one from a manager not
        // set yet, counts as disabled; either provider being enabled returns true.
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ignored) {}

        try {
            network_enabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ignored) {}

        return gps_enabled || network_enabled;
    }
}
