/*
 * ButterKnife's injector for AdminEventList: inject binds mListView to the list view and wires the
 * back and add-event views to onBackClick and onAdd through debouncing click listeners. Each
 * findRequiredView fails when its id is missing, so the admin_event_list layout must hold all
 * three views.
 */
package com.cydalor.admin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

public class AdminEventList$$ViewInjector<T extends com.cydalor.admin.AdminEventList> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tvBack, "method 'onBackClick'");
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
        view = finder.findRequiredView(source, R.id.addEvent, "method 'onAdd'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onAdd(p0);
                    }
                }
        );
    }

    /**
     * Only the field is cleared; the click listeners stay on their views.
     */
    @Override
    public void reset(T target) {
        target.mListView = null;
    }
}
