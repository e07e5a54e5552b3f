/*
 * Dialog that shows an update title and message in one of two variants, chosen by whether the
 * network is available: online shows a progress bar, offline shows an image symbol. onCreate
 * injects Prefs and sets the style, and onCreateView inflates the layout, binds the views and
 * picks the variant. Later, the checkbox handler reads which variant is visible to choose the
 * preference key it writes, and the submit button closes the dialog.
 */
package com.cydalor.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cydalor.R;
import com.cydalor.main.BaseActivity;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;

import javax.inject.Inject;

public class CustomDialogView extends DialogFragment {

    @InjectView(R.id.updateTitle)
    TextView mUpdateTitle;
    @InjectView(R.id.updateMessage)
    TextView mUpdateMessage;
    @InjectView(R.id.checkbox)
    CheckBox mCheckbox;
    @InjectView(R.id.submit)
    TextView mSubmit;
    @InjectView(R.id.imageSymbol)
    ImageView mImageSymbol;
    @InjectView(R.id.progressLoad)
    ProgressBar mProgressLoad;

    /**
     * Filled by the inject call in onCreate; it stays null before that, so the checkbox handler
     * relies on onCreate having run.
     */
    @Inject
    Prefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must be a BaseActivity, or the cast below throws ClassCastException.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).inject(this);
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_dialog, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Must run before the visibility and text calls below, which would otherwise hit null
        // fields.
        ButterKnife.inject(this, view);

        if (L.isNetworkAvailable(getActivity())) {
            mProgressLoad.setVisibility(View.VISIBLE);
            mUpdateMessage.setText(R.string.update_live_porto_msg);
            mUpdateTitle.setText(R.string.update_live_porto);
        } else {
            mImageSymbol.setVisibility(View.VISIBLE);
            mUpdateMessage.setText(R.string.update_live_porto_msg_offline);
            mUpdateTitle.setText(R.string.update_live_porto_offline);
        }

        return view;
    }

    /**
     * Saves the box's state on every click, so unchecking writes false; if the box is never
     * clicked, nothing is saved.
     */
    @OnClick(R.id.checkbox)
    public void onCheckBoxClick(View v) {
        // The key follows the variant shown, which was picked from network state at creation.
        if (mProgressLoad.getVisibility() == View.VISIBLE) {
            L.m("here offline status");
            prefs.save("show_dialog", mCheckbox.isChecked());
        } else {
            L.m("here offline status");
            prefs.save("show_dialog_offline", mCheckbox.isChecked());
        }
    }

    @OnClick(R.id.submit)
    public void onSubmitClick(View v) {
        this.dismiss();
    }

}
