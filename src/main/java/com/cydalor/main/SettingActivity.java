/*
 * Settings screen that resets saved login details, toggles the app language, sends email, opens
 * the store listing and a Facebook page, and logs an administrator in. Prefs is the shared state:
 * the keys userName, password, remember and language are read and written at several steps. The
 * admin path runs from the tvAdminPanel click through loginDialog, the positive button's
 * validation and onLogin, and ends by starting AdminEventList with the parsed UserBean.
 */
package com.cydalor.main;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.cydalor.R;
import com.cydalor.admin.AdminEventList;
import com.cydalor.bean.UserBean;
import com.cydalor.network.CancelableCallback;
import com.cydalor.network.LanguageChange;
import com.cydalor.network.NetworkRequest;
import com.cydalor.network.RestApi;
import com.cydalor.utils.L;
import com.cydalor.utils.MiscUtils;
import com.cydalor.utils.Prefs;

import de.greenrobot.event.EventBus;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingActivity extends BaseActivity {

    /**
     * Supplied by the Dagger members injector; prefs backs every saved setting on this screen and
     * request supplies the Retrofit instance onLogin uses.
     */
    @Inject
    Prefs prefs;
    @Inject
    NetworkRequest request;
    @InjectView(R.id.logo)
    ImageView mLogo;
    @InjectView(R.id.tvResetLogin)
    TextView mTvResetLogin;
    @InjectView(R.id.tvAdminPanel)
    TextView mTvAdminPanel;
    @InjectView(R.id.tvEmail)
    TextView mTvEmail;
    @InjectView(R.id.tvVersion)
    TextView mTvVersion;
    @InjectView(R.id.tvRateUs)
    TextView mTvRateUs;
    /**
     * Its checked state mirrors the boolean language preference, which defaults to true when
     * unset.
     */
    @InjectView(R.id.tvLanguage)
    ToggleButton mTvLanguage;
    /**
     * Kept as a field so the login callback can dismiss the dialog after success; it always refers
     * to the most recently built dialog.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        // Must follow setContentView so the ids resolve in the inflated layout, and precede the
        // two lines below, which use the view fields.
        ButterKnife.inject(this);
        mTvLanguage.setChecked(prefs.getBoolean("language", true));
        mTvVersion.setText(MiscUtils.getVersionName(this));
    }

    @OnClick(R.id.facebookIcon)
    public void onFacebookClick(View v) {
        try {
            // If no installed app handles the fb scheme, startActivity throws and the catch falls
            // back to opening the page over the web.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/0000000000000000"));
            startActivity(intent);
        } catch (Exception e) {
            //if no facebook app then open in browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplepage")));
        }
    }

    @OnClick(R.id.tvRateUs)
    public void onRateClick(View v) {
        try {
            // The market scheme targets an installed store app; getPackageName makes the listing
            // point at this app's own package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                    getPackageName())));
        } catch (ActivityNotFoundException e) {
            //if no app store then open its page in the browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +
                    getPackageName())));
        }
    }

    @OnClick({R.id.tvResetLogin, R.id.tvAdminPanel, R.id.tvEmail, R.id.tvLanguage})
    public void settingOnClick(View v) {
        switch (v.getId()) {
            case R.id.tvResetLogin:
                // Both keys are blanked rather than removed, so if remember is still true
                // loginDialog later prefills empty strings.
                prefs.save("userName", "");
                prefs.save("password", "");
                L.showToast(this, getResources().getString(R.string.login_reset));
                break;
            case R.id.tvAdminPanel:
                // The dialog opens only with a network connection; offline users get a toast
                // instead.
                if (L.isNetworkAvailable(this)) {
                    loginDialog();
                } else {
                    L.showToast(this, getString(R.string.connect));
                }
                break;
            case R.id.tvEmail:
                L.sendEmail(this);
                break;
            case R.id.tvLanguage:
                // By the time the click handler runs the toggle has already flipped, so isChecked
                // is the new value that gets saved.
                L.m("here language " + mTvLanguage.isChecked());
                prefs.save("language", mTvLanguage.isChecked());
                EventBus.getDefault().post(new LanguageChange(true));
                ((AppClass) getApplication()).changeLanguage(getApplicationContext());
                // Finishing and restarting with the same intent rebuilds the screen under the new
                // language; overridePendingTransition(0, 0) removes the close and open animation
                // so the reload looks in place.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        L.activityAnimation(this, false);
    }

    private void loginDialog() {
        // Inflated with a null parent because the dialog supplies the container through setView.
        View promptsView = getLayoutInflater().inflate(R.layout.admin_login, null);
        final ViewHolder holder = new ViewHolder(promptsView);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
        // Prefill only when remember was ticked at an earlier successful login; otherwise the
        // fields start empty.
        if (prefs.getBoolean("remember", false)) {
            holder.mEtUserName.setText(prefs.getString("userName", null));
            holder.mEtPassword.setText(prefs.getString("password", null));
        }
        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton(R.string.login, null);
        alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // getButton returns the button only once the dialog has been shown, which is why
                // the override sits in the show listener.
                Button ok = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The user name is checked first, so with both fields empty only the user
                        // name field shakes.
                        if (TextUtils.isEmpty(L.getText(holder.mEtUserName))) {
                            Animation shake = AnimationUtils.loadAnimation(SettingActivity.this, R.anim.shake);
                            holder.mEtUserName.startAnimation(shake);
                        } else if (TextUtils.isEmpty(L.getText(holder.mEtPassword))) {
                            Animation shake = AnimationUtils.loadAnimation(SettingActivity.this, R.anim.shake);
                            holder.mEtPassword.startAnimation(shake);
                        } else {
                            // remember is saved before the request so the success branch of
                            // onLogin reads the choice just made.
                            prefs.save("remember", holder.mRememberMe.isChecked());
                            hideKeyboard(holder.mEtPassword);
                            onLogin(L.getText(holder.mEtUserName), L.getText(holder.mEtPassword));
                        }
                    }
                });
            }
        });
        alertDialog.show();
        // Focus goes to the user name and the soft keyboard is forced open; the dismiss listener
        // below hides it however the dialog closes.
        holder.mEtUserName.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                InputMethodManager.SHOW_FORCED, 0);

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                hideKeyboard(holder.mEtPassword);
            }
        });
    }


    private void onLogin(final String userName, final String password) {
        L.showProgressBar(this);
        RestApi api = request.getInstance().create(RestApi.class);
        Map<String, String> params = Maps.newHashMap();
        // The typed user name is sent under the email key, with action fixed to Login.
        params.put("action", "Login");
        params.put("email", userName);
        params.put("password", password);
        api.adminLogin(params, new CancelableCallback<String>(new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                L.hideProgressBar();
                try {
                    L.m("here login response " + s);
                    // Status is compared ignoring case, so Success or SUCCESS also passes; any
                    // other status, such as fail, shows the incorrect-credentials alert.
                    if (new JSONObject(s).getString("status").equalsIgnoreCase("success")) {
                        UserBean userBean = new Gson().fromJson(s, UserBean.class);
                        // If any bean in this chain is null the call throws, and the catch below
                        // shows the generic login-failed alert.
                        L.m("here userId " + userBean.getUserParentBean().getUserDetailBean().getUserId());
                        // Credentials are stored only when remember is set; otherwise both are
                        // blanked so a later dialog shows nothing.
                        if (prefs.getBoolean("remember", false)) {
                            prefs.save("userName", userName);
                            prefs.save("password", password);
                        } else {
                            prefs.save("userName", "");
                            prefs.save("password", "");
                        }
                        if (alertDialog != null)
                            alertDialog.dismiss();
                        Intent intent = new Intent(SettingActivity.this, AdminEventList.class);
                        intent.putExtra("userBean", userBean);
                        // Above Jelly Bean the next screen scales up from the admin panel label's
                        // bounds; on older versions it starts normally and L.activityAnimation
                        // supplies the transition.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                    makeScaleUpAnimation(mTvAdminPanel, 0, 0, mTvAdminPanel.getWidth(), mTvAdminPanel.getHeight());
                            startActivity(intent, options.toBundle());
                        } else {
                            startActivity(intent);
                            L.activityAnimation(SettingActivity.this, true);
                        }
                    } else {
                        L.showOkAlert(SettingActivity.this, getResources().getString(R.string.oops),
                                getResources().getString(R.string.incorrect_msg), false);
                    }
                } catch (Exception e) {
                    // Reached on any error in the success path, for example a body that is not
                    // JSON or lacks the status key.
                    e.printStackTrace();
                    L.showOkAlert(SettingActivity.this, getResources().getString(R.string.oops_login),
                            getResources().getString(R.string.oops_login_msg), false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The progress bar is hidden first in both callbacks, so it does not stay up after
                // the request ends either way.
                L.hideProgressBar();
                L.showOkAlert(SettingActivity.this, getResources().getString(R.string.oops_login),
                        getResources().getString(R.string.oops_login_msg), false);
                error.printStackTrace();
                L.m("here login response error  " + error.getMessage());
            }
        }));
    }

    private void hideKeyboard(EditText editText) {
        // Uses the field's window token, so the keyboard is hidden for the window that field
        // belongs to.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Binds the three dialog views in its constructor, so the fields are usable right after new
     * ViewHolder(promptsView) returns.
     */
    class ViewHolder {
        @InjectView(R.id.etUserName)
        EditText mEtUserName;
        @InjectView(R.id.etPassword)
        EditText mEtPassword;
        @InjectView(R.id.rememberMe)
        CheckBox mRememberMe;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
