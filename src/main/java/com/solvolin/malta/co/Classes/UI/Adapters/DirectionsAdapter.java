/*
 * Fills a ListView with point-of-sale entries, each showing address, number, status, a
 * status-coloured pin and the straight-line distance from a location fixed when the adapter is
 * built. Row views are reused through a holder stored in the view's tag. Each bind attaches car
 * and walking buttons that hand the entry's coordinates to Google Maps navigation.
 */
package com.solvolin.malta.co.Classes.UI.Adapters;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolin.malta.co.Classes.Models.Pos;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

public class DirectionsAdapter extends ArrayAdapter<Pos> {

    Context context;
    /**
     * Captured once in the constructor and may be null; distances do not follow later movement.
     */
    Location currentLocation;

    public DirectionsAdapter(Context context, ArrayList<Pos> poses, Location currentLocation) {
        super(context, 0, poses);

        this.context = context;
        this.currentLocation = currentLocation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Pos item = getItem(position);
        ViewHolderItem viewHolder;

        // A new row inflates the layout and caches its views in the tag; a reused row reads them
        // back instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.map_direction_list_item, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.txtAddress = convertView.findViewById(R.id.txtAddress);
            viewHolder.txtPos = convertView.findViewById(R.id.txtPos);
            viewHolder.txtDistance = convertView.findViewById(R.id.txtDistance);
            viewHolder.txtStatus = convertView.findViewById(R.id.txtStatus);
            viewHolder.imgCar = convertView.findViewById(R.id.imgCar);
            viewHolder.imgWalking = convertView.findViewById(R.id.imgWalking);
            viewHolder.imgPin = convertView.findViewById(R.id.imgPin);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // Distance needs a current location and both coordinate strings non-null and non-empty,
        // else N/A is shown. The strings must parse as decimal numbers, as Double.valueOf throws
        // otherwise.
        if (currentLocation != null && item.latt != null && item.lngt != null && item.latt.length() > 0 && item.lngt.length() > 0) {
            // Empty provider name; this Location only carries coordinates for distanceTo.
            Location locationB = new Location("");
            locationB.setLatitude(Double.valueOf(item.latt));
            locationB.setLongitude(Double.valueOf(item.lngt));

            // distanceTo returns metres as a float and the cast drops the fraction, so 152.8 shows
            // as "152 m".
            int distance = (int) currentLocation.distanceTo(locationB);
            viewHolder.txtDistance.setText(String.valueOf(distance) + " m");
        } else {
            viewHolder.txtDistance.setText("N/A");
        }

        // Exact, case-sensitive match: only "Open" gets the green pin, any other status the red
        // one.
        if (item.status.equals("Open")) {
            // Context.getDrawable exists from API 21; below that the pin keeps whatever image the
            // view already had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.imgPin.setImageDrawable(context.getDrawable(R.drawable.pin_green));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.imgPin.setImageDrawable(context.getDrawable(R.drawable.pin_red));
            }
        }

        viewHolder.txtAddress.setText(item.address);
        viewHolder.txtPos.setText(item.pos_no);
        viewHolder.txtStatus.setText(item.status);

        // Listeners are set on every bind, replacing those from the view's previous item, so taps
        // use the item now shown.
        viewHolder.imgCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mode=d asks for driving directions to the item's coordinates; the walking button
                // differs only by mode=w. The intent is limited to the Google Maps package.
                Uri navigation = Uri.parse("google.navigation:q=" + item.latt + "," + item.lngt + "&mode=d");
                Intent navigationIntent = new Intent(Intent.ACTION_VIEW, navigation);
                navigationIntent.setPackage("com.google.android.apps.maps");
                context.startActivity(navigationIntent);
            }
        });

        viewHolder.imgWalking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri navigation = Uri.parse("google.navigation:q=" + item.latt + "," + item.lngt + "&mode=w");
                Intent navigationIntent = new Intent(Intent.ACTION_VIEW, navigation);
                navigationIntent.setPackage("com.google.android.apps.maps");
                context.startActivity(navigationIntent);
            }
        });

        return convertView;
    }

    private class ViewHolderItem {
        TextView txtAddress;
        TextView txtPos;
        TextView txtDistance;
        TextView txtStatus;
        ImageView imgCar;
        ImageView imgWalking;
        ImageView imgPin;
    }

}
