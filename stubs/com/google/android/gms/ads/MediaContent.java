// Stand-in for Google Mobile Ads' MediaContent (a plain ad has no media).
package com.google.android.gms.ads;

public class MediaContent {
}
