/*
 * Fills the navigation drawer list, giving each row its item's name and an icon looked up by
 * drawable name.
 */
package com.solvolin.malta.co.Classes.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvolin.malta.co.Classes.UI.DrawerItem;
import com.solvolin.malta.co.R;

import java.util.ArrayList;

public class DrawerAdapter extends ArrayAdapter<DrawerItem> {
    ListView lstDrawer;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> items, ListView lstDrawer) {
        super(context, 0, items);

        this.lstDrawer = lstDrawer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItem item = getItem(position);

        // No holder is cached, so both views are found again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.drawer_list_item, parent, false);
        }

        TextView txtName = convertView.findViewById(R.id.txtDrawerItemName);
        txtName.setText(item.Name);

        ImageView img = convertView.findViewById(R.id.drawerImg);
        // Resolves the name at run time, so ImagePath must be a drawable's name without extension;
        // getIdentifier returns 0 when nothing matches.
        int resId = convertView.getResources().getIdentifier(item.ImagePath , "drawable", convertView.getContext().getPackageName());
        img.setImageResource(resId);

        return convertView;
    }
}
