/*
 * Chains place comparators: each pair is tried against the given comparators in order, and the
 * first nonzero result decides, so earlier comparators take precedence.
 */
package com.cydalor.bean;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MainComparator implements Comparator<PlaceDetailBean> {
    private List<Comparator<PlaceDetailBean>> listComparators;

    @SafeVarargs
    public MainComparator(Comparator<PlaceDetailBean>... comparators) {
        this.listComparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(PlaceDetailBean lhs, PlaceDetailBean rhs) {
        // With no comparators the loop is skipped and every pair compares as equal.
        for (Comparator<PlaceDetailBean> comparator : listComparators) {
            int result = comparator.compare(lhs, rhs);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
