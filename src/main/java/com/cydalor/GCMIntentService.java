/*
 * Receives Google Cloud Messaging callbacks. onRegistered stores the registration id under the
 * deviceId preference and starts DeviceTokenService with it. onMessage later compares each push's
 * deviceToken extra against that stored id before acting. An accepted push becomes a system
 * notification in the language chosen by the language preference, and tapping it opens
 * EventDetailScreen for the event or place named in the extras, with NotificationModel rows saved
 * along the way. Each accepted push also wakes the screen with a wake lock that a Timer releases
 * about five seconds later.
 */
package com.cydalor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.cydalor.main.EventDetailScreen;
import com.cydalor.model.EventModel;
import com.cydalor.model.NotificationModel;
import com.cydalor.model.PlaceDetail;
import com.cydalor.model.PlaceParent;
import com.cydalor.service.DeviceTokenService;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GCMIntentService extends GCMBaseIntentService {

    public static final String SENDER_ID = "1096891828635";
    public static final int NOTIFICATION_ID = 1;

    private NotificationCompat.Builder myNotification;

    /**
     * Overwritten by every save in onMessage, so it holds only the last row written.
     */
    private NotificationModel notificationModel;

    /**
     * Hands GCMBaseIntentService the sender id that MainActivity registers with.
     */
    public GCMIntentService() {
        super(SENDER_ID);
    }

    @Override
    protected void onError(Context context, String errorId) {
        L.m("onError: errorId=" + errorId);
    }

    @Override
    protected void onMessage(Context context, Intent data) {
        L.m("Notification Response :--->" + data.getStringExtra("message"));
        String msgEn = data.getStringExtra("message");
        String msgPt = data.getStringExtra("messagePT");
        // Pushes with a null or empty English message are ignored entirely, even when a Portuguese
        // text is present.
        if (!TextUtils.isEmpty(msgEn)) {
            // Only show the push if it is addressed to this device's registration id
            if (Prefs.with(context).getString("deviceId", "").equalsIgnoreCase(data.getStringExtra("deviceToken"))) {
                L.m("here message pt " + msgPt + " " + data.getExtras().toString());
                String message;
                // The language preference defaults to true, which selects the English message;
                // false selects the messagePT extra.
                if (Prefs.with(context).getBoolean("language", true)) {
                    message = msgEn;
                } else {
                    message = msgPt;
                }
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                        context).setSmallIcon(R.drawable.launcher_small)
                        .setContentTitle(getString(R.string.app_name)).setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message);

                Intent intent = new Intent(context, EventDetailScreen.class);
                // Truncating the millisecond clock to int gives a per-push id. It is used as the
                // notification id and the PendingIntent request code, and stored as text in the
                // NotificationModel rows, so a new push does not replace an earlier notification.
                int requestID = (int) System.currentTimeMillis();
                try {
                    if (data.getStringExtra("eventOrPlace").equalsIgnoreCase("event")) {
                        intent.putExtra("fromPlace", false);
                        intent.putExtra("key_id", data.getStringExtra("eventId"));
                        // An event row is saved only when EventModel reports the event available
                        // at the current date-time; the intent extras are set either way.
                        if (EventModel.getEventAvailable(data.getStringExtra("eventId"), L.todayDateTime())) {
                            notificationModel = new NotificationModel(data.getStringExtra("eventId"), null, data.getStringExtra("eventOrPlace"), "" + requestID, null, null);
                            notificationModel.save();
                        }
                    } else {
                        intent.putExtra("fromPlace", true);
                        intent.putExtra("key_id", data.getStringExtra("placeId"));
                        L.m("here place id " + data.getStringExtra("placeId"));
                        PlaceDetail placeDetail = PlaceDetail.getFromPlaceId(data.getStringExtra("placeId"));
                        // placeTypeId is a comma-separated list, and one NotificationModel is
                        // saved per entry with that type's parent and main ids; for example "3,7"
                        // saves two rows sharing the same requestID.
                        List<String> splits = Arrays.asList(placeDetail.placeTypeId.split(","));
                        L.m("here splits size " + splits.size());
                        for (String typeId : splits) {
                            L.m("here parent id " + typeId);
                            PlaceParent parent = PlaceParent.getFromMainId(typeId);
                            notificationModel = new NotificationModel(null, data.getStringExtra("placeId"), data.getStringExtra("eventOrPlace"),
                                    "" + requestID, parent.parentId, parent.mainId);
                            notificationModel.save();
                        }
                    }
                } catch (Exception e) {
                    L.m(Log.getStackTraceString(e));
                    if (data.getStringExtra("eventOrPlace").equalsIgnoreCase("event")) {
                        intent.putExtra("fromPlace", false);
                        intent.putExtra("key_id", data.getStringExtra("eventId"));
                    } else {
                        intent.putExtra("fromPlace", true);
                        intent.putExtra("key_id", data.getStringExtra("placeId"));
                    }
                }

                // Flags the launch as coming from a notification.
                intent.putExtra("key_from_notification", true);
                // FLAG_UPDATE_CURRENT only refreshes extras of a PendingIntent with the same
                // request code, and each push has its own code, so older notifications keep their
                // targets.
                PendingIntent contentIntent = PendingIntent.getActivity(context, requestID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                mBuilder.setContentIntent(contentIntent);
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(requestID, mBuilder.build());
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when the push
                // arrives, not just the CPU.
                final PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "GCM_PUSH");
                mWakelock.acquire();

                // Release the wake lock after a short delay
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        mWakelock.release();
                        // Ends the Timer's thread once its only task has run.
                        timer.cancel();
                    }
                };

                // The lock is released 5000 ms after acquisition, on the Timer's own thread.
                timer.schedule(task, 5000);
            }
        }
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        // onMessage matches incoming deviceToken extras against this stored value, ignoring case.
        Prefs.with(context).save("deviceId", registrationId);
        L.m("onRegistered: registrationId=" + registrationId);
        // DeviceTokenService receives the new id in the registrationId extra.
        Intent intent = new Intent(this, DeviceTokenService.class);
        intent.putExtra("registrationId", registrationId);
        startService(intent);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        L.m("onUnregistered: registrationId=" + registrationId);
    }
}
