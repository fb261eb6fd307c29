package app.browser;

import android.os.Bundle;
import android.view.ViewGroup;

import c.m.b.c0;
import c.m.b.j0;
import c.m.b.k0;
import c.m.b.m;
import c.p.e_2;

import app.media.fragment.MediaPreviewFragment;
import app.media.fragment.VideoPreviewFragment;
import app.model.MediaItem;
import app.scroll.VisibilityFragment;
import app.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager with one preview fragment per media item. mediaType 2 gets VideoPreviewFragment, all
 * others MediaPreviewFragment.
 */
public class MediaPagerAdapter extends k0 {
	public ArrayList<MediaItem> mediaItems;
	public HashMap registeredFragments;
	public boolean initializeFragments;

	public MediaPagerAdapter(c0 manager, ArrayList<MediaItem> list) {
		super(manager, 1);
		this.initializeFragments = true;
		this.registeredFragments = new HashMap();
		this.mediaItems = list;
	}

	@Override
	public void a(ViewGroup viewGroup, int i, Object obj) {
		// The int key boxes to Integer, matching the key put in e().
		this.registeredFragments.remove(i);
		m fragment = (m) obj;
		if (this.d_4 == null) {
			c0 manager = this.b;
			this.d_4 = new c.m.b.a_2(manager);
		}
		// Pad the saved-state list so set(i) is in range.
		while (this.e.size() <= i) {
			this.e.add(null);
		}
		ArrayList arrayList = this.e;
		c0 fragmentManager;
		m.f_2 savedState;
		// Keep the fragment's saved state for when the page is created again
		if (fragment.R()) {
			fragmentManager = this.b;
			j0 stateManager = fragmentManager.c_4.h(fragment.r_2);
			// A fragment its manager does not track is reported and then thrown.
			if (stateManager == null || !stateManager.c_4.equals(fragment)) {
				fragmentManager.j0(new IllegalStateException("Fragment " + fragment + " is not currently in the FragmentManager"));
				throw null;
			} else if (stateManager.c_4.b > -1) {
				Bundle state = stateManager.o();
				if (state != null) {
					savedState = new m.f_2(state);
				} else {
					savedState = null;
				}
			} else {
				savedState = null;
			}
		} else {
			savedState = null;
		}
		arrayList.set(i, savedState);
		this.f.set(i, null);
		this.d_4.e(fragment);
		if (fragment.equals(this.g)) {
			this.g = null;
		}
	}

	@Override
	public int c() {
		return this.mediaItems.size();
	}

	@Override
	public Object e(ViewGroup viewGroup, int i) {
		m fragment;
		// Reuse the fragment already held for this position; otherwise build a new one.
		if (this.f.size() <= i || this.f.get(i) == null) {
			if (this.d_4 == null) {
				this.d_4 = new c.m.b.a_2(this.b);
			}
			m mediaPreviewFragment;
			int unused = AppConstants.VALUE;
			if (this.mediaItems.get(i).mediaType == 2) {
				mediaPreviewFragment = new VideoPreviewFragment();
			} else {
				mediaPreviewFragment = new MediaPreviewFragment();
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("media", this.mediaItems.get(i));
			// initializeFragments is true from the constructor and is passed to every page.
			bundle.putBoolean("initialize_fragment", this.initializeFragments);
			mediaPreviewFragment.H0(bundle);
			// Restore the state saved in a() when this page was destroyed earlier.
			if (this.e.size() > i) {
				m.f_2 savedState = (m.f_2) this.e.get(i);
				if (savedState != null) {
					if (mediaPreviewFragment.E != null) {
						throw new IllegalStateException("Fragment already added");
					}
					mediaPreviewFragment.c_4 =
							savedState.a == null ? null : savedState.a;
				}
			}
			// Pad so set(i) below is in range.
			while (this.f.size() <= i) {
				this.f.add(null);
			}
			mediaPreviewFragment.K0(false);
			if (this.c_4 == 0) {
				mediaPreviewFragment.N0(false);
			}
			this.f.set(i, mediaPreviewFragment);
			this.d_4.d(viewGroup.getId(), mediaPreviewFragment, (String) null, 1);
			if (this.c_4 == 1) {
				this.d_4.f(mediaPreviewFragment, e_2.b_2.STARTED);
			}
			fragment = mediaPreviewFragment;
		} else {
			fragment = (m) this.f.get(i);
		}
		// Every page must be a VisibilityFragment. registeredFragments maps each live position to
		// its page until a() removes it.
		VisibilityFragment visibilityFragment = (VisibilityFragment) fragment;
		this.registeredFragments.put(i, visibilityFragment);
		return visibilityFragment;
	}
}
