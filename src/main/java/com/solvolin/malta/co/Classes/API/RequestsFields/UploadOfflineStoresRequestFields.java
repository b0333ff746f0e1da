/*
 * Request body for the offline store upload call, pairing a user id with a list of Store objects.
 */
package com.solvolin.malta.co.Classes.API.RequestsFields;

import com.solvolin.malta.co.Classes.Models.Store;

import java.util.ArrayList;

public class UploadOfflineStoresRequestFields {
    String user_id;
    ArrayList<Store> stores;

    public UploadOfflineStoresRequestFields(String user_id, ArrayList<Store> stores) {
        this.user_id = user_id;
        // Keeps the caller's list reference, so later changes to that list show in this body.
        this.stores = stores;
    }
}
