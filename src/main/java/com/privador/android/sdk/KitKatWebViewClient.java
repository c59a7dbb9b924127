package com.privador.android.sdk;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the HTML form's submission, the query of the address it goes to, to the screen's callback.
 */
public class KitKatWebViewClient extends WebViewClient {

    private final BaseFragment fragment;

    public KitKatWebViewClient(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        fragment.callback.onSubmit(Uri.parse(url).getEncodedQuery());
        return true;
    }
}
