package app.browser;

import c.m.b.c0;
import c.m.b.h0;

public class TabPagerAdapter extends h0 {
	public TabPagerAdapter(c0 manager, int i) {
		super(manager, i);
	}

	@Override
	public int c() {
		return 3;
	}

	/**
	 * Index 1 is Images, 2 is Videos; 0 and every other index give Albums.
	 */
	@Override
	public CharSequence d(int i) {
		if (i == 1) {
			return "Images";
		}
		if (i != 2) {
			return "Albums";
		}
		return "Videos";
	}
}
