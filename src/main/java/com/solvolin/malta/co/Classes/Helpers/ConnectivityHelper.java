/*
 * Decides whether the device can reach the API, and uploads a logged-in user's unsynced offline
 * stores. CheckInternetTask runs checkActiveInternetConnection off the main thread and hands the
 * boolean to an OnInternetConnectivityResult on the main thread, where a caller can then start
 * uploadOfflineStores. The check first asks ConnectivityManager for a connected active network and
 * only then requests the API's is_online path, so a network that cannot reach the server still
 * gives false. The upload runs asynchronously through Retrofit and reports its outcome only
 * through optional toasts and a broadcast.
 */
package com.solvolin.malta.co.Classes.Helpers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.solvolin.malta.co.Classes.API.RequestsFields.UploadOfflineStoresRequestFields;
import com.solvolin.malta.co.Classes.API.Responses.GenericResponse;
import com.solvolin.malta.co.Classes.API.Services.BNBStoreAPI;
import com.solvolin.malta.co.Classes.API.Services.ServiceGenerator;
import com.solvolin.malta.co.Classes.Constants;
import com.solvolin.malta.co.Classes.Models.Store;
import com.solvolin.malta.co.Classes.Models.User;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConnectivityHelper {
    /**
     * Tag used by both log calls in checkActiveInternetConnection.
     */
    static String LOG_TAG = "connectivity";

    /**
     * Receives the result of CheckInternetTask on the main thread; connected is true only when the
     * is_online request returned HTTP 200.
     */
    public interface OnInternetConnectivityResult {
        void onConnectivityFetched(boolean connected);
    }

    /**
     * Like any AsyncTask, each instance can be executed only once, so a new one is needed for
     * every check.
     */
    public static class CheckInternetTask extends AsyncTask<Context, Void, Boolean> {
        OnInternetConnectivityResult handler;

        public CheckInternetTask(OnInternetConnectivityResult handler) {
            this.handler = handler;
        }

        @Override
        protected Boolean doInBackground(Context... ctx) {
            // Only the first Context is used; execute must be given at least one, or this throws
            // ArrayIndexOutOfBoundsException.
            return checkActiveInternetConnection(ctx[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread, so the handler may touch UI; result is never null because
            // it boxes a primitive boolean.
            this.handler.onConnectivityFetched(result);
        }
    }

    /**
     * Blocking; Android rejects network calls on the main thread, which is why CheckInternetTask
     * wraps this. Returns true only for HTTP 200 from the base URL plus /is_online; no active
     * network, any other status or an IOException all give false.
     */
    public static boolean checkActiveInternetConnection(Context context) {
        if (isNetworkAvailable(context)) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL(Constants.getBaseApiUrl() + "/is_online").openConnection());
                urlc.setRequestProperty("User-Agent", "Test");
                urlc.setRequestProperty("Connection", "close");
                // Limits only the connect phase to 5000 ms; waiting for the status code falls
                // under the read timeout, which is not set here.
                urlc.setConnectTimeout(5000);
                urlc.connect();
                try {
                    // disconnect sits in finally so the connection is released whether
                    // getResponseCode returns or throws; a throw still reaches the IOException
                    // catch below.
                    return (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
                } finally {
                    urlc.disconnect();
                }
            } catch (IOException e) {
                // Falls through to the final return false, so a failed request counts as offline.
                Log.e(LOG_TAG, "Error: ", e);
            }
        } else {
            Log.d(LOG_TAG, "No network present");
            return false;
        }

        return false;
    }

    /**
     * Returns at once when no user is logged in. Only stores whose synced_online is false are
     * sent, all in one request with the user's encrypted id. canShowToasts gates every toast, so a
     * background caller such as NetworkChangeReceiver passes false and shows no UI.
     */
    public static void uploadOfflineStores(final Context context, final boolean canShowToasts) {
        User user = User.getLoggedInUser(context);
        if (user == null) {
            return;
        }

        final BNBStoreAPI api = ServiceGenerator.createService(BNBStoreAPI.class);
        final String encryptedId = user.getEncryptedId();
        ArrayList<Store> unSyncedOfflineStores = user.getUnSyncedOfflineStores();

        // With an empty list no request is made; only the optional toast reports it.
        if (unSyncedOfflineStores.size() > 0) {
            UploadOfflineStoresRequestFields requestFields = new UploadOfflineStoresRequestFields(encryptedId, unSyncedOfflineStores);
            Call<GenericResponse> call = api.uploadOfflineStores(requestFields);
            // On Android, Retrofit delivers onResponse and onFailure on the main thread, which is
            // why Toast can be called directly inside them.
            call.enqueue(new Callback<GenericResponse>() {
                @Override
                public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                    // body() is null for a non-2xx response, which is reported as an upload error.
                    GenericResponse res = response.body();
                    if (res != null) {
                        // Only status 1 counts as success; a non-null body with any other status
                        // shows nothing and sends no broadcast.
                        if (res.status == 1) {
                            if (canShowToasts) {
                                Toast.makeText(context, "Offline Stores have been uploaded online", Toast.LENGTH_LONG).show();
                            }

                            // Broadcast an ACTION_MAIN intent after a successful upload
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            // Sent on every success whatever canShowToasts is, so listeners hear
                            // of the upload even from background callers.
                            context.sendBroadcast(intent);
                        }
                    } else {
                        if (canShowToasts) {
                            Toast.makeText(context, "Error while uploading offline stores", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GenericResponse> call, Throwable t) {
                    if (canShowToasts) {
                        // Reached for transport errors such as no connection or a timeout; HTTP
                        // error statuses go to onResponse instead.
                        Toast.makeText(context, "You must be connected to the internet in order to upload offline stores", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            if (canShowToasts) {
                Toast.makeText(context, "Nothing to sync", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows only that the OS has a connected active network, not that the server answers, hence
     * the HTTP request in checkActiveInternetConnection.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
