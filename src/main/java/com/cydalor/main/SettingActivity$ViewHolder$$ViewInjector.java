/*
 * Fills a SettingActivity.ViewHolder with the user name, password and remember-me views from an
 * inflated dialog layout, failing through findRequiredView if any id is absent; reset nulls the
 * same three fields.
 */
package com.cydalor.main;

import android.view.View;

import butterknife.ButterKnife;

import com.cydalor.R;

/**
 * Injects the views of the admin login dialog into {@link SettingActivity.ViewHolder}.
 */
public class SettingActivity$ViewHolder$$ViewInjector<T extends com.cydalor.main.SettingActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUserName, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.etUserName, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.etPassword, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.rememberMe, "field 'mRememberMe'");
    target.mRememberMe = finder.castView(view, R.id.rememberMe, "field 'mRememberMe'");
  }

  /**
   * Clears only the holder's references, leaving the views and their text untouched.
   */
  @Override public void reset(T target) {
    target.mEtUserName = null;
    target.mEtPassword = null;
    target.mRememberMe = null;
  }
}
