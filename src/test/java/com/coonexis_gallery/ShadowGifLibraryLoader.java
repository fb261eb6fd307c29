package com.coonexis_gallery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable loads libpl_droidsonroids_gif.so (an Android/bionic binary that a JVM cannot
 * load) in GifInfoHandle's static initializer. Under Robolectric that throws, so every
 * GifTextureView/GifDrawable fails to construct. This shadow makes the load a no-op; GIFs are then
 * simply not decoded (the view stays empty).
 */
@Implements(className = "pl.droidsonroids.gif.LibraryLoader", isInAndroidSdk = false)
public class ShadowGifLibraryLoader {
  @Implementation
  protected static void loadLibrary() {}
}
