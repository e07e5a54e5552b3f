package com.cydalor.gallery;

/**
 * Intent action strings, prefixed with "cydalor." so they cannot clash with platform action
 * names.
 */
public class Action {

    public static final String ACTION_MULTIPLE_PICK = "cydalor.ACTION_MULTIPLE_PICK";
    public static final String ACTION_PICK = "cydalor.ACTION_PICK";
}
