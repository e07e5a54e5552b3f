/*
 * ButterKnife's injector for EventActivity: it binds the title text, the pager and the list views,
 * and wires the radioPrice, radioAlpha and radioKm views to sortingClick through one shared
 * debouncing listener. reset clears only the three fields; the listeners stay on their views.
 */
package com.cydalor.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

public class EventActivity$$ViewInjector<T extends com.cydalor.main.EventActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvAppTitle, "field 'mTvAppTitle'");
        target.mTvAppTitle = finder.castView(view, R.id.tvAppTitle, "field 'mTvAppTitle'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        // The three sort buttons share sortingClick, which tells them apart by view id.
        DebouncingOnClickListener sorting = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sortingClick(p0);
            }
        };
        // Each findRequiredView below throws if its id is missing, so all three sort views must
        // exist in the layout.
        view = finder.findRequiredView(source, R.id.radioPrice, "method 'sortingClick'");
        view.setOnClickListener(sorting);
        view = finder.findRequiredView(source, R.id.radioAlpha, "method 'sortingClick'");
        view.setOnClickListener(sorting);
        view = finder.findRequiredView(source, R.id.radioKm, "method 'sortingClick'");
        view.setOnClickListener(sorting);
    }

    @Override
    public void reset(T target) {
        target.mTvAppTitle = null;
        target.mPager = null;
        target.mListView = null;
    }
}
