/*
 * Sorts places by ascending numeric price range, treating a null or empty range as 0.
 */
package com.cydalor.bean;

import android.text.TextUtils;

import java.util.Comparator;

public class PriceComparator implements Comparator<PlaceDetailBean> {
    @Override
    public int compare(PlaceDetailBean lhs, PlaceDetailBean rhs) {
        int lhs_price = 0;
        if (!TextUtils.isEmpty(lhs.getPriceRange())) {
            lhs_price = Integer.parseInt(lhs.getPriceRange());
        }
        int rhs_price = 0;
        if (!TextUtils.isEmpty(rhs.getPriceRange())) {
            rhs_price = Integer.parseInt(rhs.getPriceRange());
        }
        // For example, "3" against "" gives 3 - 0 = 3, so the empty range sorts first.
        return lhs_price - rhs_price;
    }
}
