/*
 * Binds the three views of a group header row into a ViewHolder. inject finds each id in the
 * source row and casts it to its field's type, failing on a missing id. reset sets the three
 * fields back to null.
 */
package com.cydalor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cydalor.R;

public class ExpandableAdapter$ViewHolder$$ViewInjector<T extends ExpandableAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.tvLength, "field 'mTvLength'");
        target.mTvLength = finder.castView(view, R.id.tvLength, "field 'mTvLength'");
        // Only the given row is searched, so child rows using the same notificationIndicator id do
        // not interfere.
        view = finder.findRequiredView(source, R.id.notificationIndicator, "field 'mTvNotificationIndicator'");
        target.mTvNotificationIndicator = finder.castView(view, R.id.notificationIndicator, "field 'mTvNotificationIndicator'");
    }

    @Override public void reset(T target) {
        target.mTextView = null;
        target.mTvLength = null;
        target.mTvNotificationIndicator = null;
    }
}
