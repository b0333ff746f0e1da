/*
 * Shows a collapsible four-level list built from ResultsActivity RowHolder entries, where a row's
 * type (1 to 4) picks its layout and its parentIndex points to the row it sits under. Tapping a
 * type-1, type-2 or type-3 row toggles the visibility flag of every row whose parentIndex equals
 * the tapped row's index, then rebinds the whole list. onBindViewHolder draws a hidden row of type
 * 2, 3 or 4 as a gone, zero-size view instead of removing it, so positions and item count never
 * change. Type-1 rows are always drawn. The row list lives in a static field set by the
 * constructor.
 */
package com.solvolin.malta.co.Classes.UI.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvolin.malta.co.Activities.ResultsActivity;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids that equal RowHolder.getType() values, so getItemViewType can pass the type
     * straight through.
     */
    public static int ROW_TYPE_A = 1;
    public static int ROW_TYPE_B = 2;
    public static int ROW_TYPE_C = 3;
    public static int ROW_TYPE_D = 4;
    /**
     * Static and held by reference: the click handlers read and mutate the same list the activity
     * passed in, and every instance shares the last one set.
     */
    private static ArrayList<ResultsActivity.RowHolder> mDataset;

    /**
     * Top-level row holder; container is kept so onBindViewHolder can attach the expand/collapse
     * click listener to the whole row.
     */
    public static class RowAViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        RelativeLayout container;

        public RowAViewHolder(RelativeLayout container) {
            super(container);
            txtTitle = container.findViewById(R.id.txtTitle);
            this.container = container;
        }
    }

    public static class RowBViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        LinearLayout container;

        public RowBViewHolder(LinearLayout container) {
            super(container);
            txtTitle = container.findViewById(R.id.txtTitle);
            this.container = container;
        }
    }

    public static class RowCViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        RelativeLayout container;

        public RowCViewHolder(RelativeLayout container) {
            super(container);
            txtTitle = container.findViewById(R.id.txtTitle);
            this.container = container;
        }
    }

    /**
     * Match row holder: text fields for the teams, coupon code, kick-off date and time, and the
     * two period scores shown in txtHT and txtFT.
     */
    public static class RowDViewHolder extends RecyclerView.ViewHolder {
        TextView txtVs;
        TextView txtCode;
        TextView txtDate;
        TextView txtTime;
        TextView txtHT;
        TextView txtFT;
        LinearLayout container;

        public RowDViewHolder(LinearLayout container) {
            super(container);
            txtVs = container.findViewById(R.id.txtVs);
            txtCode = container.findViewById(R.id.txtCode);
            txtDate = container.findViewById(R.id.txtDate);
            txtTime = container.findViewById(R.id.txtTime);
            txtHT = container.findViewById(R.id.txtHT);
            txtFT = container.findViewById(R.id.txtFT);
            this.container = container;

        }
    }

    public ResultsAdapter(ArrayList<ResultsActivity.RowHolder> dataset) {
        mDataset = dataset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Stays null only for a viewType outside 1 to 4; getItemViewType maps every row to one of
        // those.
        RecyclerView.ViewHolder vh=null;
        if (viewType == ROW_TYPE_A) {
            // The casts require the root elements of result_list_item_a and _c to be
            // RelativeLayouts, and those of _b and _d to be LinearLayouts.
            RelativeLayout v = (RelativeLayout)LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.result_list_item_a, parent, false);

            vh = new RowAViewHolder(v);

        } else if (viewType == ROW_TYPE_B) {
            LinearLayout v = (LinearLayout)LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.result_list_item_b, parent, false);

            vh = new RowBViewHolder(v);
        } else if (viewType == ROW_TYPE_C) {
            RelativeLayout v = (RelativeLayout)LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.result_list_item_c, parent, false);

            vh = new RowCViewHolder(v);
        } else if (viewType == ROW_TYPE_D) {
            LinearLayout v = (LinearLayout)LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.result_list_item_d, parent, false);

            vh = new RowDViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ResultsActivity.RowHolder row = mDataset.get(position);

        // Type-1 rows have no hidden branch, so they always show and the tree can always be
        // reopened from the top.
        if (row.getType() == ROW_TYPE_A) {
            RowAViewHolder rholder = (RowAViewHolder) holder;
            rholder.txtTitle.setText(row.getTitle());
            // A new listener is set on each bind, capturing this position's row, so a recycled
            // holder never acts on the row it showed before.
            rholder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Direct children are toggled, meaning rows whose parentIndex equals this row's
                    // index. A group or match whose parent is now hidden is hidden with it; rows
                    // are depth-first, so a parent is settled before its children.
                    for (ResultsActivity.RowHolder rowHolder : mDataset) {
                        if (rowHolder.getParentIndex() == row.getIndex()) {
                            rowHolder.setVisible(!rowHolder.isVisible());
                        } else if (rowHolder.getType() > ROW_TYPE_B && !mDataset.get(rowHolder.getParentIndex() - 1).isVisible()) {
                            rowHolder.setVisible(false);
                        }
                    }
                    // Rebinds every position so each row's new flag is applied as shown or
                    // collapsed.
                    notifyDataSetChanged();
                }
            });
        } else if (row.getType() == ROW_TYPE_B) {
            RowBViewHolder rholder = (RowBViewHolder) holder;
            if (row.isVisible()) {
                rholder.txtTitle.setText(row.getTitle());
                // Restores visibility, full width and wrapped height, because this holder may have
                // been hidden and collapsed to 0x0 by an earlier hidden bind.
                rholder.container.setVisibility(View.VISIBLE);
                rholder.container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rholder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the type-3 rows under this group and hides any type-4 row whose
                        // type-3 parent ends up hidden. The cascade only hides: tapping again
                        // shows the type-3 rows, but their matches stay hidden until each type-3
                        // row is tapped.
                        for (ResultsActivity.RowHolder rowHolder : mDataset) {
                            if (rowHolder.getParentIndex() == row.getIndex()) {
                                rowHolder.setVisible(!rowHolder.isVisible());
                            } else if (rowHolder.getType() > ROW_TYPE_B && !mDataset.get(rowHolder.getParentIndex() - 1).isVisible()) {
                                rowHolder.setVisible(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                // Sets recyclable back to true after an earlier hidden bind of this holder set it
                // false.
                rholder.setIsRecyclable(true);
            } else {
                // Hidden rows stay in the list as gone, 0x0 views instead of being removed, so
                // item count and positions do not change; the holder is held out of recycling
                // while collapsed.
                rholder.container.setVisibility(View.GONE);
                rholder.container.setLayoutParams(new RecyclerView.LayoutParams(0,0));
                rholder.setIsRecyclable(false);
            }
        } else if (row.getType() == ROW_TYPE_C) {
            RowCViewHolder rholder = (RowCViewHolder) holder;
            if (row.isVisible()) {
                rholder.txtTitle.setText(row.getTitle());
                rholder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type-3 rows toggle only their direct type-4 children; no cascade is
                        // needed because type-4 rows have no children.
                        for (ResultsActivity.RowHolder rowHolder : mDataset) {
                            if (rowHolder.getParentIndex() == row.getIndex()) {
                                rowHolder.setVisible(!rowHolder.isVisible());
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                rholder.container.setVisibility(View.VISIBLE);
                rholder.container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rholder.setIsRecyclable(true);
            } else {
                rholder.container.setVisibility(View.GONE);
                rholder.container.setLayoutParams(new RecyclerView.LayoutParams(0,0));
                rholder.setIsRecyclable(false);
            }
        } else if (row.getType() == ROW_TYPE_D) {
            RowDViewHolder rholder = (RowDViewHolder) holder;
            if (row.isVisible()) {
                // Example: home "Home" and visitor "Away" become "Home VS Away".
                rholder.txtVs.setText(row.getHome_descr() + " VS " + row.getVisitor_descr());
                rholder.txtHT.setText(row.getPeriod1_score());
                rholder.txtFT.setText(row.getPeriod2_score());
                rholder.txtCode.setText(row.getCoupon_cd());
                rholder.txtDate.setText(row.getKick_off_date());
                rholder.txtTime.setText(row.getKick_off_time());

                rholder.container.setVisibility(View.VISIBLE);
                rholder.container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rholder.setIsRecyclable(true);
            } else {
                rholder.container.setVisibility(View.GONE);
                rholder.container.setLayoutParams(new RecyclerView.LayoutParams(0,0));
                rholder.setIsRecyclable(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        ResultsActivity.RowHolder row = mDataset.get(position);
        // Types 1 to 3 pass through unchanged and every other type is treated as a match row, so
        // onCreateViewHolder never returns null.
        if (row.getType() == ROW_TYPE_A) {
            return ROW_TYPE_A;
        } else if (row.getType() == ROW_TYPE_B) {
            return ROW_TYPE_B;
        } else if (row.getType() == ROW_TYPE_C) {
            return ROW_TYPE_C;
        } else {
            return ROW_TYPE_D;
        }
    }

    @Override
    public int getItemCount() {
        // Counts hidden rows too, since they stay in the list as collapsed views.
        return mDataset.size();
    }
}
