/*
 * Shows an expandable two-level list in a RecyclerView, keeping drawn rows in visibleDataset and
 * collapsed children in invisibleDataset. Only visibleDataset is drawn. A tap on a parent flips
 * its expanded flag and moves each child whose parent index equals the parent's index between the
 * two lists, then rebinds every row. Expanded children go straight after the parent, and collapsed
 * ones are appended to the hidden list.
 */
package com.solvolin.malta.co.Classes.UI.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvolin.malta.co.Activities.AntePostEventListingActivity;
import com.solvolin.malta.co.Activities.AntePostListingActivity;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

public class AntepostEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so all instances share both lists and each new adapter replaces them. After a
     * collapse visibleDataset, and after an expand invisibleDataset, is a new copy rather than the
     * list passed in.
     */
    private static ArrayList<AntePostEventListingActivity.RowHolder> visibleDataset;
    private static ArrayList<AntePostEventListingActivity.RowHolder> invisibleDataset;

    /**
     * Any type other than CHILD_ROW_TYPE is inflated and bound as a parent row.
     */
    private static int CHILD_ROW_TYPE = AntePostListingActivity.ROW_HOLDER_CHILD_ROW_TYPE;
    private static int PARENT_ROW_TYPE = AntePostListingActivity.ROW_HOLDER_PARENT_ROW_TYPE;

    public AntepostEventAdapter(ArrayList<AntePostEventListingActivity.RowHolder> visibleDataset, ArrayList<AntePostEventListingActivity.RowHolder> invisibleDataset) {
        this.visibleDataset = visibleDataset;
        this.invisibleDataset = invisibleDataset;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHILD_ROW_TYPE) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.antepost_event_list_item_child, parent, false);

            return new ChildViewHolder(parent.getContext(), ll);
        } else {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.antepost_event_list_item_parent, parent, false);

            return new ParentViewHolder(parent.getContext(), ll);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Both the row and its type come from visibleDataset, so position counts drawn rows only.
        final AntePostEventListingActivity.RowHolder row = visibleDataset.get(position);
        int type = getItemViewType(position);

        if (type == CHILD_ROW_TYPE) {
            final AntepostEventAdapter.ChildViewHolder childHolder = (AntepostEventAdapter.ChildViewHolder) holder;

            childHolder.txtMarket.setText(row.getTitle());
            childHolder.txtCd.setText(row.getCd());
            childHolder.txtOdd.setText(row.getOdd());

        } else {
            AntepostEventAdapter.ParentViewHolder parentHolder = (AntepostEventAdapter.ParentViewHolder) holder;
            parentHolder.txtTitle.setText(row.getTitle());
            // For a parent, the visible flag means expanded; the header strip is shown only then
            // and is GONE when collapsed.
            if (row.isVisible()) {
                parentHolder.lnlHeader.setVisibility(View.VISIBLE);
            } else {
                parentHolder.lnlHeader.setVisibility(View.GONE);
            }
            parentHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped first, so true below means the tap is an expand.
                    row.setVisible(!row.isVisible());

                    if (row.isVisible()) {
                        // The loop reads invisibleDataset while removals go to this copy, since
                        // removing from the list being iterated would throw
                        // ConcurrentModificationException.
                        ArrayList<AntePostEventListingActivity.RowHolder> tempInvisible = new ArrayList<>(invisibleDataset);
                        int index = -1;
                        for (AntePostEventListingActivity.RowHolder rowHolder : invisibleDataset) {
                            if (rowHolder.getParentIndex() == row.getIndex()) {
                                // Example: a parent bound at position 2 sets index to 2, so its
                                // hidden children A then B land at 3 and 4.
                                if (index == -1)
                                    index = position;
                                // The child is looked up again in the copy because earlier
                                // removals shift positions; a negative result means it is already
                                // gone and nothing moves.
                                int i = getItemIndex(tempInvisible, rowHolder.getIndex());
                                if (i >= 0) {
                                    // Insert children right after the parent, keeping their order
                                    index++;
                                    visibleDataset.add(index, tempInvisible.get(i));
                                    tempInvisible.remove(i);
                                }
                            }
                        }
                        invisibleDataset = tempInvisible;
                    } else {
                        // Same copy-then-swap pattern: matching children leave the copy and are
                        // appended to the end of invisibleDataset.
                        ArrayList<AntePostEventListingActivity.RowHolder> tempVisible = new ArrayList<>(visibleDataset);

                        for (AntePostEventListingActivity.RowHolder rowHolder : visibleDataset) {
                            if (rowHolder.getParentIndex() == row.getIndex()) {
                                int i = getItemIndex(tempVisible, rowHolder.getIndex());
                                if (i >= 0) {
                                    invisibleDataset.add(tempVisible.get(i));
                                    tempVisible.remove(i);
                                }
                            }
                        }
                        visibleDataset = tempVisible;
                    }

                    // A full rebind also gives every parent a fresh listener with its current
                    // position.
                    AntepostEventAdapter.this.notifyDataSetChanged(); // Update View

                }
            });

        }
    }

    /**
     * Linear scan giving the list position of the first row whose getIndex equals index, or -1.
     * Example: indexes 7, 9, 12 with index 9 gives 1; index 5 gives -1.
     */
    private int getItemIndex(ArrayList<AntePostEventListingActivity.RowHolder> dataset, int index) {
        int ret = 0;
        for (AntePostEventListingActivity.RowHolder rowHolder : dataset) {
            if (rowHolder.getIndex() == index) {
                return ret;
            }
            ret++;
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return visibleDataset.get(position).getType();
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return visibleDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        public TextView txtOdd;
        public TextView txtCd;
        public TextView txtMarket;
        LinearLayout container;
        private Context context;

        public ChildViewHolder(Context c, LinearLayout v) {
            super(v);

            txtOdd = v.findViewById(R.id.txtOdd);
            txtCd = v.findViewById(R.id.txtCd);
            // txtMarket is bound to the layout's txtTitle view.
            txtMarket = v.findViewById(R.id.txtTitle);

            context = c;
            container = v;

        }
    }

    public static class ParentViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;
        public LinearLayout lnlHeader;
        /**
         * The inflated root, so a tap anywhere on the parent row toggles it.
         */
        LinearLayout container;
        private Context context;

        public ParentViewHolder(Context c, LinearLayout v) {
            super(v);

            txtTitle = v.findViewById(R.id.txtTitle);
            lnlHeader = v.findViewById(R.id.lnlHeader);

            context = c;
            container = v;
        }
    }
}
