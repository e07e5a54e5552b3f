/*
 * Binds the view with id recyclerView from the given source into the Demo target's mRecyclerView
 * field, and clears that field again on reset.
 */
package com.cydalor.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cydalor.R;

public class Demo$$ViewInjector<T extends Demo> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the id is absent, so the cast only
    // runs on a found view.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
