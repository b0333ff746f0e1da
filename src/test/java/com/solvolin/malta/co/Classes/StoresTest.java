/*
 * Checks how a user's offline stores persist and sync, how StoreController saves stores in
 * preferences, how SellersAdapter rows show a store, and how the test server handles register,
 * update and listing. Persistence is checked through restart, which clears User's private static
 * singleton by reflection. The next getLoggedInUser must then rebuild the user from what was
 * saved. The preferences themselves stay, as Robolectric keeps them for the length of a test.
 */
package com.solvolin.malta.co.Classes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvolin.malta.co.AppTestBase;
import com.solvolin.malta.co.Classes.API.RequestsFields.ListingRequestFields;
import com.solvolin.malta.co.Classes.API.RequestsFields.RegisterRequestFields;
import com.solvolin.malta.co.Classes.API.RequestsFields.UpdateRequestFields;
import com.solvolin.malta.co.Classes.API.Responses.GenericResponse;
import com.solvolin.malta.co.Classes.API.Responses.StoreListingResponse;
import com.solvolin.malta.co.Classes.API.Services.BNBStoreAPI;
import com.solvolin.malta.co.Classes.API.Services.ServiceGenerator;
import com.solvolin.malta.co.Classes.Helpers.ObjectSerializer;
import com.solvolin.malta.co.Classes.Helpers.StoreController;
import com.solvolin.malta.co.Classes.Models.Store;
import com.solvolin.malta.co.Classes.Models.User;
import com.solvolin.malta.co.Classes.UI.Adapters.SellersAdapter;
import com.solvolin.malta.co.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Stores kept for the user and in preferences, shown in rows, and kept by the server.
 */
public class StoresTest extends AppTestBase {

    /** A new process: the singleton is gone, the preferences stay. */
    private User restart() throws Exception {
        // Reflection reaches the private static field, and set(null, null) works because a static
        // field needs no instance; clearing it drops the in-memory user but leaves preferences
        // untouched.
        Field singleton = User.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        return User.getLoggedInUser(app);
    }

    /**
     * Joins store names with commas and no spaces, so one assertion checks both order and count;
     * an empty list gives "".
     */
    private static String names(ArrayList<Store> stores) {
        StringBuilder names = new StringBuilder();
        for (Store store : stores) {
            names.append(names.length() > 0 ? "," : "").append(store.store_name);
        }
        return names.toString();
    }

    @Test
    public void offlineStoresSurviveARestart() throws Exception {
        User user = logIn();
        user.addOfflineStore(app, store("Corner Shop", false));
        user.addOfflineStore(app, store("Kiosk", false));
        // Index 1 is Kiosk, the second store added, so replacing it with a synced copy leaves only
        // Corner Shop unsynced after the restart.
        user.updateOfflineStore(app, store("Kiosk", true), 1);

        User restarted = restart();

        assertEquals("Corner Shop,Kiosk", names(restarted.getOfflineStores()));
        assertEquals("Corner Shop", names(restarted.getUnSyncedOfflineStores()));
    }

    @Test
    public void syncReplacesTheStoresAndOnlyUnsyncedOnesAreReturned() throws Exception {
        User user = logIn();
        // A freshly logged-in user has no unsynced stores.
        assertEquals("", names(user.getUnSyncedOfflineStores()));
        user.addOfflineStore(app, store("Corner Shop", false));

        // The list is expected to be replaced rather than added to: Corner Shop, added earlier,
        // must be gone, and of the three new stores only Bar and Cafe are unsynced.
        user.syncOfflineStores(app, new ArrayList<>(Arrays.asList(store("Kiosk", true), store("Bar", false), store("Cafe", false))));

        assertEquals("Bar,Cafe", names(restart().getUnSyncedOfflineStores()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void storeControllerKeepsEveryStoreInPreferences() throws Exception {
        // One throwaway controller adds the first store and a second controller adds two more, yet
        // all three are expected in one list, so the list must live in preferences and not in a
        // controller instance.
        new StoreController().addStore(app, store("Corner Shop", false));
        StoreController controller = new StoreController();
        controller.addStore(app, store("Kiosk", true));
        controller.addStore(app, store("Bar", false));

        // Reads the raw string the controller wrote under key stores in the valyou_client
        // preferences and decodes it with ObjectSerializer to check the order.
        String kept = app.getSharedPreferences("valyou_client", Context.MODE_PRIVATE).getString("stores", null);
        assertEquals("Corner Shop,Kiosk,Bar", names((ArrayList<Store>) ObjectSerializer.deserialize(kept)));
    }

    @Test
    public void sellerRowsShowTheNameAndAnOnlineOrOfflineMarker() {
        SellersAdapter adapter = new SellersAdapter(app, new ArrayList<>(Arrays.asList(store("Kiosk", true), store("Bar", false))));
        ViewGroup parent = new FrameLayout(app);

        // Position 0 gets no view to reuse, so the adapter must build a new row.
        View online = adapter.getView(0, null, parent);
        assertEquals("Kiosk Online", text(online));
        // A reused row flips its marker.
        View offline = adapter.getView(1, online, parent);
        assertEquals("Bar Offline", text(offline));
        // An offline store hides txtOnline, so the view reused from the online row must have been
        // set back to GONE.
        assertEquals(View.GONE, offline.findViewById(R.id.txtOnline).getVisibility());
    }

    @Test
    public void theServerKeepsUpdatesAndListsTheUsersStores() throws Exception {
        // The server of the test's own starts its store ids at 1 and holds no other test's stores.
        serve();
        BNBStoreAPI api = ServiceGenerator.createService(BNBStoreAPI.class);

        GenericResponse registered = api.registerStore(new RegisterRequestFields("u-7", "Maria", "Borg", "m@example.com",
                "Corner Shop", "Malta", "", "Valletta", "VLT", 1, "12 Republic Street", 35.9, 14.5)).execute().body();
        assertEquals(1, registered.status);
        // A second user's store gets id 2 and must not appear in the listing for u-7.
        api.registerStore(new RegisterRequestFields("u-8", "Joe", "Vella", "j@example.com",
                "Other", "Malta", "", "Sliema", "SLM", 0, "5 Tower Road", 35.9, 14.5)).execute();

        // Id "1" is the store registered first, for u-7, so the update replaces it.
        GenericResponse updated = api.updateStore(new UpdateRequestFields("1", "u-7", "Maria", "Borg", "m@example.com",
                "Corner Shop Two", "Malta", "", "Valletta", "VLT", 1, "12 Republic Street", 35.9, 14.5)).execute().body();
        assertEquals(1, updated.status);

        StoreListingResponse listing = api.listing(new ListingRequestFields("u-7")).execute().body();
        assertEquals(1, listing.stores.length);
        assertEquals("Corner Shop Two", listing.stores[0].store_name);
        // The server sets synced_online to true on every store it updates, whatever the request
        // carried.
        assertTrue(listing.stores[0].synced_online);

        // Id 99 was never given out, so the update is refused with status 0 and a non-empty
        // message.
        GenericResponse unknown = api.updateStore(new UpdateRequestFields("99", "u-7", "Maria", "Borg", "m@example.com",
                "Nowhere", "Malta", "", "Valletta", "VLT", 1, "", 0, 0)).execute().body();
        assertEquals(0, unknown.status);
        assertFalse(unknown.message.isEmpty());
    }
}
