/*
 * Tests how ConnectivityHelper uploads a logged-in user's unsynced offline stores, either when a
 * connectivity broadcast arrives or through a direct uploadOfflineStores call. Each test saves
 * stores through logIn and then points the app at one of four targets: an empty server of its own,
 * a path that answers 404, a port with no listener, or the shared data. It then waits for a toast
 * or an ACTION_MAIN broadcast, and checks the message or what the server now lists.
 */
package com.solvolin.malta.co.Classes.Helpers;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solvolin.malta.co.AppTestBase;
import com.solvolin.malta.co.Classes.API.RequestsFields.ListingRequestFields;
import com.solvolin.malta.co.Classes.API.Responses.StoreListingResponse;
import com.solvolin.malta.co.Classes.API.Services.BNBStoreAPI;
import com.solvolin.malta.co.Classes.API.Services.ServiceGenerator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConnectivityHelperTest extends AppTestBase {

    /**
     * True once any broadcast the app has sent so far carries Intent.ACTION_MAIN, which the tests
     * expect only after a successful upload.
     */
    private boolean mainBroadcastSent() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MAIN.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The upload's reply arrives on another thread, so the toast is polled with waitFor rather
     * than read straight after the call.
     */
    private String uploadAndWaitForToast() {
        ConnectivityHelper.uploadOfflineStores(app, true);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aConnectivityChangeUploadsTheUnsyncedStores() throws Exception {
        // With no files, serve gives this test an empty server of its own, so the listing below
        // holds only what this upload sent.
        serve();
        // Of the two stores, only Corner Shop is unsynced, so it is the one store the server must
        // end up with.
        logIn().addOfflineStore(app, store("Corner Shop", false));
        logIn().addOfflineStore(app, store("Kiosk", true));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Moves the main looper's clock on by 5 s, so work the broadcast schedules with a delay of
        // up to that long runs before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(this::mainBroadcastSent);

        // Asks the same server for the stores of u-1001, the id that logIn gives the user.
        StoreListingResponse listing = ServiceGenerator.createService(BNBStoreAPI.class)
                .listing(new ListingRequestFields("u-1001")).execute().body();
        assertEquals(1, listing.stores.length);
        assertEquals("Corner Shop", listing.stores[0].store_name);
        // A null toast here separates the broadcast path from the direct call with true, which the
        // other tests expect to toast.
        assertNull("a background upload shows no toast", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusOneToastsAndSendsActionMain() {
        logIn().addOfflineStore(app, store("Corner Shop", false));

        assertEquals("Offline Stores have been uploaded online", uploadAndWaitForToast());
        assertTrue(mainBroadcastSent());
    }

    @Test
    public void nothingToSyncNeverReachesTheServer() throws Exception {
        // No server listens, so this passes only if the helper toasts before making any request; a
        // request would end in the connection toast of the last but one test.
        serveNothing();
        logIn().addOfflineStore(app, store("Kiosk", true));

        assertEquals("Nothing to sync", uploadAndWaitForToast());
    }

    @Test
    public void anErrorBodyToastsTheUploadError() {
        // Every reply is a 404 with no usable body, which must end in the upload error toast and
        // no ACTION_MAIN broadcast.
        serveNoBody();
        logIn().addOfflineStore(app, store("Corner Shop", false));

        assertEquals("Error while uploading offline stores", uploadAndWaitForToast());
        assertFalse(mainBroadcastSent());
    }

    @Test
    public void noServerToastsThatAConnectionIsNeeded() throws Exception {
        serveNothing();
        logIn().addOfflineStore(app, store("Corner Shop", false));

        assertEquals("You must be connected to the internet in order to upload offline stores", uploadAndWaitForToast());
    }

    @Test
    public void nobodyLoggedInUploadsNothing() {
        // pointAppAtServer logged out any earlier user and there is no logIn here, so nothing is
        // uploaded and no toast appears.
        ConnectivityHelper.uploadOfflineStores(app, true);
        idle();

        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
