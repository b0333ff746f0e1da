package com.solvolin.malta.co.Classes.UI.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvolin.malta.co.Activities.EventLandingActivity;
import com.solvolin.malta.co.Classes.Models.Landing;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

public class LandingAdapter extends RecyclerView.Adapter<LandingAdapter.ViewHolder> {
    /**
     * Static so the static ViewHolder can read it in onClick. Every instance shares whichever list
     * was set last.
     */
    private static ArrayList<Landing> mDataset;

    public LandingAdapter(ArrayList<Landing> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public LandingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.landing_list_item, parent, false);

        return new ViewHolder(parent.getContext(), ll);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(LandingAdapter.ViewHolder holder, int position) {

        Landing landing = mDataset.get(position);
        holder.txt_home_descr.setText(landing.home_descr);
        holder.txt_visitor_descr.setText(landing.visitor_descr);
        holder.code1.setText(landing.code1);
        holder.codeX.setText(landing.codeX);
        holder.code2.setText(landing.code2);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txt_home_descr;
        public TextView txt_visitor_descr;
        public TextView code1;
        public TextView codeX;
        public TextView code2;
        private Context context;

        public ViewHolder(Context c, LinearLayout v) {
            super(v);
            txt_home_descr = v.findViewById(R.id.txt_home_descr);
            txt_visitor_descr = v.findViewById(R.id.txt_visitor_descr);
            code1 = v.findViewById(R.id.code1);
            codeX = v.findViewById(R.id.codeX);
            code2 = v.findViewById(R.id.code2);
            context = c;
            // The whole row is the click target.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, EventLandingActivity.class);
            // The item is looked up at click time by layout position, so it follows the row
            // currently shown. Landing is Serializable, so it travels as an extra.
            intent.putExtra("landing", mDataset.get(getLayoutPosition()));
            // The context must be an Activity. It comes from the RecyclerView's parent.
            Activity act = (Activity) context;
            act.startActivity(intent);
            // Passing zero for both resources turns off the transition animation.
            act.overridePendingTransition(0, 0);
        }
    }
}
