package com.dorrivik.jtk.ui.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A wrapping row layout, laid out like SQLFlowLayout.
 */
public class WordWrapView extends SQLFlowLayout {

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
