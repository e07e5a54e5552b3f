/*
 * ButterKnife's injector for GalleryAdapter.ViewHolder: it binds the image view and the selection
 * mark inside one gallery_item cell and fails if either id is missing; reset clears both fields
 * again.
 */
package com.cydalor.gallery;

import android.view.View;

import butterknife.ButterKnife;

import com.cydalor.R;

public class GalleryAdapter$ViewHolder$$ViewInjector<T extends GalleryAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgQueue, "field 'mImgQueue'");
    target.mImgQueue = finder.castView(view, R.id.imgQueue, "field 'mImgQueue'");
    view = finder.findRequiredView(source, R.id.imgQueueMultiSelected, "field 'mImgQueueMultiSelected'");
    target.mImgQueueMultiSelected = finder.castView(view, R.id.imgQueueMultiSelected, "field 'mImgQueueMultiSelected'");
  }

  @Override public void reset(T target) {
    target.mImgQueue = null;
    target.mImgQueueMultiSelected = null;
  }
}
