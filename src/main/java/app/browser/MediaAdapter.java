/*
 * Shows a media grid in a RecyclerView, with header rows that show a title and media rows that
 * show a thumbnail, a video badge and a selection check. Selection mode is driven by the static
 * selectedCount, which every MediaAdapter instance shares and which the constructor resets to
 * zero. A long press selects the first item, and after that taps toggle selection instead of
 * opening the item. Count changes are reported to the SelectionListener through
 * notifySelectionChanged, and notifyCropUpdated sends an "is_crop" payload so the partial bind
 * reloads only thumbnails.
 */
package app.browser;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.coonexis_gallery.CustomView.CustomImageView;
import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;

import app.listener.ItemClickListener;
import app.listener.SelectionListener;
import app.media.model.MediaItem;
import app.ui.layout.MediaItemBinding;
import app.ui.layout.TitleBinding;

import core.media.util.MediaShareUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Static, so all instances read and write the same count; any value above zero means selection
	 * mode is on.
	 */
	public static int selectedCount = 0;
	public ItemClickListener clickListener;
	public ArrayList<MediaItem> items = new ArrayList<>();
	public Activity activity;
	public SelectionListener selectionListener = null;

	public MediaAdapter(Activity activity, SelectionListener selectionListener, ItemClickListener clickListener) {
		this.activity = activity;
		this.selectionListener = selectionListener;
		this.clickListener = clickListener;
		selectedCount = 0;
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Headers are view type 0 and media rows type 1; onCreateViewHolder and the casts in the
		// bind methods depend on these values.
		if (this.items.get(position).isHeader) {
			return 0;
		}
		return 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MediaItem mediaItem = this.items.get(position);
		boolean centerCrop = AppPreference.getBoolean(this.activity, "CenterCropImage", true);
		// Header rows get only their title and return early, before any cast to MediaViewHolder.
		if (mediaItem.isHeader) {
			((TitleViewHolder) holder).binding.titleText.setText(mediaItem.title);
			return;
		}
		MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
		// The check mark shows only in selection mode and only on selected items; outside
		// selection mode it stays hidden even if isSelected is still true.
		if (selectedCount > 0) {
			if (mediaItem.isSelected) {
				mediaViewHolder.binding.imgChecked.setVisibility(View.VISIBLE);
				mediaViewHolder.binding.imgChecked.setImageResource(R.drawable.img_round_selected);
			} else {
				mediaViewHolder.binding.imgChecked.setVisibility(View.GONE);
			}
		} else {
			mediaViewHolder.binding.imgChecked.setVisibility(View.GONE);
		}
		if (mediaItem.isVideo) {
			mediaViewHolder.binding.imgVideo.setVisibility(View.VISIBLE);
		} else {
			mediaViewHolder.binding.imgVideo.setVisibility(View.GONE);
		}
		// mediaType 4 uses the GIF loader and 16 the SVG loader, and the returns stop either one
		// from falling through to the plain loader used for all other types.
		if (mediaItem.mediaType == 4) {
			MediaShareUtil
					.loadGifThumbnail(this.activity, mediaItem.path, mediaViewHolder.binding.imgMediaThumbnail, centerCrop);
			return;
		}
		if (mediaItem.mediaType == 16) {
			MediaShareUtil
					.loadSvgThumbnail(this.activity, mediaItem.path, mediaViewHolder.binding.imgMediaThumbnail, centerCrop);

			return;
		}
		MediaShareUtil
				.loadThumbnail(this.activity, mediaItem.path, mediaViewHolder.binding.imgMediaThumbnail, centerCrop);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
		// With payloads, such as "is_crop" from notifyCropUpdated, only the thumbnail is reloaded
		// with the current crop preference; headers, badges and check marks are left alone.
		if (list.isEmpty()) {
			onBindViewHolder(holder, position);
			return;
		}
		MediaItem mediaItem = this.items.get(position);
		if (!mediaItem.isHeader) {
			boolean centerCrop = AppPreference.getBoolean(this.activity, "CenterCropImage", true);
			MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
			if (mediaItem.mediaType == 4) {
				MediaShareUtil
						.loadGifThumbnail(this.activity, mediaItem.path, mediaViewHolder.binding.imgMediaThumbnail, centerCrop);

			} else if (mediaItem.mediaType == 16) {
				MediaShareUtil
						.loadSvgThumbnail(this.activity, mediaItem.path, mediaViewHolder.binding.imgMediaThumbnail, centerCrop);

			} else {
				MediaShareUtil
						.loadThumbnail(this.activity, mediaItem.path, mediaViewHolder.binding.imgMediaThumbnail, centerCrop);

			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View inflate;
		// viewType 1 is a media row; any other value inflates the title layout.
		if (viewType == 1) {
			inflate = this.activity.getLayoutInflater().inflate(R.layout.singleview_media, viewGroup, false);
			// viewId follows the last lookup, so the exception names the view that was missing.
			int viewId = R.id.img_checked;
			ImageView imgChecked = inflate.findViewById(R.id.img_checked);
			if (imgChecked != null) {
				viewId = R.id.img_media_thumbnail;
				CustomImageView imgMediaThumbnail = inflate.findViewById(R.id.img_media_thumbnail);
				if (imgMediaThumbnail != null) {
					viewId = R.id.img_video;
					ImageView imgVideo = inflate.findViewById(R.id.img_video);
					if (imgVideo != null) {
						return new MediaViewHolder(new MediaItemBinding((RelativeLayout) inflate, imgChecked, imgMediaThumbnail, imgVideo));
					}
				}
			}
			throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
					.getResourceName(viewId)));
		}
		inflate = this.activity.getLayoutInflater().inflate(R.layout.single_title, viewGroup, false);
		Objects.requireNonNull(inflate, "rootView");
		// The title layout's root is itself the TextView, so it serves as both root and title in
		// the binding.
		TextView textView = (TextView) inflate;
		return new TitleViewHolder(new TitleBinding(textView, textView));
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		// Skips the Glide clear once the activity is finishing.
		if (!this.activity.isFinishing()) {
			Glide.with(this.activity).clear(holder.itemView);
		}
	}

	public void notifySelectionChanged() {
		if (this.selectionListener != null) {
			// A negative count is clamped to zero in the shared field before it is reported, so
			// the listener never receives a value below zero.
			if (selectedCount <= 0) {
				selectedCount = 0;
			}
			this.selectionListener.onSelectionCountChanged(selectedCount);
		}
	}

	/**
	 * Any nonzero argument selects every media row and counts them, and zero deselects them all;
	 * headers are never touched. The count is reset first so it matches the list exactly, so 2
	 * headers and 5 media items with selectAll(1) leave selectedCount at 5.
	 */
	public void selectAll(int i) {
		selectedCount = 0;
		if (i == 0) {
			for (i = 0; i < this.items.size(); i++) {
				if (!this.items.get(i).isHeader) {
					this.items.get(i).isSelected = false;
				}
			}
		} else {
			for (i = 0; i < this.items.size(); i++) {
				if (!this.items.get(i).isHeader) {
					this.items.get(i).isSelected = true;
					selectedCount++;
				}
			}
		}
		notifySelectionChanged();
		notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list object itself rather than a copy, then rebinds every row.
	 */
	public void setItems(ArrayList<MediaItem> mediaItems) {
		this.items = mediaItems;
		notifyDataSetChanged();
	}

	/**
	 * Header rows give an empty string; media rows read date as epoch milliseconds and format it
	 * as two-digit day, full month name and four-digit year.
	 */
	public String formatDate(int position) {
		return !this.items.get(position).isHeader ? DateFormat.format("dd MMMM yyyy", new Date(this.items.get(position).date)).toString() : "";
	}

	/**
	 * Sends the "is_crop" payload to every row, so only the three-argument bind runs and only
	 * thumbnails reload.
	 */
	public void notifyCropUpdated() {
		if (this.items != null && this.items.size() > 0) {
			notifyItemRangeChanged(0, this.items.size(), "is_crop");

		}
	}

	/**
	 * Listens on the thumbnail view, not the row root, for both taps and long presses.
	 */
	public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		public MediaItemBinding binding;

		public MediaViewHolder(MediaItemBinding mediaItemBinding) {
			super(mediaItemBinding.rootView);
			this.binding = mediaItemBinding;
			this.binding.imgMediaThumbnail.setOnClickListener(this);
			this.binding.imgMediaThumbnail.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View view) {
			try {
				int position = getBindingAdapterPosition();
				// In selection mode a tap toggles the item and moves the count by one; with no
				// selection the tap opens the item through clickListener. Deselecting the last
				// item brings the count to zero and ends selection mode.
				if (MediaAdapter.selectedCount > 0) {
					if (!MediaAdapter.this.items.get(position).isSelected) {
						MediaAdapter.this.items.get(position).isSelected = true;
						MediaAdapter.this.notifyItemChanged(position);
						selectedCount++;
						MediaAdapter.this.notifySelectionChanged();
					} else {
						MediaAdapter.this.items.get(position).isSelected = false;
						MediaAdapter.this.notifyItemChanged(position);
						selectedCount--;
						MediaAdapter.this.notifySelectionChanged();
					}
				} else if (MediaAdapter.this.clickListener != null) {
					MediaAdapter.this.clickListener.onItemClick(position, MediaAdapter.this.items.get(position));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean onLongClick(View view) {
			// A long press only starts selection mode; once any item is selected it changes
			// nothing, but still consumes the event by returning true.
			if (MediaAdapter.selectedCount < 1) {
				int position = getBindingAdapterPosition();
				MediaAdapter.this.items.get(position).isSelected = true;
				MediaAdapter.this.notifyItemChanged(position);
				selectedCount++;
				MediaAdapter.this.notifySelectionChanged();
			}
			return true;
		}
	}

	/**
	 * Holds a header row's binding; header rows get no click handling.
	 */
	public class TitleViewHolder extends RecyclerView.ViewHolder {
		public TitleBinding binding;

		public TitleViewHolder(TitleBinding titleBinding) {
			super(titleBinding.rootView);
			this.binding = titleBinding;
		}
	}
}
