// Stand-in for Audience Network's AdSettings (kept, not acted on: the stand-in has only plain ads).
package com.facebook.ads;

public class AdSettings {
    private static boolean testMode;
    private static IntegrationErrorMode integrationErrorMode;

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE,
        INTEGRATION_ERROR_CALLBACK_MODE
    }
}
