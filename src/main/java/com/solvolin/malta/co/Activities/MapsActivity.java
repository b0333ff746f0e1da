/*
 * Shows a map of points fetched from a remote API, each drawn as a green or red labelled marker by
 * its status, with a full-height list of the same points below it. onCreate builds the views and
 * menus and asks for the map, and onMapReady stores the map, centres the camera and starts
 * getPositions. Its response fills the locality menu, keeps the full list in allPoss, draws every
 * marker and fills the list. Picking a locality or status from either popup menu updates
 * selectedCity or selectedStatus, reruns filterBySelections over allPoss and redraws the markers.
 * The location button adds the device's position and a circle.
 */
package com.solvolin.malta.co.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.solvolin.malta.co.Classes.API.Responses.PosResponse;
import com.solvolin.malta.co.Classes.API.Services.ServiceGenerator;
import com.solvolin.malta.co.Classes.API.Services.UBETAPI;
import com.solvolin.malta.co.Classes.Models.Pos;
import com.solvolin.malta.co.Classes.UI.Adapters.DirectionsAdapter;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapsActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs; locality menu items exist only after the response to the fetch
     * that onMapReady starts, so setSelectedLocality only ever runs with a map.
     */
    private GoogleMap mMap;
    /**
     * Camera centre for the first view, read from the intent in onCreate.
     */
    double latitude = 0;
    double longitude = 0;
    Intent intent;
    LocationManager locationManager;
    ListView lstDirections;
    /**
     * True while the 1000 m location circle is on the map; drawMapsPosMarkers resets it when it
     * clears the map.
     */
    boolean circleDrawn;
    PopupMenu citiesMenu;
    PopupMenu statusMenu;
    /**
     * Compared with Pos.location by exact string equality; "All" matches every point.
     */
    String selectedCity;
    /**
     * Compared with Pos.status by exact string equality; "All" matches every point.
     */
    String selectedStatus;
    TextView txtSelectedLocality;
    TextView txtSelectedStatus;
    RelativeLayout localitySelectionContainer;
    RelativeLayout statusSelectionContainer;
    ScrollView mainScrollView;
    ImageView transparentImageView;
    /**
     * Unfiltered points from the last successful response; stays null until then, and
     * filterBySelections returns null meanwhile.
     */
    ArrayList<Pos> allPoss;
    /**
     * Distinct locations in first-seen order, without the "All" entry.
     */
    ArrayList<String> maltaCities;

    LinearLayout parentContainer;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        activityLayout = R.layout.activity_maps;

        super.onCreate(savedInstanceState);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // onMapReady is called later on this activity; the network fetch waits for it.
        mapFragment.getMapAsync(this);

        initViews();

        circleDrawn = false;

        intent = getIntent();

        // Both filters start at "All", so the first filtered redraw keeps every point.
        selectedCity = "All";

        selectedStatus = "All";

        // The intent's extras, when present, replace these default coordinates.
        latitude = intent.getDoubleExtra("latitude", 35.9375);

        longitude = intent.getDoubleExtra("longitude", 14.3754);

        // Read only by getLastBestLocation.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Stays visible until either getPositions callback hides it.
        showProgressBar();

    }

    private void initViews() {

        parentContainer = findViewById(R.id.parentContainer);

        localitySelectionContainer = findViewById(R.id.localitySelectionContainer);

        statusSelectionContainer = findViewById(R.id.statusSelectionContainer);

        txtSelectedLocality = findViewById(R.id.txtSelectedLocality);

        txtSelectedStatus = findViewById(R.id.txtSelectedStatus);

        mainScrollView = findViewById(R.id.main_scrollview);

        transparentImageView = findViewById(R.id.transparent_image);

        lstDirections = findViewById(R.id.lstDirections);

        // The transparent view lies over the map inside the scroll view: on down and move the
        // scroll view may not steal the gesture, and returning false passes the touch on so the
        // map can be dragged; on up the scroll view may intercept again.
        transparentImageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        // Disable touch on transparent view
                        return false;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(false);
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    default:
                        return true;
                }
            }
        });


        statusSelectionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                statusMenu.show();

            }
        });


        localitySelectionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                citiesMenu.show();

            }
        });

        // Starts empty; getUniqueCityName adds its items once the points arrive.
        citiesMenu = new PopupMenu(MapsActivity.this, localitySelectionContainer);

        citiesMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                setSelectedLocality(item.getTitle().toString());

                return false;
            }
        });

        // PopupMenu.setGravity only exists from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            citiesMenu.setGravity(Gravity.FILL_HORIZONTAL);
        }



        // Its titles are passed unchanged to setSelectedStatus.
        statusMenu = new PopupMenu(MapsActivity.this, statusSelectionContainer);

        statusMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                setSelectedStatus(item.getTitle().toString());

                return false;
            }
        });

        // The status choices are fixed, so this menu is filled at once, unlike the locality menu.
        initStatusMenu();

    }

    /**
     * The adapter gets the device location at this moment, which is null without location
     * permission or a last fix; the height is then set so the list shows all rows inside the
     * scroll view.
     */
    private void initListView(ArrayList<Pos> posArrayList){

        if(lstDirections != null){

            DirectionsAdapter adapter = new DirectionsAdapter(this, posArrayList, getLastBestLocation());

            lstDirections.setAdapter(adapter);

            setListViewHeightBasedOnChildren(lstDirections);
        }
    }

    /**
     * Updates the label and the city filter, redraws markers from the filtered list, then moves
     * the camera as below.
     */
    private void setSelectedLocality(final String locality){

        if(txtSelectedLocality != null){

            txtSelectedLocality.setText(locality);

            selectedCity = locality;

            ArrayList<Pos> posArrayList = filterBySelections();

            drawMapsPosMarkers(posArrayList);

            // The camera moves to the first match that has both coordinates, at zoom 13, skipping
            // those without as drawMapsPosMarkers does; when none has, it stays where it is.
            for(Pos pos: posArrayList) {

                if(pos.latt != null && pos.latt.length() > 0  && pos.lngt != null && pos.lngt.length() > 0) {

                    LatLng latLng = new LatLng(Double.valueOf(pos.latt), Double.valueOf(pos.lngt));

                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));

                    break;
                }
            }
        }
    }

    /**
     * Same as a locality change but the camera stays where it is.
     */
    private void setSelectedStatus(final String status){

        if(txtSelectedStatus != null){

            txtSelectedStatus.setText(status);

            selectedStatus = status;

            drawMapsPosMarkers(filterBySelections());
        }
    }

    /**
     * Fetches all points with a basic-auth header; Retrofit's enqueue delivers both callbacks on
     * the main thread, so they can touch views.
     */
    public void getPositions(){

        UBETAPI ubetApi = ServiceGenerator.createService(UBETAPI.class);

        Call<PosResponse> call = ubetApi.pos(Credentials.basic("api_client", "API_PASSWORD_PLACEHOLDER"));

        call.enqueue(new Callback<PosResponse>() {
            @Override
            public void onResponse(Call<PosResponse>
                                           call, Response<PosResponse> response) {

                PosResponse posResponse = response.body();

                // Retrofit gives a null body for a non-2xx response, which lands in the else
                // branch.
                if(posResponse != null){

                    // Runs first so the locality menu has its items when the markers appear.
                    maltaCities = getUniqueCityName(posResponse);

                    allPoss = posResponse.poss;

                    drawMapsPosMarkers(posResponse.poss);

                    // The list gets the full set once; later filter changes redraw only the
                    // markers.
                    initListView(posResponse.poss);
                }
                else{

                    Toast.makeText(getApplicationContext(), R.string.internal_server_error_msg, Toast.LENGTH_LONG).show();
                }

                hideProgressBar();
            }

            @Override
            public void onFailure(Call<PosResponse> call, Throwable t) {

                // Any failure to complete the call lands here, and the same message is shown
                // whatever the cause.
                hideProgressBar();

                Toast.makeText(getApplicationContext(), "No Internet available", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adds "All" to the locality menu, then each location not yet seen, to both the menu and the
     * returned list; for locations A, B, A the menu reads All, A, B and the list holds A, B. Each
     * call appends to the menu.
     */
    private ArrayList<String> getUniqueCityName(PosResponse posResponse){

        ArrayList<String> cityNames = new ArrayList<>();

        Menu menu = citiesMenu.getMenu();

        menu.add("All");

        for(Pos pos: posResponse.poss){

            if(!cityNames.contains(pos.location)) {

                cityNames.add(pos.location);

                menu.add(pos.location);
            }
        }
        return  cityNames;

    }

    /**
     * These titles must match Pos.status text exactly, since the filter compares with equals and
     * drawMapsPosMarkers colours only "Open" green.
     */
    private  void initStatusMenu(){

        Menu menu = statusMenu.getMenu();

        menu.add("All");

        menu.add("Open");

        menu.add("Close");
    }

    /**
     * Keeps a point when both its location and status equal the selections, a selection of "All"
     * or null passing everything; with city "X" and status "Open", a point at X with status
     * "Close" is dropped. Returns a new list.
     */
    public ArrayList<Pos> filterBySelections(){

        if(allPoss != null){

            ArrayList<Pos> filteredPos = new ArrayList<>();

            for(Pos pos: allPoss){

                boolean cityMatches = true;

                boolean statusMatches = true;

                if(selectedCity != null){

                    if(!pos.location.equals(selectedCity) && !selectedCity.equals("All")){

                        cityMatches = false;
                    }
                }

                if(selectedStatus != null) {

                    if (!pos.status.equals(selectedStatus) && !selectedStatus.equals("All")) {

                        statusMatches = false;
                    }
                }

                if(cityMatches && statusMatches){

                    filteredPos.add(pos);
                }
            }

            return filteredPos;
        }

        return  null;
    }

    /**
     * Clears the map, then adds one marker per point that has both coordinates, green when its
     * status is exactly "Open" and red for any other status, with pos_no as the bubble text and
     * address plus status on separate lines as the title.
     */
    public void drawMapsPosMarkers(ArrayList<Pos> poss) {

        if(mMap != null && poss != null){

            // clear() removes every marker and circle, including the current-location marker and
            // circle, so the next "my location" draws the circle again.
            mMap.clear();

            circleDrawn = false;

            for(Pos pos: poss) {

                // Points with missing or empty coordinates are left off the map; Double.valueOf
                // throws NumberFormatException on text that is not a number.
                if(pos.latt != null && pos.latt.length() > 0  && pos.lngt != null && pos.lngt.length() > 0){

                    LatLng latLng = new LatLng(Double.valueOf(pos.latt), Double.valueOf(pos.lngt));

                    IconGenerator iconFactory = new IconGenerator(this);

                    iconFactory.setContentPadding(2, 5, 2, 1);

                    if(pos.status.equals("Open")){

                        iconFactory.setStyle(IconGenerator.STYLE_GREEN);
                    }
                    else{

                        iconFactory.setStyle(IconGenerator.STYLE_RED);
                    }

                    iconFactory.setTextAppearance(this, R.style.amu_Bubble_TextAppearance_Light);

                    // Renders pos_no into a bubble bitmap in the chosen colour.
                    Bitmap bitmap = iconFactory.makeIcon(pos.pos_no);

                    mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(pos.address + "\n" + pos.status));

                }
            }
        }
    }

    /**
     * Each call adds another location marker, while the circle is drawn once until
     * drawMapsPosMarkers clears the map. Nothing happens when the map is not ready or no location
     * is available.
     */
    public void markCurrentLocation_click(View v) {


        if(mMap != null){

            // Null when location permission is missing, with a toast already shown, or when
            // neither provider has a last fix.
            Location lastBestlocation = getLastBestLocation();

            if(lastBestlocation != null){

                IconGenerator iconFactory = new IconGenerator(this);

                iconFactory.setStyle(IconGenerator.STYLE_BLUE);

                iconFactory.setRotation(0);

                iconFactory.setContentRotation(0);

                iconFactory.setContentPadding(2, 2, 2, 2);

                // The drawable replaces the bubble, and makeIcon() with no text gives just that
                // image.
                iconFactory.setBackground(getResources().getDrawable(R.drawable.my_location));

                Bitmap bitmap = iconFactory.makeIcon();

                mMap.addMarker(new MarkerOptions().position(new LatLng(lastBestlocation.getLatitude(), lastBestlocation.getLongitude())).icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .title("Current Location"));

                // circleDrawn blocks further circles until the map is next cleared; the radius is
                // 1000 m around the first location used.
                if(!circleDrawn) {

                //set circle with 1000 meters radius
                    CircleOptions circleOptions = new CircleOptions()
                            .fillColor(getResources().getColor(R.color.lightBlue))
                            .strokeColor(getResources().getColor(R.color.lightBlue))
                            .center(new LatLng(lastBestlocation.getLatitude(), lastBestlocation.getLongitude()))
                            .radius(1000); // In meters

                    mMap.addCircle(circleOptions);

                    circleDrawn = true;
                }

                // Zoom 14 sits closer than the 12 used at start and the 13 used for a locality.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastBestlocation.getLatitude(), lastBestlocation.getLongitude()), 14));
            }
        }

    }

    /**
     * Returns the newer of the last GPS and network fixes, a missing fix counting as time 0; GPS
     * at 1000 and network at 900 gives GPS, while equal times, both missing, or only network
     * present give the network fix, which may be null. Either fine or coarse permission passes the
     * check.
     */
    private Location getLastBestLocation() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(MapsActivity.this, "Please allow this app to use your location", Toast.LENGTH_LONG).show();

            return null;
        }
        Location gpslocation = locationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location Networklocation = locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        long GPSLocationTime = 0;
        if (null != gpslocation) {
            GPSLocationTime = gpslocation.getTime();
        }

        long NetLocationTime = 0;

        if (null != Networklocation) {
            NetLocationTime = Networklocation.getTime();
        }

        if (0 < GPSLocationTime - NetLocationTime) {
            return gpslocation;
        } else {
            return Networklocation;
        }

    }

    /**
     * Sets the list's height to the sum of its rows' measured heights plus one divider between
     * each pair, so it can sit fully expanded in a scroll view; three 100 px rows with 2 px
     * dividers give 300 + 2 × 2 = 304.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) return;

        // Rows are measured no wider than the list, so wrapped text counts; the height is left
        // unspecified so each row reports its natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row's view is passed back as the convertView, so an adapter that reuses
            // it keeps the layout params set on the first row.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n − 1 dividers between them.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Stores the map, centres it at zoom 12 on the start coordinates and only then starts the
     * fetch, so markers can be drawn as soon as data arrives.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        LatLng maltaLatLng = new LatLng(latitude, longitude);

        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(maltaLatLng, 12));

        getPositions();
    }
}
