// Stand-in for the ad service's ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Adds a test device; the stand-in keeps nothing. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
