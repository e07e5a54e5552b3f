/*
 * RadioButton subclass that only passes its two constructors through, for creation in code or
 * inflation from a layout.
 */
package com.cydalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Radio button of the sort bar.
 */
public class CustomRadioButton extends RadioButton {

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
