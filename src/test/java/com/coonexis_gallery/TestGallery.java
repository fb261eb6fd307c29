package com.coonexis_gallery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.coonexis_gallery.ui.AppStartActivity;
import com.coonexis_gallery.ui.MainHomeActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.media.MediaStoreProvider;

/** Test media in two folders, served by the MediaStore stand-in, and the app started as Android starts it. */
public final class TestGallery {

    /** Camera: a.jpg, b.jpg, c.png, clip.mp4; Screens: d.jpg, e.gif, f.svg. Each file one day older than the one before. */
    public static File setUpMedia() throws Exception {
        File root = Files.createTempDirectory("media").toFile();
        String[][] files = {{"Camera", "a.jpg"}, {"Camera", "b.jpg"}, {"Camera", "c.png"}, {"Camera", "clip.mp4"},
                {"Screens", "d.jpg"}, {"Screens", "e.gif"}, {"Screens", "f.svg"}};
        long day = 24L * 3600 * 1000, now = 1_700_000_000_000L;
        for (int i = 0; i < files.length; i++) {
            File f = new File(root, files[i][0] + "/" + files[i][1]);
            f.getParentFile().mkdirs();
            try (InputStream in = TestGallery.class.getResourceAsStream("/media/" + files[i][1])) {
                Files.copy(in, f.toPath());
            }
            f.setLastModified(now - i * day);
        }
        MediaStoreProvider.root = root;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return root;
    }

    /** Runs the launcher and follows it to the home screen. */
    public static MainHomeActivity startHome() {
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        MainHomeActivity home = follow(start, MainHomeActivity.class);
        idle(200);
        return home;
    }

    /** Builds and shows the activity that the given one started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(50);
        return activity;
    }

    /** Lets the main looper and the fake clock run, so posted work and Glide results arrive. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
