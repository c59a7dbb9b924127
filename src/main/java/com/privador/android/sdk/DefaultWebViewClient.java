package com.privador.android.sdk;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the HTML form's submission, the query of the address it goes to, to the screen's callback.
 */
public class DefaultWebViewClient extends WebViewClient {

    private final BaseFragment fragment;

    public DefaultWebViewClient(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return submit(request.getUrl());
    }

    boolean submit(Uri url) {
        fragment.callback.onSubmit(url.getEncodedQuery());
        return true;
    }
}
