/*
 * Orders places by higher image sorting first, then by ascending original distance, so nearer
 * places come first within each image sorting group.
 */
package com.cydalor.bean;

import java.util.Comparator;

import org.apache.commons.lang3.builder.CompareToBuilder;

public class KmComparator implements Comparator<PlaceDetailBean> {
    @Override
    public int compare(PlaceDetailBean lhs, PlaceDetailBean rhs) {
        return new CompareToBuilder()
                //higher image sorting first
                .append(rhs.getImageSorting(), lhs.getImageSorting())
                .append(lhs.getOriginalDistance(), rhs.getOriginalDistance()).toComparison();
    }
}
