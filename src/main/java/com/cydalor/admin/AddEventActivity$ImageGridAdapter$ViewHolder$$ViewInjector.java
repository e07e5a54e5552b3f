/*
 * Binds one image-grid cell's views into an ImageGridAdapter.ViewHolder and wires its three
 * buttons. The delete button calls onImageDelete, and both arrows call moveImage, which tells left
 * from right by view id. A holder is created once per inflated cell, so these listeners stay
 * attached while the adapter reuses the cell for other positions. The handlers read the position
 * from the view tag that getView rewrites on every bind.
 */
package com.cydalor.admin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

public class AddEventActivity$ImageGridAdapter$ViewHolder$$ViewInjector<T extends AddEventActivity.ImageGridAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgSelected, "field 'mImgSelected'");
        target.mImgSelected = finder.castView(view, R.id.imgSelected, "field 'mImgSelected'");
        view = finder.findRequiredView(source, R.id.linearLayout1, "field 'mLinearLayout1'");
        target.mLinearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'mLinearLayout1'");
        // imgDelete is held as a LinearLayout, so the cell layout must declare a LinearLayout with
        // this id or the cast fails.
        view = finder.findRequiredView(source, R.id.imgDelete, "field 'mImgDelete' and method 'onImageDelete'");
        target.mImgDelete = finder.castView(view, R.id.imgDelete, "field 'mImgDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.onImageDelete(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.left, "field 'mLeft' and method 'moveImage'");
        target.mLeft = finder.castView(view, R.id.left, "field 'mLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.moveImage(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.right, "field 'mRight' and method 'moveImage'");
        target.mRight = finder.castView(view, R.id.right, "field 'mRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.moveImage(p0);
            }
          });
    }

    /**
     * Only the holder fields are cleared; the listeners remain on the cell views.
     */
    @Override public void reset(T target) {
        target.mImgSelected = null;
        target.mLinearLayout1 = null;
        target.mImgDelete = null;
        target.mLeft = null;
        target.mRight = null;
    }
}
