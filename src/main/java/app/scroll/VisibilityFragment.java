package app.scroll;

import c.m.b.m;

/**
 * Every page MediaPagerAdapter builds must extend this, since it casts to it.
 */
public abstract class VisibilityFragment extends m {
	public abstract void setVisibleToUser(boolean userVisibleHint);
}
