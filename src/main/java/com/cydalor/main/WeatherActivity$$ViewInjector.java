/*
 * Binds the 21 view fields of a WeatherActivity to views in its layout, and clears them again.
 * inject looks up each layout id in source through the finder and casts the view to the field's
 * declared type, either TextView or ImageView. It then stores the view on the target. reset sets
 * the same fields back to null. Both methods list the fields in the same order, so a new field
 * needs a line in each.
 */
package com.cydalor.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydalor.R;

/**
 * Injects views in {@link com.cydalor.main.WeatherActivity}.
 */
public class WeatherActivity$$ViewInjector<T extends WeatherActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder and source decide where ids are looked up: WeatherActivity calls
   * ButterKnife.inject(this) right after setContentView, so the views come from its content
   * layout. Each lookup is required, meaning a missing id makes ButterKnife throw instead of
   * leaving a null field. The quoted field name travels with every call so that error can name the
   * field. The single local view is reused for each find-then-cast pair, and no result is kept
   * beyond the assignment.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTodayLabel, "field 'mTvTodayLabel'");
    target.mTvTodayLabel = finder.castView(view, R.id.tvTodayLabel, "field 'mTvTodayLabel'");
    view = finder.findRequiredView(source, R.id.currentDate, "field 'mCurrentDate'");
    target.mCurrentDate = finder.castView(view, R.id.currentDate, "field 'mCurrentDate'");
    view = finder.findRequiredView(source, R.id.imageTodayWeather, "field 'mImageTodayWeather'");
    target.mImageTodayWeather = finder.castView(view, R.id.imageTodayWeather, "field 'mImageTodayWeather'");
    view = finder.findRequiredView(source, R.id.tvTodayLowTide, "field 'mTvTodayLowTide'");
    target.mTvTodayLowTide = finder.castView(view, R.id.tvTodayLowTide, "field 'mTvTodayLowTide'");
    view = finder.findRequiredView(source, R.id.tvTodayHighTide, "field 'mTvTodayHighTide'");
    target.mTvTodayHighTide = finder.castView(view, R.id.tvTodayHighTide, "field 'mTvTodayHighTide'");
    view = finder.findRequiredView(source, R.id.tvTodayWindSpeed, "field 'mTvTodayWindSpeed'");
    target.mTvTodayWindSpeed = finder.castView(view, R.id.tvTodayWindSpeed, "field 'mTvTodayWindSpeed'");
    view = finder.findRequiredView(source, R.id.tvTomorrow, "field 'mTvTomorrow'");
    target.mTvTomorrow = finder.castView(view, R.id.tvTomorrow, "field 'mTvTomorrow'");
    view = finder.findRequiredView(source, R.id.imageTomorrowWeather, "field 'mImageTomorrowWeather'");
    target.mImageTomorrowWeather = finder.castView(view, R.id.imageTomorrowWeather, "field 'mImageTomorrowWeather'");
    view = finder.findRequiredView(source, R.id.tvNextDay, "field 'mTvNextDay'");
    target.mTvNextDay = finder.castView(view, R.id.tvNextDay, "field 'mTvNextDay'");
    view = finder.findRequiredView(source, R.id.imageNextDayWeather, "field 'mImageNextDayWeather'");
    target.mImageNextDayWeather = finder.castView(view, R.id.imageNextDayWeather, "field 'mImageNextDayWeather'");
    view = finder.findRequiredView(source, R.id.tvTomorrowLowTide, "field 'mTvTomorrowLowTide'");
    target.mTvTomorrowLowTide = finder.castView(view, R.id.tvTomorrowLowTide, "field 'mTvTomorrowLowTide'");
    view = finder.findRequiredView(source, R.id.tvTomorrowHighTide, "field 'mTvTomorrowHighTide'");
    target.mTvTomorrowHighTide = finder.castView(view, R.id.tvTomorrowHighTide, "field 'mTvTomorrowHighTide'");
    view = finder.findRequiredView(source, R.id.tvTomorrowWindSpeed, "field 'mTvTomorrowWindSpeed'");
    target.mTvTomorrowWindSpeed = finder.castView(view, R.id.tvTomorrowWindSpeed, "field 'mTvTomorrowWindSpeed'");
    view = finder.findRequiredView(source, R.id.tvNextLowTide, "field 'mTvNextLowTide'");
    target.mTvNextLowTide = finder.castView(view, R.id.tvNextLowTide, "field 'mTvNextLowTide'");
    view = finder.findRequiredView(source, R.id.tvNextHighTide, "field 'mTvNextHighTide'");
    target.mTvNextHighTide = finder.castView(view, R.id.tvNextHighTide, "field 'mTvNextHighTide'");
    view = finder.findRequiredView(source, R.id.tvNextWindSpeed, "field 'mTvNextWindSpeed'");
    target.mTvNextWindSpeed = finder.castView(view, R.id.tvNextWindSpeed, "field 'mTvNextWindSpeed'");
    // Both dp views are cast to TextView because castView takes its type from the field it is
    // assigned to. An id whose layout view has a different class would fail here rather than later
    // in WeatherActivity.
    view = finder.findRequiredView(source, R.id.dpLowTide, "field 'mDpLowTide'");
    target.mDpLowTide = finder.castView(view, R.id.dpLowTide, "field 'mDpLowTide'");
    view = finder.findRequiredView(source, R.id.dpHighTide, "field 'mDpHighTide'");
    target.mDpHighTide = finder.castView(view, R.id.dpHighTide, "field 'mDpHighTide'");
    // The three direction views are ImageViews. WeatherActivity sets a drawable on each one and
    // then rotates it, so these fields must be bound before any of its set*Data methods run.
    view = finder.findRequiredView(source, R.id.todayWeatherDirection, "field 'mTodayWeatherDirection'");
    target.mTodayWeatherDirection = finder.castView(view, R.id.todayWeatherDirection, "field 'mTodayWeatherDirection'");
    view = finder.findRequiredView(source, R.id.tomorrowWeatherDirection, "field 'mTomorrowWeatherDirection'");
    target.mTomorrowWeatherDirection = finder.castView(view, R.id.tomorrowWeatherDirection, "field 'mTomorrowWeatherDirection'");
    view = finder.findRequiredView(source, R.id.nextDayWeatherDirection, "field 'mNextDayWeatherDirection'");
    target.mNextDayWeatherDirection = finder.castView(view, R.id.nextDayWeatherDirection, "field 'mNextDayWeatherDirection'");
  }

  /**
   * Nulls every field that inject assigned, in the same order, so the activity no longer holds
   * views once unbound. The method does not touch the views themselves; it only drops the
   * references.
   */
  @Override public void reset(T target) {
    target.mTvTodayLabel = null;
    target.mCurrentDate = null;
    target.mImageTodayWeather = null;
    target.mTvTodayLowTide = null;
    target.mTvTodayHighTide = null;
    target.mTvTodayWindSpeed = null;
    target.mTvTomorrow = null;
    target.mImageTomorrowWeather = null;
    target.mTvNextDay = null;
    target.mImageNextDayWeather = null;
    target.mTvTomorrowLowTide = null;
    target.mTvTomorrowHighTide = null;
    target.mTvTomorrowWindSpeed = null;
    target.mTvNextLowTide = null;
    target.mTvNextHighTide = null;
    target.mTvNextWindSpeed = null;
    target.mDpLowTide = null;
    target.mDpHighTide = null;
    target.mTodayWeatherDirection = null;
    target.mTomorrowWeatherDirection = null;
    target.mNextDayWeatherDirection = null;
  }
}
