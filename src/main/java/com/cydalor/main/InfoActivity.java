/*
 * Shows one HTML page in a WebView under a title bar, with a progress bar and a back control.
 * onCreate inflates the layout, binds the views, sets the title from the "title" extra and
 * configures the WebView. An intent with "from_info" loads an info page in English or Portuguese,
 * either bundled or cached, chosen by two Prefs flags; any other intent loads its "url" extra. A
 * WebChromeClient drives the progress bar, and MyBrowser sends tel: links to the dialer. Back
 * steps through web history before leaving.
 */
package com.cydalor.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cydalor.R;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;

import java.io.File;
import java.lang.reflect.Method;

import javax.inject.Inject;

public class InfoActivity extends BaseActivity {

    private static final String TEL_PREFIX = "tel:";

    @InjectView(R.id.webView)
    WebView mWebView;

    @Inject
    Prefs prefs;

    @InjectView(R.id.progressbar_Horizontal)
    ProgressBar mProgressbarHorizontal;

    @InjectView(R.id.tvAppTitle)
    TextView mTvAppTitle;

    /**
     * Shared settings object; onCreate must assign it before enableHtml5Setting, which uses it.
     */
    WebSettings ws;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        // Must follow setContentView so the ids resolve, and precede setAppTitle, which needs
        // mTvAppTitle.
        ButterKnife.inject(this);

        setAppTitle(getIntent().getStringExtra("title"));

        mWebView.setWebViewClient(new MyBrowser());

        mWebView.getSettings().setLoadsImagesAutomatically(true);
        ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDefaultTextEncodingName("utf-8");

        //Enabling extra settings for HTML5
        enableHtml5Setting();

        //Open the respective file
        if (getIntent().hasExtra("from_info")) {
            if (prefs.getBoolean("pref_first_offline", false)) {
                if (prefs.getBoolean("language", true)) {
                    mWebView.loadUrl("file:///android_asset/html/info_en.html");
                } else {
                    mWebView.loadUrl("file:///android_asset/html/info_pt.html");
                }
            } else {
                // A failure here is only printed, and onCreate goes on to set the chrome client.
                try {
                    if (prefs.getBoolean("language", true)) {
                        mWebView.loadUrl("file://" + new File(getCacheDir() + File.separator + "info_en.html").getAbsolutePath());
                    } else {
                        mWebView.loadUrl("file://" + new File(getCacheDir() + File.separator + "info_pt.html").getAbsolutePath());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            mWebView.loadUrl(getIntent().getStringExtra("url"));
        }

        // Progress events from the page update the bar until it reaches 100.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);

                mProgressbarHorizontal.setProgress(progress);

                // Any value below 100 shows the bar again, so each new navigation brings it back.
                if (progress == 100) {
                    mProgressbarHorizontal.setVisibility(View.GONE);
                } else {
                    mProgressbarHorizontal.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void enableHtml5Setting() {
        // All seven calls share one try, so one missing method stops the rest: if
        // setAppCacheMaxSize is absent, the cache path, cache enabling and setFindIsUp calls never
        // run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            try {
                Method m1 = WebSettings.class.getMethod("setDomStorageEnabled", new Class[]{Boolean.TYPE});
                m1.invoke(ws, Boolean.TRUE);

                Method m2 = WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{Boolean.TYPE});
                m2.invoke(ws, Boolean.TRUE);

                Method m3 = WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class});
                // The database path is built from the package name under /data/data.
                m3.invoke(ws, "/data/data/" + this.getPackageName() + "/databases/");

                Method m4 = WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{Long.TYPE});
                // 1024 * 1024 * 8 = 8,388,608 bytes.
                m4.invoke(ws, 1024 * 1024 * 8);

                Method m5 = WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class});
                m5.invoke(ws, "/data/data/" + this.getPackageName() + "/cache/");

                Method m6 = WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE});
                m6.invoke(ws, Boolean.TRUE);

                // This call goes to the WebView itself, not to its settings.
                Method m7 = WebView.class.getMethod("setFindIsUp", new Class[]{Boolean.TYPE});
                m7.invoke(mWebView, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setAppTitle(String title) {
        mTvAppTitle.setText(title);
    }

    @OnClick(R.id.tvBack)
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Every finish, including the one from onBackClick, also calls L.activityAnimation with
        // false.
        super.finish();
        L.activityAnimation(this, false);
    }

    @Override
    public void onBackPressed() {
        // Web history is used first, so the activity closes only once the WebView cannot go back.
        if (mWebView.canGoBack() == true) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
            L.activityAnimation(this, false);
        }
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // False by default, so the WebView is not told to skip the URL.
            boolean result = false;

            // A "tel:" URL goes to the dialer. Returning true keeps the WebView from loading it, so
            // the page that held the link stays.
            if (url.startsWith(TEL_PREFIX)) {
                result = true;
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse(url));
                startActivity(call);
            } else {
                // Other URLs are loaded in this same WebView rather than handed to another app.
                view.loadUrl(url);
            }
            return result;
        }

        /**
         * No work is done when the page finishes; the progress bar is handled by the chrome
         * client.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }
}
