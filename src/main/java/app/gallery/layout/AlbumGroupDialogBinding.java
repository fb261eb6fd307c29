/*
 * Inflates the album screen's Group by dialog and keeps a typed reference to each radio group and
 * button. Callers can then set or read the checked grouping bit and the order without looking up
 * views themselves. The class has no logic. Every field is set once, in the constructor, and
 * `inflate` is the usual way to build one.
 */
package app.gallery.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.coonexis_gallery.R;

/**
 * Holds dialog_album_group, the album screen's Group by dialog: one radio button per grouping bit
 * (groupByN for bit N) and the ascending/descending pair.
 */
public final class AlbumGroupDialogBinding {
    public final View root;
    public final RadioGroup groupByRadioGroup;
    /**
     * Buttons exist for grouping bits 1, 2, 4, 8, 16, 64 and 128, and none for bit 32, so a caller
     * mapping bits to buttons has no match for 32.
     */
    public final RadioButton groupBy1;
    public final RadioButton groupBy2;
    public final RadioButton groupBy4;
    public final RadioButton groupBy8;
    public final RadioButton groupBy16;
    public final RadioButton groupBy64;
    public final RadioButton groupBy128;
    /**
     * The ascending and descending buttons sit in their own group, so a grouping choice and an
     * order choice can be checked at the same time.
     */
    public final RadioGroup orderRadioGroup;
    public final RadioButton orderAscending;
    public final RadioButton orderDescending;

    public AlbumGroupDialogBinding(View root, RadioGroup groupByRadioGroup, RadioButton groupBy1, RadioButton groupBy2,
                                   RadioButton groupBy4, RadioButton groupBy8, RadioButton groupBy16,
                                   RadioButton groupBy64, RadioButton groupBy128, RadioGroup orderRadioGroup,
                                   RadioButton orderAscending, RadioButton orderDescending) {
        this.root = root;
        this.groupByRadioGroup = groupByRadioGroup;
        this.groupBy1 = groupBy1;
        this.groupBy2 = groupBy2;
        this.groupBy4 = groupBy4;
        this.groupBy8 = groupBy8;
        this.groupBy16 = groupBy16;
        this.groupBy64 = groupBy64;
        this.groupBy128 = groupBy128;
        this.orderRadioGroup = orderRadioGroup;
        this.orderAscending = orderAscending;
        this.orderDescending = orderDescending;
    }

    /**
     * The layout is inflated without a parent and without attaching, so the caller places `root`,
     * for example as a dialog's view. Each `findViewById` result is matched to the constructor by
     * position, so the argument order must follow the parameter order. A missing id leaves that
     * field null, and a view of the wrong type throws ClassCastException here.
     */
    public static AlbumGroupDialogBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_album_group, null, false);
        return new AlbumGroupDialogBinding(root,
                root.findViewById(R.id.group_by_radio_group),
                root.findViewById(R.id.group_by_1),
                root.findViewById(R.id.group_by_2),
                root.findViewById(R.id.group_by_4),
                root.findViewById(R.id.group_by_8),
                root.findViewById(R.id.group_by_16),
                root.findViewById(R.id.group_by_64),
                root.findViewById(R.id.group_by_128),
                root.findViewById(R.id.order_radio_group),
                root.findViewById(R.id.group_order_ascending),
                root.findViewById(R.id.group_order_descending));
    }
}
