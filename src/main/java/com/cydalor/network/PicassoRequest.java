/*
 * Declares an empty public class with no fields or methods.
 */
package com.cydalor.network;

public class PicassoRequest {
}
