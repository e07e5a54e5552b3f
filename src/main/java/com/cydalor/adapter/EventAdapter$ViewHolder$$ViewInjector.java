/*
 * Binds the two text views of a group header row, the date heading and the child count, to
 * ViewHolder by resource id. reset nulls both fields again, and a missing id makes
 * findRequiredView fail.
 */
package com.cydalor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydalor.R;

public class EventAdapter$ViewHolder$$ViewInjector<T extends EventAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.tvLength, "field 'mTvLength'");
    target.mTvLength = finder.castView(view, R.id.tvLength, "field 'mTvLength'");
  }

  @Override public void reset(T target) {
    target.mTextView = null;
    target.mTvLength = null;
  }
}
