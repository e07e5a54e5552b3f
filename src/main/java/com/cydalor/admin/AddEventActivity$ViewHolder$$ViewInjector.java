/*
 * Binds the date and time pickers of the date-time dialog layout into AddEventActivity.ViewHolder.
 * Both ids are required, so the dialog layout must contain both, even when the time picker is
 * hidden later.
 */
package com.cydalor.admin;

import android.view.View;

import butterknife.ButterKnife;

import com.cydalor.R;

public class AddEventActivity$ViewHolder$$ViewInjector<T extends AddEventActivity.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.datePicker1, "field 'mDatePicker'");
        target.mDatePicker = finder.castView(view, R.id.datePicker1, "field 'mDatePicker'");
        view = finder.findRequiredView(source, R.id.timePicker1, "field 'mTimePicker'");
        target.mTimePicker = finder.castView(view, R.id.timePicker1, "field 'mTimePicker'");
    }

    @Override public void reset(T target) {
        target.mDatePicker = null;
        target.mTimePicker = null;
    }
}
