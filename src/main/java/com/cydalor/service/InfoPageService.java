package com.cydalor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cydalor.main.AppClass;
import com.cydalor.network.CancelableCallback;
import com.cydalor.network.NetworkRequest;
import com.cydalor.network.RestApi;
import com.cydalor.utils.L;


import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Started service that downloads the English and Portuguese info pages once per start and caches
 * them as info_en.html and info_pt.html, where InfoActivity reads them (L.appendHtml).
 */
public class InfoPageService extends Service {



    @Inject
    NetworkRequest request;
    CancelableCallback<String> cancelableCallback;

    private String absolutePath;
    private int answers;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Injection must come before downloadHtml(), which dereferences request.
        ((AppClass) getApplicationContext()).getApplicationGraph().inject(this);
        downloadHtml();
        // Not restarted if killed, so a lost download waits for the next explicit start.
        return START_NOT_STICKY;
    }



    private void downloadHtml() {
        RestApi api = request.getInstance().create(RestApi.class);
        cancelableCallback = new CancelableCallback<String>(new Callback<String>() {
            public void success(String string, Response retrofitResponse) {
                    L.m("here response " + string);
                    // The path asked for (/en/info or /pt/info) picks the file.
                    L.appendHtml(InfoPageService.this, string, !retrofitResponse.getUrl().endsWith("/pt/info"));
                // Both pages share this callback, so the service stops after the second answer.
                if (++answers == 2) {
                    stopSelf();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                L.m("here response error  " + error.getMessage());
                if (++answers == 2) {
                    stopSelf();
                }
            }
        });
        api.htmlEngFile(cancelableCallback);
        api.htmlPtFile(cancelableCallback);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(cancelableCallback != null){
            cancelableCallback.cancel();
        }
    }


}
