/*
 * Shows a two-level list in a RecyclerView where every row, parent or child, stays in one list and
 * collapsed children are drawn with zero size. Tapping a parent flips the visible flag of each row
 * whose parent index equals that parent's index, then rebinds all rows. Binding then sizes each
 * child from its flag. Tapping a shown child opens AntePostEventListingActivity with the child's
 * coupon code and title as extras.
 */
package com.solvolin.malta.co.Classes.UI.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvolin.malta.co.Activities.AntePostEventListingActivity;
import com.solvolin.malta.co.Activities.AntePostListingActivity;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

public class AntepostListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so all instances share this list and each new adapter replaces it; visibility flags
     * are changed in place on these row objects.
     */
    private static ArrayList<AntePostListingActivity.RowHolder> mDataset;

    private static int CHILD_ROW_TYPE = AntePostListingActivity.ROW_HOLDER_CHILD_ROW_TYPE;
    private static int PARENT_ROW_TYPE = AntePostListingActivity.ROW_HOLDER_PARENT_ROW_TYPE;

    public AntepostListingAdapter(ArrayList<AntePostListingActivity.RowHolder> myDataset) {
        mDataset = myDataset;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHILD_ROW_TYPE) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.antepost_listing_child_list_item, parent, false);

            return new ChildViewHolder(parent.getContext(), ll);
        } else {
            // Parent rows have a RelativeLayout root and children a LinearLayout root, so these
            // casts and the holder constructors must match each layout.
            RelativeLayout ll = (RelativeLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.antepost_listing_parent_list_item, parent, false);

            return new ParentViewHolder(parent.getContext(), ll);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final AntePostListingActivity.RowHolder row = mDataset.get(position);
        int type = getItemViewType(position);

        if (type == CHILD_ROW_TYPE) {

            final AntepostListingAdapter.ChildViewHolder childHolder = (AntepostListingAdapter.ChildViewHolder) holder;


            // Hidden children stay in the dataset and keep their positions; only their size and
            // visibility change.
            if (row.isVisible()) {
                childHolder.txtTitle.setText(row.getTitle());

                childHolder.container.setVisibility(View.VISIBLE);
                // Params are reset on every visible bind because a holder that last showed a
                // hidden row still carries 0x0 params.
                childHolder.container.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

                childHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The opened screen receives the coupon code and title under the keys
                        // coupon_cd and clicked_text, started from the child holder's context.
                        Intent intent = new Intent(childHolder.context, AntePostEventListingActivity.class);
                        intent.putExtra("coupon_cd", row.getCoupon_cd());
                        intent.putExtra("clicked_text", row.getTitle());
                        childHolder.context.startActivity(intent);
                    }
                });

                childHolder.setIsRecyclable(true);
            } else {

                childHolder.container.setVisibility(View.GONE);
                // GONE plus 0x0 params keeps the row from taking any space between its neighbours.
                childHolder.container.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                // A hidden holder is marked not recyclable so a zero-size holder is not handed to
                // another row; showing the row again sets it back to recyclable.
                childHolder.setIsRecyclable(false);
            }
        } else {

            final AntepostListingAdapter.ParentViewHolder parentHolder = (AntepostListingAdapter.ParentViewHolder) holder;

            parentHolder.txtTitle.setText(row.getTitle());

            parentHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each matching child flips its own flag, so children whose flags differ
                    // before the tap still differ after it.
                    for (AntePostListingActivity.RowHolder rowHolder : mDataset) {
                        if (rowHolder.getParentIndex() == row.getIndex()) {
                            rowHolder.setIsVisible(!rowHolder.isVisible());
                        }
                    }
                    // Full rebind, since any number of child rows may have changed size.
                    AntepostListingAdapter.this.notifyDataSetChanged(); // Update View
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mDataset.get(position).getType();
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;
        LinearLayout container;
        private Context context;

        public ChildViewHolder(Context c, LinearLayout v) {
            super(v);

            txtTitle = v.findViewById(R.id.txtTitle);

            context = c;
            container = v;

        }
    }

    public static class ParentViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;
        RelativeLayout container;
        private Context context;

        public ParentViewHolder(Context c, RelativeLayout v) {
            super(v);

            txtTitle = v.findViewById(R.id.txtTitle);

            context = c;
            container = v;
        }
    }
}
