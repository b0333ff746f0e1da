/*
 * Renders a RecyclerView list of RowHolder entries, picking one of five layouts per row from its
 * col-type string. "A", "B" and "C" show three, two or one name/value column pairs,
 * "SelectedLanding" shows one landing's home and visitor descriptions with its three codes, and
 * any other string shows a header title. getItemViewType maps the string to a view-type constant,
 * and onCreateViewHolder inflates the layout and holder for that constant. onBindViewHolder
 * repeats the same string tests in the same order, so each cast there matches the holder that was
 * created. All of them read one static list that the constructor sets.
 */
package com.solvolin.malta.co.Classes.UI.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvolin.malta.co.Activities.EventLandingActivity;
import com.solvolin.malta.co.Classes.Models.Landing;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

public class LandingEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids: getItemViewType returns them and onCreateViewHolder compares against them, so
     * the five values must stay distinct; RecyclerView keeps a separate recycle pool per id.
     */
    public static int ROW_TYPE_A = 1;
    public static int ROW_TYPE_B = 2;
    public static int ROW_TYPE_C = 3;
    public static int ROW_TYPE_HEADER = 4;
    public static int ROW_TYPE_SELECTED_LANDING =5;
    /**
     * Static, so every adapter instance reads the list handed to the most recently constructed
     * one; the list is held by reference, not copied.
     */
    private static ArrayList<EventLandingActivity.RowHolder> mDataset;

    /**
     * Holder for "A" rows; the six TextViews are found once here so each bind only sets text.
     */
    public static class RowAViewHolder extends RecyclerView.ViewHolder {
        TextView txtColName_one;
        TextView txtColName_two;
        TextView txtColName_three;
        TextView txtColValue_one;
        TextView txtColValue_two;
        TextView txtColValue_three;

        public RowAViewHolder(LinearLayout container) {
            super(container);
            txtColName_one = container.findViewById(R.id.txtColName_one);
            txtColName_two = container.findViewById(R.id.txtColName_two);
            txtColName_three = container.findViewById(R.id.txtColName_three);
            txtColValue_one = container.findViewById(R.id.txtColValue_one);
            txtColValue_two = container.findViewById(R.id.txtColValue_two);
            txtColValue_three = container.findViewById(R.id.txtColValue_three);
        }
    }

    /**
     * Uses the same id names as RowAViewHolder for the first two columns; the "B" layout has no
     * third pair.
     */
    public static class RowBViewHolder extends RecyclerView.ViewHolder {
        TextView txtColName_one;
        TextView txtColName_two;
        TextView txtColValue_one;
        TextView txtColValue_two;

        public RowBViewHolder(LinearLayout container) {
            super(container);
            txtColName_one = container.findViewById(R.id.txtColName_one);
            txtColName_two = container.findViewById(R.id.txtColName_two);
            txtColValue_one = container.findViewById(R.id.txtColValue_one);
            txtColValue_two = container.findViewById(R.id.txtColValue_two);
        }
    }

    /**
     * Holder for "C" rows with a single name/value pair.
     */
    public static class RowCViewHolder extends RecyclerView.ViewHolder {
        TextView txtColName_one;
        TextView txtColValue_one;

        public RowCViewHolder(LinearLayout container) {
            super(container);
            txtColName_one = container.findViewById(R.id.txtColName_one);
            txtColValue_one = container.findViewById(R.id.txtColValue_one);
        }
    }

    /**
     * Holder for header rows; its layout root is a RelativeLayout, unlike the other row layouts.
     */
    public static class RowHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txt_game_descr;

        public RowHeaderViewHolder(RelativeLayout container) {
            super(container);
            txt_game_descr = container.findViewById(R.id.txt_game_descr);
        }
    }

    /**
     * Holder for the "SelectedLanding" row; its five views receive the Landing's two descriptions
     * and three codes in onBindViewHolder.
     */
    public static class SelectedLandingViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_home_descr;
        public TextView txt_visitor_descr;
        public TextView code1;
        public TextView codeX;
        public TextView code2;

        public SelectedLandingViewHolder(LinearLayout container) {
            super(container);
            this.txt_home_descr = container.findViewById(R.id.txt_home_descr);
            this.txt_visitor_descr = container.findViewById(R.id.txt_visitor_descr);
            this.code1 = container.findViewById(R.id.code1);
            this.codeX = container.findViewById(R.id.codeX);
            this.code2 = container.findViewById(R.id.code2);

        }
    }

    /**
     * Replaces the shared static list; positions in it are the adapter positions used by
     * getItemViewType and onBindViewHolder.
     */
    public LandingEventAdapter(ArrayList<EventLandingActivity.RowHolder> dataset) {
        mDataset = dataset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // Stays null only for a viewType outside the five constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder vh=null;

        if (viewType == ROW_TYPE_A) {
            // attachToRoot is false because RecyclerView adds the view itself; the cast needs each
            // layout's root element to be a LinearLayout.
            LinearLayout v = (LinearLayout)LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.event_landing_list_item_row_a, parent, false);

            vh = new RowAViewHolder(v);
        } else if (viewType == ROW_TYPE_B) {
            LinearLayout v = (LinearLayout)LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.event_landing_list_item_row_b, parent, false);

            vh = new RowBViewHolder(v);
        } else if (viewType == ROW_TYPE_C) {
            LinearLayout v = (LinearLayout)LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.event_landing_list_item_row_c, parent, false);

            vh = new RowCViewHolder(v);
        } else if (viewType == ROW_TYPE_HEADER) {
            // The header layout's root must be a RelativeLayout to pass this cast and match
            // RowHeaderViewHolder's constructor.
            RelativeLayout v = (RelativeLayout)LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.event_landing_list_item_row_header, parent, false);

            vh = new RowHeaderViewHolder(v);

        } else if (viewType == ROW_TYPE_SELECTED_LANDING) {
            LinearLayout v = (LinearLayout)LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.selected_event_landing_list_item, parent, false);

            vh = new SelectedLandingViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Same position lookup as getItemViewType, so the holder passed in was created for this
        // row's type.
        final EventLandingActivity.RowHolder row = mDataset.get(position);

        // getColType() must be non-null, since equals is called on it; the string order here
        // mirrors getItemViewType.
        if (row.getColType().equals("A")) {
            RowAViewHolder rholder = (RowAViewHolder) holder;
            // A null column's name and value views are cleared, as the holder may be recycled.
            if (row.getColOne() != null) {
                // cd_descr goes to the name view and odd to the value view; the same pairing holds
                // for every column in the "A", "B" and "C" branches.
                rholder.txtColName_one.setText(row.getColOne().cd_descr);
                rholder.txtColValue_one.setText(row.getColOne().odd);
            } else {
                rholder.txtColName_one.setText("");
                rholder.txtColValue_one.setText("");
            }
            if (row.getColTwo() != null) {
                rholder.txtColName_two.setText(row.getColTwo().cd_descr);
                rholder.txtColValue_two.setText(row.getColTwo().odd);
            } else {
                rholder.txtColName_two.setText("");
                rholder.txtColValue_two.setText("");
            }
            if (row.getColThree() != null) {
                rholder.txtColName_three.setText(row.getColThree().cd_descr);
                rholder.txtColValue_three.setText(row.getColThree().odd);
            } else {
                rholder.txtColName_three.setText("");
                rholder.txtColValue_three.setText("");
            }
        } else if (row.getColType().equals("B")) {
            // Same per-column null handling as the "A" branch, over two columns.
            RowBViewHolder rholder = (RowBViewHolder) holder;
            if (row.getColOne() != null) {
                rholder.txtColName_one.setText(row.getColOne().cd_descr);
                rholder.txtColValue_one.setText(row.getColOne().odd);
            } else {
                rholder.txtColName_one.setText("");
                rholder.txtColValue_one.setText("");
            }
            if (row.getColTwo() != null) {
                rholder.txtColName_two.setText(row.getColTwo().cd_descr);
                rholder.txtColValue_two.setText(row.getColTwo().odd);
            } else {
                rholder.txtColName_two.setText("");
                rholder.txtColValue_two.setText("");
            }
        } else if (row.getColType().equals("C")) {
            // One column only; a null first column leaves both of its views empty.
            RowCViewHolder rholder = (RowCViewHolder) holder;
            if (row.getColOne() != null) {
                rholder.txtColName_one.setText(row.getColOne().cd_descr);
                rholder.txtColValue_one.setText(row.getColOne().odd);
            } else {
                rholder.txtColName_one.setText("");
                rholder.txtColValue_one.setText("");
            }
        } else if (row.getColType().equals("SelectedLanding")) {
            SelectedLandingViewHolder rholder = (SelectedLandingViewHolder) holder;
            // The selected landing must be non-null here; unlike the column rows there is no
            // empty-text fallback.
            Landing landing = row.getSelectedLanding();
            rholder.txt_home_descr.setText(landing.home_descr);
            rholder.txt_visitor_descr.setText(landing.visitor_descr);
            rholder.code1.setText(landing.code1);
            rholder.codeX.setText(landing.codeX);
            rholder.code2.setText(landing.code2);
        }  else {
            // Any col type not matched above lands here, matching the header fallback in
            // getItemViewType, so the cast holds.
            RowHeaderViewHolder rholder = (RowHeaderViewHolder) holder;
            rholder.txt_game_descr.setText(row.getHeaderTitle());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: col type "B" returns 2 and "SelectedLanding" returns 5, while a string such as
        // "X" returns 4 and is drawn as a header.
        EventLandingActivity.RowHolder row = mDataset.get(position);
        if (row.getColType().equals("A")) {
            return ROW_TYPE_A;
        } else if (row.getColType().equals("B")) {
            return ROW_TYPE_B;
        } else if (row.getColType().equals("C")) {
            return ROW_TYPE_C;
        } else if (row.getColType().equals("SelectedLanding")) {
            return ROW_TYPE_SELECTED_LANDING;
        }  else {
            return ROW_TYPE_HEADER;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, headers included, since each RowHolder is one list position.
        return mDataset.size();
    }
}
