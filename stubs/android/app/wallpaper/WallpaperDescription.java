package android.app.wallpaper;

/**
 * Stand-in for the Android class of this name, which SDK 35's android-all lacks while
 * Robolectric's wallpaper shadow refers to it. Without it, setWallpaper stops with
 * NoClassDefFoundError in the host. Only the tests and the start load it.
 */
public final class WallpaperDescription {
}
