/*
 * Appends stores to a list saved as one serialized string under the key stores in the
 * valyou_client preferences file. addStore reloads the list when the in-memory copy is null or
 * empty, adds the store, then reserializes and commits the whole list synchronously.
 */
package com.solvolin.malta.co.Classes.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvolin.malta.co.Classes.Models.Store;

import java.io.IOException;
import java.util.ArrayList;

public class StoreController {
    private ArrayList<Store> stores;

    public void addStore(Context ctx, Store store) {
        loadStores(ctx);

        // Also covers loadStores leaving the list null after a failed deserialize.
        if (this.stores == null || this.stores.size() == 0) {
            this.stores = new ArrayList<>();
        }

        this.stores.add(store);

        SharedPreferences.Editor pref = ctx.getSharedPreferences("valyou_client", Context.MODE_PRIVATE).edit();

        try {
            pref.putString("stores", ObjectSerializer.serialize(this.stores));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pref.commit();
    }

    private void loadStores(Context ctx) {
        if (this.stores == null || this.stores.size() == 0) {
            SharedPreferences pref = ctx.getSharedPreferences("valyou_client", Context.MODE_PRIVATE);

            try {
                // An absent key defaults to a serialized empty list, so a first run yields an
                // empty ArrayList rather than null.
                this.stores = (ArrayList<Store>) ObjectSerializer.deserialize(pref.getString("stores", ObjectSerializer.serialize(new ArrayList<Store>())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
