/*
 * Sorts events by ascending int start time; events with equal times compare as 0 and get no
 * further ordering.
 */
package com.cydalor.bean;

import java.util.Comparator;

import org.apache.commons.lang3.builder.CompareToBuilder;

public class EventStartComparator implements Comparator<EventDetail> {
    @Override
    public int compare(EventDetail lhs, EventDetail rhs) {
        return new CompareToBuilder()
                .append(lhs.getDateStartingTime(), rhs.getDateStartingTime())
                .toComparison();
    }
}
