/*
 * Runs the app against any folder named by the media.dir property instead of the fixed test media,
 * and reports what the home screen shows. The folder becomes MediaStoreProvider's static root, the
 * provider is registered under the "media" authority and the read permissions are granted, all
 * before TestGallery.startHome follows the launcher to MainHomeActivity. It then prints the tab
 * titles and the loaded albums, and moves the view pager to pages 1 and 2 in turn. After each page
 * it idles the main looper before printing the adapter's row count and drawing the window into a
 * PNG.
 */
package com.coonexis_gallery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.media.model.AlbumItem;
import com.coonexis_gallery.ui.MainHomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.media.MediaStoreProvider;

/**
 * The start command (not part of `mvn -B test`):
 *   mvn -B test -Dtest=StartCommand -Dmedia.dir=/path/to/folder
 * Starts the launcher with the MediaStore stand-in serving that folder, follows the app to the home
 * screen, prints what each tab shows and writes a PNG of each to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void start() throws Exception {
        String dir = System.getProperty("media.dir");
        // A missing property or a path that is not a directory stops the run before any provider
        // or activity is set up.
        if (dir == null || !new File(dir).isDirectory())
            throw new IllegalArgumentException("name a folder: -Dmedia.dir=/path/to/folder");
        // The root is set before the provider is registered, in the same order as
        // TestGallery.setUpMedia.
        MediaStoreProvider.root = new File(dir);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainHomeActivity home = TestGallery.startHome();
        System.out.println("Home screen, tabs:");
        for (int i = 0; i < home.binding.tabLayout.getTabCount(); i++)
            System.out.println("  " + home.binding.tabLayout.getTabAt(i).getText());
        System.out.println("Albums:");
        for (AlbumItem album : MainHomeActivity.albumList)
            System.out.println("  " + album.name + ": " + album.itemCount + " Items (" + album.path + ")");
        screenshot(home, "home-albums");
        // Page 1 is the Images tab and page 2 the Videos tab, as the printed labels assume;
        // idle(500) advances the fake clock 500 ms in 10 ms steps so the page change and its
        // posted work are processed.
        home.binding.viewPager.setCurrentItem(1);
        TestGallery.idle(500);
        System.out.println("Images tab: " + home.imagesFragment.adapter.getItemCount() + " rows");
        screenshot(home, "home-images");
        home.binding.viewPager.setCurrentItem(2);
        TestGallery.idle(500);
        System.out.println("Videos tab: " + home.videosFragment.adapter.getItemCount() + " rows");
        screenshot(home, "home-videos");
    }

    private static void screenshot(MainHomeActivity home, String name) throws Exception {
        // About one second of real time in all: each pass sleeps 10 ms and then advances the fake
        // clock 10 ms, so results that Glide's threads posted to the main looper get delivered
        // before the window is drawn.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10); // Glide decodes on its own threads
            TestGallery.idle(10);
        }
        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at the configured w360dp-h640dp-xhdpi
        // (density 2) that is about 720 by 1280 pixels.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File out = new File("target/screenshots/" + name + ".png");
        // The path is relative to the working directory, which under Maven is the module folder;
        // mkdirs creates target/screenshots on the first run.
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
