/*
 * Shows a web page in a WebView, taking the URL and the screen title from the parameter map given
 * to initView. JavaScript and DOM storage are on, cached content is preferred over the network,
 * and followed links load in the same view.
 */
package com.dorvivex.business.appfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dorvivex.business.app.R;

import java.util.HashMap;
import java.util.Map;

public class WebUrlFragment extends AbstractFragment {
    public static final String TAG = WebUrlFragment.class.getName();

    /**
     * Replaced by the map from initView and empty until then, so setTitle needs initView to have
     * run and that map to hold a title entry.
     */
    private Map<String, Object> param = new HashMap<>();

    @BindView(R.id.wv_url)WebView wv_url;

    @Override
    public String setTitle() {
        return param.get("title").toString();
    }

    @Override
    protected void initView(View baseView, Map<String, Object> param) {
        this.param = param;

        wv_url.getSettings().setJavaScriptEnabled(true);
        wv_url.getSettings().setDomStorageEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when none exists.
        wv_url.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wv_url.loadUrl(this.param.get("url").toString());
        wv_url.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_url.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_url, container, false);
        return rootView;
    }
}
