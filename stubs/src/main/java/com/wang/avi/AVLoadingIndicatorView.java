package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the loading indicator of a library that no registry serves: a plain View, shown with
 * the background its layout gives until the code hides it.
 */
public class AVLoadingIndicatorView extends View {
    /**
     * Style attributes are passed to View but never read, and nothing is drawn or animated, unlike
     * the library's view.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
