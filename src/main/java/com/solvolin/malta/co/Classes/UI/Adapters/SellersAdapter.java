package com.solvolin.malta.co.Classes.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solvolin.malta.co.Classes.Models.Store;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

/**
 * Lists stores by name, each with an online or offline marker.
 */
public class SellersAdapter extends ArrayAdapter<Store> {
    public SellersAdapter(Context context, ArrayList<Store> stores) {
        // Resource id 0 is passed because getView inflates seller_list_item itself.
        super(context, 0, stores);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Store store = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.seller_list_item, parent, false);
        }
        // Lookup view for data population
        TextView txtStoreName = convertView.findViewById(R.id.txtStoreName);
        // Populate the data into the template view using the data object
        txtStoreName.setText(store.store_name);

        TextView txtOffline = convertView.findViewById(R.id.txtOffline);
        TextView txtOnline = convertView.findViewById(R.id.txtOnline);
        // Both labels are set on every call, because convertView may be reused from a store with
        // the other sync state.
        if (store.synced_online) {
            txtOnline.setVisibility(View.VISIBLE);
            txtOffline.setVisibility(View.GONE);
        } else {
            txtOnline.setVisibility(View.GONE);
            txtOffline.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
