package app.media.fragment;

/**
 * For AlbumFragment's GreedyGame banner, which is already in the container: hides the container on
 * failure and shows it on load.
 */
public class AlbumsGreedyGameBannerListener extends GreedyGameBannerListener {

    public AlbumsGreedyGameBannerListener(AlbumFragment albumFragment) {
        super(albumFragment.binding.bannerAdContainer);
    }
}
