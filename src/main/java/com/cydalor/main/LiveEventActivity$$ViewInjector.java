/*
 * Binds the live screen's pager and expandable list by id and routes taps on the back and filter
 * labels to onBackClick and onFilterClick; reset nulls only the two view fields.
 */
package com.cydalor.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

public class LiveEventActivity$$ViewInjector<T extends com.cydalor.main.LiveEventActivity> implements ButterKnife.Injector<T> {

    /**
     * Every id must exist in the live_event layout; a missing view or a wrong type raises an error
     * naming the field or method given in the description.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.expandableList, "field 'mExpandableList'");
        target.mExpandableList = finder.castView(view, R.id.expandableList, "field 'mExpandableList'");
        view = finder.findRequiredView(source, R.id.tvBack, "method 'onBackClick'");
        // Each label gets its own debouncing listener, so a double tap runs its handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBackClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tvFilter, "method 'onFilterClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onFilterClick(p0);
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        target.mViewPager = null;
        target.mExpandableList = null;
    }
}
