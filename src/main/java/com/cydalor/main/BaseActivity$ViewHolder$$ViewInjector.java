/*
 * Binds the six views of the update dialog layout into a BaseActivity.ViewHolder. inject looks up
 * each view by id in source through the finder and casts it to the field's declared type.
 * findRequiredView fails with an exception naming the quoted field if an id is absent from the
 * layout, so the layout must contain all six. reset clears the same fields.
 */
package com.cydalor.main;

import android.view.View;

import butterknife.ButterKnife;

import com.cydalor.R;

public class BaseActivity$ViewHolder$$ViewInjector<T extends BaseActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.updateTitle, "field 'mUpdateTitle'");
    target.mUpdateTitle = finder.castView(view, R.id.updateTitle, "field 'mUpdateTitle'");
    view = finder.findRequiredView(source, R.id.imageSymbol, "field 'mImageSymbol'");
    target.mImageSymbol = finder.castView(view, R.id.imageSymbol, "field 'mImageSymbol'");
    view = finder.findRequiredView(source, R.id.progressLoad, "field 'mProgressLoad'");
    target.mProgressLoad = finder.castView(view, R.id.progressLoad, "field 'mProgressLoad'");
    view = finder.findRequiredView(source, R.id.updateMessage, "field 'mUpdateMessage'");
    target.mUpdateMessage = finder.castView(view, R.id.updateMessage, "field 'mUpdateMessage'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
  }

  /**
   * Nulls every field set by inject so the holder no longer refers to views of a released layout.
   */
  @Override public void reset(T target) {
    target.mUpdateTitle = null;
    target.mImageSymbol = null;
    target.mProgressLoad = null;
    target.mUpdateMessage = null;
    target.mCheckbox = null;
    target.mSubmit = null;
  }
}
