/*
 * ButterKnife injector that binds the views of one admin event row to its ViewHolder fields and
 * routes clicks on the delete image to onEventDelete; reset clears those fields again.
 */
package com.cydalor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;
import com.cydalor.view.RoundedImageView;

public class AdminEventAdapter$ViewHolder$$ViewInjector<T extends AdminEventAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the row, so
    // each id must exist in the admin_event_inflater layout that ViewHolder is built from.
    view = finder.findRequiredView(source, R.id.imageCategory, "field 'mImageCategory'");
    target.mImageCategory = finder.castView(view, R.id.imageCategory, "field 'mImageCategory'");
    view = finder.findRequiredView(source, R.id.progressIndicator, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressIndicator, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tvDescription, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.tvProgress, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.tvProgress, "field 'mTvProgress'");
    // The description names both the field and the click method because both rely on this one
    // view.
    view = finder.findRequiredView(source, R.id.imageDelete, "field 'mImageDelete' and method 'onEventDelete'");
    target.mImageDelete = finder.castView(view, R.id.imageDelete, "field 'mImageDelete'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap triggers a single onEventDelete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onEventDelete(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the view.
   */
  @Override public void reset(T target) {
    target.mImageCategory = null;
    target.progressBar = null;
    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mTvProgress = null;
    target.mImageDelete = null;
  }
}
