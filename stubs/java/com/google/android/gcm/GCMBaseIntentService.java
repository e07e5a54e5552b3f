// Stand-in for the GCM client library's GCMBaseIntentService (the push service is not here): turns the standard
// registration and message intents into onRegistered/onUnregistered/onError/onMessage calls.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    protected abstract void onError(Context context, String errorId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            String registrationId = intent.getStringExtra("registration_id");
            if (registrationId != null) {
                GCMRegistrar.setRegistrationId(context, registrationId);
                onRegistered(context, registrationId);
            } else if (intent.getStringExtra("unregistered") != null) {
                GCMRegistrar.setRegistrationId(context, "");
                onUnregistered(context, intent.getStringExtra("unregistered"));
            } else {
                // Errors reach onError at once; the GCM library first retries
                // SERVICE_NOT_AVAILABLE with backoff.
                onError(context, intent.getStringExtra("error"));
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            // Every RECEIVE intent reaches onMessage; the GCM library routes deleted_messages
            // notices to onDeletedMessages instead.
            onMessage(context, intent);
        }
    }
}
