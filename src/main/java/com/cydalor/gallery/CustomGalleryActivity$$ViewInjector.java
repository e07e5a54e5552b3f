/*
 * ButterKnife's injector for CustomGalleryActivity: it binds mGridGallery to the gridGallery view
 * and sends debounced clicks on btnGalleryOk to onDone. A layout that lacks either id makes inject
 * fail.
 */
package com.cydalor.gallery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

public class CustomGalleryActivity$$ViewInjector<T extends com.cydalor.gallery.CustomGalleryActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridGallery, "field 'mGridGallery'");
        target.mGridGallery = finder.castView(view, R.id.gridGallery, "field 'mGridGallery'");
        // The button is looked up only to attach the listener; no field keeps it.
        view = finder.findRequiredView(source, R.id.btnGalleryOk, "method 'onDone'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onDone(p0);
                    }
                }
        );
    }

    /**
     * Clears only the grid field; the OK button keeps its listener.
     */
    @Override
    public void reset(T target) {
        target.mGridGallery = null;
    }
}
