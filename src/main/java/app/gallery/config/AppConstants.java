package app.gallery.config;

/**
 * Shared defaults and refresh flags. A screen that changes something raises a flag, and the screen
 * that shows it reloads and clears it when it resumes.
 */
public class AppConstants {
    // Default of "alb_group_media_type": grouped by day of the date taken (4), newest first (0x400).
    public static final int defaultGroupType = 0x404;
    // Default of "alb_sort_type": by name (1), ascending.
    public static int defaultSortType = 1;

    public static boolean folderLengthChanged = false;
    public static boolean folderLengthPending = false;
    public static boolean mediaSettingsChanged = false;
    public static boolean cropUpdated = false;
    public static boolean albumsChanged = false;
    public static boolean mediaChanged = false;
    public static boolean reloadRequested = false;
}
