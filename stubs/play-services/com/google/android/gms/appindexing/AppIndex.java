// Stand-in for Google Play services' App Indexing API: that service can't be had here,
// so start and end write the action they are given to the log.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
    public static final String API = "AppIndex.API";

    private static final String TAG = "AppIndex";

    public static final class AppIndexApi {
        /**
         * This only writes the log, unlike Play services, which returns a PendingResult.
         */
        public static void start(GoogleApiClient client, Action action) {
            Log.i(TAG, "start " + action.title + " " + action.appUri);
        }

        public static void end(GoogleApiClient client, Action action) {
            Log.i(TAG, "end " + action.title + " " + action.appUri);
        }
    }
}
