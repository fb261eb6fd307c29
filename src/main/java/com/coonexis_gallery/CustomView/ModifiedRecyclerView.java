package com.coonexis_gallery.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coonexis_gallery.R;

/**
 * The grids' RecyclerView: it comes with a GridLayoutManager (unless the layout names one), which
 * the screens cast and set their column count on.
 */
public class ModifiedRecyclerView extends RecyclerView {

    public ModifiedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layoutManager named in the layout XML (the album list) is kept.
        if (getLayoutManager() == null) {
            setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.spancount_default)));
        }
    }
}
