/*
 * Binds the detail screen's nine views to their fields by id and sends map button taps to
 * onMapClick; inject fills the fields and reset empties them again. Each lookup passes a
 * description naming the field or method, and that description appears in the error raised when a
 * required view is missing or has another type.
 */
package com.cydalor.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

public class EventDetailScreen$$ViewInjector<T extends com.cydalor.main.EventDetailScreen> implements ButterKnife.Injector<T> {

    /**
     * Runs after the layout is set, so every id used here must exist in event_detail. Each field
     * gets one view lookup and one cast.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.tvDates, "field 'mTvDates'");
        target.mTvDates = finder.castView(view, R.id.tvDates, "field 'mTvDates'");
        view = finder.findRequiredView(source, R.id.tvPlace, "field 'mTvPlace'");
        target.mTvPlace = finder.castView(view, R.id.tvPlace, "field 'mTvPlace'");
        view = finder.findRequiredView(source, R.id.tvDescription, "field 'mTvDescription'");
        target.mTvDescription = finder.castView(view, R.id.tvDescription, "field 'mTvDescription'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tvAddress, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tvPhone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tvEmail, "field 'mTvEmail'");
        target.mTvEmail = finder.castView(view, R.id.tvEmail, "field 'mTvEmail'");
        view = finder.findRequiredView(source, R.id.tvWebsite, "field 'mTvWebsite'");
        target.mTvWebsite = finder.castView(view, R.id.tvWebsite, "field 'mTvWebsite'");
        view = finder.findRequiredView(source, R.id.btnMap, "method 'onMapClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onMapClick(p0);
                    }
                }
        );
    }

    /**
     * Only the view fields are nulled. The listener stays on the map button because it is held by
     * no field of its own.
     */
    @Override
    public void reset(T target) {
        target.mTvName = null;
        target.mPager = null;
        target.mTvDates = null;
        target.mTvPlace = null;
        target.mTvDescription = null;
        target.mTvAddress = null;
        target.mTvPhone = null;
        target.mTvEmail = null;
        target.mTvWebsite = null;
    }
}
