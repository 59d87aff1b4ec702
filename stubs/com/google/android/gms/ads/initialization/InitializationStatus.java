// Stand-in for Google Mobile Ads' InitializationStatus (the stand-in SDK is always ready).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
