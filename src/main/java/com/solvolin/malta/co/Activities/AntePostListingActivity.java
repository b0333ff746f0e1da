/*
 * Lists every ante-post event as a parent row, each followed by one hidden child row per market.
 * getAntepostEvents fetches the listing, FlattenEvent flattens it in the background into a single
 * list, and initRecyclerView hands that list to the adapter. Each child row copies its event's
 * coupon code and index. A response whose success field isn't 1, or whose body is empty, shows a
 * toast instead.
 */
package com.solvolin.malta.co.Activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.solvolin.malta.co.Classes.API.Responses.AntepostListingResponse;
import com.solvolin.malta.co.Classes.API.Services.ServiceGenerator;
import com.solvolin.malta.co.Classes.API.Services.UBETAPI;
import com.solvolin.malta.co.Classes.Models.AntepostEvent;
import com.solvolin.malta.co.Classes.Models.LandingEventMarket;
import com.solvolin.malta.co.Classes.UI.Adapters.AntepostListingAdapter;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AntePostListingActivity extends BaseActivity {

    public static int ROW_HOLDER_PARENT_ROW_TYPE = 1;
    public static int ROW_HOLDER_CHILD_ROW_TYPE = 2;

    AntepostListingAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    @BindView(R.id.lstAntePostListing)
    RecyclerView lstAntePostListing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which inflates this layout and binds lstAntePostListing.
        activityLayout = R.layout.activity_ante_post_listing;

        super.onCreate(savedInstanceState);
        getAntepostEvents();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    public void getAntepostEvents() {
        showProgressBar();

        UBETAPI ubetAPI = ServiceGenerator.createService(UBETAPI.class);
        Call<AntepostListingResponse> call = ubetAPI.antepostListing(Credentials.basic("API_USERNAME", "API_PASSWORD"));
        call.enqueue(new Callback<AntepostListingResponse>() {
            @Override
            public void onResponse(Call<AntepostListingResponse> call, Response<AntepostListingResponse> response) {

                AntepostListingResponse antepostListingResponse = response.body();
                if (antepostListingResponse != null) {
                    // Only success == 1 counts; any other value means the server reported an error
                    // inside an otherwise successful HTTP reply.
                    if (antepostListingResponse.success == 1) {

                        lstAntePostListing.setHasFixedSize(false);
                        new FlattenEvent().execute(antepostListingResponse);

                    } else {
                        Toast.makeText(getApplicationContext(), "A server error has occurred", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Retrofit yields a null body for a non-2xx HTTP status or an empty reply.
                    Toast.makeText(getApplicationContext(), R.string.internal_server_error_msg, Toast.LENGTH_LONG).show();
                }

                hideProgressBar();
            }

            @Override
            public void onFailure(Call<AntepostListingResponse> call, Throwable t) {
                hideProgressBar();
                Toast.makeText(getApplicationContext(), "No Internet available", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initRecyclerView(ArrayList<RowHolder> rows) {
        mLayoutManager = new LinearLayoutManager(this);
        lstAntePostListing.setLayoutManager(mLayoutManager);
        mAdapter = new AntepostListingAdapter(rows);
        lstAntePostListing.setAdapter(mAdapter);
    }

    /**
     * Only visible changes after creation. Parents keep parentIndex 0 and children keep index 0,
     * since neither field is assigned for them.
     */
    public class RowHolder {

        private int index;
        private int parentIndex;

        private String title;
        private int type;
        private boolean visible;

        private String coupon_cd;

        public int getIndex() {
            return index;
        }

        public int getParentIndex() {
            return parentIndex;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setIsVisible(boolean visible) {
            this.visible = visible;
        }

        public String getCoupon_cd() {
            return coupon_cd;
        }
    }

    public class FlattenEvent extends AsyncTask<AntepostListingResponse, Integer, ArrayList<RowHolder>> {

        @Override
        protected ArrayList<RowHolder> doInBackground(AntepostListingResponse... params) {
            AntepostListingResponse data = params[0];

            ArrayList<RowHolder> rows = new ArrayList<>();

            if (data != null) {
                // Event order is kept, and each parent is followed directly by its markets, so a
                // parent at list position p has its children at p+1 onward.
                for (AntepostEvent antepostEvent : data.antepostEvents) {

                    RowHolder parentRow = new RowHolder();
                    parentRow.index = antepostEvent.index;
                    parentRow.title = antepostEvent.description;
                    parentRow.type = ROW_HOLDER_PARENT_ROW_TYPE;
                    // Events start shown and markets start hidden; only setIsVisible changes this
                    // later.
                    parentRow.setIsVisible(true);
                    parentRow.coupon_cd = antepostEvent.coupon_cd;

                    rows.add(parentRow);

                    for (LandingEventMarket market : antepostEvent.markets) {
                        RowHolder child = new RowHolder();
                        child.title = market.market_descr;
                        child.setIsVisible(false);
                        child.parentIndex = parentRow.getIndex();
                        child.type = ROW_HOLDER_CHILD_ROW_TYPE;
                        // Copying the coupon code lets a market row identify its coupon on its
                        // own.
                        child.coupon_cd = parentRow.coupon_cd;

                        rows.add(child);
                    }
                }
            }

            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<RowHolder> rows) {
            initRecyclerView(rows);
            hideProgressBar();
        }
    }
}
