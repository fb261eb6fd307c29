package com.coonexis_gallery;

import static org.junit.Assert.*;

import com.coonexis_gallery.ui.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startReachesHomeWithTheAlbums() throws Exception {
        TestGallery.setUpMedia();
        MainHomeActivity home = TestGallery.startHome();
        assertEquals(2, MainHomeActivity.albumList.size());
    }
}
