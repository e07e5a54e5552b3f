/*
 * Binds SearchResult's views and click handlers from a finder source. Each required view is looked
 * up by id, cast to its field's type and stored on the target, and four of them get a listener
 * that forwards to a target method. inject must run before the activity reads those fields, and
 * reset later nulls the seven view fields. Each description string names the field or method, so a
 * missing or wrongly typed view fails with a message that points to it.
 */
package com.cydalor.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;
import com.cydalor.view.CustomRadioButton;
import com.cydalor.view.SegmentedRadioGroup;

public class SearchResult$$ViewInjector<T extends SearchResult> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout without
    // R.id.list stops injection here instead of leaving mListView null.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    // castView checks the found view against the field's declared type and reports the same id and
    // field name if they do not match.
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvAppTitle, "field 'mTvAppTitle'");
    target.mTvAppTitle = finder.castView(view, R.id.tvAppTitle, "field 'mTvAppTitle'");
    view = finder.findRequiredView(source, R.id.tvAppSearchTitle, "field 'mTvAppSearchTitle'");
    target.mTvAppSearchTitle = finder.castView(view, R.id.tvAppSearchTitle, "field 'mTvAppSearchTitle'");
    // The description names both the field and sortingClick because this one lookup serves both
    // the field assignment and the listener set below.
    view = finder.findRequiredView(source, R.id.radioPrice2, "field 'mRadioPrice' and method 'sortingClick'");
    target.mRadioPrice = finder.castView(view, R.id.radioPrice2, "field 'mRadioPrice'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run sortingClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sortingClick(p0);
        }
      });
    // All three radio buttons share sortingClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.radioAlpha2, "field 'mRadioAlpha' and method 'sortingClick'");
    target.mRadioAlpha = finder.castView(view, R.id.radioAlpha2, "field 'mRadioAlpha'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sortingClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radioKm2, "field 'mRadioKm' and method 'sortingClick'");
    target.mRadioKm = finder.castView(view, R.id.radioKm2, "field 'mRadioKm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sortingClick(p0);
        }
      });
    // The group only gets a field; clicks are handled on its three buttons above.
    view = finder.findRequiredView(source, R.id.radioGroup2, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup2, "field 'mRadioGroup'");
    // tvBack is not stored in any field and only receives a listener, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tvBack, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views and keep their
   * reference to target.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mTvAppTitle = null;
    target.mTvAppSearchTitle = null;
    target.mRadioPrice = null;
    target.mRadioAlpha = null;
    target.mRadioKm = null;
    target.mRadioGroup = null;
  }
}
