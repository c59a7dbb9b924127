/*
 * Fetches the issuer and payment-system logos of a CRes one after the other on a single background
 * thread, then posts onLoaded to the main looper. Each Image holds its URL and a bitmap that stays
 * null when there is no URL, the download fails or the data cannot be decoded. Bitmaps should be
 * read only after onLoaded has run.
 */
package com.privador.android.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The issuer and payment-system logos of a CRes, fetched off the main thread.
 */
public class ChallengeImageData {

    public static class Image {
        private final String url;
        /**
         * volatile so the main thread sees the bitmap that the worker thread wrote.
         */
        private volatile Bitmap bitmap;

        Image(String url) {
            this.url = url;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        private void load() {
            if (url != null) {
                // The stream is closed by try-with-resources; an IOException leaves the bitmap
                // null.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    // The layout's placeholder stays.
                }
            }
        }
    }

    private final Image issuerImage;
    private final Image paymentSystemImage;

    /** Starts fetching; onLoaded runs on the main thread once both are in. */
    public ChallengeImageData(ChallengeResponse response, Runnable onLoaded) {
        this.issuerImage = new Image(response.getIssuerImageUrl());
        this.paymentSystemImage = new Image(response.getPaymentSystemImageUrl());
        // With both URLs null no thread starts, so onLoaded never runs.
        if (issuerImage.url != null || paymentSystemImage.url != null) {
            new Thread(() -> {
                issuerImage.load();
                paymentSystemImage.load();
                // The post comes after both loads, so both attempts have finished when onLoaded
                // runs.
                new Handler(Looper.getMainLooper()).post(onLoaded);
            }).start();
        }
    }

    public Image getIssuerImage() {
        return issuerImage;
    }

    public Image getPaymentSystemImage() {
        return paymentSystemImage;
    }
}
