package net.lormeria.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.lormeria.R;

/**
 * Shows one web page. loadnews must be called before the fragment is shown.
 */
public class WebViewFragment extends Fragment {

    @BindView(R.id.readnews_webview)
    WebView mWebView;
    Unbinder unbinder;
    private String url;

    public void loadnews(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a client set, links open inside this WebView instead of a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
