/*
 * Keeps typed references to the Sort by dialog's views: the criterion group with its name, count,
 * last-modified and size buttons, the order group with its two buttons, and the holder layout.
 * Unlike the other dialog bindings, it has no inflate method, so whoever builds the dialog must
 * look up the views and pass them in.
 */
package app.gallery.layout;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;

/**
 * Holds ly_album_sort, the home screen's Sort by dialog. The root is given twice, as root and as
 * rootView.
 */
public final class AlbumSortDialogBinding {
    public final NestedScrollView root;
    public final RadioButton orderAscending;
    public final RadioButton orderDesending;
    /**
     * `HomeSortConfirmListener` compares the checked id of `radioGroup` with the four criterion
     * buttons, and the checked id of `radioOrder` with `orderDesending`.
     */
    public final RadioGroup radioGroup;
    public final RadioGroup radioOrder;
    public final RadioButton sortCount;
    public final RadioButton sortLastModified;
    public final RadioButton sortName;
    public final RadioButton sortSize;
    public final LinearLayout sortingDialogHolder;
    public final NestedScrollView rootView;

    public AlbumSortDialogBinding(NestedScrollView root, RadioButton orderAscending, RadioButton orderDesending,
                                  RadioGroup radioGroup, RadioGroup radioOrder, RadioButton sortCount,
                                  RadioButton sortLastModified, RadioButton sortName, RadioButton sortSize,
                                  LinearLayout sortingDialogHolder, NestedScrollView rootView) {
        this.root = root;
        this.orderAscending = orderAscending;
        this.orderDesending = orderDesending;
        this.radioGroup = radioGroup;
        this.radioOrder = radioOrder;
        this.sortCount = sortCount;
        this.sortLastModified = sortLastModified;
        this.sortName = sortName;
        this.sortSize = sortSize;
        this.sortingDialogHolder = sortingDialogHolder;
        this.rootView = rootView;
    }
}
