/*
 * Binds the views of an inflated dialog layout to CustomDialogView's fields and wires its two
 * click handlers. inject looks up each ID in the source, casts it to the field's type and stores
 * it; reset clears the same six fields.
 */
package com.cydalor.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

/**
 * A class for view injection.
 */
public class CustomDialogView$$ViewInjector<T extends CustomDialogView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is not in the source, and the text argument names the field
    // in that failure message.
    view = finder.findRequiredView(source, R.id.updateTitle, "field 'mUpdateTitle'");
    target.mUpdateTitle = finder.castView(view, R.id.updateTitle, "field 'mUpdateTitle'");
    view = finder.findRequiredView(source, R.id.updateMessage, "field 'mUpdateMessage'");
    target.mUpdateMessage = finder.castView(view, R.id.updateMessage, "field 'mUpdateMessage'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox' and method 'onCheckBoxClick'");
    target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
    // The listener is set on view before view is reassigned by the next lookup, so it lands on the
    // checkbox; DebouncingOnClickListener drops clicks that arrive too soon after one already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onCheckBoxClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onSubmitClick'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onSubmitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageSymbol, "field 'mImageSymbol'");
    target.mImageSymbol = finder.castView(view, R.id.imageSymbol, "field 'mImageSymbol'");
    view = finder.findRequiredView(source, R.id.progressLoad, "field 'mProgressLoad'");
    target.mProgressLoad = finder.castView(view, R.id.progressLoad, "field 'mProgressLoad'");
  }

  @Override
  public void reset(T target) {
    // Only the view fields are cleared; the click listeners stay on the views themselves.
    target.mUpdateTitle = null;
    target.mUpdateMessage = null;
    target.mCheckbox = null;
    target.mSubmit = null;
    target.mImageSymbol = null;
    target.mProgressLoad = null;
  }
}
