package app.media.fragment;

/**
 * For AlbumFragment's GreedyGame banner, which is already in the container: hides the container on
 * failure and shows it on load.
 */
public class GreedyGameFallbackListener extends GreedyGameBannerListener {

    public GreedyGameFallbackListener(AlbumFragment albumFragment) {
        super(albumFragment.binding.bannerAdContainer);
    }
}
