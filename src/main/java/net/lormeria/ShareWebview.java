/*
 * Shows a web view with three buttons that switch it between three social sites, and a progress
 * bar that follows each page load. The first site loads at start, and each button clears the view
 * before loading its site. JavaScript is on. Links followed inside a page stay in this web view
 * because shouldOverrideUrlLoading returns false.
 */
package net.lormeria;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

public class ShareWebview extends Activity {
    WebView webView;
    ProgressBar progressBar;
    Button buttonFb, buttonTwitter, buttonGoogle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_webview);
        progressBar = findViewById(R.id.webviwprogress);
        // This matches the 0 to 100 scale of onProgressChanged, so newProgress can be set
        // directly.
        progressBar.setMax(100);
        webView = findViewById(R.id.mywebview);
        webView.loadUrl("http://www.facebook.com");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each callback shows the bar again, so it reappears when a new load starts after
                // a finished one. It is hidden once a load reports 100.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                Log.d("webview Progress", newProgress + "");
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view handle the navigation itself, so tapped links
                // load here.
                return false;
            }

        });
        buttonFb = findViewById(R.id.facebookwebview);
        buttonTwitter = findViewById(R.id.twitterwebview);
        buttonGoogle = findViewById(R.id.googlewebview);

        buttonFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blanks the current page so the old site is not shown while the next one loads.
                webView.clearView();
                webView.loadUrl("http://www.facebook.com");
            }
        });
        buttonTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.clearView();
                webView.loadUrl("https://www.twitter.com");
            }
        });
        buttonGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.clearView();
                webView.loadUrl("https://plus.google.com");
            }
        });

    }
}
