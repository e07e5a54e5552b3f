/*
 * Static helpers for screens, dialogs, files, JSON replies and local database cleanup, called from
 * activities and services alike. Two pieces of static state are shared by all callers: the cached
 * screen height, and the single progress dialog that showProgressBar creates and hideProgressBar
 * discards. Tag names the external-storage folder that appendLog writes into, while appendHtml
 * writes the info pages into the cache directory. The delete helpers remove rows through
 * ActiveAndroid Delete queries, and each catches exceptions from its try block and prints or logs
 * them rather than rethrowing.
 */
package com.cydalor.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.Delete;
import com.cydalor.R;
import com.cydalor.model.CategoryImages;
import com.cydalor.model.EventImagesModel;
import com.cydalor.model.EventModel;
import com.cydalor.model.EventSliderImage;
import com.cydalor.model.NotificationModel;
import com.cydalor.model.PlaceDetail;
import com.cydalor.model.PlaceImages;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class L {
    static String Tag;

    static {
        Tag = "CityGuide";
    }

    public static void m(String message) {
    }

    public static void e(String message) {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Custom slide animations are applied only below Lollipop; newer versions keep the system's
     * default transition.
     */
    public static void activityAnimation(Activity activity, boolean slideIn) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (slideIn) {
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.staystill);
            } else {
                activity.overridePendingTransition(R.anim.staystill, R.anim.slide_out_right);
            }
        }
    }

    /**
     * requestWindowFeature must run before the activity sets its content view, or Android throws,
     * so call this early in onCreate.
     */
    public static void hideTitleBarCompletely(Activity context) {
        context.requestWindowFeature(Window.FEATURE_NO_TITLE);
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideTitleBar(Activity context) {
        context.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static int getScreenHeight(Context c) {
        // Zero means the height has not been measured yet. The first call measures the default
        // display, and later calls return the cached value without using the context, so a later
        // rotation or size change is not reflected.
        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }

    private static int screenWidth = 0;

    private static int screenHeight = 0;


    public static boolean isValidEmail(CharSequence target) {
        // A null target gives false rather than an exception.
        return target != null && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A missing service, a null network
     * list or no connected network all give false.
     */
    public static boolean isNetworkAvailable(Context activity) {
        ConnectivityManager cm = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
                return false;
            }
            else {
                return false;
            }
        }
        else {

            return false;
        }
    }

    /**
     * Shows the message in a centered TextView inside a dialog with one OK button, and a null
     * title falls back to R.string.alert. With finish set to true, the click casts context to
     * Activity, so a caller with a non-activity context must pass false.
     */
    public static void showOkAlert(Context context, String title, String message, final boolean finish) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                context).create();
        TextView myMsg = new TextView(context);


        myMsg.setPadding(10, 10, 10, 10);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            myMsg.setTextColor(Color.WHITE);
        } else {
            myMsg.setTextColor(Color.BLACK);
        }
        myMsg.setTextSize(20);
        myMsg.setText(message);
        myMsg.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        myMsg.setGravity(Gravity.CENTER);

        alertDialog.setView(myMsg);
        if (title != null)
            alertDialog.setTitle(title);
        else {
            alertDialog.setTitle(R.string.alert);
        }

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish) {
                            ((Activity) context).finish();
                        }

                    }
                });
        alertDialog.show();
        // getButton returns the button only after show has built the dialog, which is why the
        // color is set after show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Button button1 = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            button1.setTextColor(Color.WHITE);
        }
    }

    /**
     * The rfc822 type limits the chooser to apps that accept mail. The recipient and subject come
     * from string resources.
     */
    public static void sendEmail(Activity context) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:")); // or use ACTION_SENDTO and omit setType()
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getResources().getString(R.string.mail_setting_id)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.mail_subject));
        context.startActivity(Intent.createChooser(emailIntent, "Choose an email client from..."));
    }


    /**
     * Uses the system density and truncates the result: 3 dp at density 1.5 is 4.5, returned as 4.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Appends the text and a newline to a per-day file named log_ plus todayDate() in a Tag folder
     * on external storage, creating the folder and file when they are missing. IO errors are
     * printed and otherwise ignored.
     */
    public static void appendLog(String text) {
        File newFolder = new File(Environment.getExternalStorageDirectory() + File.separator + Tag);
        if (!newFolder.exists()) {
            newFolder.mkdir();
        }
        File logFile = new File(Environment.getExternalStorageDirectory() + File.separator + Tag, "log_" + todayDate() + ".txt");
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //BufferedWriter for performance, true to set append to file flag
        try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true))) {
            buf.append(text);
            buf.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * true selects info_en.html and false selects info_pt.html, both in the cache directory.
     * InfoPageService passes false only for a response from the Portuguese address.
     */
    public static void appendHtml(Context context, String text,boolean language) {
        File htmlFile ;

        if(language){
            htmlFile = new File(context.getCacheDir().getAbsolutePath(), "info_en.html");
        }else {
            htmlFile = new File(context.getCacheDir().getAbsolutePath(), "info_pt.html");
        }

        // Deleting the file first makes the appending writer below start from an empty file, so
        // each call replaces the page rather than adding to it.
        if(htmlFile.exists()){
            htmlFile.delete();
        }

        if (!htmlFile.exists()) {
            try {
                htmlFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //BufferedWriter for performance, true to set append to file flag
        try (BufferedWriter buf = new BufferedWriter(new FileWriter(htmlFile, true))) {
            buf.append(text);
            buf.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Formats the date in the device's default time zone. appendLog uses it, so a new log file
     * starts at local midnight.
     */
    public static String todayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }

    public static String todayDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }
    /**
     * One dialog is shared by all callers. It is reused while not null and cleared by
     * hideProgressBar, whether it was showing or not.
     */
    private static Dialog dialog;
    /**
     * Builds the dialog only when none is held, then shows it. The dialog cannot be cancelled by
     * the back key or an outside touch, so every caller must pair this call with hideProgressBar.
     * If building or showing throws, the held dialog is dropped so the next call starts fresh.
     */
    public static void showProgressBar(Context context) {
        try {
            if(dialog == null){
                dialog = new Dialog(context,
                        android.R.style.Theme_Translucent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.progressbar);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.show();
        } catch (Exception e) {
            L.hideProgressBar();
            m("here progress bar exception is "+ Log.getStackTraceString(e));
        }
    }

    public static void hideProgressBar() {

        try {
            if(dialog != null) {
                if (dialog.isShowing())
                    dialog.dismiss();
                // Dropping the reference lets the next showProgressBar build a dialog for its own
                // context instead of the first caller's.
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the reply's status equals "success" ignoring case, so
     * {"status":"SUCCESS"} passes. Any other status shows the reply's msg in an alert and returns
     * false. Text that is not JSON, or that lacks status or msg, returns false with no alert.
     */
    public static boolean isResponseSuccess(String response, Context context) {
        boolean check=false;
        try {
            if(new JSONObject(response).getString("status").equalsIgnoreCase("success")){
                check=true;
            }else {
                L.showOkAlert(context, "Alert!", new JSONObject(response).getString("msg"), false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  check;
    }

    /**
     * Counts the large and xlarge screen size buckets as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getText(EditText editText) {
        // Leading and trailing whitespace is removed, so a field holding only spaces gives an
        // empty string.
        return editText.getText().toString().trim();
    }

    public static void categoryImageDelete(String cateId){
        try {
            new Delete().from(CategoryImages.class).where("cateId = ?", cateId).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every EventSliderImage row, with no filter.
     */
    public static void sliderDelete(){
        try {
            new Delete().from(EventSliderImage.class).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void eventDelete(String eventIds) {
        try{
            // Ids are split on commas and not trimmed, so "3,7" deletes two ids but "3, 7" looks
            // up " 7". An exception stops the loop and leaves any later ids in place.
            List<String > splits = Arrays.asList(eventIds.split(","));
            for (String eventId: splits) {
                m("here event delete "+eventId);
                new Delete().from(EventModel.class).where("event_id = ?",  eventId).execute();
                new Delete().from(EventImagesModel.class).where("event_id = ?",eventId).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void placeDelete(String placeIds) {
        try{
            List<String> splits = Arrays.asList(placeIds.split(","));
            for (String placeId: splits) {
                m("here place delete "+placeId);
                // Each place loses both its detail row and its image rows.
                new Delete().from(PlaceDetail.class).where("place_id = ?",placeId).execute();
                new Delete().from(PlaceImages.class).where("place_id = ?",placeId).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void placeImageDelete(String placeId){
        try {
            new Delete().from(PlaceImages.class).where("place_id = ?", placeId).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void eventImageDelete(String eventId){
        try {
            new Delete().from(EventImagesModel.class).where("event_id = ?", eventId).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notificationPlaceDelete(Context context,String placeId) {
    try {
        // Cancels each stored notification for the place, then deletes its rows in finally, so the
        // rows are removed even when a cancel fails, for example on a non-numeric notificationId.
        // An error there skips the remaining cancels.
        List<NotificationModel> models = NotificationModel.getNotificationId(placeId);
        for (NotificationModel model :models) {
             cancelNotification(context, Integer.parseInt(model.notificationId));
        }
    } catch (Exception e) {
            m(Log.getStackTraceString(e));
    } finally {
            new Delete().from(NotificationModel.class).where("place_id = ?",placeId).execute();
        }
    }

    public static void notificationEventDelete(Context context,String eventId) {
        try {
            // Follows the same order as for places: cancel what can be cancelled, then always
            // delete the event's notification rows.
            List<NotificationModel> models =  NotificationModel.getNotificationIdFromEvent(eventId);
            for (NotificationModel model :models) {
                cancelNotification(context, Integer.parseInt(model.notificationId));
            }
        } catch (Exception e) {
            m(Log.getStackTraceString(e));
        } finally {
            new Delete().from(NotificationModel.class).where("event_id = ?",eventId).execute();
        }
    }

    /**
     * Cancels only this app's notification that has that id and no tag.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(notifyId);
    }

}
