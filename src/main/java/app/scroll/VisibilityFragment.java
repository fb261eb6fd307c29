/*
 * Base type that MediaPagerAdapter casts every page to; each subclass decides what locking its
 * controls means.
 */
package app.scroll;

import androidx.fragment.app.Fragment;

public abstract class VisibilityFragment extends Fragment {
	public abstract void setControlsLocked(boolean locked);
}
