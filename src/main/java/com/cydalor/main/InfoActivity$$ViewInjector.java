/*
 * Binds InfoActivity's layout views to its fields and wires its back control. inject looks up each
 * required view by id through the Finder and casts it to the field's type. The tvBack view is not
 * stored; it only gets a debouncing click listener that calls onBackClick. reset clears the three
 * view fields but leaves that listener on the view.
 */
package com.cydalor.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

public class InfoActivity$$ViewInjector<T extends com.cydalor.main.InfoActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // or method in that error.
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.progressbar_Horizontal, "field 'mProgressbarHorizontal'");
        target.mProgressbarHorizontal = finder.castView(view, R.id.progressbar_Horizontal, "field 'mProgressbarHorizontal'");
        view = finder.findRequiredView(source, R.id.tvAppTitle, "field 'mTvAppTitle'");
        target.mTvAppTitle = finder.castView(view, R.id.tvAppTitle, "field 'mTvAppTitle'");
        // The description names onBackClick because this view exists only to carry the click
        // handler.
        view = finder.findRequiredView(source, R.id.tvBack, "method 'onBackClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBackClick(p0);
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        // Only the stored fields are cleared; the tvBack listener still holds the target.
        target.mWebView = null;
        target.mProgressbarHorizontal = null;
        target.mTvAppTitle = null;
    }
}
