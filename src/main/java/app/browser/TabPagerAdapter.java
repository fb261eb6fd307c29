/*
 * Supplies the three main tabs, Albums, Images and Videos, creating each as a new fragment whose
 * title matches its index.
 */
package app.browser;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.media.fragment.AlbumFragment;
import app.media.fragment.ImagesFragment;
import app.media.fragment.VideosFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
	/**
	 * behavior goes straight to FragmentPagerAdapter, which uses it to decide which page is
	 * resumed.
	 */
	public TabPagerAdapter(FragmentManager manager, int behavior) {
		super(manager, behavior);
	}

	@Override
	public int getCount() {
		// Fixed at three, so positions 0 to 2 are the only ones the pager asks about.
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (position == 1) {
			return "Images";
		}
		if (position != 2) {
			return "Albums";
		}
		return "Videos";
	}

	/**
	 * Index 1 is Images, 2 is Videos; 0 and every other index give Albums, as the titles above.
	 */
	@Override
	public Fragment getItem(int position) {
		if (position == 1) {
			return new ImagesFragment();
		}
		if (position != 2) {
			return new AlbumFragment();
		}
		return new VideosFragment();
	}
}
