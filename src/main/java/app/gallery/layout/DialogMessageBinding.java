/*
 * Inflates dialog_message and keeps its root together with the TextView that holds the
 * confirmation text.
 */
package app.gallery.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.coonexis_gallery.R;

/**
 * Holds dialog_message, the message body of the delete confirmations.
 */
public final class DialogMessageBinding {
    public final View root;
    public final TextView message;

    public DialogMessageBinding(View root, TextView message) {
        this.root = root;
        this.message = message;
    }

    /**
     * Nothing is attached because no parent is given, so the caller must place `root` itself, for
     * example in a dialog.
     */
    public static DialogMessageBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_message, null, false);
        return new DialogMessageBinding(root, root.findViewById(R.id.dialog_message_text));
    }
}
