/*
 * Binds the search field and category list by id and wires four menu labels to onMenuClick; reset
 * nulls only the two fields.
 */
package com.cydalor.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

public class MainActivity$$ViewInjector<T extends com.cydalor.main.MainActivity> implements ButterKnife.Injector<T> {

    /**
     * Every id must be present in main_activity; a missing view or a wrong type raises an error
     * naming the field or method in the description passed.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etSearch, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.etSearch, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.categoryList, "field 'mCategoryList'");
        target.mCategoryList = finder.castView(view, R.id.categoryList, "field 'mCategoryList'");
        // The four menu entries share one handler, which tells them apart by id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onMenuClick(p0);
            }
        };
        view = finder.findRequiredView(source, R.id.tvSetting, "method 'onMenuClick'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.tvInfo, "method 'onMenuClick'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.tvInstagram, "method 'onMenuClick'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.tvYouTube, "method 'onMenuClick'");
        view.setOnClickListener(listener);
    }

    /**
     * The menu listeners are left on their views; only the fields are cleared.
     */
    @Override
    public void reset(T target) {
        target.mEtSearch = null;
        target.mCategoryList = null;
    }
}
