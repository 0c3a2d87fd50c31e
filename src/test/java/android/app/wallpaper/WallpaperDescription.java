// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which SDK 35 lacks, so
// WallpaperManager can't load on SDK 35 without it. Nothing uses it.
package android.app.wallpaper;

public final class WallpaperDescription
{
}
