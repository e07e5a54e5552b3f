/*
 * Binds AdvertiseClass's web view, progress bar and title text to their ids by casting each found
 * view into the target's field. It also routes taps on the tvBack view to onBackClick. reset
 * clears the bound fields again.
 */
package com.cydalor.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

public class AdvertiseClass$$ViewInjector<T extends AdvertiseClass> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source, and the quoted description
        // names the field or method in that error. castView then casts the view to the field's
        // type.
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.progressbar_Horizontal, "field 'mProgressbarHorizontal'");
        target.mProgressbarHorizontal = finder.castView(view, R.id.progressbar_Horizontal, "field 'mProgressbarHorizontal'");
        view = finder.findRequiredView(source, R.id.tvAppTitle, "field 'mTvAppTitle'");
        target.mTvAppTitle = finder.castView(view, R.id.tvAppTitle, "field 'mTvAppTitle'");
        view = finder.findRequiredView(source, R.id.tvBack, "method 'onBackClick'");
        // Debouncing drops rapid repeat taps, so onBackClick, and with it onBackPressed, runs once per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onBackClick(p0);
            }
        });
    }

    /**
     * Only the three view fields are cleared; the click listener set on the tvBack view stays in
     * place.
     */
    @Override public void reset(T target) {
        target.mWebView = null;
        target.mProgressbarHorizontal = null;
        target.mTvAppTitle = null;
    }
}
