/*
 * Orders places by higher image sorting first, then by price range compared as text, so a range of
 * "10" sorts before "9".
 */
package com.cydalor.bean;

import java.util.Comparator;

import org.apache.commons.lang3.builder.CompareToBuilder;

public class ImageComparator implements Comparator<PlaceDetailBean> {
    @Override
    public int compare(PlaceDetailBean lhs, PlaceDetailBean rhs) {
        return new CompareToBuilder()
                //higher image sorting first
                .append(rhs.getImageSorting(), lhs.getImageSorting())
                .append(lhs.getPriceRange(), rhs.getPriceRange()).toComparison();
    }
}
