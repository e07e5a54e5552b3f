/*
 * Orders places with a higher image sorting value first, then by ascending English name when those
 * values are equal.
 */
package com.cydalor.bean;

import java.util.Comparator;

import org.apache.commons.lang3.builder.CompareToBuilder;

public class AlphabetComparator implements Comparator<PlaceDetailBean> {
    @Override
    public int compare(PlaceDetailBean lhs, PlaceDetailBean rhs) {
        return new CompareToBuilder()
                //higher image sorting first
                .append(rhs.getImageSorting(), lhs.getImageSorting())
                .append(lhs.getNameEn(), rhs.getNameEn()).toComparison();
    }
}
