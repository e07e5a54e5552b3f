/*
 * Binds AddEventActivity's layout views to its fields and sends their clicks to its handler
 * methods. inject looks up each id in the source and fails with the quoted field or method
 * description when the id is missing. It then casts the view to the field's type, and for
 * clickable views it installs a debouncing listener that forwards to the activity. Several views
 * share one handler: the three date fields call dateClick, and the two radio buttons and the
 * recurrence checkbox call onRadioButton, which tell the callers apart by view id. reset nulls
 * every bound field.
 */
package com.cydalor.admin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.R;

public class AddEventActivity$$ViewInjector<T extends AddEventActivity> implements ButterKnife.Injector<T> {
    /**
     * target is final so that the anonymous listeners below can still call into it after inject
     * returns.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, so every view named here must exist in
        // the layout the activity sets; the description string only labels that error.
        view = finder.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onBackClick'");
        // castView checks that the view matches the field's declared type before assigning it, so
        // changing the widget type in the layout without changing the field fails here.
        target.mTvBack = finder.castView(view, R.id.tvBack, "field 'mTvBack'");
        // DebouncingOnClickListener ignores a click that follows an accepted one before the main
        // thread has re-enabled clicks, so a quick double tap on back calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.onBackClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tvAppTitle, "field 'mTvAppTitle'");
        target.mTvAppTitle = finder.castView(view, R.id.tvAppTitle, "field 'mTvAppTitle'");
        view = finder.findRequiredView(source, R.id.etNameEn, "field 'mEtNameEn'");
        target.mEtNameEn = finder.castView(view, R.id.etNameEn, "field 'mEtNameEn'");
        view = finder.findRequiredView(source, R.id.etNamePt, "field 'mEtNamePt'");
        target.mEtNamePt = finder.castView(view, R.id.etNamePt, "field 'mEtNamePt'");
        // The start date, end date and recurring end date all route to dateClick, which picks the
        // dialog mode from the view id, so these three ids must stay distinct.
        view = finder.findRequiredView(source, R.id.etStartDate, "field 'mEtStartDate' and method 'dateClick'");
        target.mEtStartDate = finder.castView(view, R.id.etStartDate, "field 'mEtStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.dateClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.etEndDate, "field 'mEtEndDate' and method 'dateClick'");
        target.mEtEndDate = finder.castView(view, R.id.etEndDate, "field 'mEtEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.dateClick(p0);
            }
          });
        // Both radio buttons and the checkbox further down share onRadioButton; any id other than
        // the two radio ids falls into that handler's checkbox branch.
        view = finder.findRequiredView(source, R.id.radioNoRecurring, "field 'mRadioNoRecurring' and method 'onRadioButton'");
        target.mRadioNoRecurring = finder.castView(view, R.id.radioNoRecurring, "field 'mRadioNoRecurring'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.onRadioButton(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.radioRecurring, "field 'mRadioRecurring' and method 'onRadioButton'");
        target.mRadioRecurring = finder.castView(view, R.id.radioRecurring, "field 'mRadioRecurring'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.onRadioButton(p0);
            }
          });
        // The group gets no listener of its own, so recurrence changes reach the activity only
        // through the per-button clicks above.
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
        target.mSpinner = finder.castView(view, R.id.spinner, "field 'mSpinner'");
        view = finder.findRequiredView(source, R.id.etDescriptionEn, "field 'mEtDescriptionEn'");
        target.mEtDescriptionEn = finder.castView(view, R.id.etDescriptionEn, "field 'mEtDescriptionEn'");
        view = finder.findRequiredView(source, R.id.etDescriptionPt, "field 'mEtDescriptionPt'");
        target.mEtDescriptionPt = finder.castView(view, R.id.etDescriptionPt, "field 'mEtDescriptionPt'");
        // Submit runs validation and the upload in onSubmit; debouncing keeps a quick double tap
        // from starting two requests.
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onSubmit'");
        target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.onSubmit(p0);
            }
          });
        // The cast uses the id tvSelectEventType while the field is mTvSelectEventTypes; a tap
        // opens the multi-choice event-type dialog through selectEvent.
        view = finder.findRequiredView(source, R.id.tvSelectEventType, "field 'mTvSelectEventTypes' and method 'selectEvent'");
        target.mTvSelectEventTypes = finder.castView(view, R.id.tvSelectEventType, "field 'mTvSelectEventTypes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.selectEvent(p0);
            }
          });
        // chooseImage clears the current gallery list and launches the multiple-pick intent.
        view = finder.findRequiredView(source, R.id.chooseImages, "field 'mChooseImages' and method 'chooseImage'");
        target.mChooseImages = finder.castView(view, R.id.chooseImages, "field 'mChooseImages'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.chooseImage(p0);
            }
          });
        // This id must be a CheckBox in the layout, since castView assigns it to a CheckBox field
        // and its state decides whether a recurring end date is required.
        view = finder.findRequiredView(source, R.id.checkboxRecurrent, "field 'mCheckBoxRecurrent' and method 'onRadioButton'");
        target.mCheckBoxRecurrent = finder.castView(view, R.id.checkboxRecurrent, "field 'mCheckBoxRecurrent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.onRadioButton(p0);
            }
          });
        // The recurring end date reuses dateClick; the handler's final else branch gives it the
        // date-only mode.
        view = finder.findRequiredView(source, R.id.etRecurringEndDate, "field 'mEtRecurringEndDate' and method 'dateClick'");
        target.mEtRecurringEndDate = finder.castView(view, R.id.etRecurringEndDate, "field 'mEtRecurringEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
              target.dateClick(p0);
            }
          });
        // The remaining views are containers and display widgets that have no click handling.
        view = finder.findRequiredView(source, R.id.linearRecurringEnd, "field 'mLinearRecurringEnd'");
        target.mLinearRecurringEnd = finder.castView(view, R.id.linearRecurringEnd, "field 'mLinearRecurringEnd'");
        view = finder.findRequiredView(source, R.id.linearPlace, "field 'mLinearPlace'");
        target.mLinearPlace = finder.castView(view, R.id.linearPlace, "field 'mLinearPlace'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.tvSelectedImages, "field 'mTvSelectedImages'");
        target.mTvSelectedImages = finder.castView(view, R.id.tvSelectedImages, "field 'mTvSelectedImages'");
        view = finder.findRequiredView(source, R.id.imageGrid, "field 'mImageGrid'");
        target.mImageGrid = finder.castView(view, R.id.imageGrid, "field 'mImageGrid'");
    }

    /**
     * Only fields are cleared: the click listeners stay on the views and keep referencing the
     * target until the views themselves are released.
     */
    @Override public void reset(T target) {
        target.mTvBack = null;
        target.mTvAppTitle = null;
        target.mEtNameEn = null;
        target.mEtNamePt = null;
        target.mEtStartDate = null;
        target.mEtEndDate = null;
        target.mRadioNoRecurring = null;
        target.mRadioRecurring = null;
        target.mRadioGroup = null;
        target.mSpinner = null;
        target.mEtDescriptionEn = null;
        target.mEtDescriptionPt = null;
        target.mSubmit = null;
        target.mTvSelectEventTypes = null;
        target.mChooseImages = null;
        target.mCheckBoxRecurrent = null;
        target.mEtRecurringEndDate = null;
        target.mLinearRecurringEnd = null;
        target.mLinearPlace = null;
        target.mScrollView = null;
        target.mTvSelectedImages = null;
        target.mImageGrid = null;
    }
}
