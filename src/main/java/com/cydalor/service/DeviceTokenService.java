/*
 * Started service that takes a registration id from its start intent and sends it to the server's
 * token call, together with the phone's device id and a language code. It stops itself once that
 * call answers, whether it succeeds or fails. onStartCommand must inject the graph before token
 * runs, because token uses the injected request and prefs. The callback is kept in a field so
 * onDestroy can cancel it if the service ends first.
 */
package com.cydalor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.common.collect.Maps;
import com.cydalor.main.AppClass;
import com.cydalor.network.CancelableCallback;
import com.cydalor.network.NetworkRequest;
import com.cydalor.network.RestApi;
import com.cydalor.utils.Constants;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeviceTokenService extends Service {

    @Inject
    NetworkRequest request;
    CancelableCallback<String> cancelableCallback;

    @Inject
    Prefs prefs;

    String registrationId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ((AppClass) getApplicationContext()).getApplicationGraph().inject(this);
        // A start intent without this extra leaves the id null, and null is then put into params
        // as the device_token value.
        registrationId = intent.getStringExtra("registrationId");
        L.m("here is id "+ registrationId);
        token(registrationId);
        // Asks the system to restart the service with the same intent if the process dies before
        // stopSelf is reached.
        return START_REDELIVER_INTENT;
    }


    void token(String registrationId){
        RestApi api = request.getInstance().create(RestApi.class);
        cancelableCallback = new CancelableCallback<String >(new Callback<String>() {
            public void success(String string, Response retrofitResponse) {
                    L.m("here token Response "+ string);
                // Both success and failure call stopSelf, so the service always ends after one
                // answer.
                stopSelf();
            }

            @Override
            public void failure(RetrofitError error) {
                L.m("here token error " +Log.getStackTraceString(error));
                stopSelf();
            }

        });
        TelephonyManager mngr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String deviceId = mngr.getDeviceId();
        L.m("it is an android Id :-->-----"+deviceId);
        HashMap<String, String> params = Maps.newHashMap();
        params.put("action","UserDeviceToken");
        params.put("device_token", registrationId);
        params.put("device_type", "android");
        params.put("device_id", deviceId);
        // A stored true or a missing value gives "en"; a stored false gives "pt".
        params.put("language", prefs.getBoolean(Constants.Pref_Language, true)?"en":"pt");
        api.registerToken(params,cancelableCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(cancelableCallback != null){
            cancelableCallback.cancel();
        }
    }

}
