// Stand-in for Firebase's FirebaseRemoteConfigSettings (Firebase is not served here): it only
// keeps the settings the app gives.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        // Firebase's default fetch interval: 12 hours.
        public long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            minimumFetchIntervalInSeconds = duration;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
