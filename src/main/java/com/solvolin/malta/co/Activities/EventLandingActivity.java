/*
 * Shows the events for one landing. It reads a Landing from the launching intent and asks the
 * UBETAPI service for that landing's events by coupon code. It then turns the reply into a flat
 * list of rows for a RecyclerView. Retrofit runs the request asynchronously, and on success the
 * FlattenEvent task builds RowHolder rows off the main thread. Its onPostExecute then installs the
 * adapter and hides the progress bar, while each error path hides the bar itself and shows a
 * toast. RowHolder is the one row shape the adapter receives: a landing row, a market header, or a
 * row of up to three codes.
 */
package com.solvolin.malta.co.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.solvolin.malta.co.Classes.API.Responses.LandingEventResponse;
import com.solvolin.malta.co.Classes.API.Services.ServiceGenerator;
import com.solvolin.malta.co.Classes.API.Services.UBETAPI;
import com.solvolin.malta.co.Classes.Models.Landing;
import com.solvolin.malta.co.Classes.Models.LandingEventCode;
import com.solvolin.malta.co.Classes.Models.LandingEventMarket;
import com.solvolin.malta.co.Classes.UI.Adapters.LandingEventAdapter;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventLandingActivity extends BaseActivity {

    /**
     * Set only when the intent carries a "landing" extra. getEvent reads its coupon_cd for the
     * request, and it is handed to FlattenEvent as the first row.
     */
    Landing selectedLanding;

    LinearLayoutManager mLayoutManager;
    LandingEventAdapter mAdapter;

    @BindView(R.id.lstEvent)  public RecyclerView lstEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate, so it is already in place while the
        // base class's onCreate runs.
        activityLayout = R.layout.activity_event_landing;
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if(intent.hasExtra("landing") ){
            selectedLanding = (Landing) intent.getSerializableExtra("landing");
        }

        // The request is made on every creation, so a recreated activity fetches the events again.
        getEvent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animation resources turns off the transition when leaving this
        // screen.
        overridePendingTransition( 0, 0);
    }

    /**
     * Shows the progress bar and sends an authenticated landingEvent request with the landing's
     * coupon code as a string. The callback either hands the body to FlattenEvent or hides the bar
     * and shows a toast.
     */
    private void getEvent() {

        showProgressBar();

        UBETAPI service = ServiceGenerator.createService(UBETAPI.class);

        Call<LandingEventResponse> call = service.landingEvent(Credentials.basic("API_USERNAME", "API_PASSWORD"),
                                                                        String.valueOf(selectedLanding.coupon_cd));

        call.enqueue(new Callback<LandingEventResponse>() {
            @Override
            public void onResponse(Call<LandingEventResponse> call, Response<LandingEventResponse> response) {

                // Retrofit gives a null body when the HTTP status is not a success, which falls
                // through to the internal-error toast.
                LandingEventResponse landingEventResponse = response.body();

                if (landingEventResponse != null) {
                    // Only a success value of 1 counts as a good reply. Any other value shows the
                    // generic server error.
                    if(landingEventResponse.success == 1) {
                        lstEvent.setHasFixedSize(false);

                        // Progress bar is hidden once the rows have been built
                        new FlattenEvent(selectedLanding).execute(landingEventResponse);
                    }else {
                        hideProgressBar();
                        Toast.makeText(getApplicationContext(),"A server error has occurred",Toast.LENGTH_LONG).show();
                    }
                } else {
                    hideProgressBar();
                    Toast.makeText(getApplicationContext(),R.string.internal_server_error_msg,Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LandingEventResponse> call, Throwable error) {
               hideProgressBar();
               Toast.makeText(getApplicationContext(),"No Internet available",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Turns the nested market and code data into one list of display rows on a background thread.
     * It keeps its own reference to the landing so that the first row does not depend on the
     * activity field later.
     */
    public class FlattenEvent extends AsyncTask<LandingEventResponse, Integer, ArrayList<RowHolder>> {

        Landing selectedLanding;

        public FlattenEvent(Landing selectedLanding){
            super();
            this.selectedLanding = selectedLanding;
        }

        /**
         * Reads only the first response passed to execute. The result always starts with the
         * landing row, followed by a Header row and then code rows for each market in reply order.
         */
        @Override
        protected ArrayList<RowHolder> doInBackground(LandingEventResponse... params) {

            LandingEventResponse eventResponse = params[0];

            ArrayList<RowHolder> result = new ArrayList<>();

            // Added before the null check, so even a null reply yields a list with this single
            // row.
            RowHolder selectedLandingRow = new RowHolder();
            selectedLandingRow.colType = "SelectedLanding";
            selectedLandingRow.selectedLanding = selectedLanding;
            result.add(selectedLandingRow);

            if(eventResponse != null) {
                // Each market adds one Header row carrying game_descr, then packs its codes into
                // rows sized by row_type.
                for(LandingEventMarket market : eventResponse.markets) {

                    RowHolder headerRow = new RowHolder();
                    headerRow.colType = "Header";
                    headerRow.HeaderTitle = market.game_descr;
                    result.add(headerRow);

                    RowHolder currentRowCode = new RowHolder();
                    // A row holds three codes when row_type is "A", one when it is "C" and two
                    // otherwise.
                    currentRowCode.colType = market.row_type;

                    for(LandingEventCode code : market.codes) {

                        boolean isFilled = false;

                        // Codes fill columns left to right, and colThree is used only for row type
                        // "A". For example, with row_type "A" and codes c1 to c5, c1 through c3
                        // fill the first row. c4 then finds no free column, so that row is stored
                        // and c4 opens a new row, which c5 joins as colTwo.
                        if(currentRowCode.getColOne() == null) {
                            currentRowCode.colOne = code;
                            isFilled = true;
                        } else if(currentRowCode.getColTwo() == null && !"C".equals(market.row_type)) {
                            currentRowCode.colTwo = code;
                            isFilled = true;
                        } else if(currentRowCode.getColThree() == null) {
                            if(market.row_type.equals("A")) {
                                currentRowCode.colThree = code;
                                isFilled = true;
                            }
                        }

                        // Reached only when the row is already full for its type. The full row is
                        // stored with the market's row_type before a new row is started.
                        if(!isFilled) {
                            currentRowCode.colType = market.row_type;
                            result.add(currentRowCode);

                            // The code that did not fit opens the next row.
                            currentRowCode = new RowHolder();
                            currentRowCode.colOne = code;
                        }
                    }

                    // The open row is added last; a market with no codes yields one row with
                    // every column null.
                    currentRowCode.colType = market.row_type;
                    result.add(currentRowCode);
                }
            }

            return result;
        }

        /**
         * Runs on the main thread, so it can touch the RecyclerView and progress bar that
         * doInBackground must not touch.
         */
        @Override
        protected void onPostExecute(ArrayList<RowHolder> result) {
            initRecyclerView(result);

            hideProgressBar();
        }

    }

    /**
     * Builds a new layout manager and adapter on each call, replacing whatever the list showed
     * before.
     */
    public void initRecyclerView(ArrayList<RowHolder> result) {
        mLayoutManager = new LinearLayoutManager(this);
        lstEvent.setLayoutManager(mLayoutManager);

        mAdapter = new LandingEventAdapter(result);
        lstEvent.setAdapter(mAdapter);
    }

    /**
     * The row model for LandingEventAdapter. Which fields are set depends on the row kind.
     */
    public class RowHolder {

        private LandingEventCode colOne;
        private LandingEventCode colTwo;
        private LandingEventCode colThree;
        /**
         * Holds "SelectedLanding", "Header", or the market's row_type for code rows.
         */
        private String colType;
        private String HeaderTitle;
        private Landing selectedLanding;

        public LandingEventCode getColOne() { return colOne; }
        public LandingEventCode getColTwo() {return colTwo; }
        public LandingEventCode getColThree() {return colThree; }
        public String getColType() {return colType; }
        public String getHeaderTitle() {return HeaderTitle; }
        public Landing getSelectedLanding() { return selectedLanding; };
    }


}
