/*
 * Decides when to prompt for an app rating and records the user's answer, keeping its counters in
 * a private SharedPreferences file named after the package plus ".appirater". appLaunched counts
 * launches, compares the counts and dates with integer resources and calls showRateDialog.
 * significantEvent only raises the event count. The dialog's buttons write their outcome through
 * the same editor that appLaunched filled, so a button's commit also writes anything still pending
 * on it. A boolean resource turns on test mode, which skips every gate and shows the dialog at
 * each launch.
 */
package com.cydalor.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalor.R;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.cydalor.utils.TimeUtils;

/**
 * The rate dialog is shown when
 * 1) The user has launched the app at least the configured number of times (launches until prompt)
 * 2) and either the app was first launched the configured number of days ago or more (days until prompt)
 * 3) or the user has done enough "significant events" (events until prompt)
 * <p/>
 * When the user launches the app for the first time, the app stores the launch count and the date
 * on which the user first launched the app.
 * <p/>
 * If user has selected to be reminded later, the date on which the user pressed remind later
 * is saved in pref and used later.
 */
public class AppRater {

    /**
     * Keys in the ".appirater" file. Once dontshow or rateclicked is true, outside test mode
     * appLaunched returns before counting anything and significantEvent stops counting.
     */
    private final static String PREF_RATE_CLICKED = "rateclicked";
    private final static String PREF_EVENT_COUNT = "event_count";
    private final static String PREF_DONT_SHOW = "dontshow";
    private final static String PREF_DATE_FIRST_LAUNCHED = "date_firstlaunch";
    private final static String PREF_LAUNCH_COUNT = "launch_count";
    private final static String PREF_DATE_REMINDER_PRESSED = "date_reminder_pressed";
    private final static String PREF_APP_VERSION_CODE = "versioncode";


    /**
     * Call this method when user has launched the app
     */
    public static void appLaunched(Context mContext) {

        boolean testMode = mContext.getResources().getBoolean(R.bool.appirator_test_mode);

        final SharedPreferences pref = mContext
                .getSharedPreferences(mContext.getPackageName() + ".appirater",
                        Context.MODE_PRIVATE);
        // Returning here means a user who rated or declined is never counted or prompted again
        // unless test mode is on.
        if (!testMode && (pref.getBoolean(PREF_DONT_SHOW, false) || pref.getBoolean(
                PREF_RATE_CLICKED, false))) {
            return;
        }

        // One editor is created per launch and handed to showRateDialog, so the counter changes
        // below and a button's later choice share it.
        final SharedPreferences.Editor editor = pref.edit();

        // In test mode the dialog opens at once, and the editor is never applied here; only a
        // button's commit writes anything.
        if (testMode) {
            showRateDialog(mContext, editor);
        } else {

            // A stored 0 means "not set yet": a first-launch date of 0 gets filled in below, and a
            // reminder date of 0 means Later was never pressed.
            long launch_count = pref.getLong(PREF_LAUNCH_COUNT, 0);
            long event_count = pref.getLong(PREF_EVENT_COUNT, 0);
            long date_firstLaunch = pref.getLong(PREF_DATE_FIRST_LAUNCHED, 0);
            long date_reminder_pressed = pref.getLong(PREF_DATE_REMINDER_PRESSED, 0);

            try {

                L.m("here launch_count "+launch_count);
                L.m("here event_count "+event_count);
                L.m("here date_firstLaunch "+date_firstLaunch);
                L.m("here date_reminder_pressed "+date_reminder_pressed);

                /*
                 * Check version code
                 */
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                        mContext.getPackageName(), 0);

                int appVersionCode = packageInfo.versionCode;
                L.m("here appVersionCode "+appVersionCode);
                // Reset the counters if the saved version code is different,
                // which means the app has been updated
                if (pref.getInt(PREF_APP_VERSION_CODE, 0) != appVersionCode) {

                    launch_count = 0;
                    event_count = 0;

                    editor.putLong(PREF_EVENT_COUNT, event_count);
                }

                // If getPackageInfo throws, the catch below skips the version check, the counters
                // keep their stored values and no version code is saved.
                editor.putInt(PREF_APP_VERSION_CODE, appVersionCode);

            } catch (Exception e) {
                // Ignore
            }
            launch_count++;
            L.m("here launch_count++ "+launch_count);
            // The count is written on every launch that gets past the early return, whether or not
            // the dialog opens.
            editor.putLong(PREF_LAUNCH_COUNT, launch_count);

            // Set first launch date
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                L.m("here date_firstLaunch 0  "+date_firstLaunch);
                editor.putLong(PREF_DATE_FIRST_LAUNCHED, date_firstLaunch);
            }

            // Check if its time to show the dialog to rate the app
            L.m("here launch_count >=  "+launch_count +" "+mContext.getResources().getInteger(R.integer.appirator_launches_until_prompt));
            // With a launches-until-prompt resource of 3, launches 1 and 2 fall through and the
            // third launch reaches the time and event checks.
            if (launch_count >= mContext.getResources().getInteger(R.integer.appirator_launches_until_prompt)) {

                // The days resource is scaled by TimeUtils.ONE_DAY to be comparable with the
                // millisecond clock values below.
                long millisecondsToWait = mContext.getResources().getInteger(
                        R.integer.appirator_days_until_prompt) * TimeUtils.ONE_DAY;

                // Either condition is enough: enough time since the first launch, or at least the
                // configured number of significant events.
                if (System.currentTimeMillis() >= date_firstLaunch + millisecondsToWait ||
                        event_count >= mContext.getResources().getInteger(
                                R.integer.appirator_events_until_prompt)) {
                    L.m("here if is true");
                    // Without a Later press the dialog shows as soon as the gates pass. After one,
                    // it waits the days-before-reminding period from that press, and each further
                    // Later press restarts the wait.
                    if (date_reminder_pressed == 0) {
                        L.m("here if date reminder is 0");
                        showRateDialog(mContext, editor);

                    } else {
                        L.m("here else ");
                        // The user had pressed the later button
                        long remindMillisecondsToWait = mContext.getResources().getInteger(
                                R.integer.appirator_days_before_reminding) * TimeUtils.ONE_DAY;

                        if (System.currentTimeMillis() >=
                                remindMillisecondsToWait + date_reminder_pressed) {
                            L.m("here else in if");
                            showRateDialog(mContext, editor);
                        }
                    }
                }
            }

            // apply is asynchronous and saves the launch count, first-launch date, version code
            // and any reset event count; it runs after showRateDialog returns because the dialog
            // does not block.
            editor.apply();
        }
    }

    /**
     * Opens the app's market page and remembers that the app was rated
     */
    public static void rateApp(Context mContext) {
        final SharedPreferences pref = mContext
                .getSharedPreferences(mContext.getPackageName() + ".appirater",
                        Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = pref.edit();
        // A fresh editor is passed so the rateclicked flag is committed and later launches stop
        // prompting.
        rateApp(mContext, editor);
    }

    /**
     * Call this method when the user completed any significant event such
     * as rated the app or made some payment
     */
    public static void significantEvent(Context mContext) {
        boolean testMode = mContext.getResources().getBoolean(R.bool.appirator_test_mode);

        final SharedPreferences pref = mContext
                .getSharedPreferences(mContext.getPackageName() + ".appirater",
                        Context.MODE_PRIVATE);

        // The same gate as appLaunched, so events stop counting once the user has rated or
        // declined, except in test mode.
        if (!testMode && (pref.getBoolean(PREF_DONT_SHOW, false) || pref.getBoolean(
                PREF_RATE_CLICKED, false))) {
            return;
        }

        long event_count = pref.getLong(PREF_EVENT_COUNT, 0);
        event_count++;
        // Saved at once with its own editor. A version change seen by appLaunched resets this
        // count to 0.
        pref.edit().putLong(PREF_EVENT_COUNT, event_count).apply();
    }

    /**
     * Opens the app's market page and marks the app as rated
     *
     * @param mContext Context
     */
    private static void rateApp(Context mContext,
                                            final SharedPreferences.Editor editor) {


        // The package name is formatted into the market URL string resource to build the store
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(
                mContext.getString(R.string.appirator_market_url), mContext.getPackageName())));

        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store: its page opens in the browser.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
        }

        // The editor is null-checked before writing. commit is synchronous, so the flag is stored
        // before this method returns.
        if (editor != null) {
            editor.putBoolean(PREF_RATE_CLICKED, true);
            editor.commit();
        }
    }

    /**
     * Shows the rate dialog
     *
     * @param mContext Context
     */
    @SuppressLint("NewApi")
	private static void showRateDialog(final Context mContext,
                                                        final SharedPreferences.Editor editor) {

        mContext.getString(R.string.appirator_app_title);

        final Dialog dialog = new Dialog(mContext);

        // Release strings starting with "1.", "2.0" or "2.1" get a dialog with no title at all.
        if (Build.VERSION.RELEASE.startsWith("1.") ||
                Build.VERSION.RELEASE.startsWith("2.0") ||
                Build.VERSION.RELEASE.startsWith("2.1")) {

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {

            // On low or medium density screens rotated 90 or 270 degrees the title is dropped; in
            // every other case rate_title is shown.
            if (mContext.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_LOW ||
                    mContext.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_MEDIUM) {

                Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay();

                int rotation = display.getRotation();

                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                } else {
                    dialog.setTitle(mContext.getString(R.string.rate_title));
                }
            } else {
                dialog.setTitle(mContext.getString(R.string.rate_title));
            }
        }

        // Inflated with no parent; the dialog becomes its owner through setContentView below.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout
                .appirater, null);
        TextView tv = (TextView) ll.findViewById(R.id.message);
        Button cancelButton = (Button) ll.findViewById(R.id.cancel);
        Button rateButton;
        Button rateLaterButton;
        // pref_second_counter lives in Prefs, not in the ".appirater" file, so a version change
        // does not reset it. It becomes true after a Later press and switches the dialog to the
        // linearVertical block with the remind-later message and the rate and rateLater buttons.
        // Otherwise the linearHorizontal block with rateVertical and rateNotNow is used.
        if(Prefs.with(mContext).getBoolean("pref_second_counter",false)){
            ll.findViewById(R.id.linearVertical).setVisibility(View.VISIBLE);
            ll.findViewById(R.id.linearHorizontal).setVisibility(View.GONE);
            tv.setText(mContext.getString(R.string.rate_remind_later_msg));
            rateButton = (Button) ll.findViewById(R.id.rate);
            rateLaterButton = (Button) ll.findViewById(R.id.rateLater);
        }else {
            ll.findViewById(R.id.linearVertical).setVisibility(View.GONE);
            ll.findViewById(R.id.linearHorizontal).setVisibility(View.VISIBLE);
            rateButton = (Button) ll.findViewById(R.id.rateVertical);
            rateLaterButton = (Button) ll.findViewById(R.id.rateNotNow);
            tv.setText(mContext.getString(R.string.rate_message));
        }

        // Both layouts fill these two variables, so one set of listeners serves either variant.
        rateButton.setText(mContext.getString(R.string.rate));
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Marks the app as rated through the shared editor, which also commits any values
                // still pending on it.
                rateApp(mContext, editor);
                dialog.dismiss();
            }
        });

        rateLaterButton.setText(mContext.getString(R.string.rate_later));
        rateLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.m("here on later button clicked ");
                if (editor != null) {
                    L.m("here on later button clicked in if");
                    // The press time becomes the start of the days-before-reminding wait that
                    // appLaunched checks.
                    editor.putLong(PREF_DATE_REMINDER_PRESSED, System.currentTimeMillis());
                    editor.commit();
                }
                // Set even when the editor is null, so every later dialog uses the remind-later
                // layout.
                Prefs.with(mContext).save("pref_second_counter",true);
                dialog.dismiss();
            }
        });


        cancelButton.setText(mContext.getString(R.string.rate_cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (editor != null) {
                    // dontshow makes both public counting methods return early from now on unless
                    // test mode is on.
                    editor.putBoolean(PREF_DONT_SHOW, true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(ll);
        // show returns at once without waiting for a click, so appLaunched goes on to apply its
        // editor before any button writes to it.
        dialog.show();
    }

}
