/*
 * Shows a web page in a WebView inside an activity. The URL comes from the launching intent's
 * "url" extra and is also shown as the title text. ButterKnife binds the views and the back
 * button, a WebViewClient sends "tel:" links to the dialer, and a WebChromeClient drives a
 * horizontal progress bar. DOM storage, database and app cache settings are switched on by
 * reflection before the page loads, and back handling from the button or the device key goes
 * through onBackPressed.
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

import java.lang.reflect.Method;

import javax.inject.Inject;

public class AdvertiseClass extends BaseActivity {

    @InjectView(R.id.webView)
    WebView mWebView;
    @InjectView(R.id.progressbar_Horizontal)
    ProgressBar mProgressbarHorizontal;
    @InjectView(R.id.tvAppTitle)
    TextView mTvAppTitle;

    @Inject
    Prefs prefs;

    private final static String TEL_PREFIX = "tel:";
    /**
     * Kept in a field because enableHtml5Setting invokes setters on it, so it must be assigned
     * before that call runs.
     */
    WebSettings ws;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        // Injection must follow setContentView, since the views are looked up in the inflated
        // layout and a missing one makes the injector throw.
        ButterKnife.inject(this);

        setAppTitle(getIntent().getStringExtra("url"));

        mWebView.setWebViewClient(new MyBrowser());
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        ws = mWebView.getSettings();
        // JavaScript is switched on before loadUrl so the first page already runs with it.
        ws.setJavaScriptEnabled(true);
        enableHtml5Setting();

        mWebView.loadUrl(getIntent().getStringExtra("url"));

        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressbarHorizontal.setProgress(newProgress);
                // At 100 the bar is hidden; any lower value, as when a later page starts loading,
                // shows it again.
                if (newProgress == 100) {
                    mProgressbarHorizontal.setVisibility(View.GONE);
                } else {
                    mProgressbarHorizontal.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /*
     * for html5 setting
     * */
    private void enableHtml5Setting() {
        // Runs only on API level ECLAIR or above. Each setter is looked up by name and parameter
        // type, so if one lookup or call throws, the settings after it in the block are skipped
        // and only the stack trace is printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            try {
                Method method;

                method = WebSettings.class.getMethod("setDomStorageEnabled", new Class[]{Boolean.TYPE});

                method.invoke(ws, new Object[]{Boolean.valueOf(true)});

                method = WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{Boolean.TYPE});
                method.invoke(ws, new Object[]{Boolean.valueOf(true)});

                method = WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class});
                // The database and app cache paths are both built from the package name under
                // /data/data/.
                String databasePath = "/data/data/" + getPackageName() + "/databases/";
                method.invoke(ws, new Object[]{databasePath});

                method = WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{Long.TYPE});
                // 8388608 bytes is 8 × 1024 × 1024, that is 8 MiB.
                method.invoke(ws, new Object[]{Long.valueOf(8388608)});

                method = WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class});
                String appCachePath = "/data/data/" + getPackageName() + "/cache/";
                method.invoke(ws, new Object[]{appCachePath});

                method = WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE});
                method.invoke(ws, new Object[]{Boolean.valueOf(true)});

                // setFindIsUp is looked up on WebView rather than WebSettings, so it is invoked on
                // mWebView instead of ws.
                method = WebView.class.getMethod("setFindIsUp", new Class[]{Boolean.TYPE});
                method.invoke(mWebView, new Object[]{Boolean.valueOf(true)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setAppTitle(String mTitle) {
        mTvAppTitle.setText(mTitle);
    }

    @OnClick(R.id.tvBack)
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * An inner class, so it can call the enclosing activity's startActivity for the dialer intent.
     */
    private class MyBrowser extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only a "tel:" URL is sent to the dialer. Returning true cancels its loading, so the
            // WebView stays on the page that held the link.
            if (url.startsWith(TEL_PREFIX)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                // Any URL other than "tel:" is loaded into this same WebView rather than handed to
                // another app.
                view.loadUrl(url);
                return false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and the call on L follows it; the tvBack button
        // also ends up here through onBackClick.
        super.onBackPressed();
        L.activityAnimation(this, false);
    }

}
