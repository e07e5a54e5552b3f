/*
 * ImageView subclass with no behaviour of its own: two pass-through constructors, one for code and
 * one for layout inflation.
 */
package com.cydalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of the list rows.
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
