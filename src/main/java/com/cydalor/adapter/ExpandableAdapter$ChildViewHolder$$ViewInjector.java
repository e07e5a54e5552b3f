package com.cydalor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydalor.R;
import com.cydalor.view.RoundedImageView;

/**
 * Binds the nine child_view views into a ChildViewHolder by id. inject and reset must cover the
 * same fields.
 */
public class ExpandableAdapter$ChildViewHolder$$ViewInjector<T extends ExpandableAdapter.ChildViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required. A missing id fails the injection with the field name in the
        // message, such as "field 'mTvPrice'". castView also fails if the view has another type;
        // for example, imageCategory must be a RoundedImageView.
        view = (View) finder.findRequiredView(source, R.id.imageCategory, "field 'mImageCategory'");
        target.mImageCategory = (RoundedImageView) finder.castView(view, R.id.imageCategory, "field 'mImageCategory'");
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvDescription, "field 'mTvDescription'");
        target.mTvDescription = (TextView) finder.castView(view, R.id.tvDescription, "field 'mTvDescription'");
        view = (View) finder.findRequiredView(source, R.id.tvPrice, "field 'mTvPrice'");
        target.mTvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'mTvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tvKm, "field 'mTvKm'");
        target.mTvKm = (TextView) finder.castView(view, R.id.tvKm, "field 'mTvKm'");
        view = (View) finder.findRequiredView(source, R.id.tvFrom, "field 'mTvFrom'");
        target.mTvFrom = (TextView) finder.castView(view, R.id.tvFrom, "field 'mTvFrom'");
        view = (View) finder.findRequiredView(source, R.id.linearEnd, "field 'mLinearEnd'");
        target.mLinearEnd = (LinearLayout) finder.castView(view, R.id.linearEnd, "field 'mLinearEnd'");
        view = (View) finder.findRequiredView(source, R.id.progressIndicator, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progressIndicator, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.notificationIndicator, "field 'mTvNotificationIndicator'");
        target.mTvNotificationIndicator = (TextView) finder.castView(view, R.id.notificationIndicator, "field 'mTvNotificationIndicator'");
    }

    /**
     * Clears every bound field so the holder no longer refers to the row's views.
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
