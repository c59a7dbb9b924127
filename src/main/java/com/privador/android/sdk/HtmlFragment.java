/*
 * Shows an HTML challenge step by loading the response's HTML into a WebView, with the WebView
 * client picked by platform version. When the fragment stops, the response's footer HTML, if there
 * is one, is loaded into the same WebView.
 */
package com.privador.android.sdk;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public class HtmlFragment extends BaseFragment {

    public WebView webView;
    private final SdkLogger logger = new SdkLogger(HtmlFragment.class);
    private static final String TAG = HtmlFragment.class.getCanonicalName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {

        View v = layoutInflater.inflate(R.layout.fragment_three_ds_html, viewGroup, false);

        initUiComponents(v);
        customizeUiComponents();

        String content = this.response.getHtmlContent();
        webView = v.findViewById(R.id.webview);

        // KITKAT_WATCH is API 20, so devices at API 20 or lower get KitKatWebViewClient and newer
        // ones get DefaultWebViewClient.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            logger.log("Is used KitKatWebViewClient");
            this.webView.setWebViewClient(new KitKatWebViewClient(this));
        }
        else {
            logger.log("Is used DefaultWebViewClient");
            this.webView.setWebViewClient(new DefaultWebViewClient(this));
        }
        // The content loads as UTF-8 HTML with no base URL.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);

        return v;
    }

    @Override
    public void onStop() {
        super.onStop();

        // A null footer leaves the current page in place.
        String footer = this.response.getHtmlFooter();
        if (footer != null) {
            webView.loadDataWithBaseURL(null, footer, "text/html", "utf-8", null);
        }
    }
}
