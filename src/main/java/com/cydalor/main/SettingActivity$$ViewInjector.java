/*
 * Binds the settings screen's views and click handlers onto a SettingActivity. inject looks up
 * each view by id in the source, stores it in the matching field, and attaches a click listener
 * that forwards to settingOnClick, onRateClick or onFacebookClick. reset clears the stored view
 * fields again. Each findRequiredView call gets a description naming the field and method, which
 * ButterKnife uses to describe the view in its error when the id is not found.
 */
package com.cydalor.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

/**
 * A class calling methods in {@link android.app.Activity android.app.Activity} subclasses
 * to inject their views.
 */
public class SettingActivity$$ViewInjector<T extends com.cydalor.main.SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    // The view found here serves both the field and the listener, so the listener is attached to
    // the same object just cast, without a second lookup.
    view = finder.findRequiredView(source, R.id.tvResetLogin, "field 'mTvResetLogin' and method 'settingOnClick'");
    target.mTvResetLogin = finder.castView(view, R.id.tvResetLogin, "field 'mTvResetLogin'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches settingOnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.settingOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAdminPanel, "field 'mTvAdminPanel' and method 'settingOnClick'");
    target.mTvAdminPanel = finder.castView(view, R.id.tvAdminPanel, "field 'mTvAdminPanel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.settingOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'mTvEmail' and method 'settingOnClick'");
    target.mTvEmail = finder.castView(view, R.id.tvEmail, "field 'mTvEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.settingOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tvVersion, "field 'mTvVersion'");
    // tvRateUs is the only view routed to onRateClick; the four views bound to settingOnClick
    // share one handler that switches on view id.
    view = finder.findRequiredView(source, R.id.tvRateUs, "field 'mTvRateUs' and method 'onRateClick'");
    target.mTvRateUs = finder.castView(view, R.id.tvRateUs, "field 'mTvRateUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRateClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLanguage, "field 'mTvLanguage' and method 'settingOnClick'");
    target.mTvLanguage = finder.castView(view, R.id.tvLanguage, "field 'mTvLanguage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.settingOnClick(p0);
        }
      });
    // Only a listener is bound for the icon; no field keeps it, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.facebookIcon, "method 'onFacebookClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFacebookClick(p0);
        }
      });
  }

  /**
   * Nulls only the stored view references; the listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mLogo = null;
    target.mTvResetLogin = null;
    target.mTvAdminPanel = null;
    target.mTvEmail = null;
    target.mTvVersion = null;
    target.mTvRateUs = null;
    target.mTvLanguage = null;
  }
}
