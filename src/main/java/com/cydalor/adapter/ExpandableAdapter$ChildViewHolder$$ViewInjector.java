/*
 * Binds the nine views of one child row of the expandable list into a ChildViewHolder. inject
 * looks up each view by id in the source row and casts it to its field's type. reset sets the same
 * fields back to null so the holder drops its views.
 */
package com.cydalor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cydalor.R;
import com.cydalor.view.RoundedImageView;

public class ExpandableAdapter$ChildViewHolder$$ViewInjector<T extends ExpandableAdapter.ChildViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required. A missing id fails the injection with the field name in the
        // message, such as "field 'mTvPrice'". Each field also fails to take a view of another type;
        // for example, imageCategory must be a RoundedImageView.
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
        // mLinearEnd must be a LinearLayout and progressBar a ProgressBar, matching the types the
        // holder declares for them.
        view = finder.findRequiredView(source, R.id.linearEnd, "field 'mLinearEnd'");
        target.mLinearEnd = finder.castView(view, R.id.linearEnd, "field 'mLinearEnd'");
        // The layout id progressIndicator fills the field progressBar, so the failure message
        // names the field and not the id.
        view = finder.findRequiredView(source, R.id.progressIndicator, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressIndicator, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.notificationIndicator, "field 'mTvNotificationIndicator'");
        target.mTvNotificationIndicator = finder.castView(view, R.id.notificationIndicator, "field 'mTvNotificationIndicator'");
    }

    /**
     * Clears the same nine fields that inject sets, in the same order. It looks nothing up, so it
     * cannot fail on a missing id, and afterwards the holder keeps no views.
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
