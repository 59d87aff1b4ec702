// Stand-in for Google Mobile Ads' AdRequest: keywords and test devices, kept and never sent.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Set<String> keywords;
    private final Set<String> testDevices;

    public AdRequest(Builder builder) {
        keywords = new HashSet<>(builder.a.a);
        testDevices = new HashSet<>(builder.a.b);
    }

    public static class Builder {
        /** The request's data; callers fill {@code a.a} (keywords) directly. */
        public final Data a = new Data();

        public Builder addKeyword(String keyword) {
            a.a.add(keyword);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            a.b.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    public static class Data {
        public final HashSet<String> a = new HashSet<>();
        public final HashSet<String> b = new HashSet<>();
    }
}
