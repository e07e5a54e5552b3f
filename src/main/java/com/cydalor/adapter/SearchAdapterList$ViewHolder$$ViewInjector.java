/*
 * Binds the nine view fields of a SearchAdapterList row holder to the views with matching ids
 * inside an inflated row, and clears them again on reset. ButterKnife.inject in the holder's
 * constructor reaches inject here. Each field is first looked up as a required view and then cast
 * to its declared type. A row layout that lacks one of these ids, or uses another view type under
 * one, therefore fails when the holder is built rather than at first use.
 */
package com.cydalor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydalor.R;
import com.cydalor.view.RoundedImageView;

public class SearchAdapterList$ViewHolder$$ViewInjector<T extends SearchAdapterList.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each lookup names the field in the error raised when that
   * id is not found under source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageCategory, "field 'mImageCategory'");
    target.mImageCategory = finder.castView(view, R.id.imageCategory, "field 'mImageCategory'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tvDescription, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tvPrice, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tvKm, "field 'mTvKm'");
    target.mTvKm = finder.castView(view, R.id.tvKm, "field 'mTvKm'");
    view = finder.findRequiredView(source, R.id.tvFrom, "field 'mTvFrom'");
    target.mTvFrom = finder.castView(view, R.id.tvFrom, "field 'mTvFrom'");
    view = finder.findRequiredView(source, R.id.linearEnd, "field 'mLinearEnd'");
    target.mLinearEnd = finder.castView(view, R.id.linearEnd, "field 'mLinearEnd'");
    view = finder.findRequiredView(source, R.id.progressIndicator, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressIndicator, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.notificationIndicator, "field 'mTvNotificationIndicator'");
    target.mTvNotificationIndicator = finder.castView(view, R.id.notificationIndicator, "field 'mTvNotificationIndicator'");
  }

  /**
   * Sets every bound field back to null so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target.mImageCategory = null;
    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mTvPrice = null;
    target.mTvKm = null;
    target.mTvFrom = null;
    target.mLinearEnd = null;
    target.progressBar = null;
    target.mTvNotificationIndicator = null;
  }
}
