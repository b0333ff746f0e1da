/*
 * Holds the logged-in user as a process-wide singleton built from three strings in the
 * BNB_STORE_AUTH preferences, along with the user's offline stores serialized under offline_stores
 * in the same file. login writes those strings from a successful LoginResponse and then calls
 * getLoggedInUser, which builds the singleton once and loads its stores; later calls return the
 * cached instance. Every change through addOfflineStore, updateOfflineStore or syncOfflineStores
 * rewrites the whole serialized list. logout clears the entire file, stores included, and drops
 * the singleton.
 */
package com.solvolin.malta.co.Classes.Models;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvolin.malta.co.Classes.API.Responses.LoginResponse;
import com.solvolin.malta.co.Classes.Helpers.ObjectSerializer;

import java.util.ArrayList;

public class User {
    /**
     * Null until a complete stored login is read, and set back to null by logout.
     */
    private static User singleton;
    private String encryptedId;
    private String firstName;
    private String surname;
    /**
     * May be null when nothing was stored or deserialization failed; getUnSyncedOfflineStores and
     * addOfflineStore allow for that.
     */
    private ArrayList<Store> offlineStores;

    private User(String encryptedId, String firstName, String surname) {
        this.encryptedId = encryptedId;
        this.firstName = firstName;
        this.surname = surname;
    }

    public String getEncryptedId() {
        return this.encryptedId;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getSurname() {
        return this.surname;
    }

    /**
     * Returns the live list, so a caller's edits change this user's stores but are saved only by
     * commitOfflineStores.
     */
    public ArrayList<Store> getOfflineStores() {
        return this.offlineStores;
    }

    /**
     * Returns a new list each time, empty rather than null when there are no stores; with three
     * stores where only the second is synced, the result is the first and third in order.
     */
    public ArrayList<Store> getUnSyncedOfflineStores() {
        ArrayList<Store> filteredOfflineStores = new ArrayList<Store>();
        if (this.offlineStores != null) {
            for (Store store : this.offlineStores) {
                if (!store.synced_online) {
                    filteredOfflineStores.add(store);
                }
            }
        }

        return filteredOfflineStores;
    }

    /**
     * Returns null if any of the three stored strings is missing, leaving singleton null so the
     * next call reads preferences again. Once built, the instance comes from memory even if
     * preferences change later.
     */
    public static User getLoggedInUser(Context ctx) {
        if (singleton == null) {
            SharedPreferences pref = getSharedPref(ctx);
            String encryptedId = pref.getString("STORED_USER_ENCRYPTED_ID", null);
            String firstName = pref.getString("STORED_USER_FIRST_NAME", null);
            String surname = pref.getString("STORED_USER_SURNAME", null);

            if (encryptedId != null && firstName != null && surname != null) {
                singleton = new User(encryptedId, firstName, surname);
            } else {
                return null;
            }

            // Runs only when the singleton is first created.
            singleton.loadOfflineStores(ctx);
        }

        return singleton;
    }

    /**
     * Clears every key in BNB_STORE_AUTH, offline_stores included, so unsynced stores are deleted
     * too.
     */
    public void logout(Context ctx) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("BNB_STORE_AUTH", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();

        singleton = null;
    }

    public static boolean isLoggedIn(Context ctx) {
        return getLoggedInUser(ctx) != null;
    }

    /**
     * With any status other than 1 nothing is written, and the result is whatever user is already
     * cached or stored, possibly null.
     */
    public static User login(Context ctx, LoginResponse loginResponse) {
        if (loginResponse.status == 1) {
            SharedPreferences.Editor pref = getSharedPref(ctx).edit();
            pref.putString("STORED_USER_ENCRYPTED_ID", loginResponse.encrypted_id);
            pref.putString("STORED_USER_FIRST_NAME", loginResponse.first_name);
            pref.putString("STORED_USER_SURNAME", loginResponse.surname);
            pref.commit();
        }

        return getLoggedInUser(ctx);
    }

    private static SharedPreferences getSharedPref(Context ctx) {
        return ctx.getSharedPreferences("BNB_STORE_AUTH", Context.MODE_PRIVATE);
    }

    public void addOfflineStore(Context ctx, Store offlineStore) {
        if (offlineStores == null) {
            this.offlineStores = new ArrayList<>();
        }

        this.offlineStores.add(offlineStore);
        commitOfflineStores(ctx);
    }

    /**
     * offlineStores must be non-null and index must lie in 0..size-1, or set throws.
     */
    public void updateOfflineStore(Context ctx, Store offlineStore, int index) {
        this.offlineStores.set(index, offlineStore);
        commitOfflineStores(ctx);
    }

    /**
     * Writes the whole list each time; if serialization throws, the error is only printed, nothing
     * is put, and commit keeps the previously saved value.
     */
    public void commitOfflineStores(Context ctx) {
        SharedPreferences.Editor pref = getSharedPref(ctx).edit();

        try {
            pref.putString("offline_stores", ObjectSerializer.serialize(this.offlineStores));
        } catch (Exception e) {
            e.printStackTrace();
        }
        pref.commit();
    }

    /**
     * Keeps the caller's list itself, so later changes to that list also change this user's
     * stores.
     */
    public void syncOfflineStores(Context ctx, ArrayList<Store> offlineStores) {
        this.offlineStores = offlineStores;
        commitOfflineStores(ctx);
    }

    private void clearStores(Context ctx) {
        SharedPreferences.Editor pref = getSharedPref(ctx).edit();
    }

    /**
     * A missing key passes null to deserialize; its result becomes the list, or the field stays as
     * it was if it throws.
     */
    private void loadOfflineStores(Context ctx) {
        SharedPreferences pref = getSharedPref(ctx);
        String serializedStores = pref.getString("offline_stores", null);

        try {
            offlineStores = (ArrayList<Store>) ObjectSerializer.deserialize(serializedStores);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
