package app.ui.layout;

import android.widget.TextView;

/**
 * Holds single_title, a header row whose root is the TextView itself (given twice).
 */
public final class TitleBinding {
    public final TextView rootView;
    public final TextView titleText;

    public TitleBinding(TextView rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }
}
