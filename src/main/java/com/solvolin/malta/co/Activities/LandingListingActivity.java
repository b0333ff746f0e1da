/*
 * Fetches all landings from the UBETAPI service with basic credentials and lists them in a
 * RecyclerView. onCreate sets the layout and starts the request, and the Retrofit callback builds
 * the adapter from the reply's landingPageEvents. The progress bar is shown before the call and
 * hidden on every outcome. A null body or a network failure shows a toast instead of a list.
 */
package com.solvolin.malta.co.Activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.solvolin.malta.co.Classes.API.Responses.LandingListingResponse;
import com.solvolin.malta.co.Classes.API.Services.ServiceGenerator;
import com.solvolin.malta.co.Classes.API.Services.UBETAPI;
import com.solvolin.malta.co.Classes.UI.Adapters.LandingAdapter;
import com.solvolin.malta.co.R;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandingListingActivity extends BaseActivity {

    RecyclerView.LayoutManager mLayoutManager;
    LandingAdapter mAdapter;

    /**
     * Both views are filled in by the binding class after the layout is set up by the base
     * onCreate.
     */
    @BindView(R.id.lstLanding)  RecyclerView lstLanding;
    @BindView(R.id.txtNoStores) TextView txtNoStores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityLayout = R.layout.activity_landing_listing;
        super.onCreate(savedInstanceState);

        getLandings();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition( 0, 0);
    }

    /**
     * Starts the asynchronous request. The list is only built later, in onResponse, when a body
     * arrives.
     */
    public void getLandings() {
        showProgressBar();

        UBETAPI service = ServiceGenerator.createService(UBETAPI.class);

        Call<LandingListingResponse> call = service.landingListing(Credentials.basic("API_USERNAME", "API_PASSWORD"));

        call.enqueue(new Callback<LandingListingResponse>() {
            @Override
            public void onResponse(Call<LandingListingResponse> call, Response<LandingListingResponse> response) {

                // A null body, as returned for a non-success HTTP status, leaves the list empty
                // and shows the internal-error toast.
                LandingListingResponse landingListingResponse = response.body();

                if (landingListingResponse != null) {
                    lstLanding.setHasFixedSize(true);

                    initRecyclerView(landingListingResponse);
                } else {
                    Toast.makeText(getApplicationContext(),R.string.internal_server_error_msg,Toast.LENGTH_LONG).show();
                }

                // Runs after both branches, so the bar is hidden whether or not a list was built.
                hideProgressBar();
            }

            @Override
            public void onFailure(Call<LandingListingResponse> call, Throwable error) {
                hideProgressBar();
                Toast.makeText(getApplicationContext(),"No Internet available",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Wraps landingPageEvents in a new LandingAdapter, replacing any earlier adapter on the list.
     */
    private void initRecyclerView(LandingListingResponse landing) {
        mLayoutManager = new LinearLayoutManager(this);
        lstLanding.setLayoutManager(mLayoutManager);

        mAdapter = new LandingAdapter( landing.landingPageEvents );
        lstLanding.setAdapter(mAdapter);
    }


}
