/*
 * Shows the markets of one ante-post coupon as an expandable list. onCreate reads the coupon code
 * and the tapped market's title from the launching intent, and getAntepostEvent fetches that
 * coupon through Retrofit. FlattenEvent then turns the nested markets and codes into row holders
 * off the main thread. Only the market whose title equals clicked_text starts expanded, and the
 * list scrolls to it. The rows are split into a shown list and a hidden list, and the adapter
 * receives both.
 */
package com.solvolin.malta.co.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.solvolin.malta.co.Classes.API.Services.ServiceGenerator;
import com.solvolin.malta.co.Classes.API.Services.UBETAPI;
import com.solvolin.malta.co.Classes.Models.AntepostEvent;
import com.solvolin.malta.co.Classes.Models.LandingEventCode;
import com.solvolin.malta.co.Classes.Models.LandingEventMarket;
import com.solvolin.malta.co.Classes.UI.Adapters.AntepostEventAdapter;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AntePostEventListingActivity extends BaseActivity {

    /**
     * Values stored in RowHolder.type: 1 marks a market row and 2 marks one of its selection rows.
     */
    public static int ROW_HOLDER_PARENT_ROW_TYPE = 1;
    public static int ROW_HOLDER_CHILD_ROW_TYPE = 2;

    AntepostEventAdapter mAdapter;
    LinearLayoutManager mLayoutManager;

    /**
     * Coupon sent to the API and the market title to expand; both stay null when the intent has no
     * coupon_cd extra.
     */
    String coupon_cd;
    String clicked_text;

    @BindView(R.id.lstAntePostEventListing)
    RecyclerView lstAntePostEventListing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, because BaseActivity.onCreate inflates activityLayout
        // and binds views; set afterwards, the layout id would still be 0 at inflation.
        activityLayout = R.layout.activity_ante_post_event_listing;

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent.hasExtra("coupon_cd")) {
            coupon_cd = intent.getStringExtra("coupon_cd");
            clicked_text = intent.getStringExtra("clicked_text");
        }

        getAntepostEvent();
    }

    /**
     * Enqueues the request, so the callback runs on the main thread; a non-null body goes to
     * FlattenEvent, while an empty body or a network failure shows a toast.
     */
    public void getAntepostEvent() {
        showProgressBar();

        UBETAPI ubetAPI = ServiceGenerator.createService(UBETAPI.class);
        Call<AntepostEvent> call = ubetAPI.antepostEvent(Credentials.basic("API_USERNAME", "API_PASSWORD"), coupon_cd);
        call.enqueue(new Callback<AntepostEvent>() {
            @Override
            public void onResponse(Call<AntepostEvent> call, Response<AntepostEvent> response) {

                AntepostEvent antepostEventResponse = response.body();
                if (antepostEventResponse != null) {
                    lstAntePostEventListing.setHasFixedSize(false);
                    new FlattenEvent().execute(antepostEventResponse);
                }
                else {
                    Toast.makeText(getApplicationContext(), R.string.internal_server_error_msg, Toast.LENGTH_LONG).show();
                }

                hideProgressBar();
            }

            @Override
            public void onFailure(Call<AntepostEvent> call, Throwable t) {
                hideProgressBar();
                Toast.makeText(getApplicationContext(), "No Internet available", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * rows[0] holds the rows to display and rows[1] the hidden selections. scrollToPos is the
     * expanded market's position in rows[0], or -1 when no title matched; that row is placed 20
     * pixels below the top.
     */
    private void initRecyclerView(ArrayList<RowHolder>[] rows, int scrollToPos) {
        mLayoutManager = new LinearLayoutManager(this);
        lstAntePostEventListing.setLayoutManager(mLayoutManager);

        mAdapter = new AntepostEventAdapter(rows[0], rows[1]);
        lstAntePostEventListing.setAdapter(mAdapter);

        if (scrollToPos != -1) {
            mLayoutManager.scrollToPositionWithOffset(scrollToPos, 20);
        }
    }

    /**
     * One flattened row: either a market with parentIndex -1, or a selection that carries its
     * code, its odds and the index of its market. visible decides which of the two lists the row
     * lands in.
     */
    public class RowHolder {
        private int type;
        private int index;
        private int parentIndex;
        private String cd;
        private String odd;
        private String title;
        private boolean visible;

        public int getType() {
            return type;
        }

        public int getIndex() {
            return index;
        }

        public int getParentIndex() {
            return parentIndex;
        }

        public String getTitle() {
            return title;
        }

        public String getCd() {
            return cd;
        }

        public String getOdd() {
            return odd;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public class FlattenEvent extends AsyncTask<AntepostEvent, Integer, ArrayList<RowHolder>[]> {

        public int scrollToPos = -1;

        @Override
        protected ArrayList<RowHolder>[] doInBackground(AntepostEvent... params) {
            AntepostEvent data = params[0];

            // all parent rows plus the children of the expanded parent
            ArrayList<RowHolder> visibleRows = new ArrayList<>();
            // children of collapsed parents
            ArrayList<RowHolder> invisibleRows = new ArrayList<>();

            if(data != null) {
                // One counter numbers markets and selections alike, so every row gets a distinct
                // index in list order: a market with two codes followed by a market with one gives
                // 1, 2, 3, then 4, 5.
                int i = 0;

                for (LandingEventMarket landingEventMarkets : data.markets) {

                    i += 1;
                    RowHolder parentRow = new RowHolder();
                    parentRow.index = i;
                    parentRow.title = landingEventMarkets.market_descr;
                    parentRow.type = ROW_HOLDER_PARENT_ROW_TYPE;
                    parentRow.parentIndex = -1;

                    // Exact, case-sensitive title match; if several markets share the title, all
                    // of them expand and the last one sets scrollToPos.
                    if (clicked_text.equals(parentRow.title)) {
                        parentRow.setVisible(true);
                        // The parent's position in visibleRows, where it is added below.
                        scrollToPos = visibleRows.size();
                    } else {
                        parentRow.setVisible(false);
                    }

                    visibleRows.add(parentRow);

                    for (LandingEventCode landingEventCode : landingEventMarkets.codes) {
                        i += 1;
                        RowHolder child = new RowHolder();
                        child.title = landingEventCode.cd_descr;
                        // Children copy the parent's expanded state, so only the clicked market's
                        // selections go into visibleRows.
                        child.setVisible(parentRow.isVisible());
                        child.cd = landingEventCode.cd;
                        child.odd = landingEventCode.odd;
                        child.parentIndex = parentRow.getIndex();
                        child.type = ROW_HOLDER_CHILD_ROW_TYPE;
                        child.index = i;

                        if (child.isVisible()) {
                            visibleRows.add(child);
                        } else {
                            invisibleRows.add(child);
                        }
                    }
                }
            }

            // A generic array can't be created directly, so a raw ArrayList array is returned,
            // with visible rows at index 0 and hidden rows at index 1.
            return new ArrayList[] { visibleRows, invisibleRows };
        }

        @Override
        protected void onPostExecute(ArrayList<RowHolder>[] rows) {
            initRecyclerView(rows, scrollToPos);
            hideProgressBar();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations turns off the window transition when leaving.
        overridePendingTransition(0, 0);
    }
}
