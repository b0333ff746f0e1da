/*
 * Fetches match results and shows them in a RecyclerView. The response is a tree of results,
 * stages, groups and matches, which an AsyncTask flattens depth-first into RowHolder rows, each
 * tagged with a type from 1 to 4, a running index and its parent's index. onPostExecute then hands
 * the rows to a new ResultsAdapter. lstResults is assigned by the ResultsActivity_ViewBinding
 * class.
 */
package com.solvolin.malta.co.Activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.solvolin.malta.co.Classes.API.Responses.ResultsResponse;
import com.solvolin.malta.co.Classes.API.Services.ServiceGenerator;
import com.solvolin.malta.co.Classes.API.Services.UBETAPI;
import com.solvolin.malta.co.Classes.Models.Group;
import com.solvolin.malta.co.Classes.Models.Match;
import com.solvolin.malta.co.Classes.Models.Result;
import com.solvolin.malta.co.Classes.Models.Stage;
import com.solvolin.malta.co.Classes.UI.Adapters.ResultsAdapter;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultsActivity extends BaseActivity {

    /**
     * Row types by depth: result, stage, group, match.
     */
    public static int ROW_HOLDER_A_ROW_TYPE = 1;
    public static int ROW_HOLDER_B_ROW_TYPE = 2;
    public static int ROW_HOLDER_C_ROW_TYPE = 3;
    public static int ROW_HOLDER_D_ROW_TYPE = 4;

    LinearLayoutManager mLayoutManager;

    @BindView(R.id.lstResults)
    RecyclerView lstResults;

    ResultsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        activityLayout = R.layout.activity_results;

        super.onCreate(savedInstanceState);

        // Loading starts as soon as the screen is created.
        getResults();
    }

    public void getResults(){

        showProgressBar();

        UBETAPI ubetApi = ServiceGenerator.createService(UBETAPI.class);

        Call<ResultsResponse> call = ubetApi.results(Credentials.basic("api_client", "API_PASSWORD_PLACEHOLDER"));

        call.enqueue(new Callback<ResultsResponse>() {

            @Override
            public void onResponse(Call<ResultsResponse>
                                           call, Response<ResultsResponse> response) {

                // A non-2xx response yields a null body and only shows the error toast.
                ResultsResponse resultsResponse = response.body();

                if(resultsResponse != null){

                    lstResults.setHasFixedSize(false);

                    // Flattening runs off the main thread; the hideProgressBar below runs as soon
                    // as the task starts, and onPostExecute calls it again.
                    new FlattenEvent().execute(resultsResponse);
                }

                else{

                    Toast.makeText(getApplicationContext(), R.string.internal_server_error_msg, Toast.LENGTH_LONG).show();
                }

                hideProgressBar();
            }

            @Override
            public void onFailure(Call<ResultsResponse> call, Throwable t) {

                hideProgressBar();

                Toast.makeText(getApplicationContext(), "No Internet available", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Walks the tree in pre-order, so each parent row directly precedes its children.
     */
    public class FlattenEvent extends AsyncTask<ResultsResponse, Integer, ArrayList<RowHolder>> {

        /**
         * -1 means no scroll; nothing in this class changes it.
         */
        public int scrollToPos = -1;

        @Override
        protected ArrayList<RowHolder> doInBackground(ResultsResponse... params) {

            ResultsResponse resultsResponse = params[0];

            ArrayList<RowHolder> rowHolders = new ArrayList<>();

            if(resultsResponse != null) {

                // Indices start at 1 and rise by one per row, so each equals list position + 1; a
                // result with one stage, one group and two matches gives 1 (A), 2 (B, parent 1), 3
                // (C, parent 2), then 4 and 5 (D, parent 3). Result rows keep parentIndex 0.
                int rowIndex = 0;

                for (Result result : resultsResponse.Results) {

                    rowIndex++;

                    RowHolder rowHolderA = new RowHolder();

                    rowHolderA.index = rowIndex;

                    rowHolderA.title = result.title;

                    rowHolderA.type = ROW_HOLDER_A_ROW_TYPE;

                    // Every row is created hidden; only setVisible changes that.
                    rowHolderA.setVisible(false);

                    rowHolders.add(rowHolderA);


                    for (Stage stage : result.stages) {

                        rowIndex++;

                        RowHolder rowHolderB = new RowHolder();

                        rowHolderB.index = rowIndex;

                        rowHolderB.title = stage.title;

                        rowHolderB.parentIndex = rowHolderA.getIndex();

                        rowHolderB.type = ROW_HOLDER_B_ROW_TYPE;

                        rowHolderB.setVisible(false);

                        rowHolders.add(rowHolderB);

                        for (Group group : stage.groups) {

                            rowIndex++;

                            RowHolder rowHolderC = new RowHolder();

                            rowHolderC.index = rowIndex;

                            // Group rows show their group's title; match rows get no title.
                            rowHolderC.title = group.name;

                            rowHolderC.parentIndex = rowHolderB.getIndex();

                            rowHolderC.type = ROW_HOLDER_C_ROW_TYPE;

                            rowHolderC.setVisible(false);

                            rowHolders.add(rowHolderC);

                            for (Match match : group.matches) {

                                rowIndex++;

                                RowHolder rowHolderD = new RowHolder();

                                rowHolderD.index = rowIndex;

                                // Match rows copy the match's fields and get no title.
                                rowHolderD.kick_off_date = match.kick_off_date;

                                rowHolderD.coupon_cd = match.coupon_cd;

                                rowHolderD.extra_time = match.extra_time;

                                rowHolderD.kick_off_time = match.kick_off_time;

                                rowHolderD.period1_score = match.period1_score;

                                rowHolderD.period2_score = match.period2_score;

                                rowHolderD.home_descr = match.home_descr;

                                rowHolderD.penalties = match.penalties;

                                rowHolderD.visitor_descr = match.visitor_descr;

                                rowHolderD.setVisible(false);

                                rowHolderD.parentIndex = rowHolderC.getIndex();

                                rowHolderD.type = ROW_HOLDER_D_ROW_TYPE;

                                rowHolders.add(rowHolderD);
                            }
                        }
                    }
                }
            }

            return rowHolders;
        }

        @Override
        protected void onPostExecute(ArrayList<RowHolder> rowHolders) {
            // Runs on the main thread, so the views can be set here.
            initRecyclerView(rowHolders, scrollToPos);

            hideProgressBar();
        }
    }

    /**
     * Each call makes a new layout manager and adapter; a given scroll position lands 20 px below
     * the top.
     */
    private void initRecyclerView(ArrayList<RowHolder> rowHolders, int scrollToPos) {

        mLayoutManager = new LinearLayoutManager(this);
        lstResults.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new ResultsAdapter(rowHolders);
        lstResults.setAdapter(mAdapter);

        if(scrollToPos != -1)
            mLayoutManager.scrollToPositionWithOffset(scrollToPos, 20);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Zero animations suppress the transition when leaving this screen.
        overridePendingTransition(0,0);
    }

    /**
     * One flat row; its fields are set only by FlattenEvent, and visible is the only one with a
     * setter.
     */
    public class RowHolder {

        private int type;
        private int index;
        private int parentIndex;

        private String title;
        private String kick_off_date;
        private String kick_off_time;
        private String coupon_cd;
        private String home_descr;
        private String visitor_descr;
        private String period1_score;
        private String period2_score;
        private String extra_time;
        private String penalties;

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

        public String getKick_off_date() {
            return kick_off_date;
        }

        public String getKick_off_time() {
            return kick_off_time;
        }

        public String getCoupon_cd() {
            return coupon_cd;
        }

        public String getHome_descr() {
            return home_descr;
        }

        public String getVisitor_descr() {
            return visitor_descr;
        }

        public String getPeriod1_score() {
            return period1_score;
        }

        public String getPeriod2_score() {
            return period2_score;
        }

        public String getExtra_time() {
            return extra_time;
        }

        public String getPenalties() {
            return penalties;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
