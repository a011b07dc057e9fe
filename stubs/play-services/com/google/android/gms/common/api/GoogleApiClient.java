// Stand-in for Google Play services' GoogleApiClient: that service can't be had here,
// so connecting reaches nothing.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(String api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }

    /**
     * This is empty, unlike Play services, which starts connecting.
     */
    public void connect() {
    }

    public void disconnect() {
    }
}
