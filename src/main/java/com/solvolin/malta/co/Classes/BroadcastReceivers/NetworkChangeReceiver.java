package com.solvolin.malta.co.Classes.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.solvolin.malta.co.Classes.Helpers.ConnectivityHelper;

/**
 * Reacts to network change broadcasts by uploading the logged-in user's unsynced offline stores
 * once a real request to the server succeeds.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final ConnectivityHelper.CheckInternetTask checkInternetTask = new ConnectivityHelper.CheckInternetTask(new ConnectivityHelper.OnInternetConnectivityResult() {
            @Override
            public void onConnectivityFetched(boolean connected) {
                if (connected) {
                    // Passing false keeps this background upload silent, with no toasts.
                    ConnectivityHelper.uploadOfflineStores(context, false);
                }
            }
        });

        // Run the connectivity check after a 5 second delay
        // An AsyncTask can be executed only once, so a new task is created for each broadcast and
        // run only here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkInternetTask.execute(context);
            }
        }, 5000);
    }
}
