// Stand-in: an empty class of the API 36 name that Robolectric 4.18.1's wallpaper shadow refers to and
// SDK 35's android-all lacks, so that WallpaperManager loads under the tests. Test classpath only.
package android.app.wallpaper;

/**
 * Empty here, unlike the API 36 class.
 */
public class WallpaperDescription {
}
