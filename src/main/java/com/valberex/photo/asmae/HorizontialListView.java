/*
 * A Gallery subclass with only the constructor used by layout inflation; scrolling, item layout
 * and click delivery all come from Gallery.
 */
package com.valberex.photo.asmae;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * HorizontialListView
 * Lista horizontal de efectos: los elementos del adapter de izquierda a derecha, con scroll.
 */
public class HorizontialListView extends Gallery {

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
