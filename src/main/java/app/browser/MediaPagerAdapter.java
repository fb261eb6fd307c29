/*
 * Supplies one preview page per media item for a pager, choosing a video or a general preview
 * fragment by media type. It passes the item and an initialization flag to each page in its
 * arguments bundle. instantiateItem records each live page in registeredFragments by position and
 * destroyItem removes it, so the map holds only the pages the pager currently keeps. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page is resumed.
 */
package app.browser;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;

import app.media.fragment.MediaPreviewFragment;
import app.media.fragment.VideoPreviewFragment;
import app.media.model.MediaItem;
import app.scroll.VisibilityFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {
	public ArrayList<MediaItem> mediaItems;
	/**
	 * Raw map from Integer position to that page's VisibilityFragment.
	 */
	public HashMap registeredFragments;
	/**
	 * Copied into each new page's arguments as "initialize_fragment"; it starts true and only
	 * affects pages created after it changes.
	 */
	public boolean initializeFragments;

	public MediaPagerAdapter(FragmentManager manager, ArrayList<MediaItem> list) {
		super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.initializeFragments = true;
		this.registeredFragments = new HashMap();
		this.mediaItems = list;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The int key boxes to Integer, matching the key put in instantiateItem.
		this.registeredFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return this.mediaItems.size();
	}

	@Override
	public Fragment getItem(int position) {
			Fragment fragment;
			// mediaType 2 gets a VideoPreviewFragment; every other type gets a
			// MediaPreviewFragment.
			if (this.mediaItems.get(position).mediaType == 2) {
				fragment = new VideoPreviewFragment();
			} else {
				fragment = new MediaPreviewFragment();
			}
			Bundle bundle = new Bundle();
			// putSerializable requires MediaItem to be Serializable.
			bundle.putSerializable("media", this.mediaItems.get(position));
			bundle.putBoolean("initialize_fragment", this.initializeFragments);
			fragment.setArguments(bundle);
			return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The superclass can return a fragment restored from saved state without calling getItem,
		// so the map is filled here rather than in getItem.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		// Every page must be a VisibilityFragment. registeredFragments maps each live position to
		// its page until destroyItem removes it.
		VisibilityFragment visibilityFragment = (VisibilityFragment) fragment;
		this.registeredFragments.put(position, visibilityFragment);
		return visibilityFragment;
	}
}
