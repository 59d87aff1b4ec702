// Stand-in for Google Mobile Ads' AdRequest: keywords and test devices, kept and never sent.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Keywords and test devices are only kept here, while the real AdRequest sends them with ad
 * requests.
 */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Set<String> keywords;
    private final Set<String> testDevices;

    private AdRequest(Builder builder) {
        keywords = new HashSet<>(builder.keywords);
        testDevices = new HashSet<>(builder.testDevices);
    }

    public static class Builder {
        private final Set<String> keywords = new HashSet<>();
        private final Set<String> testDevices = new HashSet<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
