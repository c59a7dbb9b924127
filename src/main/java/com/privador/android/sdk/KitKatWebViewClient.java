package com.privador.android.sdk;

import android.net.Uri;
import android.webkit.WebView;

/**
 * The HTML screen's client for API levels that load a page by its address alone.
 */
public class KitKatWebViewClient extends DefaultWebViewClient {

    public KitKatWebViewClient(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return submit(Uri.parse(url));
    }
}
