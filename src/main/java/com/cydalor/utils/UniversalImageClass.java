package com.cydalor.utils;

import android.content.Context;

public class UniversalImageClass {

    /**
     * The body is empty, so calls with any context, even null, do nothing.
     */
    public static void initImageLoader(Context context) {
    }
}
