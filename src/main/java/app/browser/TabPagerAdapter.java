package app.browser;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.media.fragment.AlbumFragment;
import app.media.fragment.ImagesFragment;
import app.media.fragment.VideosFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
	public TabPagerAdapter(FragmentManager manager, int i) {
		super(manager, i);
	}

	@Override
	public int getCount() {
		return 3;
	}

	/**
	 * Index 1 is Images, 2 is Videos; 0 and every other index give Albums.
	 */
	@Override
	public CharSequence getPageTitle(int i) {
		if (i == 1) {
			return "Images";
		}
		if (i != 2) {
			return "Albums";
		}
		return "Videos";
	}

	/**
	 * Index 1 is Images, 2 is Videos; 0 and every other index give Albums, as the titles above.
	 */
	@Override
	public Fragment getItem(int i) {
		if (i == 1) {
			return new ImagesFragment();
		}
		if (i != 2) {
			return new AlbumFragment();
		}
		return new VideosFragment();
	}
}
