/*
 * Inflates dialog_title and keeps its root together with the TextView used as a dialog's custom
 * title.
 */
package app.gallery.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.coonexis_gallery.R;

/**
 * Holds dialog_title, the custom title of the alert dialogs.
 */
public final class DialogTitleBinding {
    public final View root;
    public final TextView title;

    public DialogTitleBinding(View root, TextView title) {
        this.root = root;
        this.title = title;
    }

    /**
     * No parent is given, so `root` is left unattached until a caller sets it as a dialog's title
     * view.
     */
    public static DialogTitleBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_title, null, false);
        return new DialogTitleBinding(root, root.findViewById(R.id.dialog_title_text));
    }
}
