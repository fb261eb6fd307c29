/*
 * Shows albums in a RecyclerView, where each row gets a cover thumbnail, the album name and an
 * item count, with the folder size added when a preference allows it. The owner fills the public
 * albums list and notifies the adapter. onCreateViewHolder inflates singleview_album and wraps its
 * child views in an AlbumItemBinding, and both bind methods read two preferences on every call. A
 * tap on a row's container reaches the ItemClickListener with only the position, and Glide is
 * cleared on a row's root view when the row is recycled.
 */
package app.browser;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;

import app.listener.ItemClickListener;
import app.media.model.AlbumItem;
import app.ui.layout.AlbumItemBinding;

import core.media.util.MediaShareUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {
	public Activity activity;
	public ItemClickListener listener;

	/**
	 * Backing list, empty at first and read by position on every bind, so whoever changes it must
	 * notify the adapter afterwards.
	 */
	public ArrayList<AlbumItem> albums = new ArrayList<>();

	public AlbumAdapter(Activity activity, ItemClickListener clickListener) {
		this.activity = activity;
		this.listener = clickListener;
	}

	@Override
	public int getItemCount() {
		return this.albums.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

		// Preferences are read on each bind, so a change shows the next time a row is bound;
		// folder size defaults to off and center crop to on.
		boolean showFolderSize =
				AppPreference.getBoolean(this.activity, "tap_to_view_folder_size", false);
		boolean centerCrop =
				AppPreference.getBoolean(this.activity, "CenterCropImage", true);
		// mediaType 4 goes to the GIF loader and 16 to the SVG loader, and every other value goes
		// to the plain thumbnail loader; centerCrop is passed through unchanged.
		if (this.albums.get(position).mediaType == 4) {
			MediaShareUtil
					.loadGifThumbnail(this.activity, this.albums.get(position).coverPath, (
							(AlbumViewHolder) holder).binding.albumThumbnail, centerCrop);
		} else if (this.albums.get(position).mediaType == 16) {
			MediaShareUtil
					.loadSvgThumbnail(this.activity, this.albums.get(position).coverPath, (
							(AlbumViewHolder) holder).binding.albumThumbnail, centerCrop);
		} else {
			MediaShareUtil
					.loadThumbnail(this.activity, this.albums.get(position).coverPath, (
							(AlbumViewHolder) holder).binding.albumThumbnail, centerCrop);
		}
		((AlbumViewHolder) holder).binding.albumName.setText(this.albums.get(position).name);
		// For example, itemCount 12 gives "12 Items", and with the size preference on it becomes
		// "12 Items (" plus the formatted size plus ") ", trailing space included.
		String countText = this.albums.get(position).itemCount +
				" Items";
		if (showFolderSize) {
			countText = countText + " (" + MediaShareUtil
					.formatSize(this.albums.get(position).size) + ") ";
		}
		((AlbumViewHolder) holder).binding.albumSize.setText(countText);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
		// With no payloads this falls back to the full bind; with any payload it reloads the
		// thumbnail and count text but leaves the album name as it was.
		if (list.isEmpty()) {
			onBindViewHolder(holder, position);
			return;
		}
		boolean showFolderSize =
				AppPreference.getBoolean(this.activity, "tap_to_view_folder_size", false);
		boolean centerCrop =
				AppPreference.getBoolean(this.activity, "CenterCropImage", true);
		if (this.albums.get(position).mediaType == 4) {
			MediaShareUtil
					.loadGifThumbnail(this.activity, this.albums.get(position).coverPath, (
							(AlbumViewHolder) holder).binding.albumThumbnail, centerCrop);
		} else if (this.albums.get(position).mediaType == 16) {
			MediaShareUtil
					.loadSvgThumbnail(this.activity, this.albums.get(position).coverPath, (
							(AlbumViewHolder) holder).binding.albumThumbnail, centerCrop);
		} else {
			MediaShareUtil
					.loadThumbnail(this.activity, this.albums.get(position).coverPath, (
							(AlbumViewHolder) holder).binding.albumThumbnail, centerCrop);
		}
		String countText = this.albums.get(position).itemCount +
				" Items";
		if (showFolderSize) {
			countText = countText + " (" + MediaShareUtil
					.formatSize(this.albums.get(position).size) + ") ";
		}
		((AlbumViewHolder) holder).binding.albumSize.setText(countText);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate =
				this.activity.getLayoutInflater().inflate(R.layout.singleview_album, parent, false);
		// viewId always holds the ID of the last view looked up, so when a lookup fails the
		// exception names exactly that resource.
		int viewId = R.id.album_thumbnail;
		ImageView albumThumbnail = inflate.findViewById(R.id.album_thumbnail);
		if (albumThumbnail != null) {
			viewId = R.id.card_view_album;
			CardView cardViewAlbum = inflate.findViewById(R.id.card_view_album);
			if (cardViewAlbum != null) {
				viewId = R.id.img_rightarrow;
				ImageView imgRightarrow = inflate.findViewById(R.id.img_rightarrow);
				if (imgRightarrow != null) {
					viewId = R.id.ly_album_item;
					RelativeLayout lyAlbumItem =
							inflate.findViewById(R.id.ly_album_item);
					if (lyAlbumItem != null) {
						viewId = R.id.ly_cardview;
						LinearLayout lyCardview =
								inflate.findViewById(R.id.ly_cardview);
						if (lyCardview != null) {
							viewId = R.id.name;
							TextView albumName = inflate.findViewById(R.id.name);
							if (albumName != null) {
								viewId = R.id.size;
								TextView albumSize = inflate.findViewById(R.id.size);
								if (albumSize != null) {
									// Reached only when all seven child views were found; the root
									// is cast to RelativeLayout, so the layout's root must be one.
									return new AlbumViewHolder(new AlbumItemBinding(
											(RelativeLayout) inflate, albumThumbnail, cardViewAlbum, imgRightarrow,
											lyAlbumItem, lyCardview, albumName, albumSize));
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
				.getResourceName(viewId)));
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		// Cancels any Glide request whose target is the recycled row's root view.
		Glide.with(this.activity).clear(holder.itemView);
	}

	/**
	 * Keeps one row's binding and sends taps on its itemContainer to the adapter's listener.
	 */
	public class AlbumViewHolder extends RecyclerView.ViewHolder {
		public AlbumItemBinding binding;

		public AlbumViewHolder(AlbumItemBinding binding) {
			super(binding.rootView);
			this.binding = binding;
			this.binding.itemContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (adapter().listener != null) {
						// The position is read at tap time, not at bind time; the item argument is
						// always null, so the listener must look the album up itself.
						adapter().listener.onItemClick(getBindingAdapterPosition(), null);
					}
				}
			});
		}

		/**
		 * Gives the anonymous click listener a handle on the enclosing adapter.
		 */
		final AlbumAdapter adapter() {
			return AlbumAdapter.this;
		}
	}
}
