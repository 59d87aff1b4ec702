// Test class path only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its
// method signatures, which the SDK 35 android-all lacks, so WallpaperManager could not load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
