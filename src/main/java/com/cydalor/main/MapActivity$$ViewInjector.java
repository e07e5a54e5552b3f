/*
 * Binds MapActivity's filter view. inject looks up mapFilters, stores it in mMapFilter and routes
 * its clicks through a debouncing listener to onFilterClick. reset clears the field again.
 */
package com.cydalor.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

public class MapActivity$$ViewInjector<T extends MapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both bindings, so a missing view reports which field and method needed
    // it.
    view = finder.findRequiredView(source, R.id.mapFilters, "field 'mMapFilter' and method 'onFilterClick'");
    target.mMapFilter = finder.castView(view, R.id.mapFilters, "field 'mMapFilter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFilterClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mMapFilter = null;
  }
}
